package com.elnolia.weekend_cinema.modles

/**
 * Answer of users/add.php, movies/updae-view.php and users/add-feedback.php.
 */
data class UserLogin(
    val status: String
)
