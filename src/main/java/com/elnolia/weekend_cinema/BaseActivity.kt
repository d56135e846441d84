/*
 * Base activity that reads the saved language from preferences. If the value is missing or empty,
 * it uses Constants.AR_LANG and saves that as the default. It then sets the default Locale and
 * updates the resource configuration. It reapplies this in onCreate, onResume, onPause and
 * onDestroy.
 */
package com.elnolia.weekend_cinema

import android.content.res.Configuration
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.elnolia.weekend_cinema.utility.Constants

import java.util.Locale

open class BaseActivity : AppCompatActivity() {
    var lang_: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs right after super.onCreate, so a subclass that calls setContentView afterwards
        // inflates its layout with the updated locale.
        languageConfigureBase()
    }

    fun languageConfigureBase() {
        lang_ = Constants.getSavedObjectFromPreference(
            this,
            Constants.KEY_PREF_NAME,
            Constants.LANG,
            String::class.java
        )
        // Both null and an empty string count as no saved language, so the first launch stores
        // AR_LANG.
        if (lang_ == null || lang_ == "") {
            lang_ = Constants.AR_LANG
            Constants.saveObjectToSharedPreference(
                this,
                Constants.KEY_PREF_NAME,
                Constants.LANG, Constants.AR_LANG
            )
        } else {
            lang_ = Constants.getSavedObjectFromPreference(
                this,
                Constants.KEY_PREF_NAME,
                Constants.LANG,
                String::class.java
            )
        }
        // apply the saved language to the app's resources
        val locale = Locale(lang_!!)
        Locale.setDefault(locale)
        // The new Configuration carries only the locale, and it is passed to updateConfiguration.
        var config = Configuration()
        config.locale = locale
        resources.updateConfiguration(
            config, resources.displayMetrics
        )
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    override fun onPause() {
        super.onPause()
        languageConfigureBase()
    }

    override fun onDestroy() {
        super.onDestroy()
        languageConfigureBase()
    }

    override fun onResume() {
        super.onResume()
        languageConfigureBase()
    }
}
