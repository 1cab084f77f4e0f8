/*
 * Keeps supplier master PO rows: insert replacing on conflict, delete all, and a LiveData view of
 * one site's and stockroom's rows.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brironia.mobile.android.ulsinventory.persistence.entity.SupplierMasterPO

@Dao
interface SupplierMasterPODao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSupplierMasterPO(supplierMasterPO: SupplierMasterPO)

    @Query("delete from supplier_master_po")
    fun deleteAllSupplierMasterPO()

    @Query("select * from supplier_master_po " +
            "where site_id = :siteId " +
            "and stockroom_id_trimmed = :stockroomId " +
            "order by ponumbervalue_trimmed asc "
    )

    /**
     * stockroomId is compared against the trimmed column, so it must be passed unpadded. Rows come
     * back in ascending order of the trimmed PO number value.
     */
    fun getSupplierMasterPO(siteId: String, stockroomId: String): LiveData<List<SupplierMasterPO>>
}
