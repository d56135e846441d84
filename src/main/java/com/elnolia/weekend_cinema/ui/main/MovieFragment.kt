/*
 * Shows the details of one movie, picked by the "id" string in the fragment arguments, and lets
 * the user play it or open a related movie. handleView starts the chain: getMovieDetails asks the
 * view model for the movie, and its observer fills the views and then triggers updateView,
 * handleCats and getMoreMovies. The url and image fields are written only by that details observer
 * and read by the watch-now click, so they stay empty until the details arrive. The related-movie
 * list and its click handler are rebuilt from the same data on each emission.
 */
package com.elnolia.weekend_cinema.ui.main

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dravorix.rvitemclicks.KotlinRvItemsClicks
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elnolia.weekend_cinema.R
import com.elnolia.weekend_cinema.VideoPlayerActivity
import com.elnolia.weekend_cinema.adapters.MoreMoviesAdapter
import com.elnolia.weekend_cinema.adapters.MovieCatsAdapter
import com.elnolia.weekend_cinema.base.BaseFragment
import com.elnolia.weekend_cinema.databinding.FragmentMovieBinding
import com.elnolia.weekend_cinema.networking.APIsInterface
import com.elnolia.weekend_cinema.utility.Constants
import com.elnolia.weekend_cinema.utility.Coroutines
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import jp.wasabeef.glide.transformations.BlurTransformation

class MovieFragment : BaseFragment<MainViewModel, FragmentMovieBinding, MainRepository>() {

    lateinit var moreMoviesAdapter: MoreMoviesAdapter
    /**
     * Set from the details response together with url and image.
     */
    private var youtubeVideoCode: String? = null
    private var url: String = ""
    private var image: String = ""
    private var interstitialAd: InterstitialAd? = null

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentMovieBinding {

        return FragmentMovieBinding.inflate(layoutInflater)
    }

    override fun getFragmentRepo(): MainRepository {
        // Each call builds a new Retrofit service and wraps it in a new repository.
        val retrofitService = remoteDataSource.buildApi(APIsInterface::class.java)
        return MainRepository(retrofitService)
    }

    override fun handleView() {

        // A missing "id" argument makes the not-null assertion throw, so callers must always pass
        // it.
        val id = requireArguments().getString("id")!!

        getMovieDetails(id)

        binding.ivBack.setOnClickListener { findNavController().popBackStack() }

        binding.btmWatchNow.setOnClickListener {
            var myIntent = Intent(requireContext(), VideoPlayerActivity::class.java)
            // These extras hold whatever the details observer last stored.
            myIntent.putExtra("url", url)
            myIntent.putExtra("image", image)
            myIntent.putExtra("name", binding.tvMovieName.text.toString())
            startActivity(myIntent)

        }
        // No interstitial ad is loaded when the saved app data is "500"
        val ver = Constants.getSavedObjectFromPreference(requireActivity(), Constants.KEY_PREF_NAME, Constants.APP_DATA, String::class.java)
        if (ver != "500") {
            prepareInterstitialAd()
        }
    }

    /**
     * The image string from the details is the key sent to getMoreEp.
     */
    private fun getMoreMovies(image: String) {
        mViewModel.getMoreEp(image)
        Coroutines.observe(
            this,
            mViewModel.moviesStateFlow
        ) {
            // Each emission replaces the adapter, and its list is also handed to moviesClick so
            // that positions map to the same items.
            moreMoviesAdapter = MoreMoviesAdapter(it.data)
            binding.rvMoreMovies.adapter = moreMoviesAdapter
            moviesClick(it.data)
        }
    }

    /**
     * On success interstitialAd holds the loaded ad, and on failure it is reset to null.
     */
    private fun prepareInterstitialAd() {
        var adRequest = AdRequest.Builder().build()
        InterstitialAd.load(requireActivity(), getString(R.string.weekend_cinema_interstitial), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.e("ADS", "adError?.toString()")
                interstitialAd = null
            }
            override fun onAdLoaded(ad: InterstitialAd) {
                Log.e("ADS", "Ad was loaded.")
                interstitialAd = ad
            }
        })
    }


    private fun getMovieDetails(id: String) {
        mViewModel.getMovieById(id)
        // The block below runs for each value the details state flow delivers, which starts the
        // follow-up loads.
        Coroutines.observe(
            this,
            mViewModel.movieDetailsStateFlow
        ) {
            binding.tvMovieName.text = it.data.name
            binding.tvMovieYear.text = it.data.year
            binding.tvMovieRate.text = "imdb : ${it.data.imdb_rate}"

            Glide.with(requireActivity())
                .load("https://media.example/images/" + it.data.image)
                .centerCrop()
                .placeholder(R.drawable.applogo)
                .error(R.drawable.applogo)
                .fallback(R.drawable.applogo)
                .into(binding.imageView3)
            // Same image as above, but with a blur transformation, used as the background poster.
            Glide.with(requireActivity())
                .load("https://media.example/images/" + it.data.image)
                .centerCrop()
                .placeholder(R.drawable.applogo)
                .error(R.drawable.applogo)
                .fallback(R.drawable.applogo)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(8,1)))
                .into(binding.ivPosterImage)

            binding.tvDesc.text = it.data.desc

            url = it.data.watch_url
            image = it.data.image
            youtubeVideoCode = it.data.traller_url

            // The view count is sent back incremented, for example views "41" becomes "42". A
            // count that is not an integer makes toInt throw.
            updateView(it.data.id, (it.data.views.toInt() + 1).toString())
            handleCats(it.data.cat)
            getMoreMovies(it.data.image)
        }
    }

    private fun moviesClick(data: ArrayList<com.elnolia.weekend_cinema.modles.moviesModels.Data>) {
        KotlinRvItemsClicks.addTo(binding.rvMoreMovies).setOnItemClickListener(
            object : KotlinRvItemsClicks.OnItemClickListener {
                override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {

                    val bundle = Bundle()
                    // The id of the clicked related movie, read from the list the adapter was
                    // built with.
                    bundle.putString("id", data[position].id)

                    // Navigates to this same destination with the new id, so a fresh details
                    // screen is pushed onto the back stack.
                    findNavController().navigate(R.id.action_movieFragment_self,bundle)
                }
            }
        )
    }
    /**
     * Splits a dash-separated list and drops empty parts, for example " 3-7- " is trimmed to
     * "3-7-", split into "3", "7" and "", and returns ["3", "7"].
     */
    fun stringToWords(s: String): List<String> = s.trim().splitToSequence("-")
        .filter { it.isNotEmpty() }
        .toList()

    private fun handleCats(cats: String) {
        mViewModel.getCats()
        Coroutines.observe(
            this,
            mViewModel.catsStateFlow
        ) {
            // The adapter gets the movie's own category ids together with the full category list
            // from the view model.
            var adapter = MovieCatsAdapter(stringToWords(cats),it.data)
            binding.rvMovieCats.adapter = adapter

        }
    }

    /**
     * Sends the new view count only; this screen does not wait for or read back any result.
     */
    private fun updateView(id: String, newView: String) {
        mViewModel.updateView(id, newView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the YouTube player held by the layout when the fragment is destroyed.
        binding.youTubePlayerView.release()
    }

    override fun getViewModel(): Class<MainViewModel> {
        return MainViewModel::class.java
    }


}
