/*
 * Robolectric tests of the app's helper classes on their own, with no server involved: the
 * RecyclerView item-click attacher, SafeApiRequest's unwrapping of Retrofit responses, the linear
 * paging scroll listener and the preference helpers in Constants. listOfRows builds a 20-row list
 * of 100-pixel text rows in a plain Activity and lays it out, so view holders exist for the rows
 * on screen before any click or scroll check.
 */
package com.elnolia.weekend_cinema

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravorix.rvitemclicks.KotlinRvItemsClicks
import com.elnolia.weekend_cinema.modles.LoadAppResponse
import com.elnolia.weekend_cinema.networking.ApiExceptions
import com.elnolia.weekend_cinema.networking.SafeApiRequest
import com.elnolia.weekend_cinema.utility.Constants
import com.elnolia.weekend_cinema.utility.PaginationLinearScrollListener
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class LibraryCallsTest {
    /** A laid-out list of 20 rows on a screen of its own. */
    private fun listOfRows(): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(activity).apply { height = 100 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = "row $position"
            }
            override fun getItemCount() = 20
        }
        activity.setContentView(list)
        // Layout runs on the main looper, so rows get view holders only once it is idle.
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    @Test
    fun itemClicksReachTheirListenersWithThePositionUntilRemoved() {
        val list = listOfRows()
        val clicks = KotlinRvItemsClicks.addTo(list)
        // A second addTo on the same list gives back the instance already attached rather than
        // adding another.
        assertSame(clicks, KotlinRvItemsClicks.addTo(list))
        var clicked = -1
        var longClicked = -1
        clicks.setOnItemClickListener(object : KotlinRvItemsClicks.OnItemClickListener {
            override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) { clicked = position }
        }).setOnItemLongClickListener(object : KotlinRvItemsClicks.OnItemLongClickListener {
            override fun onItemLongClicked(recyclerView: RecyclerView, position: Int, v: View): Boolean { longClicked = position; return true }
        })
        // Rebinds the rows and lets the layout settle before clicks are sent to their views.
        list.adapter!!.notifyDataSetChanged()
        shadowOf(Looper.getMainLooper()).idle()

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The long-click listener returns true, and performLongClick is expected to report the
        // click as handled.
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick())
        assertEquals(2, clicked)
        assertEquals(1, longClicked)

        KotlinRvItemsClicks.removeFrom(list)
        // After removeFrom, addTo has to build a new instance, which shows that the old one was
        // detached.
        assertNotSame(clicks, KotlinRvItemsClicks.addTo(list))
    }

    @Test
    fun apiRequestReturnsTheBodyOrThrowsApiExceptions() {
        // An empty anonymous subclass is enough to get an instance to call apiRequest on.
        val request = object : SafeApiRequest() {}
        assertEquals("body", runBlocking { request.apiRequest { Response.success("body") } })
        assertThrows(ApiExceptions::class.java) {
            // A 404 error response makes apiRequest throw ApiExceptions instead of returning a
            // body.
            runBlocking { request.apiRequest<String> { Response.error(404, "missing".toResponseBody()) } }
        }
    }

    @Test
    fun linearPagingAsksForMoreOnlyAtTheEndWhenNotLoadingNorOnTheLastPage() {
        val list = listOfRows()
        var loads = 0
        var loading = false
        var lastPage = false
        val listener = object : PaginationLinearScrollListener(list.layoutManager as LinearLayoutManager) {
            override fun loadMoreItems() { loads++ }
            override val isLastPage get() = lastPage
            override val isLoading get() = loading
        }

        // At the top, the last visible row is far from row 19, so a downward scroll asks for
        // nothing.
        listener.onScrolled(list, 0, 10)
        assertEquals(0, loads)
        // scrollToPosition takes effect on the next layout pass, hence the idle.
        list.scrollToPosition(19)
        shadowOf(Looper.getMainLooper()).idle()
        // At the end, an upward scroll (negative dy) still does not load.
        listener.onScrolled(list, 0, -10)
        assertEquals(0, loads)
        // With loading true, and then with lastPage true, a downward scroll at the end is blocked;
        // the single check below covers both.
        loading = true
        listener.onScrolled(list, 0, 10)
        loading = false
        lastPage = true
        listener.onScrolled(list, 0, 10)
        assertEquals(0, loads)
        lastPage = false
        // Only at the end, scrolling down, not loading and not on the last page, does it call
        // loadMoreItems, and only once.
        listener.onScrolled(list, 0, 10)
        assertEquals(1, loads)
    }

    @Test
    fun preferencesKeepSavedObjectsAndReadNullForOthers() {
        val app = RuntimeEnvironment.getApplication()
        Constants.saveObjectToSharedPreference(app, Constants.KEY_PREF_NAME, "appData", LoadAppResponse("500"))

        // The saved object comes back equal to a new LoadAppResponse("500"), so it survives the
        // round trip through preferences.
        assertEquals(LoadAppResponse("500"), Constants.getSavedObjectFromPreference(app, Constants.KEY_PREF_NAME, "appData", LoadAppResponse::class.java))
        // A key that was never written reads back as null.
        assertNull(Constants.getSavedObjectFromPreference(app, Constants.KEY_PREF_NAME, "never", String::class.java))
    }
}
