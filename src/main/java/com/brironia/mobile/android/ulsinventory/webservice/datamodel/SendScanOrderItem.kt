/*
 * This is one counted item in a scan order, and Gson writes its property names as the JSON keys.
 * SendScanOrderService puts the previous quantity in Qoh and the new count in Count.
 */
package com.brironia.mobile.android.ulsinventory.webservice.datamodel

class SendScanOrderItem(
    val PartNumber: String,
    val Timestamp: String,
    val Uom: String,
    val Qoh: Int,
    val Rop: Int,
    val Max: Int,
    val Count: Int,
    val MfrPartNumber: String?,
    val Notes: String?,
    val InvAdjCode: String?,
    val ReasonCode: String?,
    val Bin: String?,
    val Lots: List<SendScanOrderItemLot>,
	val ItemCsdFields : List<SendScanOrderItemCsdField>
)
