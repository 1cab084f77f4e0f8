package com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.fisherPrices

/**
 * One line of a price request; Qty is the only non-nullable field.
 */
data class Items(
    var LineNumber:String?,
    var PartNumber:String?,
    var UOM:String?,
    var Qty:Int,
    var EstimatedPrice:String?
)
