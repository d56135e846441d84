package com.elnolia.weekend_cinema.modles

/**
 * One category. selected is screen state, not sent by the API.
 */
data class Data(
    val id: String,
    val name: String
) {
    var selected: Boolean = false
}
