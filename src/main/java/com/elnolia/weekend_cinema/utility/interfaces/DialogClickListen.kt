/*
 * Callback pair for a dialog's positive and negative buttons, each handed the Dialog itself.
 */
package com.elnolia.weekend_cinema.utility.interfaces

import android.app.Dialog

interface DialogClickListen {
    fun onPosClicked(dialog: Dialog)
    fun onNegClicked(dialog: Dialog)
}
