/*
 * Shows a video page full-screen inside a WebView, with a banner ad and a delayed interstitial.
 * onCreate inflates the binding before setContentView, sets up the WebView (progress bar through
 * ProgressBarHandler, a fallback poster, JavaScript, wide viewport, cookies), then loads the "url"
 * intent extra either as given or under an embed prefix. A Handler posts prepareInterstitialAd 20
 * seconds after creation. onPause and onDestroy empty that Handler's queue, so the ad is not
 * requested once the screen is paused or gone.
 */
package com.elnolia.weekend_cinema

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elnolia.weekend_cinema.databinding.ActivityVideoPlayerBinding
import com.elnolia.weekend_cinema.utility.Constants
import com.elnolia.weekend_cinema.utility.ProgressBarHandler
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class VideoPlayerActivity : BaseActivity() {
    private var player: SimpleExoPlayer? = null
    lateinit var progressBarHandler: ProgressBarHandler

    private var mInterstitialAd: InterstitialAd? = null
    private var binding: ActivityVideoPlayerBinding? = null
    private lateinit var handler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        // The window feature must be requested before content is added, which is why this comes
        // ahead of setContentView; Android throws if it is requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(binding?.root)
        progressBarHandler = ProgressBarHandler(this)


        // Handler() without a Looper binds to the current thread's Looper, here the main thread,
        // so the delayed lambda runs on the UI thread.
        handler = Handler()

        // The interstitial is scheduled only when the saved app-data string is not "500".
        if (Constants.getSavedObjectFromPreference(this, Constants.KEY_PREF_NAME, Constants.APP_DATA, String::class.java) != "500") {
            // 20000 ms is 20 seconds. If onPause runs first, this callback is removed and nothing
            // in this class posts it again, so the interstitial is skipped for this activity
            // instance.
            handler.postDelayed({
                prepareInterstitialAd()
            }, 20000)
        }


        // Together with loadWithOverviewMode and useWideViewPort below, a scale of 1 lets the page
        // zoom out to fit the screen width.
        binding?.webView?.setInitialScale(1)
        binding?.webView?.setWebChromeClient(object : WebChromeClient() {
            // When the WebView supplies no default poster, the app logo is decoded and shown in
            // the video area before playback starts.
            override fun getDefaultVideoPoster(): Bitmap? {
                return if (super.getDefaultVideoPoster() == null) {
                    BitmapFactory.decodeResource(resources, R.drawable.logosmall)
                } else super.getDefaultVideoPoster()
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar is shown for every progress value below 100 and hidden only at 100, so
                // it stays up until each load completes.
                if (newProgress == 100) {
                    progressBarHandler.hide()
                } else {
                    progressBarHandler.show()
                }
                Log.e("AppError->", "progress is -->" + newProgress)
            }
        })
        binding?.webView?.settings?.allowFileAccess = true
        binding?.webView?.webViewClient = WebViewClient()
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.settings?.loadWithOverviewMode = true
        binding?.webView?.settings?.useWideViewPort = true


        // The per-WebView third-party cookie setting exists only from Lollipop on; older versions
        // fall back to accepting cookies globally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding?.webView, true)
        } else {
            CookieManager.getInstance().setAcceptCookie(true)
        }

        loadBannerAd()

        // Anything that is not a direct link is treated as a Mega embed id
        if (intent.getStringExtra("url")!!.contains(".mp4") || intent.getStringExtra("url")!!.contains("https") || intent.getStringExtra("url")!!.contains("http")) {
            // The "url" extra must be present, because each !! throws NullPointerException when it
            // is missing.
            binding?.webView?.loadUrl(intent.getStringExtra("url")!!)
        } else {
            // For example, an extra of "abc123" contains none of the checked substrings, so the
            // page loaded is the embed prefix followed by "abc123".
            binding?.webView?.loadUrl("https://mega.nz/embed/" + intent.getStringExtra("url"))
        }
        binding?.ivClose?.setOnClickListener { finish() }
    }

    /**
     * Loads an interstitial for the ad unit in the string resource. On success it keeps the ad and
     * shows it immediately over this activity, so no separate show step exists. On failure the
     * field is cleared.
     */
    private fun prepareInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, getString(R.string.weekend_cinema_interstitial), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.e("ADS", "adError?.toString()")
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.e("ADS", "Ad was loaded.")
                mInterstitialAd = interstitialAd
                interstitialAd.show(this@VideoPlayerActivity)
            }
        })
    }

    private fun loadBannerAd() {
        val adRequest = AdRequest.Builder().build()

        // The listener only logs; the banner is requested once for each onCreate.
        binding?.adView?.setAdListener(object : AdListener() {
            override fun onAdClosed() {

            }

            override fun onAdLoaded() {
                Log.e("AppError->", "Banner add running now ")
            }
        })
        binding?.adView?.loadAd(adRequest)
    }

    override fun onPause() {
        super.onPause()
        // Passing null removes every pending callback on this Handler, including the delayed
        // interstitial request.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared again here so the delayed lambda, which refers to this activity, cannot run
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
