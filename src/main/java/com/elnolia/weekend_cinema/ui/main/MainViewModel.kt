/*
 * Runs each screen request as a coroutine on viewModelScope: it raises a loading flag, collects a
 * repository Flow with a collector object built from this view model, and on an exception clears
 * the flag and prints the stack trace. Results are exposed as pairs of MutableSharedFlow and
 * read-only SharedFlow fields. Paging state lives in pagingViewModel, inherited from
 * BasePagingViewModel. loadMoreItems reads currentPage and totalPages, then pages either the full
 * movie list or one category, chosen by isMainList and currentCatId. Progress for the paged lists
 * goes through setProgress, so full-screen and paging indicators can be told apart.
 */
package com.elnolia.weekend_cinema.ui.main

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.elnolia.weekend_cinema.base.BasePagingViewModel
import com.elnolia.weekend_cinema.modles.CatsResponse
import com.elnolia.weekend_cinema.modles.LoadAppResponse
import com.elnolia.weekend_cinema.modles.LoadingTypes
import com.elnolia.weekend_cinema.modles.UserLogin
import com.elnolia.weekend_cinema.modles.movieDetialsModels.MovieDetailsResponse
import com.elnolia.weekend_cinema.modles.moviesModels.MoviesResponse
import com.elnolia.weekend_cinema.modles.newMovies.NewMovies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MainViewModel(private val mainRepository: MainRepository) : BasePagingViewModel() {
    var clearListDataAndAddFromScratch = false
    /**
     * Only read by loadMoreItems when isMainList is false, so it must hold the category's id
     * before paging a category list; left at 0, page requests are sent for category "0".
     */
    var currentCatId = 0
    /**
     * Built with no replay and no buffer: a value emitted while nothing collects is dropped, and
     * with collectors present emit suspends until each has received it.
     */
    val _loginStateFlow = MutableSharedFlow<UserLogin>()
    val loginStateFlow: SharedFlow<UserLogin> = _loginStateFlow.asSharedFlow()

    val _catsStateFlow = MutableSharedFlow<CatsResponse>()
    val catsStateFlow: SharedFlow<CatsResponse> = _catsStateFlow.asSharedFlow()

    val _moviesStateFlow = MutableSharedFlow<MoviesResponse>()
    val moviesStateFlow: SharedFlow<MoviesResponse> = _moviesStateFlow.asSharedFlow()

    val _moviesByCatIdStateFlow = MutableSharedFlow<MoviesResponse>()
    val moviesByCatIdStateFlow: SharedFlow<MoviesResponse> = _moviesByCatIdStateFlow.asSharedFlow()

    val _loadAppDataStateFlow = MutableSharedFlow<LoadAppResponse>()
    val loadAppDataStateFlow: SharedFlow<LoadAppResponse> = _loadAppDataStateFlow.asSharedFlow()

    val _movieDetailsStateFlow = MutableSharedFlow<MovieDetailsResponse>()
    val movieDetailsStateFlow: SharedFlow<MovieDetailsResponse> = _movieDetailsStateFlow.asSharedFlow()

    val _newMoviesStateFlow = MutableSharedFlow<NewMovies>()
    val newMoviesStateFlow: SharedFlow<NewMovies> = _newMoviesStateFlow.asSharedFlow()

    /**
     * True makes loadMoreItems page getAllMovies; false makes it page getMoviesByCatId with
     * currentCatId.
     */
    var isMainList = true

    fun userLogin(deviceId: String, fcmToken: String) {
        // The launch runs on the main dispatcher, so the loading emit and the collector run there;
        // the repository Flow decides where its own work runs.
        viewModelScope.launch(Dispatchers.Main) {
            // loadingStateFLow is emitted to here and assigned through value in the catch block.
            // Only the failure path in this method sets it back to false.
            loadingStateFLow.emit(true)
            try {
                // collect suspends until the repository Flow completes, and the collector receives
                // each value in order. An exception thrown while collecting lands in the catch
                // block below.
                mainRepository.userLogin(deviceId, fcmToken).collect(UserLoginCollector(this@MainViewModel))

            } catch (e: Exception) {
                loadingStateFLow.value = false
                e.printStackTrace()
            }
        }
    }

    fun addFeedback(deviceId: String, email: String, message: String) {
        viewModelScope.launch(Dispatchers.Main) {
            loadingStateFLow.emit(true)
            try {
                mainRepository.addFeedback(deviceId, email, message)
                    .collect(AddFeedbackCollector(this@MainViewModel))

            } catch (e: Exception) {
                loadingStateFLow.value = false
                e.printStackTrace()
            }
        }
    }

    fun updateView(id: String, view: String) {
        viewModelScope.launch(Dispatchers.Main) {
            loadingStateFLow.emit(true)
            try {
                mainRepository.updateViews(id, view).collect(UpdateViewCollector(this@MainViewModel))

            } catch (e: Exception) {
                loadingStateFLow.value = false
                e.printStackTrace()
            }
        }
    }

    fun getCats() {
        viewModelScope.launch(Dispatchers.Main) {
            loadingStateFLow.emit(true)
            try {
                mainRepository.getCats()
                    .collect(GetCatsCollector(this@MainViewModel))

            } catch (e: Exception) {
                loadingStateFLow.value = false
                e.printStackTrace()
            }
        }
    }

    /**
     * Defaults to full-screen progress for a first load; loadMoreItems passes PAGING_PROGRESS for
     * later pages.
     */
    fun getAllMovies(loadingType: LoadingTypes = LoadingTypes.FULL_PROGRESS) {
        viewModelScope.launch(Dispatchers.Main) {
            // setProgress launches its own coroutine, so this call returns at once and the request
            // below can start before the indicator changes.
            setProgress(loadingType, true)
            try {
                // The page number is read when the request starts. loadMoreItems increments it
                // first, so the next page is fetched.
                mainRepository.getAllMovies(pagingViewModel.currentPage.toString())
                    .collect(GetAllMoviesCollector(this@MainViewModel, loadingType))
            } catch (e: Exception) {
                // Clears the same kind of progress that was raised, so a failed paging load does
                // not leave the full-screen indicator in a wrong state.
                setProgress(loadingType, false)
                e.printStackTrace()
            }
        }
    }

    // Full-screen loading goes through the loading flow, paging loading through the paging flow.
    fun setProgress(progressType: LoadingTypes, isLoading: Boolean = false) {
        // Runs in its own coroutine so the caller never suspends on the loading emit.
        viewModelScope.launch {
            // Builds a SetProgress with the type, this view model and the flag, then calls it at
            // once through its invoke operator.
            SetProgress(progressType, this@MainViewModel, isLoading)()
        }
    }

    /**
     * Unlike the paged lists, the page comes from the caller, and pagingViewModel is neither read
     * nor changed here.
     */
    fun searchInMovies(page: String, keyWord: String) {
        viewModelScope.launch(Dispatchers.Main) {
            loadingStateFLow.emit(true)
            try {
                mainRepository.searchInMovies(page, keyWord)
                    .collect(SearchInMoviesCollector(this@MainViewModel))

            } catch (e: Exception) {
                loadingStateFLow.value = false
                e.printStackTrace()
            }
        }
    }

    fun getMoviesByCatId(id: String, progressType: LoadingTypes = LoadingTypes.FULL_PROGRESS) {
        viewModelScope.launch(Dispatchers.Main) {
            setProgress(progressType, true)
            try {
                // The category id goes both to the repository and to the collector, together with
                // the progress type used for this request.
                mainRepository.getMoviesByCat(id, pagingViewModel.currentPage.toString())
                    .collect(MoviesByCatIdCollector(this@MainViewModel, id, progressType))
            } catch (e: Exception) {
                setProgress(progressType, false)
                e.printStackTrace()
            }
        }
    }

    fun getMovieById(id: String) {
        viewModelScope.launch(Dispatchers.Main) {
            loadingStateFLow.emit(true)
            try {
                mainRepository.getMovieById(id)
                    .collect(MovieDetailsCollector(this@MainViewModel))
            } catch (e: Exception) {
                loadingStateFLow.value = false
                e.printStackTrace()
            }
        }
    }

    fun getMoreEp(image: String) {
        viewModelScope.launch(Dispatchers.Main) {
            loadingStateFLow.emit(true)
            try {
                mainRepository.getMoreEp(image)
                    .collect(GetMoreEpCollector(this@MainViewModel))
            } catch (e: Exception) {
                loadingStateFLow.value = false
                e.printStackTrace()
            }
        }
    }

    fun getNewMovies() {
        viewModelScope.launch(Dispatchers.Main) {
            loadingStateFLow.emit(true)
            try {
                mainRepository.getNewMovies()
                    .collect(NewMoviesCollector(this@MainViewModel))
            } catch (e: Exception) {
                loadingStateFLow.value = false
                e.printStackTrace()
            }
        }
    }

    fun loadApp() {
        viewModelScope.launch(Dispatchers.Main) {
            loadingStateFLow.emit(true)
            try {
                mainRepository.loadApp().collect(LoadAppCollector(this@MainViewModel))
            } catch (e: Exception) {
                loadingStateFLow.value = false
                e.printStackTrace()
            }
        }
    }

    /**
     * Advances to the next page only while currentPage is below totalPages. Once they are equal,
     * no request is made; isLastPage is set and isLoading is cleared so the list stops asking for
     * more.
     */
    fun loadMoreItems() {
        // Logs the whole paging state at error level on every call.
        Log.e("PagingModel-->", pagingViewModel.toString())
        // For example, with currentPage 2 and totalPages 3, the page becomes 3 and page 3 is
        // requested. On the next call 3 < 3 is false, so no request is made.
        if (pagingViewModel.currentPage < pagingViewModel.totalPages) {
            pagingViewModel.apply {
                currentPage++
            }
            if (isMainList) {
                getAllMovies(LoadingTypes.PAGING_PROGRESS)
            } else {
                // The stored Int id is sent as a string with PAGING_PROGRESS, so the category is
                // paged with the smaller indicator.
                getMoviesByCatId(currentCatId.toString(), LoadingTypes.PAGING_PROGRESS)
            }
        } else {
            pagingViewModel.apply {
                isLastPage = true
                isLoading = false
            }
        }
    }


}
