/*
 * Robolectric tests of app start. Each test resets the API client through prepareApp, launches the
 * manifest's launcher activity and checks the splash screen. They check the start-up settings:
 * night mode off, Typeface.SERIF built from an Arabic font file, and an Arabic default locale and
 * saved language. They also check that the splash waits for the loadAppData answer, saves it and
 * starts MainActivity only after about two seconds, and that a recreated splash starts
 * MainActivity just once. Request counts are taken before launching because the server object
 * lives for the whole JVM and keeps earlier tests' requests.
 */
package com.elnolia.weekend_cinema

import android.graphics.Typeface
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatDelegate
import com.elnolia.weekend_cinema.ui.main.MainViewModel
import com.elnolia.weekend_cinema.utility.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLegacyTypeface
import java.time.Duration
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
        // Robolectric's legacy Typeface shadow records the font description a typeface was built
        // from, so this reads which file SERIF now maps to.
        val serif = Shadow.extract<ShadowLegacyTypeface>(Typeface.SERIF).fontDescription
        assertEquals("fonts/NotoSansArabic-Regular.ttf", serif.familyName)
        assertEquals("ar", Locale.getDefault().language)
        assertEquals("ar", Constants.getSavedObjectFromPreference(activity, Constants.KEY_PREF_NAME, Constants.LANG, String::class.java))
        assertNotNull(activity.findViewById(R.id.animation_view))
    }

    @Test
    fun splashSavesAppDataThenOpensMainScreenAfterTwoSeconds() {
        // The server's request log spans every test in the JVM, so only loadAppData requests past
        // this count belong to this test.
        val asked = TestApi.server.requests.count { it == "/movies/loadAppData.php" }
        val splash = launchApp().get()
        val viewModel = ViewModelProvider(splash as SplashScreenActivity).get(MainViewModel::class.java)
        // loading turns true before the request, and false once its answer is handled
        waitFor("the app data") {
            TestApi.server.requests.count { it == "/movies/loadAppData.php" } > asked && !viewModel.loadingStateFLow.value
        }
        // Drains the work the handled answer left queued, so the clock below is advanced from a
        // settled looper.
        shadowOf(Looper.getMainLooper()).idle()

        // 1900 ms and then 200 more bracket the two-second wait: nothing may start before it, and
        // MainActivity must have started after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        assertEquals("200", Constants.getSavedObjectFromPreference(splash, Constants.KEY_PREF_NAME, Constants.APP_DATA, String::class.java))
    }

    @Test
    fun splashRotatedWhileItWaitsOpensTheMainScreenOnce() {
        val asked = TestApi.server.requests.count { it == "/movies/loadAppData.php" }
        val splash = launchApp()
        val viewModel = ViewModelProvider(splash.get() as SplashScreenActivity).get(MainViewModel::class.java)
        // answered(n) holds once at least n loadAppData requests were made since launch and
        // loading has turned false again.
        val answered = { times: Int ->
            TestApi.server.requests.count { it == "/movies/loadAppData.php" } >= asked + times && !viewModel.loadingStateFLow.value
        }
        waitFor("the app data") { answered(1) }

        // Rotated while it waits, the splash asks again; the one it replaced must not open the main screen too.
        splash.recreate()
        waitFor("the app data again") { answered(2) }
        // Five seconds covers both splashes' two-second waits, so a start by the replaced splash
        // would show up below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Pulls started intents until the queue gives null, so every start is listed in order and
        // a duplicate would make the list longer.
        val started = generateSequence { app.nextStartedActivity }.map { it.component!!.className }.toList()
        assertEquals(listOf(MainActivity::class.java.name), started)
    }
}
