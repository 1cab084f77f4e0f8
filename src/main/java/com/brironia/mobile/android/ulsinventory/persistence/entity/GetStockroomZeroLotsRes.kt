/*
 * Holds the gateway's reply to that request: a list of items, each pairing a part number with its
 * lots.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import androidx.room.Entity
import com.google.gson.annotations.Expose
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.google.gson.annotations.SerializedName

/**
 * The list is non-null in Kotlin, but Gson can still leave it null if the JSON has no Items key.
 */
@Entity
data class GetStockroomZeroLotsRes(
        @Expose @SerializedName("Items") val items: List<GetStockroomZeroLotsResItem>) : MobileGatewayResponse()
