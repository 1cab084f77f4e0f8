package com.brironia.mobile.android.ulsinventory.responses

/**
 * Country and CurrencySymbol may be null; all other fields are non-null.
 */
data class Site(
        val CompanyName: String,
        val Country: String?,
        val CurrencySymbol: String?,
        val DecimalFormatFlag: Boolean,
        val MasterPOs: List<MasterPo>,
        val SiteId: String,
        val Stockrooms: List<Stockroom>
)
