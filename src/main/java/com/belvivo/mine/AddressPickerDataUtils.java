/*
 * Downloads an address list over HTTP with one shared OkHttp client, turns the JSON body into
 * AddressBean objects and reports the outcome through MyCallback. fetchAddresses enqueues the
 * request. On the OkHttp worker thread it reads the response, hands the text to parseAddresses,
 * and posts the result to the UI thread as onResponse or onFailure. Transport errors, non-success
 * status codes and JSON that cannot be parsed all arrive as onFailure.
 */
package com.belvivo.mine;

import com.calrolix.aljs.res.UIHandlerUtil;
import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AddressPickerDataUtils {

    /**
     * Shared by every fetchAddresses call, so all requests reuse one connection pool and
     * dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    // 工具类，解析地址数据
    public static List<AddressBean> parseAddresses(String json) {
        Gson gson = new Gson();
        // The text is read first as a generic tree so that its shape picks the target type.
        // "[{...},{...}]" gives a two-item list, "{...}" a one-item list, and a bare value such as
        // 42 an empty list. Malformed text throws Gson's JsonSyntaxException, which is a
        // RuntimeException.
        JsonElement jsonElement = gson.fromJson(json, JsonElement.class);

        if (jsonElement.isJsonArray()) {
            Type type = new TypeToken<List<AddressBean>>() {}.getType();
            return gson.fromJson(jsonElement, type);
        } else if (jsonElement.isJsonObject()) {
            AddressBean addressBean = gson.fromJson(jsonElement, AddressBean.class);
            // This list cannot be changed, so callers that add or remove items must copy it first.
            return Collections.singletonList(addressBean);
        } else {
            return new ArrayList<>();
        }
    }

    // 定义一个回调接口
    public interface MyCallback<T> {
        /**
         * Runs on the UI thread. The list is empty when the body was JSON but neither an object
         * nor an array.
         */
        void onResponse(T data);
        void onFailure(Exception e);
    }

    /**
     * Asynchronous; the request runs on an OkHttp worker thread and both callback methods are handed
     * to the main thread, as the pickers that call it touch their views there.
     */
    public  static  void fetchAddresses(String url, final MyCallback<List<AddressBean>> callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UIHandlerUtil.runOnUiThread(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory and closes it, so this branch
                    // needs no separate close.
                    String responseData = response.body().string();
                    List<AddressBean> addressList;
                    try {
                        addressList = parseAddresses(responseData);
                    } catch (RuntimeException e) {
                        UIHandlerUtil.runOnUiThread(() -> callback.onFailure(e));
                        return;
                    }
                    UIHandlerUtil.runOnUiThread(() -> callback.onResponse(addressList));
                } else {
                    // The body is never read on this branch, so it is closed here to release the
                    // connection. The message below uses only the response's status details.
                    response.close();
                    UIHandlerUtil.runOnUiThread(() -> callback.onFailure(new IOException("Unexpected code " + response)));
                }
            }
        });
    }
}
