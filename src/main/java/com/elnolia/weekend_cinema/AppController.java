/*
 * Application subclass that, when the process starts, forces the non-night theme, keeps itself in
 * a static field for getInstance, and has TypefaceUtil override "SERIF" with a bundled asset font.
 */
package com.elnolia.weekend_cinema;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.elnolia.weekend_cinema.utility.TypefaceUtil;

public class AppController extends Application {
    public static final String TAG = AppController.class.getSimpleName();
    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        mInstance = this;

        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fonts/NotoSansArabic-Regular.ttf"); // Font path in your assets folder


    }

    /**
     * Returns null until onCreate has stored the instance.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }


}
