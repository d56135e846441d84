/*
 * Holds one movie's details; every field, including id, year, views and imdb_rate, is a String.
 */
package com.elnolia.weekend_cinema.modles.movieDetialsModels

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
