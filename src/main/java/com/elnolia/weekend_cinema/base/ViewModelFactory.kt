/*
 * Builds MainViewModel from the repository it is given and rejects any other requested view model
 * class with IllegalArgumentException.
 */
package com.elnolia.weekend_cinema.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elnolia.weekend_cinema.ui.main.MainRepository
import com.elnolia.weekend_cinema.ui.main.MainViewModel

@Suppress("UNCHECKED_CAST")
class ViewModelFactory(private val baseRepo: BaseRepo) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(MainViewModel::class.java))
            // The repository must be a MainRepository, otherwise this cast throws
            // ClassCastException.
            MainViewModel(baseRepo as MainRepository) as T
        else
            throw IllegalArgumentException("view model class not found ")
    }
}
