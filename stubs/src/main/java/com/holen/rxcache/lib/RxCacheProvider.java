// Small working replacement of holen rxcache: the in-memory cache of earlier data (the app only clears it).
package com.holen.rxcache.lib;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RxCacheProvider {
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    public static void clearCache() {
        CACHE.clear();
    }
}
