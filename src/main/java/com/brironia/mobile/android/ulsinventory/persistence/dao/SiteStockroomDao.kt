/*
 * Stores site stockrooms with replace-on-conflict and reads them by stockroom id or by site id.
 * The list queries sort by stockroom_master_value first and then by stockroom id.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom

@Dao
interface SiteStockroomDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStockroom(stockrooms: SiteStockroom)

    /**
     * Single-row form of the lookup; when several rows share the id, Room returns the first.
     */
    @Query("select * from site_stockrooms where site_stockrooms.stockRoom_ID = :stockroomId")
    suspend fun getSiteStockroom(stockroomId: String): SiteStockroom

    @Query("select * from site_stockrooms where site_stockrooms.site_id = :stockRoomSiteId order by site_stockrooms.stockroom_master_value,site_stockrooms.stockRoom_ID")
    suspend fun getSiteStockroomsById(stockRoomSiteId: String): List<SiteStockroom>

    /**
     * Returns every row with that stockroom id as a list and runs synchronously.
     */
    @Query("select * from site_stockrooms where site_stockrooms.stockRoom_ID = :stockRoomId order by site_stockrooms.stockroom_master_value,site_stockrooms.stockRoom_ID")
    fun getStockroomByStockroomId(stockRoomId: String): List<SiteStockroom>
}
