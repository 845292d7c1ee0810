/*
 * Singleton entry point that hands out API service instances built by NetManager. It picks the
 * NetManager factory from the requested interface, with an optional base URL.
 */
package com.belvivo.util;

import com.belvivo.api.ApiUploadFileService;
import com.belvivo.api.StringApiService;
import com.belvivo.util.net.NetManager;

/**
 * API统一管理工具类
 */
public class ApiService {

    /**
     * The holder class defers creating the instance until the first getInstance call.
     */
    private static class SingletonHolder {
        private static final ApiService INSTANCE = new ApiService();
    }

    //获取单例
    public static ApiService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public <S> S initService(Class<S> serviceClass) {
        // Matching uses exact class equality. StringApiService goes to createString,
        // ApiUploadFileService goes to createUploadObject, and every other interface goes to
        // createObject, including ones that extend these two.
        if (serviceClass.equals(StringApiService.class)) {
            return NetManager.getInstance().createString(serviceClass);
        } else if (serviceClass.equals(ApiUploadFileService.class)) {
            return NetManager.getInstance().createUploadObject(serviceClass);
        }
        return NetManager.getInstance().createObject(serviceClass);
    }

    public <S> S initService(String baseUrl, Class<S> serviceClass) {
        // Same routing as the one-argument form, with baseUrl passed on to the chosen NetManager
        // factory.
        if (serviceClass.equals(StringApiService.class)) {
            return NetManager.getInstance().createString(baseUrl, serviceClass);
        } else if (serviceClass.equals(ApiUploadFileService.class)) {
            return NetManager.getInstance().createUploadObject(baseUrl, serviceClass);
        }
        return NetManager.getInstance().createObject(baseUrl, serviceClass);
    }
}
