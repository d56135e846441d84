package com.elnolia.weekend_cinema

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import apiserver.ApiServer
import com.elnolia.weekend_cinema.networking.ApiClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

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

/** Runs the main looper's tasks one at a time until the condition holds, while requests finish. */
fun waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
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

/** Starts the app from its launcher and follows the splash to the main screen. */
fun openMainScreen(): MainActivity {
    val splash = launchApp().get()
    waitFor("the splash to open the main screen") {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(splash).peekNextStartedActivity() != null
    }
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    waitFor("the main screen's lists") {
        listOf(R.id.rvCats, R.id.picker, R.id.rvMovies).all { main.findViewById<RecyclerView>(it).adapter?.itemCount ?: 0 > 0 }
    }
    return main
}

/** The fragment the navigation host shows now. */
fun FragmentActivity.shownFragment(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

/** Taps the list's row at that adapter position once the list is laid out. */
fun RecyclerView.clickRow(position: Int) {
    shadowOf(Looper.getMainLooper()).idle()
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** What each row of the list shows: its text views' texts, bound by the list's own adapter. */
fun rowTexts(list: RecyclerView): List<String> {
    @Suppress("UNCHECKED_CAST")
    val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return (0 until adapter.itemCount).map { position ->
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        viewsOf(holder.itemView, TextView::class.java).map { it.text.toString() }.filter { it.isNotEmpty() }.joinToString(" | ")
    }
}

/** The view and all views below it that are of type T, in layout order. */
fun <T : View> viewsOf(view: View, type: Class<T>): List<T> = when {
    type.isInstance(view) -> listOf(type.cast(view)!!)
    view is ViewGroup -> (0 until view.childCount).flatMap { viewsOf(view.getChildAt(it), type) }
    else -> emptyList()
}
