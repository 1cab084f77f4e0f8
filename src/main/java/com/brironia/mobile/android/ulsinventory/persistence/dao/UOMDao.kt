/*
 * Stores units of measure with replace-on-conflict and lists a site's units for observers. The
 * site id is matched against the companyId column, and sorting uses the untrimmed value.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brironia.mobile.android.ulsinventory.persistence.entity.UOM

@Dao
interface UOMDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUOM(uom: UOM)

    // Trimmed units of measure of a site, observed through LiveData
    @Query("select trim(uom) from UOM where companyId = :siteId order by uom")
    fun getUOMListBySiteId(siteId: String): LiveData<List<String>>
}
