/*
 * Splash screen that builds the networking chain from RemoteDataSource to MainRepository to
 * ViewModelFactory to MainViewModel. It starts collecting the view model's app-load flow with an
 * AppDataCollector and then triggers the load. The collector waits two seconds, saves the status
 * and moves on to MainActivity when a response arrives. After starting the load, the activity also
 * applies the saved language with the same routine that BaseActivity.onCreate has already run.
 */
package com.elnolia.weekend_cinema

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.elnolia.weekend_cinema.base.ViewModelFactory
import com.elnolia.weekend_cinema.databinding.ActivitySplashScreenBinding
import com.elnolia.weekend_cinema.networking.APIsInterface
import com.elnolia.weekend_cinema.networking.RemoteDataSource
import com.elnolia.weekend_cinema.ui.main.MainRepository
import com.elnolia.weekend_cinema.ui.main.MainViewModel
import com.elnolia.weekend_cinema.utility.Constants

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashScreenActivity : BaseActivity() {
    private lateinit var viewModel: MainViewModel
    var binding: ActivitySplashScreenBinding? = null
    var lang: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        val remoteDataSource = RemoteDataSource()
        val mainRepository =
            MainRepository(remoteDataSource.buildApi(APIsInterface::class.java))

        val factory = ViewModelFactory(
            mainRepository
        )

        // ViewModelProvider scoped to this activity returns the existing MainViewModel across
        // configuration changes. The factory is used only when the view model is first created.
        viewModel = ViewModelProvider(
            this,
            factory
        ).get(MainViewModel::class.java)
        // The load starts before languageConfigure, but the resources already carry the saved
        // locale from BaseActivity.onCreate.
        initLoadAppData()
        languageConfigure()

    }

    private fun initLoadAppData() {
        // The collector runs on the main dispatcher because it starts an activity and finishes
        // this one. It is launched first, so it subscribes before any result is emitted, and it
        // is cancelled when this activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            // collect suspends until the scope is cancelled, and it passes each emitted value to
            // AppDataCollector.emit.
            viewModel.loadAppDataStateFlow.collect(AppDataCollector(this@SplashScreenActivity))
        }

        // The request is started next, and its results arrive through loadAppDataStateFlow.
        viewModel.loadApp()
    }

    /**
     * Only delegates to the superclass, so view creation is unchanged.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return super.onCreateView(name, context, attrs)
    }

    private fun languageConfigure() {
        lang = Constants.getSavedObjectFromPreference(
            this,
            Constants.KEY_PREF_NAME,
            Constants.LANG,
            String::class.java
        )
        // Null or empty means no language has been chosen yet, so AR_LANG is used and persisted
        // for later launches.
        if (lang == null || lang == "") {
            lang = Constants.AR_LANG
            Constants.saveObjectToSharedPreference(
                this,
                Constants.KEY_PREF_NAME,
                Constants.LANG, Constants.AR_LANG
            )
        } else {
            // This reads the same stored key again, so lang keeps the saved, non-empty value.
            lang = Constants.getSavedObjectFromPreference(
                this,
                Constants.KEY_PREF_NAME,
                Constants.LANG,
                String::class.java
            )
        }
        // apply the saved language to the app's resources
        val locale = Locale(lang!!)
        Locale.setDefault(locale)
        // The new Configuration carries only the chosen locale before it is applied to this
        // activity's resources.
        var config = Configuration()
        config.locale = locale
        resources.updateConfiguration(
            config, resources.displayMetrics
        )
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
