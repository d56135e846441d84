/*
 * Builds a home screen with three lists: category chips, a vertically paged movie list, and a
 * carousel of new movies. handleView sets up the adapters, registers observers on the view model's
 * flows, registers the device user and then asks for the first page of all movies. The all-movies
 * flow and the by-category flow both feed the one moviesAdapter. The view-model flag
 * clearListDataAndAddFromScratch decides whether a result replaces the list or is appended to it.
 * Paging is driven by a scroll listener on mainScroll, which reads its loading and last-page state
 * from mViewModel.pagingViewModel.
 */
package com.elnolia.weekend_cinema.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dravorix.rvitemclicks.KotlinRvItemsClicks
import com.elnolia.weekend_cinema.R
import com.elnolia.weekend_cinema.adapters.CatsAdapter
import com.elnolia.weekend_cinema.adapters.MoviesAdapter
import com.elnolia.weekend_cinema.adapters.NewMoviesAdapter
import com.elnolia.weekend_cinema.base.BaseFragment
import com.elnolia.weekend_cinema.databinding.MainFragmentBinding
import com.elnolia.weekend_cinema.modles.moviesModels.Data
import com.elnolia.weekend_cinema.networking.APIsInterface
import com.elnolia.weekend_cinema.utility.Constants
import com.elnolia.weekend_cinema.utility.Coroutines
import com.elnolia.weekend_cinema.utility.PaginationNestedScrollListener
import com.google.firebase.messaging.FirebaseMessaging
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

