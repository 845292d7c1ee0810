package com.calrolix.aljs.res.addresspicker;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The built-in region tree, read once from the app's assets (address.json, a JSON array of
 * AddressBean) and then kept. Slow: callers run it off the main thread. An absent or unreadable
 * file gives an empty list.
 */
public class DataHelper {
    private static final String ADDRESS_FILE = "address.json";
    private static List<AddressBean> addressList;

    public static synchronized List<AddressBean> getAddress(Context context) {
        if (addressList == null) {
            try (Reader reader = new InputStreamReader(context.getAssets().open(ADDRESS_FILE), StandardCharsets.UTF_8)) {
                List<AddressBean> list = new Gson().fromJson(reader, new TypeToken<List<AddressBean>>() {
                }.getType());
                addressList = list == null ? new ArrayList<>() : list;
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        }
        return addressList;
    }
}
