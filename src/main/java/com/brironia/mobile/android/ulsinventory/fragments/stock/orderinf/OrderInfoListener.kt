/*
 * Declares callbacks for attention line, PO number, requisitioner input and item clicks.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.orderinf

interface OrderInfoListener {
    fun attentionLineEntered(attentionLine: String)
    fun poNumberEntered(poNumber: String)
    fun requisitionerSelected(requisitioner: String)
    fun itemClicked()
}
