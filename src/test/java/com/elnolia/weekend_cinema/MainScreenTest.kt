/*
 * Robolectric tests of the main screen, reached through the splash with openMainScreen and checked
 * against the test server's data and request log. They cover the category list and its selection
 * marks, the new-movies carousel's taps, paging of the movie list when scrolled to its end,
 * switching categories, device registration, and whether ads are set up depending on the saved app
 * data. scrollToEnd acts as a user's scroll: it moves the NestedScrollView to its bottom and
 * dispatches the scroll-changed event by reflection, because under Robolectric that event is not
 * sent on its own.
 */
package com.elnolia.weekend_cinema

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.elnolia.weekend_cinema.ui.main.MainFragment
import com.elnolia.weekend_cinema.ui.main.MovieFragment
import com.elnolia.weekend_cinema.utility.Constants
import com.elnolia.weekend_cinema.utility.Coroutines
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before
    fun setUp() = prepareApp()

    /** Scrolls the main screen to its end; Robolectric doesn't draw, so its scroll event is sent here. */
    private fun MainActivity.scrollToEnd() {
        shadowOf(Looper.getMainLooper()).idle()
        val scroll = findViewById<NestedScrollView>(R.id.mainScroll)
        // The child's height minus the viewport's height is the largest scroll offset, so this
        // scrolls to the bottom.
        scroll.scrollTo(0, scroll.getChildAt(0).height - scroll.height)
        // dispatchOnScrollChanged is not public, so reflection calls it to tell the view tree's
        // scroll-changed listeners of the move.
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged")
            .apply { isAccessible = true }.invoke(scroll.viewTreeObserver)
    }

    @Test
    fun categoriesAreListedWithTheFirstSelected() {
        val main = openMainScreen()
        val cats = main.findViewById<RecyclerView>(R.id.rvCats)

        assertEquals(listOf("All", "Action", "Drama", "Comedy", "Series"), rowTexts(cats))
        val white = main.getColor(R.color.white)
        val offwhite = main.getColor(R.color.offwhite)
        // Only rows 0 and 1 are checked: the selected row is white with its underline visible, and
        // an unselected row is offwhite with the underline gone.
        for (position in 0..1) {
            val row = cats.findViewHolderForAdapterPosition(position)!!.itemView
            assertEquals(if (position == 0) white else offwhite, row.findViewById<TextView>(R.id.tvCatName).currentTextColor)
            assertEquals(if (position == 0) View.VISIBLE else View.GONE, row.findViewById<View>(R.id.tvLine).visibility)
        }
    }

    @Test
    fun newMovieTapOpensTheMovieOrABrowserForALink() {
        val main = openMainScreen()
        val picker = main.findViewById<RecyclerView>(R.id.picker)
        assertEquals(View.VISIBLE, picker.visibility)
        assertEquals(listOf("New: Night Train", "The winter film festival", "New series: Old Market"), rowTexts(picker))

        // Row 1 carries a link, so the tap starts an ACTION_VIEW intent for that URL instead of
        // opening a fragment.
        picker.clickRow(1)
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse("https://news.example/weekend-cinema/festival"), browser.data)

        // Row 2 is a movie, so the tap navigates to MovieFragment with the movie's id in its
        // arguments.
        picker.clickRow(2)
        val movie = main.shownFragment()
        assertTrue(movie is MovieFragment)
        assertEquals("108", movie.requireArguments().getString("id"))
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPagesWithThePagingBar() {
        val main = openMainScreen()
        val movies = main.findViewById<RecyclerView>(R.id.rvMovies)
        val pagingBar = main.findViewById<View>(R.id.pagingProgress)
        assertEquals("Desert Road | imdb : 7.1 | 1٫5 k", rowTexts(movies)[0])
        assertEquals(5, movies.adapter!!.itemCount)

        // Collected after the fragment's own collector of the flow, so each state is seen as the bar shows it.
        val barStates = mutableListOf<Int>()
        val fragment = main.shownFragment() as MainFragment
        Coroutines.observe(fragment, fragment.mViewModel.pagingLoadingStateFLow) { barStates += pagingBar.visibility }

        // Each scroll to the end asks for the next page: the count grows from 5 to 10 and then to
        // 12, so the third page holds only 2 rows.
        for ((page, count) in listOf(2 to 10, 3 to 12)) {
            barStates.clear()
            main.scrollToEnd()
            // Waiting for the bar to be gone as well as for the rows makes sure the page's loading
            // has finished, not just its rows.
            waitFor("page $page") { movies.adapter!!.itemCount == count && pagingBar.visibility == View.GONE }
            // At least one observed loading state showed the bar while the page was fetched.
            assertTrue(barStates.contains(View.VISIBLE))
            assertTrue(TestApi.server.requests.contains("/movies/view-allN.php?page=$page"))
        }
        assertEquals("Quiet River | imdb : 7.9 | 12٫0 k", rowTexts(movies)[11])
    }

    @Test
    fun pickingACategoryListsItsMoviesPagedAndCategoryOneListsAll() {
        val main = openMainScreen()
        val cats = main.findViewById<RecyclerView>(R.id.rvCats)
        val movies = main.findViewById<RecyclerView>(R.id.rvMovies)
        main.findViewById<NestedScrollView>(R.id.mainScroll).scrollTo(0, 300)

        // Until the drama movies come, the old rows are gone and can't be tapped.
        synchronized(TestApi.server) {
            // The server's request handler is synchronized on this same object, so holding its
            // monitor keeps the drama answer back while the emptied list is checked.
            cats.clickRow(2)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertEquals(0, movies.childCount)
        }
        waitFor("the drama movies") { movies.adapter!!.itemCount == 5 && rowTexts(movies)[0].startsWith("The Long Night") }
        // Picking a category scrolls the screen back to the top from the offset of 300 set
        // earlier.
        assertEquals(0, main.findViewById<NestedScrollView>(R.id.mainScroll).scrollY)
        val catsAdapter = cats.adapter as com.elnolia.weekend_cinema.adapters.CatsAdapter
        // Only the tapped category, at position 2, is marked selected.
        assertEquals(listOf(false, false, true, false, false), catsAdapter.itemslist.map { it.selected })

        main.scrollToEnd()
        waitFor("the second drama page") { movies.adapter!!.itemCount == 8 }
        // The next page is asked for with the category's id; 8 rows means a full page of 5 plus a
        // page of 3.
        assertTrue(TestApi.server.requests.contains("/movies/view-by-catidN.php?id=3&page=2"))
        assertEquals("Quiet River | imdb : 7.9 | 12٫0 k", rowTexts(movies)[7])

        // Tapping row 0 goes back to the unfiltered list, starting again from its first page of 5.
        cats.clickRow(0)
        waitFor("all movies again") { movies.adapter!!.itemCount == 5 && rowTexts(movies)[0].startsWith("Desert Road") }
    }

    @Test
    fun deviceIsRegisteredAndTheTopicSubscriptionFailureLogged() {
        openMainScreen()
        waitFor("the device registration") { TestApi.server.devices.containsKey(DEVICE_ID) }

        assertEquals("", TestApi.server.devices[DEVICE_ID])
        // Registration reaches the server even though the topic subscription fails and logs under
        // this tag.
        assertFalse(ShadowLog.getLogsForTag("ElnoLiaError->").isEmpty())
    }

    @Test
    fun adsLoadUnlessTheSavedAppDataIs500() {
        val main = openMainScreen()
        assertNotNull(main.findViewById<AdView>(R.id.adView).adListener)
        // Any log under ADS means the interstitial request got an answer, whether it loaded or
        // failed.
        waitFor("the interstitial's answer") { ShadowLog.getLogsForTag("ADS").isNotEmpty() }

        ShadowLog.clear()
        // With APP_DATA saved as "500" before a new MainActivity starts, it sets up no banner
        // listener and no interstitial, and logs under "No App Data ->" instead.
        Constants.saveObjectToSharedPreference(main, Constants.KEY_PREF_NAME, Constants.APP_DATA, "500")
        val noAds = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(noAds.findViewById<AdView>(R.id.adView).adListener)
        assertTrue(ShadowLog.getLogsForTag("ADS").isEmpty())
        assertFalse(ShadowLog.getLogsForTag("No App Data ->").isEmpty())
    }
}
