/*
 * Manages the announcement table through Room: insert with replace, update of one row or a list,
 * delete of one row or all rows, and reads of a site's announcements. getAnnouncements and
 * getLiveAnnouncements run the same site filter. The first reads once as a suspend call, and the
 * second returns LiveData.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brironia.mobile.android.ulsinventory.persistence.entity.Announcement

@Dao
interface AnnouncementDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAnnouncement(announcement: Announcement)

    /**
     * Room matches rows by primary key, and entries with no matching row are left out rather than
     * inserted.
     */
    @Update
    suspend fun updateListOfAnnouncement(listOfAnnouncement: List<Announcement>)
    @Update
    suspend fun updateAnnouncement(announcement: Announcement)

    @Delete
    suspend fun deleteAnnouncement(announcement: Announcement)

    @Query(
        "delete from announcement "
    )
    suspend fun deleteAllAnnouncements()

    @Query(
        "select * " +
                "from announcement " +
                "where site_id = :siteId "
    )
    suspend fun getAnnouncements(
        siteId: String,
    ): List<Announcement>

    @Query(
        "select * " +
                "from announcement " +
                "where site_id = :siteId "
    )
    /**
     * The LiveData re-runs the query whenever the announcement table changes, so observers see
     * inserts and deletes without polling.
     */
    fun getLiveAnnouncements(siteId: String): LiveData<List<Announcement>>


}
