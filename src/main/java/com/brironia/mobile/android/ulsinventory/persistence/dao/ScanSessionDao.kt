/*
 * Reads and writes scan sessions in scan_sessions and their scanned items in session_items_scan.
 * Both inserts use ABORT, so a key clash throws instead of replacing, and each returns the new row
 * id. The listing queries filter by user, site and stockroom, then split sessions by the
 * sync_type, complete and history flags, newest _ID first. None of the methods is suspend. The
 * LiveData ones re-emit when their tables change, and the rest run synchronously on the caller's
 * thread.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItemCount
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItems
import com.brironia.mobile.android.ulsinventory.persistence.entity.SessionItem

@Dao
interface ScanSessionDao {
    @Query("SELECT * FROM session_items_scan WHERE id = :id")
    fun getSessionItem(id : Long): SessionItem

    @Query("SELECT * FROM session_items_scan WHERE id = :id")
    fun getLdSessionItem(id : Long): LiveData<SessionItem>

    @Query("SELECT * FROM scan_sessions WHERE id = :id")
    fun getScanSession(id : Long): ScanSession

    /**
     * Returns the new row id; a clash with an existing key raises an exception instead of
     * overwriting.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertSessionItem(sessionItem: SessionItem) : Long

    @Query("DELETE FROM session_items_scan WHERE id = :id")
    fun deleteSessionItem(id: Long): Unit

    @Query("DELETE FROM scan_sessions WHERE id = :id")
    fun deleteScanSession(id: Long)

    /**
     * Uses the count column stored on scan_sessions, not a live count of rows in
     * session_items_scan.
     */
    @Query("DELETE FROM scan_sessions WHERE count = 0")
    fun deleteEmptySessions(): Unit

    @Query("DELETE FROM scan_sessions")
    fun deleteAll(): Unit


    /**
     * The returned row id is the value that item rows carry in session_id, which is what
     * getSessionItemsBySessionId filters on.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertScanSession(scanSession: ScanSession) : Long

    /**
     * Picks sessions with sync_type 1, complete 1 and history 0, that is completed sessions not
     * yet moved to history, newest first.
     */
    @Query("SELECT * FROM scan_sessions WHERE user_id = :userId AND site_id = :siteId and stockroom_id = :stockroomId and sync_type = 1 AND complete = 1 and history = 0 ORDER BY _ID DESC")
    fun getLdUnsentScanSessionsWithItemCount(userId: String, siteId: String, stockroomId: String, accountNumber: String): LiveData<List<ScanSessionWithItemCount>>

    /**
     * Computes each session's item count with a correlated subquery instead of the stored count
     * column. It applies no sync_type or complete filter and returns at most ten rows as a list
     * read once.
     */
    @Query("SELECT ss.id, ss.session_name, ss.sync_type, (SELECT count(s.id) FROM session_items_scan s WHERE s.session_id = ss.id) as 'count' FROM scan_sessions ss WHERE ss.user_id = :userId AND ss.site_id = :siteId and ss.stockroom_id = :stockroomId and ss.history = 0 ORDER BY _ID DESC LIMIT 10")
    fun getLdAllScanSessionsWithItemCount(userId: String, siteId: String, stockroomId: String): List<ScanSessionWithItemCount>

    /**
     * Applies the same filter as the unsent query except history = 1, so it lists completed
     * sessions already moved to history.
     */
    @Query("SELECT * FROM scan_sessions WHERE user_id = :userId AND site_id = :siteId and stockroom_id = :stockroomId and sync_type = 1 AND complete = 1 and history = 1 ORDER BY _ID DESC")
    fun getLdSentScanSessionsWithItemCount(userId: String, siteId: String, stockroomId: String, accountNumber: String): LiveData<List<ScanSessionWithItemCount>>

    @Transaction
    @Query("SELECT * FROM scan_sessions WHERE id = :id")
    fun getLdScanSessionWithItems(id: Long): LiveData<ScanSessionWithItems>

    /**
     * sessionType is compared against complete, so 1 gives completed sessions and 0 gives open
     * ones. Rows must also have sync_type 1 and sync_root 0 and match the account. At most the ten
     * newest are returned.
     */
    @Transaction
    @Query("SELECT * FROM scan_sessions WHERE sync_type = 1 AND account_number = :accountNumber AND sync_root = 0 AND user_id = :userId AND site_id = :siteId and stockroom_id = :stockroomId and complete = :sessionType ORDER BY _ID DESC LIMIT 10")
    fun getLdScanSessionsByTypeWithItemCount(sessionType: Int, userId: String, siteId: String, stockroomId: String,accountNumber: String): LiveData<List<ScanSessionWithItemCount>>

    @Transaction
    @Query("SELECT * FROM scan_sessions WHERE id = :id")
    fun getScanSessionWithItems(id: Long): ScanSessionWithItems

    /**
     * Reads only the po_number column of one session.
     */
    @Query("SELECT ss.po_number FROM scan_sessions ss WHERE ss.id = :id")
    fun getPONumber(id: Long): String

    @Query("SELECT * FROM session_items_scan WHERE session_id = :scanSessionId")
    fun getSessionItemsBySessionId(scanSessionId: Long): List<SessionItem>

    /**
     * Matches the part number exactly within one session. When several items match, Room returns
     * the first row.
     */
    @Query("SELECT * FROM session_items_scan WHERE session_id = :scanSessionId AND material_number = :partNumber")
    fun getSessionItemByPartNumber(scanSessionId: Long, partNumber: String): SessionItem

    /**
     * Matches the description case-insensitively because upper() is applied to both sides, so
     * "bolt" finds "BOLT".
     */
    @Query("SELECT * FROM session_items_scan WHERE session_id = :scanSessionId AND upper(description) = upper(:description)")
    fun getSessionItemByPartNumberDescription(scanSessionId: Long, description: String): SessionItem
}
