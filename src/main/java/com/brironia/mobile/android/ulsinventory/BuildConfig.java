package com.brironia.mobile.android.ulsinventory;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.brironia.mobile.android.ulsinventory.eu";
    public static final String BUILD_TYPE = "release_eu";
    public static final String REGION = "EU";
    public static final String BASE_URL = "https://gateway.example/uls-mobile-gateway/";
    public static final boolean verboseWebServiceLoggingEnabled = false;
    public static final int VERSION_CODE = 564;
    public static final String VERSION_NAME = "6.3.4 (2024012301) EU";
}
