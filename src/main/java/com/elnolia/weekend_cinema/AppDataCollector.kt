/*
 * Receives each LoadAppResponse from the splash screen's flow, waits two seconds, and saves the
 * response status under APP_DATA. It then opens MainActivity and finishes the splash activity.
 */
package com.elnolia.weekend_cinema

import android.content.Intent

import com.elnolia.weekend_cinema.modles.LoadAppResponse
import com.elnolia.weekend_cinema.utility.Constants

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class AppDataCollector(private val activity: SplashScreenActivity) :
    FlowCollector<LoadAppResponse> {
    override suspend fun emit(value: LoadAppResponse) {
        // delay suspends the coroutine without blocking the main thread.
        delay(2000)
        val intent = Intent(activity, MainActivity::class.java)
        Constants.saveObjectToSharedPreference(activity, Constants.KEY_PREF_NAME, Constants.APP_DATA, value.status)
        activity.startActivity(intent)
        activity.finish()
    }
}
