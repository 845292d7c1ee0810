package com.belvivo.home;

import android.os.Environment;

/**
 * 文件描述：缓存配置类
 * 功能说明：静态类
 */
public class PlayCacheConfig {
    // sd卡根目录
    public static final String SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    // 缓存保存的默认路径
    public static final String DEFAULT_CACHE_DIR = SDCARD_DIR + "/PLDroidPlayer";
}
