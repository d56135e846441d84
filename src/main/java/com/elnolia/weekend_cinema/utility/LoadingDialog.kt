/*
 * A dialog with no title and a transparent background that shows the loading_dialog layout.
 */
package com.elnolia.weekend_cinema.utility

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.elnolia.weekend_cinema.R

class LoadingDialog(context: Context) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The user cannot dismiss it by back press or outside tap, so code must close it.
        setCancelable(false)
        setContentView(R.layout.loading_dialog)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
