/*
 * Runs a movie search screen. Each non-empty edit of the search field asks the view model for
 * matching movies. Every list emitted by its movies state flow becomes a new MoviesAdapter on the
 * results list, together with a click handler that opens the movie screen with the tapped item's
 * id. The three overrides supply the view model class, binding and repository that match
 * BaseFragment's type parameters. handleView also starts loading an interstitial ad, depending on
 * a saved preference, and wires the back icon to the activity's back dispatcher.
 */
package com.elnolia.weekend_cinema.ui.main

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import com.elnolia.weekend_cinema.base.BaseFragment
import com.elnolia.weekend_cinema.databinding.FragmentSearchBinding
import com.elnolia.weekend_cinema.modles.moviesModels.Data
import com.elnolia.weekend_cinema.networking.APIsInterface
import com.elnolia.weekend_cinema.utility.Constants
import com.elnolia.weekend_cinema.utility.Coroutines
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class SearchFragment : BaseFragment<MainViewModel, FragmentSearchBinding, MainRepository>() {
    override fun getViewModel(): Class<MainViewModel> = MainViewModel::class.java

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentSearchBinding =
        FragmentSearchBinding.inflate(layoutInflater)

    /**
     * The repository gets an API client that remoteDataSource builds for APIsInterface.
     */
    override fun getFragmentRepo(): MainRepository =
        MainRepository(remoteDataSource.buildApi(APIsInterface::class.java))


    lateinit var catsAdapter: CatsAdapter
    lateinit var moviesAdapter: MoviesAdapter
    private var mInterstitialAd: InterstitialAd? = null

    var isLastPage = false
    var isLoading = false
    /**
     * Page number sent to searchInMovies as a string; afterTextChanged sets it back to 1 on every
     * edit.
     */
    var page = 1


    override fun handleView() {

        binding.editSearchMovies.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Runs after every edit, including deletions. Clearing the field skips the search, so
            // the last results stay on screen.
            override fun afterTextChanged(p0: Editable?) {
                val searchTxt =
                    p0.toString()
                if (searchTxt.isNotEmpty()) {
                    initMoviesRv(p0.toString())
                }
                page = 1
                isLastPage = false
                isLoading = false
            }

        })


        // Ads are only loaded when the saved app data is not "500"
        if (Constants.getSavedObjectFromPreference(
                requireActivity(), Constants.KEY_PREF_NAME, Constants.APP_DATA, String::class.java
            ) != "500"
        ) {
            prepareInterstitialAd()
        }

        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

    }





    /**
     * The listener reads ids from the list passed in, so that list must be the one the current
     * adapter shows for positions to match movies.
     */
    private fun moviesClick(data: ArrayList<Data>) {
        KotlinRvItemsClicks.addTo(binding.rvMovies)
            .setOnItemClickListener(object : KotlinRvItemsClicks.OnItemClickListener {
                override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {


                    val bundle = Bundle()
                    // The tapped position indexes into data, and the id travels under the key "id"
                    // in the navigation arguments.
                    bundle.putString("id", data[position].id)

                    findNavController().navigate(
                        R.id.action_searchFragment_to_movieFragment,
                        bundle
                    )
                }

            })
    }

    private fun initMoviesRv(keyWord: String) {
        mViewModel.searchInMovies(page.toString(), keyWord)
        // Each emission of moviesStateFlow rebuilds the adapter from scratch instead of updating
        // the existing one, and the click handler is attached again for the new list.
        Coroutines.observe(this, mViewModel.moviesStateFlow) {
            moviesAdapter = MoviesAdapter(it.data)
            binding.rvMovies.adapter = moviesAdapter
            moviesClick(it.data)
        }

    }

    private fun prepareInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            requireActivity(),
            getString(R.string.weekend_cinema_interstitial),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.e("ADS", "adError?.toString()")
                    // A failed load leaves the field null, so no ad is held.
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.e("ADS", "Ad was loaded.")
                    mInterstitialAd = interstitialAd
                }
            }
        )
    }

}
