/*
 * Declares a callback that receives the scan alert dialog when its quantity is clicked.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails

import androidx.appcompat.app.AlertDialog

interface CallBackOnClickCSDScan {
    fun onQuantityClicked(scanAlertDialog: AlertDialog)
}
