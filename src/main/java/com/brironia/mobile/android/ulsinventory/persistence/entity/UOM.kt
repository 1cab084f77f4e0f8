package com.brironia.mobile.android.ulsinventory.persistence.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

/***
 *  Entity for a unit of measure.
 */
@Entity(tableName = "uom")
data class UOM(
    @PrimaryKey var id: Long = 0,
    @NonNull val companyId: String,
    @NonNull val uom: String
)
