package com.brironia.mobile.android.ulsinventory.persistence.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

/**
 * CsdAccountNumber is the only non-nullable column.
 */
@Entity
data class HeaderCsd(
    @Expose var CsdId: String?,
    @Expose var Label: String?,
    @Expose var DefaultValue: String?,
    @Expose var Mask: String?,
    @Expose var MaxValue: String?,
    @Expose var MinValue: String?,
    @Expose var Length: Int?,
    @Expose var DecimalLength: Int?,
    @Expose var CsdAccountNumber: String
) {
    @PrimaryKey(autoGenerate = true) var id: Long = 0
}
