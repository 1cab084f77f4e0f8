package com.brironia.mobile.android.ulsinventory.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersDetailsResponse

@Dao
interface ReceivingOrderDetialsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReceiveOrderDetails(receiveOrderItem: ReceivingOrdersDetailsResponse)

    /**
     * Returns the raw cached text stored in api_cache under the stockroom id as key, not a parsed
     * response.
     */
    @Query("select cache_value from api_cache where cache_key = :stockRoomID")
    fun getReceiveOrderItems(stockRoomID: String): String
}
