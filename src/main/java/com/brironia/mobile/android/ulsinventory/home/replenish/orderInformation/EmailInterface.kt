package com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation

/**
 * Called on confirmation. The email may be null.
 */
interface EmailInterface {
    fun onOkClick(requesterEmail: String?)
}
