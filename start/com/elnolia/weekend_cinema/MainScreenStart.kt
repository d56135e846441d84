package com.elnolia.weekend_cinema

import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: runs the app as its users meet it, under Robolectric (its Android host here), against
 * the API stand-in in stubs/. It starts the launcher activity, follows the splash to the main
 * screen, then prints what the main screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenStart {
    @Test
    fun start() {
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
