/*
 * Holds the string keys for stockroom features, decides whether a stockroom allows a feature, and
 * checks network connectivity through the given Context. accessForStockroom lives in the companion
 * object, so callers need no instance; isNetworkConnected needs the Context passed to the
 * constructor.
 */
package com.brironia.mobile.android.ulsinventory.utils

import android.content.Context
import android.net.ConnectivityManager
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class AccessFeatureUtil(val context: Context) {

    private var parentJob = Job()

    private val scope = CoroutineScope(coroutineContext)

    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Main


    companion object {
        /**
         * Keys are dotted: an area such as STOCK, then sub-features such as STOCK.DISBURSE.
         * accessForStockroom compares keys by exact string equality, so disabling STOCK does not
         * by itself disable STOCK.DISBURSE.
         */
        val stock = "STOCK"
        val stockOpenstock = "STOCK.OPENSTOCK"
        val stockDisburse = "STOCK.DISBURSE"
        val stockAdhoc = "STOCK.ADHOC"
        val replenish = "REPLENISH"
        val replenishRun = "REPLENISH.RUN"
        val replenishSubmit = "REPLENISH.SUBMIT"
        val replenishReqApp = "REPLENISH.REQ_APP"
        val receive = "RECEIVE"
        val receiveReview = "RECEIVE.REVIEW"
        val receiveItems = "RECEIVE.ITEMS"
        val replenishEditQty = "REPLENISH.EDIT_QTY"
        val replenishDelete = "REPLENISH.DELETE"
        val stockEditRopMax = "STOCK.EDIT_ROP_MAX"

        /**
         * Check if a feature is enabled for the stockroom
         * @param toFeatureKey feature constant. See AccessFeatureUtil
         * @return true if accessible
         */
        fun accessForStockroom(stockroom: SiteStockroom?, toFeatureKey: String): Boolean {
            stockroom?.let {
                // Counts entries whose id equals the key and which are disabled. One such entry
                // denies access; a key with no entry, or with only enabled entries, is allowed.
                // Example: entry (STOCK.ADHOC, enabled=false) with key STOCK.ADHOC gives a count
                // of 1, so the result is false.
                val disableFeature = stockroom.accessFeatures.count { toFeatureKey == it.id && !it.enabled }
                return disableFeature <= 0
            }
            // A null stockroom grants every feature.
            return true
        }
    }

    /**
     * Check if device is connected to the network.
     * @return true if connected
     */
    fun isNetworkConnected(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns true whenever the system reports any active network; nothing else about that
        // network is checked.
        return cm.activeNetworkInfo != null
    }

}
