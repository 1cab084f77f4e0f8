/*
 * Provides CRUD over stockroom_access_features plus two reads. getStockroomAccessFeatures keeps
 * only rows whose accountnumber_stockroom_dashboard_feature_id holds the text 'true', and it
 * returns LiveData that re-emits on table changes. getDisabledAccessFeaturesForStockroomId returns
 * every row whose accountnumber_stockroom equals the argument, with no flag filter. Only the
 * insert is suspend.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomAccessFeature

@Dao
interface StockroomAccessFeatureDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStockroomAccessFeature(stockroomAccessFeature: StockroomAccessFeature)

    @Update
    fun updateStockroomAccessFeature(stockroomAccessFeature: StockroomAccessFeature)

    @Delete
    fun deleteStockroomAccessFeature(stockroomAccessFeature: StockroomAccessFeature)

    /**
     * Clears the table for every stockroom at once.
     */
    @Query("delete from stockroom_access_features")
    fun deleteAllStockroomAccessFeatureRecords()

    @Query("select * from stockroom_access_features " +
            "where accountnumber_stockroom_dashboard_feature_id ='true' "
    )
    fun getStockroomAccessFeatures(): LiveData<List<StockroomAccessFeature>>

    @Query("select * from stockroom_access_features " +
            "where accountnumber_stockroom = :stockRoomId "
    )
    fun getDisabledAccessFeaturesForStockroomId(stockRoomId: String): List<StockroomAccessFeature>
}
