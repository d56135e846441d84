/*
 * Robolectric tests of the screens past the main one: search, a movie's details with its
 * categories and other episodes, the view-count update and the video player. Navigation is
 * followed through shownFragment on the nav host, while list, text and tap read or click views
 * inside a fragment's own view. openOldMarket taps the third carousel row and waits until the
 * other-episodes list has rows and the category list has an adapter, which marks the details as
 * loaded.
 */
package com.elnolia.weekend_cinema

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elnolia.weekend_cinema.networking.APIsInterface
import com.elnolia.weekend_cinema.networking.RemoteDataSource
import com.elnolia.weekend_cinema.ui.main.MainFragment
import com.elnolia.weekend_cinema.ui.main.MovieFragment
import com.elnolia.weekend_cinema.ui.main.SearchFragment
import com.elnolia.weekend_cinema.utility.Constants
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MovieScreensTest {
    @Before
    fun setUp() = prepareApp()

    private fun Fragment.list(id: Int) = requireView().findViewById<RecyclerView>(id)

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun Fragment.tap(id: Int) {
        requireView().findViewById<View>(id).performClick()
        // Idles the main looper so the click's effects are in place before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens "Old Market Episode 1" (id 108) from the main screen's new-movies carousel. */
    private fun openOldMarket(): Pair<MainActivity, Fragment> {
        val main = openMainScreen()
        main.findViewById<RecyclerView>(R.id.picker).clickRow(2)
        val movie = main.shownFragment()
        waitFor("the movie's details") { movie.list(R.id.rvMoreMovies).adapter?.itemCount ?: 0 > 0 && movie.list(R.id.rvMovieCats).adapter != null }
        return main to movie
    }

    @Test
    fun searchListsMatchesAsTheUserTypesAndOpensTheMovie() {
        val main = openMainScreen()
        main.findViewById<View>(R.id.ivSearch).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val search = main.shownFragment()
        assertTrue(search is SearchFragment)

        // The query is sent as typed, and the server matches names case-insensitively, so "NIGHT"
        // finds both titles containing "Night".
        search.requireView().findViewById<EditText>(R.id.editSearchMovies).setText("NIGHT")
        waitFor("the matches") { search.list(R.id.rvMovies).adapter?.itemCount ?: 0 > 0 }
        assertTrue(TestApi.server.requests.contains("/movies/searchN.php?page=1&name=NIGHT"))
        assertEquals(listOf("The Long Night | imdb : 6.8 | 999", "Night Train | imdb : 7.6 | 48٫2 k"), rowTexts(search.list(R.id.rvMovies)))

        val searches = TestApi.server.requests.count { it.startsWith("/movies/searchN.php") }
        // Clearing the field must not send another search, so the request count stays the same.
        search.requireView().findViewById<EditText>(R.id.editSearchMovies).setText("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(searches, TestApi.server.requests.count { it.startsWith("/movies/searchN.php") })

        // Tapping the second match opens MovieFragment for that movie, id 103.
        search.list(R.id.rvMovies).clickRow(1)
        val movie = main.shownFragment()
        assertTrue(movie is MovieFragment)
        assertEquals("103", movie.requireArguments().getString("id"))

        // Back from the movie returns to the same SearchFragment instance, and back again reaches
        // MainFragment.
        movie.tap(R.id.ivBack)
        assertSame(search, main.shownFragment())
        search.tap(R.id.ivBack)
        assertTrue(main.shownFragment() is MainFragment)
    }

    @Test
    fun movieDetailsShowTheMovieItsCategoriesAndOtherEpisodes() {
        val (main, movie) = openOldMarket()

        assertEquals("Old Market Episode 1", movie.text(R.id.tvMovieName))
        assertEquals("2022", movie.text(R.id.tvMovieYear))
        assertEquals("imdb : 8.0", movie.text(R.id.tvMovieRate))
        assertEquals("The market's families meet a new landlord.", movie.text(R.id.tvDesc))
        assertNotNull(movie.requireView().findViewById<ImageView>(R.id.imageView3).drawable)
        assertNotNull(movie.requireView().findViewById<ImageView>(R.id.ivPosterImage).drawable)
        assertEquals(listOf("Series", "Drama"), rowTexts(movie.list(R.id.rvMovieCats)))
        // The other episodes are the movies that share this one's image on the server; only their
        // titles, the text before " |", are compared.
        assertEquals(
            listOf("Old Market Episode 1", "Old Market Episode 2", "Old Market Episode 3"),
            rowTexts(movie.list(R.id.rvMoreMovies)).map { it.substringBefore(" |") }
        )

        // Tapping episode 2 opens a new MovieFragment for id 109, whose title changes once its own
        // details load.
        movie.list(R.id.rvMoreMovies).clickRow(1)
        val episode = main.shownFragment()
        assertEquals("109", episode.requireArguments().getString("id"))
        waitFor("the episode's details") { episode.text(R.id.tvMovieName) == "Old Market Episode 2" }

        episode.tap(R.id.ivBack)
        // Back returns to the very fragment instance of the first episode.
        assertSame(movie, main.shownFragment())
    }

    @Test
    fun openingAMovieCountsOneMoreView() {
        // The count is read through the app's own API interface, so it is parsed just as the app
        // parses it.
        val api = RemoteDataSource().buildApi(APIsInterface::class.java)
        val before = runBlocking { api.getMovieById("108") }.data.views.toInt()
        val counted = TestApi.server.requests.count { it == "/movies/updae-view.php" }

        openOldMarket()
        waitFor("the view count") { TestApi.server.requests.count { it == "/movies/updae-view.php" } > counted }

        // The server stores whatever view value it is sent, so reading before + 1 means the app
        // sent the old count plus one.
        assertEquals(before + 1, runBlocking { api.getMovieById("108") }.data.views.toInt())
    }

    @Test
    fun watchNowPlaysTheMovieUrlWithProgressAdsAndClose() {
        val (main, movie) = openOldMarket()
        // Watch now starts VideoPlayerActivity, and its intent is then replayed into a player
        // built here.
        movie.tap(R.id.btmWatchNow)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)

        ShadowLog.clear()
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        val web = player.findViewById<WebView>(R.id.webView)
        // A full video URL passed in the intent is loaded as it is.
        assertEquals("https://videos.example/old-market-1.mp4", shadowOf(web).lastLoadedUrl)
        // The player's only ProgressBar, searched for anywhere in its window.
        val bar = viewsOf(player.window.decorView, ProgressBar::class.java).single()
        // Progress below 100 shows the bar, and 100 hides it as INVISIBLE rather than GONE.
        shadowOf(web).webChromeClient!!.onProgressChanged(web, 40)
        assertEquals(View.VISIBLE, bar.visibility)
        shadowOf(web).webChromeClient!!.onProgressChanged(web, 100)
        assertEquals(View.INVISIBLE, bar.visibility)
        assertNotNull(player.findViewById<AdView>(R.id.adView).adListener)

        // 19 seconds and then 2 more bracket the interstitial's delay: no ADS log before it, and
        // one after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19))
        assertTrue(ShadowLog.getLogsForTag("ADS").isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(ShadowLog.getLogsForTag("ADS").isNotEmpty())

        player.findViewById<View>(R.id.ivClose).performClick()
        assertTrue(player.isFinishing)
    }

    @Test
    fun playerTakesAnyOtherUrlAsAMegaIdAndSchedulesNoInterstitialOn500() {
        val app = RuntimeEnvironment.getApplication()
        // With APP_DATA saved as "500" before the player starts, no interstitial is scheduled, so
        // 21 seconds pass with no ADS log.
        Constants.saveObjectToSharedPreference(app, Constants.KEY_PREF_NAME, Constants.APP_DATA, "500")
        // A value that is not a URL is taken as an id and placed into the embed address checked
        // below.
        val intent = Intent(app, VideoPlayerActivity::class.java).putExtra("url", "Lx9qWz1A")
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()

        assertEquals("https://mega.nz/embed/Lx9qWz1A", shadowOf(player.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        assertTrue(ShadowLog.getLogsForTag("ADS").isEmpty())
    }
}
