/*
 * Carries the site and stockroom identifiers that are sent to the mobile gateway to ask for a
 * stockroom's zero lots.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import androidx.room.Entity
import com.google.gson.annotations.Expose
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest
import com.google.gson.annotations.SerializedName

/**
 * Both identifiers are non-null, so every request must name a site and a stockroom.
 */
@Entity
data class GetStockroomZeroLotsReq(
        @Expose @SerializedName("SiteId") val siteId: String,
        @Expose @SerializedName("StockroomId") val stockroomId: String) : MobileGatewayRequest()
