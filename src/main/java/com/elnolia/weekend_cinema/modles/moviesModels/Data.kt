/*
 * Mirrors the details Data field for field, all Strings; MoviesResponse holds these in a list.
 */
package com.elnolia.weekend_cinema.modles.moviesModels

data class Data(
    val cat: String,
    val created_at: String,
    val desc: String,
    val id: String,
    val image: String,
    val imdb_rate: String,
    val name: String,
    val traller_url: String,
    val views: String,
    val watch_url: String,
    val year: String
)
