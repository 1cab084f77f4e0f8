/*
 * Accesses stockroom item data spread over the stockroom_items, stockroom and api_cache tables,
 * and the inserts replace on conflict. getReasonCodes is a default interface method rather than a
 * query. It calls getReasonCode once for each part number, so n numbers cost n queries.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brironia.mobile.android.ulsinventory.persistence.entity.Item
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomItem

@Dao
interface StockRoomItemsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItems(items: List<Item>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStockRoomItem(stockroomItem: StockroomItem)

    @Query("delete from stockroom_items")
    suspend fun deleteAllStockRoomItemRecords()

    @Query("select material_number from stockroom_items where material_number = :partNumber")
    suspend fun getPartNumber(partNumber: String): String

    // Maps each part number to its reason code
    suspend fun getReasonCodes(partNumbers: List<String>): Map<String, String> {
        // associateWith keeps the first-seen order and merges duplicates into one key. For
        // example, ["A","B","A"] gives two entries, and an empty list gives an empty map without
        // any query.
        return partNumbers.associateWith {
            getReasonCode(it)
        }
    }

    @Query("select material_number , stock_upload_reason_code from stockroom_items where material_number  = :partNumber")
    fun getReasonCode(partNumber: String): String

    @Query("select material_number , alternate_uom from stockroom_items where material_number  = :partNumber")
    fun getAlterUOM(partNumber: String): String

    /**
     * Room expands the list into one bind argument per element for the in clause.
     */
    @Query("select * from stockroom_items where material_number in (:partNumbers) and stockroom_id = :stockroomId")
    fun getItemsByPartNumbers(partNumbers: List<String>, stockroomId: String): List<Item>

    /**
     * Returns the cached value stored in api_cache under the stockroom id key as raw text. The
     * caller must parse it.
     */
    @Query("select cache_value from api_cache where cache_key = :stockRoomID")
    suspend fun getStockroomItems(stockRoomID: String): String

    @Query("select * from stockroom where stockroom_id = :stockroomId")
    fun getStockroomByStockroomID(stockroomId: String): StockroomItem
}
