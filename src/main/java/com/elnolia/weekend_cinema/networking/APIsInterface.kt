/*
 * Declares the server endpoints as Retrofit suspend methods; ApiClient's Retrofit instance builds
 * their implementation, and each relative path resolves against that client's base URL. Reads use
 * GET with query parameters, while user registration, view updates and feedback send form-encoded
 * POST fields. Each method returns the decoded model directly, so callers get the body without a
 * Response wrapper.
 */
package com.elnolia.weekend_cinema.networking

import com.elnolia.weekend_cinema.modles.CatsResponse
import com.elnolia.weekend_cinema.modles.LoadAppResponse
import com.elnolia.weekend_cinema.modles.UserLogin
import com.elnolia.weekend_cinema.modles.movieDetialsModels.MovieDetailsResponse
import com.elnolia.weekend_cinema.modles.moviesModels.MoviesResponse
import com.elnolia.weekend_cinema.modles.newMovies.NewMovies

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface APIsInterface {

    @FormUrlEncoded
    @POST("users/add.php")
    suspend fun addUser(
        @Field("deviceId") deviceId: String,
        @Field("token") token: String,
    ): UserLogin


    @FormUrlEncoded
    @POST("movies/updae-view.php")
    suspend fun updateViews(
        @Field("id") id: String,
        @Field("view") view: String,
    ): UserLogin


    @GET("movies/loadAppData.php")
    suspend fun loadApp(): LoadAppResponse

    /**
     * Page numbers travel as strings in the query, for example page=2.
     */
    @GET("movies/view-allN.php")
    suspend fun getAllMovies(
        @Query("page") page: String
    ): MoviesResponse


    @GET("movies/searchN.php")
    suspend fun search(
        @Query("page") page: String,
        @Query("name") name: String
    ): MoviesResponse

    @GET("movies/view-other-episodes.php")
    suspend fun getMoreEp(
        @Query("image") image: String
    ): MoviesResponse
    /**
     * Takes no parameters; the response is the NewMovies list with its status.
     */
    @GET("movies/new-movies.php")
    suspend fun getNewMovies(

    ): NewMovies

    @GET("movies/view-by-catidN.php")
    suspend fun getMoviesByCat(
        @Query("id") id: String,
        @Query("page") page: String
    ): MoviesResponse


    @GET("cats/view-all.php")
    suspend fun getCats(
    ): CatsResponse


    @GET("movies/view-by-id.php")
    suspend fun getMovieById(
        @Query("id") id: String
    ): MovieDetailsResponse



    @FormUrlEncoded
    @POST("users/add-feedback.php")
    suspend fun addUserFeedback(
        @Field("deviceId") deviceId: String,
        @Field("email") email: String,
        @Field("message") message: String
    ): UserLogin
}
