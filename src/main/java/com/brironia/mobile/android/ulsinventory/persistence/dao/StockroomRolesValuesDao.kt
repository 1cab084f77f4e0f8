/*
 * Stores stockroom role values with insert-replace, update, single delete and delete all. It reads
 * them either all as LiveData or as the sorted role names for one role id. Only the insert and the
 * role-name lookup are suspend.
 */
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
     * Clears every role value, whatever its role id.
     */
    @Query("delete from StockroomRolesValues")
    fun deleteAllStockroomRolesValuRecords()

    /**
     * Has no filter or ordering, and the LiveData re-emits whenever StockroomRolesValues changes.
     */
    @Query("select * from StockroomRolesValues")
    fun getStockroomRolesValues(): LiveData<List<StockroomRolesValues>>

    /**
     * The argument is matched against stockRoomRoleId. Only the role values come back, sorted, with
     * an empty list when none match.
     */
    @Query("select stockRoomRole from StockroomRolesValues where stockRoomRoleId = :stockRoomId order by stockRoomRole asc")
    suspend fun getStockroomRolesValuesByStockroomId(stockRoomId: String):List<String>
}
