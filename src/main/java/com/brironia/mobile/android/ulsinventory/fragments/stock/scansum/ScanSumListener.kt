/*
 * Receives scan summary actions: starting, opening and deleting scan sessions.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.scansum

interface ScanSumListener {
    fun handleNewScanSession(sessionType: Int)
    fun handleSelectSession(scanSessionId: Long, sessionType: Int)
    fun handleDeleteSession(scanSessionId: Long)
}
