package com.belvivo;

public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.belvivo";

    public static final String BUILD_TYPE = "release";

    public static final String VERSION_NAME = "1.3.7";

    public static final int VERSION_CODE = 137;

}
