/*
 * Main screen that inflates its layout through view binding. Unless the saved APP_DATA value
 * equals "500", it loads a banner ad into the layout's adView and preloads an interstitial ad.
 * AppDataCollector writes APP_DATA from the load response status just before starting this
 * activity. The interstitial is kept in mInterstitialAd when it loads and cleared when loading
 * fails.
 */
package com.elnolia.weekend_cinema

import android.os.Bundle
import android.util.Log

import com.elnolia.weekend_cinema.databinding.MainActivityBinding
import com.elnolia.weekend_cinema.utility.Constants
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class MainActivity : BaseActivity() {

    private var binding: MainActivityBinding? = null
    private var mInterstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // One AdRequest is built and shared by the banner and the interstitial load.
        val adRequest = AdRequest.Builder().build()
        val appData = Constants.getSavedObjectFromPreference(
            this, Constants.KEY_PREF_NAME,
            Constants.APP_DATA,
            String::class.java
        )
        // A null value also differs from "500", so ads load when nothing was saved.
        if (appData != "500") {

            binding?.adView?.adListener = object : AdListener() {
                override fun onAdClosed() {
                }

                override fun onAdLoaded() {
                }

                override fun onAdOpened() {
                    super.onAdOpened()

                }
            }
            binding?.adView?.loadAd(adRequest)

            prepareInterstitialAd(adRequest)
        } else {

            // This branch is reached only when the saved value is exactly "500".
            Log.e("No App Data ->", "$appData")
        }
    }

    private fun prepareInterstitialAd(adRequest: AdRequest) {
        // The ad unit id comes from a string resource. The callback runs later, after the load
        // finishes.
        InterstitialAd.load(
            this,
            getString(R.string.weekend_cinema_interstitial),
            adRequest,
            object :
                InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
            Log.e("ADS", adError.toString())
                    // Clearing the field means no earlier ad object stays held after a failed
                    // load.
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
