/*
 * Describes one line item, with nullable editable fields and a read-only list of approval CSD
 * entries.
 */
package com.brironia.mobile.android.ulsinventory.requests

data class Items(
    var PartNumber: String?,
    var Uom: String?,
    var Qty: Int?,
    var Description: String?,
    var UnitPrice: Double?,
    val ItemCsdFields: List<RequestApprovalItemCSD>
    )
