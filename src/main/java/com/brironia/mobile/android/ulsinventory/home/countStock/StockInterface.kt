/*
 * Declares what an implementer must provide: permission requests, quantity, lot and expired-lot
 * dialogs, save button listeners and stockroom item lookup. stockAddLotFragment is overloaded,
 * with and without a total quantity.
 */
package com.brironia.mobile.android.ulsinventory.home.countStock

interface StockInterface {
    fun requestPermissions(permissions: Array<String>, requestCode: Int)
    fun displayStockQuantityDialogFragment(isLotNumberDisplay: Boolean, lotNum: String,
                                           lotQoh: String, maxQoh: Int = 999_999)
    fun setBtnSaveExitClickListener()
    fun stockAddLotFragment()
    fun stockAddLotFragment(totalQty: Int)
    fun displayLotExpiredDialog(title: String, desc: String, position: Int, lotNum: String)
    fun retrieveStockroomItem(partNumber: String, stockroomId: String, isSearchByDescription: Boolean)
    fun setBtnSaveContinueClickListener()
}
