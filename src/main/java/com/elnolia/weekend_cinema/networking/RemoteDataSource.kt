package com.elnolia.weekend_cinema.networking

/**
 * Hands out API services made by the shared Retrofit client of ApiClient.
 */
class RemoteDataSource {
    fun <Api> buildApi(api: Class<Api>): Api {
        return ApiClient.getClient().create(api)
    }
}
