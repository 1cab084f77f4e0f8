/*
 * Stores admin email rows, replacing a row on a key conflict, and lists the rows of one site; the
 * list is empty when the site has none.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brironia.mobile.android.ulsinventory.persistence.entity.AdminEmails

@Dao
interface AdminEmailsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAdminEmails(adminEmails: AdminEmails)

    @Query("select * from admin_Emails where site_id = :siteId " )
    suspend fun getAdminEmailsBySiteId(siteId: String): List<AdminEmails>
}
