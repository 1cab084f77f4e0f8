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
     * Returns the stored order items of the stockroom as raw text, not a parsed response.
     */
    @Query("select receiveOrderItems from ReceivingOrdersDetailsResponse where StockroomId = :stockRoomID")
    fun getReceiveOrderItems(stockRoomID: String): String
}
