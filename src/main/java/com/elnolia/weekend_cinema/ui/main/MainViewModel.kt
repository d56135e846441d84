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
     * Stored as an Int and converted back to a String when loadMoreItems requests the next
     * category page.
     */
    private var currentCatId = 0
    /**
     * These flows have no replay and no buffer. An emit suspends until every current collector
     * takes it, and a value sent while nothing collects is dropped.
     */
    private val _loginStateFlow = MutableSharedFlow<UserLogin>()
    val loginStateFlow: SharedFlow<UserLogin> = _loginStateFlow.asSharedFlow()

    private val _catsStateFlow = MutableSharedFlow<CatsResponse>()
    val catsStateFlow: SharedFlow<CatsResponse> = _catsStateFlow.asSharedFlow()

    private val _moviesStateFlow = MutableSharedFlow<MoviesResponse>()
    val moviesStateFlow: SharedFlow<MoviesResponse> = _moviesStateFlow.asSharedFlow()

    private val _moviesByCatIdStateFlow = MutableSharedFlow<MoviesResponse>()
    val moviesByCatIdStateFlow: SharedFlow<MoviesResponse> = _moviesByCatIdStateFlow.asSharedFlow()

    private val _loadAppDataStateFlow = MutableSharedFlow<LoadAppResponse>()
    val loadAppDataStateFlow: SharedFlow<LoadAppResponse> = _loadAppDataStateFlow.asSharedFlow()

    private val _movieDetailsStateFlow = MutableSharedFlow<MovieDetailsResponse>()
    val movieDetailsStateFlow: SharedFlow<MovieDetailsResponse> = _movieDetailsStateFlow.asSharedFlow()

    private val _newMoviesStateFlow = MutableSharedFlow<NewMovies>()
    val newMoviesStateFlow: SharedFlow<NewMovies> = _newMoviesStateFlow.asSharedFlow()

    private var isMainList = true

    fun userLogin(deviceId: String, fcmToken: String) {
        viewModelScope.launch(Dispatchers.Main) {
            loadingStateFLow.emit(true)
            try {
                mainRepository.userLogin(deviceId, fcmToken).collect {
                    loadingStateFLow.emit(false)
                    _loginStateFlow.emit(it)
                }

            } catch (e: Exception) {
                // Sets the value directly instead of emitting, so clearing the spinner in the
                // error path does not suspend. Any exception from the repository flow or from a
                // collector ends up here and is only printed.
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
                    .collect {
                        loadingStateFLow.emit(false)
                    }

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
                // Only the loading state is updated here. The response items themselves are not
                // forwarded to any flow.
                mainRepository.updateViews(id, view).collect {
                    loadingStateFLow.emit(false)
                }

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
                    .collect {
                        loadingStateFLow.emit(false)
                        _catsStateFlow.emit(it)
                    }

            } catch (e: Exception) {
                loadingStateFLow.value = false
                e.printStackTrace()
            }
        }
    }

    fun getAllMovies(loadingType: LoadingTypes = LoadingTypes.FULL_PROGRESS) {
        viewModelScope.launch(Dispatchers.Main) {
            setProgress(loadingType, true)
            try {
                // Requests whatever page the paging model currently holds. loadMoreItems
                // increments it before calling here, so a first load uses the page set outside
                // this class.
                mainRepository.getAllMovies(pagingViewModel.currentPage.toString())
                    .collect {
                        // Loading is cleared before the data is emitted, so collectors see the
                        // spinner stop before the list changes.
                        setProgress(loadingType, false)
                        // Marks the unfiltered list as the paging source for the next
                        // loadMoreItems call.
                        isMainList = true
                        _moviesStateFlow.emit(it)
                    }
            } catch (e: Exception) {
                setProgress(loadingType, false)
                e.printStackTrace()
            }
        }
    }

    // Full-screen loading goes through the loading flow, paging loading through the paging model.
    private fun setProgress(progressType: LoadingTypes, isLoading: Boolean = false) {
        // Runs in its own coroutine so the caller never suspends on the loading emit.
        // PAGING_PROGRESS never touches the full-screen loading flow.
        viewModelScope.launch {
            if (progressType == LoadingTypes.FULL_PROGRESS) {
                loadingStateFLow.emit(isLoading)
            } else {
                pagingViewModel.loading = isLoading
            }
        }
    }

    fun searchInMovies(page: String, keyWord: String) {
        viewModelScope.launch(Dispatchers.Main) {
            loadingStateFLow.emit(true)
            try {
                mainRepository.searchInMovies(page, keyWord)
                    .collect {
                        loadingStateFLow.emit(false)
                        _moviesStateFlow.emit(it)
                    }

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
                mainRepository.getMoviesByCat(id, pagingViewModel.currentPage.toString())
                    .collect {
                        setProgress(progressType, false)
                        // Marks the category list as the paging source, together with currentCatId
                        // stored just below.
                        isMainList = false
                        // A non-numeric id keeps the previous category, so paging would continue
                        // with that category rather than this one. It is also only stored once a
                        // response arrives.
                        currentCatId = id.toIntOrNull() ?: currentCatId
                        _moviesByCatIdStateFlow.emit(it)
                    }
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
                    .collect {
                        loadingStateFLow.emit(false)
                        _movieDetailsStateFlow.emit(it)
                    }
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
                    .collect {
                        loadingStateFLow.emit(false)
                        _moviesStateFlow.emit(it)
                    }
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
                    .collect {
                        loadingStateFLow.emit(false)
                        _newMoviesStateFlow.emit(it)
                    }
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
                mainRepository.loadApp().collect {
                    loadingStateFLow.emit(false)
                    _loadAppDataStateFlow.emit(it)
                }
            } catch (e: Exception) {
                loadingStateFLow.value = false
                e.printStackTrace()
            }
        }
    }

    /**
     * Advances to the next page only while currentPage is below totalPages. Once they are equal,
     * no request is made; lastPage is set and loading is cleared so the list stops asking for
     * more.
     */
    fun loadMoreItems() {
        Log.e("PagingModel-->", pagingViewModel.toString())
        if (pagingViewModel.currentPage < pagingViewModel.totalPages) {
            pagingViewModel.apply {
                currentPage++
            }
            // isMainList picks which source the next page comes from. Only getAllMovies and
            // getMoviesByCatId set it, so paging continues whichever of the two last delivered a
            // result.
            if (isMainList) {
                getAllMovies(LoadingTypes.PAGING_PROGRESS)
            } else {
                getMoviesByCatId(currentCatId.toString(), LoadingTypes.PAGING_PROGRESS)
            }
        } else {
            pagingViewModel.apply {
                lastPage = true
                loading = false
            }
        }
    }


}