class MainFragment :
    BaseFragment<MainViewModel, MainFragmentBinding, MainRepository>() {

    /**
     * Rebuilt on every emission of catsStateFlow, so it always wraps the latest category list.
     */
    lateinit var catsAdapter: CatsAdapter
    /**
     * Created once in initMoviesRv and shared by both movie observers and the category click
     * handler.
     */
    lateinit var moviesAdapter: MoviesAdapter
    private lateinit var newMoviesAdapter: NewMoviesAdapter
    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): MainFragmentBinding {
        // Uses the fragment's own layoutInflater and ignores the inflater, container and
        // attachToRoot arguments, so the root is never attached here.
        return MainFragmentBinding.inflate(layoutInflater)
    }

    override fun getFragmentRepo(): MainRepository {
        // The repository is built over the API service produced by remoteDataSource.
        val api = remoteDataSource.buildApi(APIsInterface::class.java)
        return MainRepository(api)
    }

    override fun getViewModel(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    /**
     * initMoviesRv must run before any movie emission or the paging callback reaches
     * moviesAdapter, since the lateinit property would otherwise throw
     * UninitializedPropertyAccessException.
     */
    override fun handleView() {
        initRvCats()
        initMoviesRv()
        addUser()
        observeMoviesByCat()
        observeGetAllMovies()
        getNewMovies()
        initClicks()
        loadMore()
        observePagingLoading()
        getAllMovies()
    }


    private fun observeGetAllMovies() {
        Coroutines.observe(this, mViewModel.moviesStateFlow) {
            // When the flag is true, for example on the first result after a category tap, setData
            // replaces the list; otherwise addData appends the next page.
            if (mViewModel.clearListDataAndAddFromScratch) {
                moviesAdapter.setData(it.data)
            } else {
                moviesAdapter.addData(it.data)
            }
            // Re-registers the click listener against the adapter's current list after each
            // delivery, so positions map onto the items now shown.
            moviesClick(moviesAdapter.itemslist)
            // Cleared after every delivery, so later pages loaded by scrolling are appended rather
            // than replacing the list.
            mViewModel.clearListDataAndAddFromScratch = false
        }
    }

    private fun observeMoviesByCat() {
        Coroutines.observe(this, mViewModel.moviesByCatIdStateFlow) {
            // Same replace-or-append rule as observeGetAllMovies, shared through the same
            // view-model flag.
            if (mViewModel.clearListDataAndAddFromScratch) {
                moviesAdapter.setData(it.data)
            } else {
                moviesAdapter.addData(it.data)
            }
            moviesClick(moviesAdapter.itemslist)
            mViewModel.clearListDataAndAddFromScratch = false
        }
    }

    private fun getAllMovies() {
        mViewModel.getAllMovies()
    }

    private fun initClicks() {
        binding.ivProfile.setOnClickListener {
            findNavController().navigate(R.id.action_mainFragment_to_aboutFragment)
        }
        binding.ivSearch.setOnClickListener {
            findNavController().navigate(R.id.action_mainFragment_to_searchFragment)
        }
    }

    private fun observePagingLoading() {
        Coroutines.observe(this, mViewModel.pagingLoadingStateFLow) {
            // Mirrors the flow into pagingViewModel, because the scroll listener in loadMore reads
            // isLoading from there, not from the flow.
            mViewModel.pagingViewModel.isLoading = it
            if (it) {
                binding.pagingProgress.visibility = View.VISIBLE
            } else {
                binding.pagingProgress.visibility = View.GONE
            }
        }
    }

    private fun getNewMovies() {
        mViewModel.getNewMovies()
        Coroutines.observe(this, mViewModel.newMoviesStateFlow) {
            // An empty list hides the carousel entirely.
            if (it.data.isNotEmpty()) {
                binding.picker.visibility = View.VISIBLE
                // The carousel adapter is rebuilt from scratch on each emission.
                newMoviesAdapter = NewMoviesAdapter(it.data)
                binding.picker.adapter = newMoviesAdapter
                binding.picker.setItemTransformer(
                    ScaleTransformer.Builder()
                        .setMinScale(0.85f)
                        .build()
                )
                // Opens on index 1 only when there are at least three items. For example, a size
                // of 3 gives position 1 and a size of 2 gives position 0.
                if (it.data.size > 2) {
                    binding.picker.scrollToPosition(1)
                } else {
                    binding.picker.scrollToPosition(0)
                }
                KotlinRvItemsClicks.addTo(binding.picker)
                    .setOnItemClickListener(object :
                        KotlinRvItemsClicks.OnItemClickListener {
                        override fun onItemClicked(
                            recyclerView: RecyclerView,
                            position: Int,
                            v: View
                        ) {
                            // Links open in the browser, anything else is a movie id
                            if (it.data[position].action_id.contains("https")
                                || it.data[position].action_id.contains("http")
                            ) {
                                // The action_id string itself is the URI handed to the system
                                // viewer.
                                val browserIntent = Intent(
                                    Intent.ACTION_VIEW, Uri.parse(
                                        it.data[position].action_id
                                    )
                                )

                                startActivity(browserIntent)
                            } else {
                                // Here action_id is treated as a movie id and passed under the
                                // same "id" key that moviesClick uses.
                                val bundle = Bundle()
                                bundle.putString(
                                    "id",
                                    it.data[position].action_id
                                )
                                findNavController().navigate(
                                    R.id.action_mainFragment_to_movieFragment,
                                    bundle
                                )
                            }
                        }

                    })
            } else {
                binding.picker.visibility = View.GONE
            }
        }
    }

    @SuppressLint("HardwareIds")
    private fun addUser() {
        // The device's ANDROID_ID serves as the user identifier and is sent together with the
        // Firebase token.
        val id = Settings.Secure.getString(
            requireContext().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        mViewModel.userLogin(id, Constants.getUserFirebaseToken())
        // A failed topic subscription is only logged and does not affect the rest of the screen.
        FirebaseMessaging.getInstance().subscribeToTopic("weekend-new-movies")
            .addOnCompleteListener {
                if (!it.isSuccessful) {
                    Log.e("ElnoLiaError->", it.toString())
                }
            }
    }

    private fun initMoviesRv() {
        moviesAdapter = MoviesAdapter(arrayListOf())
        binding.rvMovies.adapter = moviesAdapter
        // With nested scrolling off, rvMovies scrolls as part of mainScroll, which is the view
        // that loadMore watches.
        binding.rvMovies.isNestedScrollingEnabled = false
    }

    private fun initMoviesByCat(id: String) {
        mViewModel.getMoviesByCatId(id)
    }

    /**
     * position indexes into data, so data must be the same list the adapter is currently
     * displaying.
     */
    private fun moviesClick(data: ArrayList<Data>) {
        KotlinRvItemsClicks.addTo(binding.rvMovies)
            .setOnItemClickListener(object : KotlinRvItemsClicks.OnItemClickListener {
                override fun onItemClicked(
                    recyclerView: RecyclerView,
                    position: Int,
                    v: View
                ) {
                    val bundle = Bundle()
                    bundle.putString("id", data[position].id)
                    findNavController().navigate(
                        R.id.action_mainFragment_to_movieFragment,
                        bundle
                    )
                }
            })
    }

    private fun initRvCats() {
        mViewModel.getCats()
        Coroutines.observe(this, mViewModel.catsStateFlow) {
            // The first category starts out marked as selected.
            it.data[0].selected = true
            catsAdapter = CatsAdapter(it.data)
            binding.rvCats.adapter = catsAdapter
            catsClick(it.data)
        }
    }

    private fun catsClick(cats: ArrayList<com.elnolia.weekend_cinema.modles.Data>) {
        KotlinRvItemsClicks.addTo(binding.rvCats)
            .setOnItemClickListener(object : KotlinRvItemsClicks.OnItemClickListener {
                override fun onItemClicked(
                    recyclerView: RecyclerView,
                    position: Int,
                    v: View
                ) {
                    // Set before the new request so that its first result replaces the list, and
                    // pagination restarts from the beginning.
                    mViewModel.clearListDataAndAddFromScratch = true
                    mViewModel.resetPagination()
                    // Enforces a single selection: every category is cleared, then only the tapped
                    // one is marked.
                    for (item in cats) {
                        item.selected = false
                    }
                    // Returns the scroll view to the top so the new list is viewed from its start.
                    binding.mainScroll.scrollTo(0, 0)
                    cats[position].selected = true
                    catsAdapter.notifyDataSetChanged()
                    // Category "1" lists all movies
                    if (cats[position].id == "1") {
                        // The old movies are removed at once, before the new result arrives.
                        moviesAdapter.itemslist.clear()
                        moviesAdapter.notifyDataSetChanged()
                        getAllMovies()
                    } else {
                        moviesAdapter.itemslist.clear()
                        moviesAdapter.notifyDataSetChanged()
                        initMoviesByCat(cats[position].id)
                    }
                }
            })
    }

    private fun loadMore() {
        // The overrides read their state from pagingViewModel on every access.
        // PaginationNestedScrollListener decides when loadMoreItems runs.
        binding.mainScroll.viewTreeObserver.addOnScrollChangedListener(object :
            PaginationNestedScrollListener(binding.mainScroll) {
            override val isLoading: Boolean
                get() = mViewModel.pagingViewModel.isLoading
            override val isLastPage: Boolean
                get() = mViewModel.pagingViewModel.isLastPage

            override fun loadMoreItems() {
                // Set before the request so the isLoading getter reports true at once, before
                // pagingLoadingStateFLow emits.
                mViewModel.pagingViewModel.isLoading = true
                mViewModel.loadMoreItems()
            }
        })
    }

}
