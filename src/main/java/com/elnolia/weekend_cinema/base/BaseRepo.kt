/*
 * Runs a suspending API call on the IO dispatcher and returns its outcome as a one-item Flow of
 * Resource. HTTP errors, JSON parse errors and any other throwable each map to a different
 * Failure.
 */
package com.elnolia.weekend_cinema.base

import android.util.Log
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException

abstract class BaseRepo() {

    suspend fun <T> safeApiCalls(apiCall: suspend () -> T): Flow<Resource<T>> =
        withContext(Dispatchers.IO) {
            try {
                // The call runs here, once, inside withContext, before any collector exists; the
                // returned flow only emits the stored result when collected.
                val invokeAPi = apiCall()
                flow {
                    emit(Resource.Success(invokeAPi))
                }
            } catch (throwable: Throwable) {
                Log.e("BaseRepo->", throwable.toString())
                when (throwable) {
                    is HttpException -> {
                        flow {
                            // Keeps the HTTP status code and raw error body for the caller to
                            // read.
                            emit(Resource.Failure(false, throwable.code(), throwable.response()!!.errorBody()!!))
                        }
                    }
                    is JsonSyntaxException -> {
                        flow {
                            emit(Resource.Failure(false, 0, throwable.localizedMessage))
                        }
                    }
                    else -> {
                        flow {
                            // Any other throwable is flagged as a network error, with no code or
                            // body.
                            emit(Resource.Failure(true, null, null))
                        }
                    }
                }
            }
        }
}
