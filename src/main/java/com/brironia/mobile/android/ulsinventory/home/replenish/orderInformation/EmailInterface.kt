package com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation

/**
 * Called on confirmation with the entered email.
 */
interface EmailInterface {
    fun onOkClick(requesterEmail: String)
}
