/*
 * Stores stockroom accounts with replace-on-conflict, clears them, and exposes all of them as
 * LiveData. It also reads one row of the stockroom table as a StockroomItem.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomAccount
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomItem

@Dao
interface StockroomAccountDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStockroomAccount(stockroomAccount: StockroomAccount)

    @Query("delete from stockroom_accounts")
    fun deleteAllStockroomAccountRecords()

    @Query("select * from stockroom_accounts")
    fun getStockroomAccounts(): LiveData<List<StockroomAccount>>

    /**
     * Runs the same query as StockRoomItemsDao.getStockroomByStockroomID, synchronously on the
     * caller's thread.
     */
    @Query("select * from stockroom where stockroom_id = :stockroomId")
    fun getStockroomByStockroomID(stockroomId: String): StockroomItem
}
