/*
 * Works like DialogClickListen, but both button callbacks also receive a reason string.
 */
package com.elnolia.weekend_cinema.utility.interfaces

import android.app.Dialog

interface RejectDialogClickListen {
    fun onPosClicked(dialog: Dialog, reason: String)
    fun onNegClicked(dialog: Dialog, reason: String)
}
