/*
 * Caches suggestions responses in api_cache under the stockroom id as the key, with
 * replace-on-conflict insert.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brironia.mobile.android.ulsinventory.persistence.entity.SuggestionsResponse

@Dao
interface SuggestionsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSuggestions(stockroomItem: SuggestionsResponse)

    /**
     * Clears the whole api_cache table, including rows that StockRoomItemsDao.getStockroomItems
     * reads, not just suggestions.
     */
    @Query("delete from api_cache")
    fun deleteSuggestions()

    @Query("select cache_value from api_cache where cache_key = :stockroomId")
    fun getSuggestions(stockroomId: String): SuggestionsResponse

    /**
     * LiveData form that reads the full row and re-emits when api_cache changes.
     */
    @Query("select * from api_cache where cache_key = :stockroomId")
    fun getSuggestionsLiveData(stockroomId: String): LiveData<SuggestionsResponse>
}
