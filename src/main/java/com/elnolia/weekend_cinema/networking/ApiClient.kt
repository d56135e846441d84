/*
 * Builds one shared Retrofit instance on the first getClient call and returns that same instance
 * afterwards. Its OkHttp client logs traffic in debug builds, refuses requests when no network is
 * available, and allows 40 seconds each to connect, read and write. JSON bodies are decoded with
 * Gson.
 */
package com.elnolia.weekend_cinema.networking

import com.elnolia.weekend_cinema.AppController
import com.elnolia.weekend_cinema.BuildConfig

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {
    companion object {
        private var retrofit: Retrofit?= null

        fun getClient(): Retrofit{
            if (retrofit == null) {
                val loggingInterceptor = HttpLoggingInterceptor().apply {
                    // Only a debug build logs, at BODY level: full request and response bodies,
                    // form fields included. A release build logs nothing.
                    level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                }

                retrofit = Retrofit.Builder()
                    .baseUrl(System.getProperty("weekend_cinema.base_url", "https://cinema-api.example/apps/weekend-cinema/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OkHttpClient.Builder()
                        .addInterceptor(loggingInterceptor)
                        .addInterceptor(NetworkConnectionInterceptor(AppController.getInstance().applicationContext))
                        .connectTimeout(40, TimeUnit.SECONDS)
                        .readTimeout(40, TimeUnit.SECONDS)
                        .writeTimeout(40, TimeUnit.SECONDS)
                        .build())
                    .build()
            }
            return retrofit!!
        }
    }

}
