/*
 * One item in the reply: a part number and the lots listed for it.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import androidx.room.Entity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An empty Lots array gives an empty list rather than null.
 */
@Entity
data class GetStockroomZeroLotsResItem(
        @Expose @SerializedName("PartNumber") val partNumber: String,
        @Expose @SerializedName("Lots") val lots: List<Lot>)
