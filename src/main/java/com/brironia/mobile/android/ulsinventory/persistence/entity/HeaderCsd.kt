/*
 * Describes one CSD header field as both a Room row and a Gson-mapped object, using the same
 * capitalized name for each column and JSON key. The label, default, mask, bounds and lengths are
 * nullable, and only the account number is required.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import androidx.room.ColumnInfo

/**
 * Min and max bounds are stored as strings while the lengths are integers, so any numeric
 * comparison of the bounds must parse them first.
 */
@Entity
data class HeaderCsd(
    @Expose @ColumnInfo(name = "CsdId") @SerializedName("CsdId") var csdId: String?,
    @Expose @ColumnInfo(name = "Label") @SerializedName("Label") var label: String?,
    @Expose @ColumnInfo(name = "DefaultValue") @SerializedName("DefaultValue") var defaultValue: String?,
    @Expose @ColumnInfo(name = "Mask") @SerializedName("Mask") var mask: String?,
    @Expose @ColumnInfo(name = "MaxValue") @SerializedName("MaxValue") var maxValue: String?,
    @Expose @ColumnInfo(name = "MinValue") @SerializedName("MinValue") var minValue: String?,
    @Expose @ColumnInfo(name = "Length") @SerializedName("Length") var length: Int?,
    @Expose @ColumnInfo(name = "DecimalLength") @SerializedName("DecimalLength") var decimalLength: Int?,
    @Expose @ColumnInfo(name = "CsdAccountNumber") @SerializedName("CsdAccountNumber") var csdAccountNumber: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it. Room assigns a new
     * key on insert while it is 0, and it has no Expose marking.
     */
    @PrimaryKey(autoGenerate = true) var id: Long = 0
}
