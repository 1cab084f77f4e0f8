package com.brironia.mobile.android.ulsinventory.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomRolesValues

@Dao
interface StockroomRolesValuesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStockroomRolesValue(stockroomRolesValues: StockroomRolesValues)

    @Update
    fun updateStockroomRolesValue(stockroomRolesValues: StockroomRolesValues)

    @Delete
    fun deleteStockroomRolesValue(stockroomRolesValues: StockroomRolesValues)

    /**
     * Removes every row, unfiltered.
     */
    @Query("delete from stockroom_roles_values")
    fun deleteAllStockroomRolesValuRecords()

    @Query("select * from stockroom_roles_values")
    fun getStockroomRolesValues(): LiveData<List<StockroomRolesValues>>

    /**
     * The argument is matched against roles_index. Only the trimmed role values come back, with an
     * empty list when none match.
     */
    @Query("select role_value_trimmed from stockroom_roles_values where roles_index = :stockRoomId")
    suspend fun getStockroomRolesValuesByStockroomId(stockRoomId: String):List<String>
}
