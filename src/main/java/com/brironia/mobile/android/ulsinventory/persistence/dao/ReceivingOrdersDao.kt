package com.brironia.mobile.android.ulsinventory.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersResponse

@Dao
interface ReceivingOrdersDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReceivingOrders(receivingOrders: ReceivingOrdersResponse)

    /**
     * Reads the stored response of the stockroom. The LiveData emits again on any change to
     * ReceivingOrdersResponse.
     */
    @Query("select * from ReceivingOrdersResponse where StockroomId = :stockroomId")
    fun getAllReceivingOrders(stockroomId: String): LiveData<ReceivingOrdersResponse>
}
