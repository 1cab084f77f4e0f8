package com.brironia.mobile.android.ulsinventory.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.brironia.mobile.android.ulsinventory.persistence.entity.Item

@Dao
interface CountStockDao {

    /**
     * Not suspend, so it blocks the calling thread. The row is matched by primary key.
     */
    @Update
    fun updateStockroomItem(item: Item)

    @Query(
        "select * " +
                "from item " +
                "where stockroom_id_trimmed = :stockroomId " +
                "and material_number_trimmed = :partNumber "
    )
    /**
     * Exact match on trimmed part number within one stockroom. If several rows match, only the
     * first is returned; null when none does.
     */
    fun getItemByPartNumber(
        partNumber: String,
        stockroomId: String,
    ): Item?

    @Query(
        "select * " +
                "from item " +
                "where stockroom_id_trimmed = :stockroomId " +
                "and material_description_trimmed = :description "
    )
    /**
     * Matches on the trimmed description column rather than the part number, again within one
     * stockroom.
     */
    fun getItemByPartNumberDescription(
        description: String,
        stockroomId: String,
    ): Item?
}
