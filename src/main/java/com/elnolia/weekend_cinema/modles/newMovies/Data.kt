/*
 * Holds one entry of the new-movies list: action id, description, id and image.
 */
package com.elnolia.weekend_cinema.modles.newMovies

data class Data(
    val action_id: String,
    val desc: String,
    val id: String,
    val image: String
)
