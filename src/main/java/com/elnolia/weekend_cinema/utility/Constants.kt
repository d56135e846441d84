/*
 * Holds shared preference names, language codes and small helpers for hiding the soft keyboard,
 * storing and reading any object as Gson JSON in a private SharedPreferences file, and asking
 * Firebase Messaging for the device token. The save and read helpers work as a pair: a value comes
 * back only when both use the same file name and key, and the class given to the read must match
 * the saved JSON.
 */
package com.elnolia.weekend_cinema.utility

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.inputmethod.InputMethodManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

object Constants {
    val KEY_PREF_NAME = "azayem-trade-app"
    val APP_DATA = "AppData"
    val EN_LANG = "en"
    val AR_LANG = "ar"
    val LANG = "lang"
    fun hideKeyboard(activity: Activity) {
        try {
            val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // currentFocus is null when no view has focus; the resulting NullPointerException is
            // caught and only logged.
            inputManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        } catch (e: NullPointerException) {
            Log.e("Error ", "key board not visible ")
        }
    }

    /**
     * The object is stored as Gson JSON under the key.
     */
    fun saveObjectToSharedPreference(
        context: Context, preferenceFileName: String, serializedObjectKey: String, `object`: Any
    ) {
        val sharedPreferences = context.getSharedPreferences(
            preferenceFileName, Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        val gson = Gson()
        val serializedObject = gson.toJson(`object`)
        editor.putString(serializedObjectKey, serializedObject)
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }

    fun <T> getSavedObjectFromPreference(
        context: Context, preferenceFileName: String, preferenceKey: String, classType: Class<T>
    ): T? {
        val sharedPreferences = context.getSharedPreferences(
            preferenceFileName,
            Context.MODE_PRIVATE
        )
        // A missing key gives null rather than parsing the empty default. For example, a String
        // saved as abc is stored as JSON and reads back as abc.
        if (sharedPreferences.contains(preferenceKey)) {
            val gson = Gson()
            return gson.fromJson(sharedPreferences.getString(preferenceKey, ""), classType)
        }
        return null
    }

    /**
     * The token is assigned only when the async task succeeds. The result is whatever token holds at
     * return, so it may still be empty.
     */
    fun getUserFirebaseToken(): String {
        var token = ""
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            it?.let {
                token = it
            }

        }
        return token
    }
}
