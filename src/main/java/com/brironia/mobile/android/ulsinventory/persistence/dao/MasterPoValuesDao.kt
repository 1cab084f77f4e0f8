/*
 * Provides plain CRUD over MasterPoValues: insert with replace, update, single delete, delete all,
 * and a read of every row. Only the insert is suspend, and the other methods run synchronously on
 * the caller's thread.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brironia.mobile.android.ulsinventory.persistence.entity.MasterPoValues

@Dao
interface MasterPoValuesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMasterPoValue(masterPoValues: MasterPoValues)

    @Update
    fun updateMasterPoValue(masterPoValues: MasterPoValues)

    @Delete
    fun deleteMasterPoValue(masterPoValues: MasterPoValues)

    @Query("delete from MasterPoValues")
    fun deleteAllMasterPoValueRecords()

    /**
     * Has no filter, so the whole table comes back, or an empty list when it is empty.
     */
    @Query("select * from MasterPoValues")
    fun getMasterPoValues(): List<MasterPoValues>
}
