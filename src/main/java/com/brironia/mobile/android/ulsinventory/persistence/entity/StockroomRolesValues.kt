/*
 * Room entity storing a stockroom role name, which may be null, paired with its role id.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "StockroomRolesValues")
data class StockroomRolesValues (
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var stockRoomRole: String?,
    var stockRoomRoleId: String
)
