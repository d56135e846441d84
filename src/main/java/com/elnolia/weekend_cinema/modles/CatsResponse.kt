package com.elnolia.weekend_cinema.modles

/**
 * Body of cats/view-all.php: the categories and a status.
 */
data class CatsResponse(
    val data: ArrayList<Data>,
    val status: String
)
