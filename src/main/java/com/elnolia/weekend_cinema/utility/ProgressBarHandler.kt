/*
 * Overlays an indeterminate progress spinner on an activity's root view and toggles it, blocking
 * or restoring touch input for the whole window.
 */
package com.elnolia.weekend_cinema.utility

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RelativeLayout

class ProgressBarHandler(private val mContext: Activity) {
    private val mProgressBar: ProgressBar

    /**
     * Builds a full-size RelativeLayout centered on the spinner, adds it to the root view and
     * hides it at once. Construction alone therefore shows nothing and leaves touches enabled.
     */
    init {
        val layout: RelativeLayout
        val view = mContext.findViewById<View>(android.R.id.content).rootView
        val viewGroup = view as ViewGroup
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        mProgressBar = ProgressBar(mContext, null, android.R.attr.progressBarStyleInverse)
        mProgressBar.isIndeterminate = true
        layout = RelativeLayout(mContext)
        layout.gravity = Gravity.CENTER
        layout.addView(mProgressBar)
        viewGroup.addView(layout, params)
        hide()
    }

    fun show() {
        // Block touches on the window while the progress bar is shown
        mContext.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        mProgressBar.visibility = View.VISIBLE
    }

    fun hide() {
        mContext.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // INVISIBLE keeps the overlay in the layout, so show() only has to flip visibility back.
        mProgressBar.visibility = View.INVISIBLE
    }


}
