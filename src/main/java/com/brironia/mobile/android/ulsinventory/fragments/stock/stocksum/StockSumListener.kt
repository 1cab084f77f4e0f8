/*
 * Callbacks that StockSumListAdapter invokes for row taps, QR taps and swipe deletes, each with a
 * session id.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.stocksum

internal interface StockSumListener {
    fun handleSelectSession(scanSessionId: Long)
    fun handleAddToSession(scanSessionId: Long)
    fun handleDeleteSession(scanSessionId: Long)
}
