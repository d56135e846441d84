package com.elnolia.weekend_cinema

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import apiserver.ApiServer
import com.elnolia.weekend_cinema.networking.ApiClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The API stand-in, started once per test JVM; the app is pointed at it by its setting. */
object TestApi {
    val server: ApiServer by lazy {
        ApiServer.start(0).also { System.setProperty("weekend_cinema.base_url", it.baseUrl()) }
    }
}

const val DEVICE_ID = "test-device-1"

/** Gives each test a fresh Retrofit client (bound to this test's application) on the server. */
fun prepareApp() {
    TestApi.server
    ApiClient::class.java.getDeclaredField("retrofit").apply { isAccessible = true }.set(null, null)
    val context = RuntimeEnvironment.getApplication()
    Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
}

/** Runs the main looper until the condition holds, while requests finish on other threads. */
fun waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Starts the activity that the manifest names as the launcher, as a user's tap does. */
fun launchApp(): ActivityController<out Activity> {
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcher = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(launcher, intent).setup()
}
