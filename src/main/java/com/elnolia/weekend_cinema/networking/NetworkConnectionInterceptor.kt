/*
 * Checks device connectivity before every HTTP request and fails fast when there is none.
 * intercept passes the stored application context to isNetworkAvailable and throws
 * NoInternetException, an IOException, instead of sending the request when the check fails. The
 * check takes one of two paths depending on the Android version.
 */
package com.elnolia.weekend_cinema.networking

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(context: Context) : Interceptor {

    /**
     * Keeps only the application context, so the interceptor, held by the shared client, never
     * holds on to an Activity.
     */
    private val applicationContext = context.applicationContext

    /**
     * a function to check if the mobile device have access to internet or not
     * */
    fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) return false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On Android 10 (API 29) and later, only a cellular, Wi-Fi or Ethernet transport on the
        // active network counts; null capabilities or any other transport falls through to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null) {
                when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        return true
                    }
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        return true
                    }
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                        return true
                    }
                }
            }
        } else {
            // Older versions use the active NetworkInfo; any exception while reading it is logged
            // and treated as no network.
            try {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    Log.i("update_statut", "Network is available : true")
                    return true
                }
            } catch (e: Exception) {
                Log.i("update_statut", "" + e.message)
            }
        }
        Log.i("update_statut", "Network is available : FALSE ")
        return false
    }

    /**
     * called each time the ApiClient send a request to server to check we have internet access
     * */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isNetworkAvailable(applicationContext))
            // chain.proceed is never reached, so nothing is sent; the exception reaches the caller
            // of the suspend API method.
            throw  NoInternetException("لا يوجد اتصال بالانترنت ... برجاء التاكد من اتصالك بالانترنت واعاده المحاوله مرة اخري")
        return chain.proceed(chain.request())
    }


}
