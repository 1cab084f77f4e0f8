package com.brironia.mobile.android.ulsinventory.persistence.entity

import androidx.room.Entity
import com.google.gson.annotations.Expose

/**
 * Lots can likewise be null after Gson parsing if the response omits it.
 */
@Entity
data class GetStockroomZeroLotsResItem(
        @Expose val PartNumber: String,
        @Expose val Lots: List<Lot>)
