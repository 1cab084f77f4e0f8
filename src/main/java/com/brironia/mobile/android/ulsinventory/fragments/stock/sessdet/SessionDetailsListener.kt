/*
 * Callbacks the session details list uses to report row taps and swipe deletions to its host.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.sessdet

interface SessionDetailsListener {
    fun handleSelectSessionItem(id: Long, sessionType: Int, qoh: Int, partNumber: String)
    fun handleDeleteSessionItem(id: Long)
    fun handleDeleteScanSession()
}
