/*
 * Robolectric tests for the about screen's feedback form and for how request failures reach the
 * screens. Each test starts from prepareApp and opens the main screen, then drives views by clicks
 * and text. It idles the main looper or polls with waitFor until an asynchronous result appears.
 * Outcomes are checked against the requests and feedback recorded in TestApi.server, the latest
 * toast, started activities, the loading dialog, and Resource.Failure values collected through
 * Coroutines.observe.
 */
package com.elnolia.weekend_cinema

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.elnolia.weekend_cinema.base.BaseRepo
import com.elnolia.weekend_cinema.base.Resource
import com.elnolia.weekend_cinema.ui.main.AboutFragment
import com.elnolia.weekend_cinema.ui.main.MainFragment
import com.elnolia.weekend_cinema.ui.main.MovieFragment
import com.elnolia.weekend_cinema.utility.Coroutines
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
class AboutAndFailuresTest {
    @Before
    fun setUp() = prepareApp()

    /**
     * Clicking ivProfile leads to the about screen; the idle lets the navigation run before the
     * shown fragment is cast.
     */
    private fun openAbout(): Pair<MainActivity, AboutFragment> {
        val main = openMainScreen()
        main.findViewById<View>(R.id.ivProfile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main to main.shownFragment() as AboutFragment
    }

    /**
     * Fills both fields and presses send, then runs queued main-thread work, so any validation
     * toast is already shown when the caller checks it.
     */
    private fun AboutFragment.send(email: String, message: String) {
        requireView().findViewById<EditText>(R.id.editEmail).setText(email)
        requireView().findViewById<EditText>(R.id.editMessage).setText(message)
        requireView().findViewById<View>(R.id.btnSend).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun feedbackIsSentThankedAndClearedAndFacebookAndBackWork() {
        val (main, about) = openAbout()
        val sent = TestApi.server.feedback.size
        // What the HTTP client logs; a release build keeps the user's form fields out of it.
        val logged = mutableListOf<String>()
        // Adding a Handler to the java.util.logging logger named after OkHttpClient captures every
        // message logged there until the handler is removed below.
        val httpLog = Logger.getLogger(OkHttpClient::class.java.name)
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        httpLog.addHandler(handler)

        about.send("fan@mail.com", "Great films")
        waitFor("the thanks") { ShadowToast.getTextOfLatestToast() == "شكرا لك ، تم ارسال الرساله بنجاح" }
        httpLog.removeHandler(handler)
        // Checks both the URL-encoded form of the email and a word of the message, so a logged
        // form body would be caught.
        assertTrue(logged.none { it.contains("fan%40mail.com") || it.contains("Great") })
        // Reads back the entry this send added, at the index counted before sending.
        assertEquals(mapOf("deviceId" to DEVICE_ID, "email" to "fan@mail.com", "message" to "Great films"), TestApi.server.feedback[sent])
        assertEquals("", about.requireView().findViewById<EditText>(R.id.editEmail).text.toString())
        assertEquals("", about.requireView().findViewById<EditText>(R.id.editMessage).text.toString())

        about.requireView().findViewById<View>(R.id.linFaceBook).performClick()
        // The page link opens as an external ACTION_VIEW intent, so it shows up as the next
        // activity started from the main activity.
        val page = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(Uri.parse("https://www.facebook.com/ExamplePage/?modal=admin_todo_tour"), page.data)

        about.requireView().findViewById<View>(R.id.ivBack).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.shownFragment() is MainFragment)
    }

    @Test
    fun feedbackNeedsEveryFieldAndAValidEmail() {
        val (_, about) = openAbout()
        val sent = TestApi.server.feedback.size

        // Either empty field gets the same toast. An address with no top-level part gets the
        // invalid-email toast instead.
        about.send("", "Hello")
        assertEquals("يرجي ادخال جيمع الحقول", ShadowToast.getTextOfLatestToast())
        about.send("fan@mail.com", "")
        assertEquals("يرجي ادخال جيمع الحقول", ShadowToast.getTextOfLatestToast())
        about.send("fan@mail", "Hello")
        assertEquals("يرجي ادخال بريد الكتروني صحيح", ShadowToast.getTextOfLatestToast())

        // Gives any stray request time to reach the fake server before confirming that none of the
        // three attempts was sent.
        Thread.sleep(200)
        assertEquals(sent, TestApi.server.feedback.size)
    }

    @Test
    fun loadingDialogShowsWhileARequestRunsAndAnHttpErrorReachesTheFailureFlow() {
        val main = openMainScreen()
        // The assertions below expect the fake server to answer movie id 999 with 404.
        main.shownFragment().findNavController().navigate(R.id.action_mainFragment_to_movieFragment, bundleOf("id" to "999"))
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.executePendingTransactions()
        val movie = main.shownFragment() as MovieFragment
        val failures = mutableListOf<Resource.Failure>()
        Coroutines.observe(movie, movie.mViewModel.failureStateFlow) { failures += it }
        // Collected after the fragment's own collector of the flow, so each state is seen as the dialog shows it.
        val dialogStates = mutableListOf<Boolean>()
        Coroutines.observe(movie, movie.mViewModel.loadingStateFLow) { dialogStates += movie.loading.isShowing }

        // The idle after the failure lets the loading flow's last state reach the dialog before it
        // is checked.
        waitFor("the failure") { failures.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialogStates.contains(true))
        assertFalse(movie.loading.isShowing)
        // An HTTP error is not a network error; it carries the status code and the raw
        // ResponseBody.
        assertFalse(failures.single().isNetworkError)
        assertEquals(404, failures.single().errorCode)
        assertTrue(failures.single().errorBody is ResponseBody)
    }

    @Test
    fun withoutNetworkARequestFailsBeforeItIsSent() {
        val main = openMainScreen()
        val fragment = main.shownFragment() as MainFragment
        val failures = mutableListOf<Resource.Failure>()
        Coroutines.observe(fragment, fragment.mViewModel.failureStateFlow) { failures += it }
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Empty capabilities on the active network leave it with no usable connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // Counting these requests before and after the click proves that selecting row 1 sent
        // nothing.
        val asked = TestApi.server.requests.count { it.startsWith("/movies/view-by-catidN.php?id=2&") }

        main.findViewById<RecyclerView>(R.id.rvCats).clickRow(1)
        waitFor("the failure") { failures.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Resource.Failure(true, null, null), failures.single())
        assertFalse(fragment.loading.isShowing)
        assertEquals(asked, TestApi.server.requests.count { it.startsWith("/movies/view-by-catidN.php?id=2&") })
    }

    @Test
    fun safeApiCallsSortsResultsAndFailures() {
        val repo = object : BaseRepo() {}
        runBlocking {
            // A returned value becomes Success. A JSON parse error becomes Failure(false, 0,
            // message), and an IOException becomes a network Failure with no code or body.
            assertEquals(Resource.Success("ok"), repo.safeApiCalls { "ok" }.single())
            assertEquals(Resource.Failure(false, 0, "bad json"), repo.safeApiCalls<String> { throw JsonSyntaxException("bad json") }.single())
            assertEquals(Resource.Failure(true, null, null), repo.safeApiCalls<String> { throw IOException("reset") }.single())
        }
    }
}
