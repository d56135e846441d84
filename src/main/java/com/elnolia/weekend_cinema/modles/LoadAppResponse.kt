package com.elnolia.weekend_cinema.modles

/**
 * Body of movies/loadAppData.php; a status of "500" turns the ads off.
 */
data class LoadAppResponse(
    val status: String
)
