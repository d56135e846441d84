/*
 * Unwraps a Retrofit Response: a successful one yields its body, and anything else throws
 * ApiExceptions with a fixed message.
 */
package com.elnolia.weekend_cinema.networking

import retrofit2.Response

abstract class SafeApiRequest {

    suspend fun <T: Any> apiRequest(call: suspend () -> Response<T>): T {
        val response = call.invoke()
        if (response.isSuccessful)
            return response.body()!!
        else {
            response.errorBody()!!.string()
            throw ApiExceptions("حدث خطا برجاء المحاولة مره اخري ")
        }
    }

}
