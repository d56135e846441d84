package com.elnolia.weekend_cinema

import androidx.recyclerview.widget.RecyclerView
import okhttp3.OkHttpClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.logging.Level
import java.util.logging.Logger

/**
 * The start: runs the app as its users meet it, under Robolectric (its Android host here), against
 * the API stand-in in stubs/. It starts the launcher activity, follows the splash to the main
 * screen, then prints what the main screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenStart {
    private val okHttpLog = Logger.getLogger(OkHttpClient::class.java.name)

    @Test
    fun start() {
        // the app logs every request and answer in full; the start prints only the screen
        okHttpLog.level = Level.WARNING
        prepareApp()
        val main = openMainScreen()
        val out = StringBuilder("\n== Weekend Cinema: main screen (API at ${TestApi.server.baseUrl()}) ==\n")
        for ((title, id) in listOf("Categories" to R.id.rvCats, "New movies" to R.id.picker, "Movies" to R.id.rvMovies)) {
            out.append("$title:\n")
            rowTexts(main.findViewById<RecyclerView>(id)).forEach { out.append("  $it\n") }
        }
        println(out)
    }
}
