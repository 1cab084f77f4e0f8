/*
 * Wraps the scan-session DAO from ScanSessionDatabase and a send service built on the gateway base
 * URL, so callers read and write sessions and their items in one place. Most reads pass straight
 * through to the DAO, and several return LiveData for observation. Writes stamp timestampSaved and
 * copy the generated row id back onto the passed entity. A session must therefore be saved before
 * its items, because each item needs the session's id. Sending an order is the only suspending
 * call, and this class never switches threads for the DAO calls.
 */
package com.brironia.mobile.android.ulsinventory.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.persistence.dao.ScanSessionDao
import com.brironia.mobile.android.ulsinventory.persistence.database.ScanSessionDatabase
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItemCount
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItems
import com.brironia.mobile.android.ulsinventory.persistence.entity.SessionItem
import com.brironia.mobile.android.ulsinventory.webservice.api.SendScanOrderService
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.SendScanOrderResponse
import kotlinx.coroutines.CoroutineScope

class ScanSessionRepository(context: Context, scope: CoroutineScope) {
    /**
     * This is public so callers can use DAO queries that are not wrapped here.
     */
    val scanSessionDao: ScanSessionDao = ScanSessionDatabase.getDatabase(context, scope).scanSessionDao()
    private val sendScanOrderService: SendScanOrderService =
        SendScanOrderService(Constants.baseGateWayUrl)
    fun getLdScanSessionsByTypeWithItemCount(sessionType:Int, userId:String, siteId:String, stockroomId:String, accountNumber:String): LiveData<List<ScanSessionWithItemCount>> {
        return scanSessionDao.getLdScanSessionsByTypeWithItemCount(sessionType, userId, siteId, stockroomId,  accountNumber)
    }
    fun getLdScanSessionWithItems(id:Long): LiveData<ScanSessionWithItems> {
        return scanSessionDao.getLdScanSessionWithItems(id)
    }

    fun getPoNumber(id:Long): String {
        return scanSessionDao.getPONumber(id)
    }
    fun getScanSessionWithItems(id:Long): ScanSessionWithItems {
        return scanSessionDao.getScanSessionWithItems(id)
    }
    fun saveScanSession(scanSession: ScanSession) {
        // Stamps the save time, then writes the row id returned by the DAO insert back onto the
        // caller's object so that later item saves can reference it.
        scanSession.timestampSaved= System.currentTimeMillis()
        scanSession.id = scanSessionDao.insertScanSession(scanSession)
    }
    fun getScanSession(id:Long): ScanSession? {
        return scanSessionDao.getScanSession(id)
    }
    /**
     * Saves the parent session first so its id exists, then points each item at that id and saves
     * it. A null session throws NullPointerException, and a null item list is skipped.
     */
    fun saveScanSessionWithItems(scanSessionWithItems: ScanSessionWithItems) {
        val scanSession = scanSessionWithItems.scanSession
        scanSession!!
        scanSession.let { saveScanSession(it) } // id is set
        if (scanSessionWithItems.sessionItems != null) {
            val sessionItems = scanSessionWithItems.sessionItems
            sessionItems!!
            for (item in sessionItems) {
                item.scanSessionId = scanSession.id
                // Each item goes through saveSessionItem, which inserts it only if the session
                // just saved can be found again by that id.
                saveSessionItem(item)
            }
        }
    }

    fun deleteScanSession(id:Long) {
        scanSessionDao.deleteScanSession(id)
    }

    fun getSessionItem(id:Long): SessionItem {
        return scanSessionDao.getSessionItem(id)
    }

    fun getSessionItemByPartNumber(scanSessionId:Long, partNumber:String): SessionItem {
        return scanSessionDao.getSessionItemByPartNumber(scanSessionId, partNumber)
    }

    fun getSessionItemByPartNumberDescription(scanSessionId:Long, partNumberDescription:String): SessionItem {
        return scanSessionDao.getSessionItemByPartNumberDescription(scanSessionId, partNumberDescription)
    }
    /**
     * Inserts the item only when its scanSessionId matches a stored session. Otherwise the item is
     * dropped without error and its id stays unchanged.
     */
    fun saveSessionItem(sessionItem: SessionItem) {
        val scanSession: ScanSession? = scanSessionDao.getScanSession(sessionItem.scanSessionId)
        if (scanSession != null) {
            println("it is not null")
            if (scanSession.id == sessionItem.scanSessionId) {
                scanSession.timestampSaved = System.currentTimeMillis()
                sessionItem.id = scanSessionDao.insertSessionItem(sessionItem)
            }
        }
    }

    fun deleteSessionItem(id:Long) {
        scanSessionDao.deleteSessionItem(id)
    }

    /**
     * Which sessions count as empty is decided by the DAO's query.
     */
    fun deleteEmptySessions() {
        scanSessionDao.deleteEmptySessions()
    }
     fun getLdUnsentScanSessionsWithItemCount(userId:String, siteId:String, stockroomId:String, accountNumber:String): LiveData<List<ScanSessionWithItemCount>> {
        return scanSessionDao.getLdUnsentScanSessionsWithItemCount(userId, siteId, stockroomId, accountNumber)
    }
    fun getLdSentScanSessionsWithItemCount(userId:String, siteId:String, stockroomId:String, accountNumber:String): LiveData<List<ScanSessionWithItemCount>> {
        return scanSessionDao.getLdSentScanSessionsWithItemCount(userId, siteId, stockroomId, accountNumber)
    }
    fun getLdAllScanSessionsWithItemCount(userId:String, siteId:String, stockroomId:String): List<ScanSessionWithItemCount> {
        return scanSessionDao.getLdAllScanSessionsWithItemCount(userId, siteId, stockroomId)
    }

    /**
     * Passes the user preferences, session, recipient emails and device identifier to the service
     * and returns its response as is.
     */
    suspend fun sendScanOrder(sharedUserPrefs: TFSUserSharedPreferences, scanSessionWithItems: ScanSessionWithItems, sendScanOrderEmails: List<String>, mobileUniqueIdentifier: String):SendScanOrderResponse {
        return this.sendScanOrderService.sendScanOrder(sharedUserPrefs, scanSessionWithItems, sendScanOrderEmails, mobileUniqueIdentifier)
    }
}
