/*
 * Exposes the app's remote operations to callers as Flow<Resource<T>> values. Each suspend method
 * builds a lambda that calls one APIsInterface endpoint, passes it to safeApiCalls from BaseRepo,
 * and returns the resulting flow unchanged. The class keeps no state besides the injected
 * apiService, so its methods are independent and can be called in any order. No request is made
 * here: the endpoint runs only when safeApiCalls invokes the lambda.
 */
package com.elnolia.weekend_cinema.ui.main

import com.elnolia.weekend_cinema.base.BaseRepo
import com.elnolia.weekend_cinema.base.Resource
import com.elnolia.weekend_cinema.modles.CatsResponse
import com.elnolia.weekend_cinema.modles.LoadAppResponse
import com.elnolia.weekend_cinema.modles.UserLogin
import com.elnolia.weekend_cinema.modles.movieDetialsModels.MovieDetailsResponse
import com.elnolia.weekend_cinema.modles.moviesModels.MoviesResponse
import com.elnolia.weekend_cinema.modles.newMovies.NewMovies
import com.elnolia.weekend_cinema.networking.APIsInterface
import kotlinx.coroutines.flow.Flow

/**
 * The constructor supplies the APIsInterface instance, the only dependency, so every method talks
 * to whatever backend that instance points at.
 */
class MainRepository(private val apiService: APIsInterface) : BaseRepo() {

    /**
     * Arguments are forwarded positionally to addUser, so swapping deviceId and fcmToken here
     * would send each in the other's place.
     */
    suspend fun userLogin(
          deviceId:String,
          fcmToken:String
    ): Flow<Resource<UserLogin>> {
        return safeApiCalls(
            apiCall = { apiService.addUser(deviceId,fcmToken) }
        )
    }

    /**
     * Feedback submission returns the UserLogin model, as updateViews does, so callers read its
     * result the same way as a login.
     */
    suspend fun addFeedback(
          deviceId :String,
          email :String,
          message:String
    ): Flow<Resource<UserLogin>> {
        return safeApiCalls(
            apiCall = { apiService.addUserFeedback(deviceId,email,message) }
        )
    }

    suspend fun updateViews(
          id :String,
          view :String,
    ): Flow<Resource<UserLogin>> {
        return safeApiCalls(
            apiCall = { apiService.updateViews(id,view) }
        )
    }

    suspend fun getCats(
    ): Flow<Resource<CatsResponse>> {
        return safeApiCalls(
            apiCall = { apiService.getCats() }
        )
    }

    /**
     * The page number arrives as a String, such as "2", and is forwarded as-is with no parsing or
     * range check, as in searchInMovies and getMoviesByCat.
     */
    suspend fun getAllMovies(
          page:String
    ): Flow<Resource<MoviesResponse>> {
        return safeApiCalls(
            apiCall = { apiService.getAllMovies(page) }
        )
    }

    suspend fun searchInMovies(
        page:String,
        keyWord:String
    ): Flow<Resource<MoviesResponse>> {
        return safeApiCalls(
            apiCall = { apiService.search(page,keyWord) }
        )
    }

    suspend fun getMoviesByCat(
        id:String,
        page:String
    ): Flow<Resource<MoviesResponse>> {
        return safeApiCalls(
            apiCall = { apiService.getMoviesByCat(id,page) }
        )
    }
    suspend fun getMovieById(
        id:String
    ): Flow<Resource<MovieDetailsResponse>> {
        return safeApiCalls(
            apiCall = { apiService.getMovieById(id) }
        )
    }
    /**
     * The image value is the only input, and its result is parsed into the same MoviesResponse
     * type as the paged movie queries.
     */
    suspend fun getMoreEp(
        image:String
    ): Flow<Resource<MoviesResponse>> {
        return safeApiCalls(
            apiCall = { apiService.getMoreEp(image) }
        )
    }
    suspend fun getNewMovies(
    ): Flow<Resource<NewMovies>> {
        return safeApiCalls(
            apiCall = { apiService.getNewMovies() }
        )
    }
    suspend fun loadApp(
    ): Flow<Resource<LoadAppResponse>> {
        return safeApiCalls(
            apiCall = { apiService.loadApp() }
        )
    }


}
