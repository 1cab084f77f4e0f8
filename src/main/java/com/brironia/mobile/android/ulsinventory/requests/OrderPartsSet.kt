/*
 * Describes one order line: item number, lot, units of measure, quantity, unit price, source
 * location, vendor and optional CSD entries.
 */
package com.brironia.mobile.android.ulsinventory.requests

/**
 * ReplinshInAlt defaults to "X"; ItemCSDSet alone may be null.
 */
data class OrderPartsSet(
        val SingleLot: String,
        val PRItem:String = "",
        val ReplinshInAlt: String = "X",
        val Lot: String,
        val UoM: String,
        val LotComments: String,
        val Item: Int,
        val SupplierPartNumber: String,
        val Quantity: Int,
        val SourceLoc: String,
        val VendorNo: String,
        val AltUom: String,
        val PurReq: String,
        val UnitPrice: Double,
        val ItemCSDSet: List<CSD>?
)
