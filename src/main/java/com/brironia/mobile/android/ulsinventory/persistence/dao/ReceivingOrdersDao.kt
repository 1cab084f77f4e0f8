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
     * Reads the api_cache row keyed by stockroom id. The LiveData emits again on any change to
     * api_cache.
     */
    @Query("select * from api_cache where cache_key = :stockroomId")
    fun getAllReceivingOrders(stockroomId: String): LiveData<ReceivingOrdersResponse>
}
