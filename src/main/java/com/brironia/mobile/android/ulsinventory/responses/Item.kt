/*
 * Holds one item record as a data class whose every field is a mutable, nullable String, so no
 * value is parsed here.
 */
package com.brironia.mobile.android.ulsinventory.responses

/**
 * No field has a default, so each constructor call passes all twenty-three values; equals and
 * hashCode cover every field, and callers must convert and null-check prices, quantities and
 * factors.
 */
data class Item(
    var AltLtmSales: String?,
    var AltLtmUnits: String?,
    var AlternateAvail: String?,
    var AlternateContractPrice: String?,
    var AlternateConvFactor: String?,
    var AlternateListPrice: String?,
    var AlternateQtyAvail: String?,
    var AlternateUOM: String?,
    var CondensedPartNumber: String?,
    var Description: String?,
    var Discontinued: String?,
    var ManufacturerPartNumber: String?,
    var PartNumber: String?,
    var PreferredSupplier: String?,
    var ProductType: String?,
    var StandardAvail: String?,
    var StandardContractPrice: String?,
    var StandardConvFactor: String?,
    var StandardListPrice: String?,
    var StandardQtyAvail: String?,
    var StandardUOM: String?,
    var StdLtmSales: String?,
    var StdLtmUnits: String?
)
