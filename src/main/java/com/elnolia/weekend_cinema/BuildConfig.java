package com.elnolia.weekend_cinema;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.elnolia.weekend_cinema";
    public static final String BASE_URL = "https://apps.example/weekend-cinema/";
    public static final String BASE_IMAGE_URL = "https://apps.example/weekend-cinema/";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 15;
    public static final String VERSION_NAME = "1.2.4";
}
