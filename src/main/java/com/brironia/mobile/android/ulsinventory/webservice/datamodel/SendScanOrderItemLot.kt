/*
 * This is one lot line of an item. SendScanOrderService passes the parsed lot qoh as Count and
 * lotQty as Qoh.
 */
package com.brironia.mobile.android.ulsinventory.webservice.datamodel

class SendScanOrderItemLot(val LotNumber: String, val LotExpDate: String, val Count: Int, val Qoh: Int)
