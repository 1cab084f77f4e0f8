/*
 * Describes one site as Gson builds it from the JSON keys named in the annotations, grouping its
 * master POs and stockrooms under its site ID. Only the country and currency symbol are declared
 * nullable.
 */
package com.brironia.mobile.android.ulsinventory.responses

import com.google.gson.annotations.SerializedName

data class Site(
        @SerializedName("CompanyName") val companyName: String,
        @SerializedName("Country") val country: String?,
        @SerializedName("CurrencySymbol") val currencySymbol: String?,
        @SerializedName("DecimalFormatFlag") val decimalFormatFlag: Boolean,
        @SerializedName("MasterPOs") val masterPOs: List<MasterPo>,
        @SerializedName("SiteId") val siteId: String,
        @SerializedName("Stockrooms") val stockrooms: List<Stockroom>
)
