package com.elnolia.weekend_cinema

import android.graphics.Typeface
import androidx.appcompat.app.AppCompatDelegate
import com.elnolia.weekend_cinema.utility.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Before
    fun setUp() = prepareApp()

    @Test
    fun launcherStartsSplashAfterAppSetUp() {
        val activity = launchApp().get()

        assertTrue(activity is SplashScreenActivity)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertNotSame(Typeface.create("serif", Typeface.NORMAL), Typeface.SERIF)
        assertEquals("ar", Locale.getDefault().language)
        assertEquals("ar", Constants.getSavedObjectFromPreference(activity, Constants.KEY_PREF_NAME, Constants.LANG, String::class.java))
        assertNotNull(activity.findViewById(R.id.animation_view))
    }
}
