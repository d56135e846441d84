package com.elnolia.weekend_cinema.utility

import android.content.Context
import android.graphics.Typeface
import android.util.Log

object TypefaceUtil {
    /**
     * Replaces one of Typeface's static defaults (e.g. "SERIF") with a font from the assets, so
     * every view that asks for that family gets the asset font.
     */
    @JvmStatic
    fun overrideFont(context: Context, defaultFontNameToOverride: String, customFontFileNameInAssets: String) {
        try {
            val customFontTypeface = Typeface.createFromAsset(context.assets, customFontFileNameInAssets)
            val defaultFontTypefaceField = Typeface::class.java.getDeclaredField(defaultFontNameToOverride)
            defaultFontTypefaceField.isAccessible = true
            defaultFontTypefaceField.set(null, customFontTypeface)
        } catch (e: Exception) {
            Log.e("TypefaceUtil", "Can not set custom font $customFontFileNameInAssets instead of $defaultFontNameToOverride", e)
        }
    }
}
