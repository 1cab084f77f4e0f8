/*
 * Runs when the dialog's action is chosen. It refreshes the fragment's unsent-scan count,
 * dismisses the dialog, then navigates to the session detail screen with the fragment's session
 * id, stockroom and account, and an empty poNumber.
 */
package com.brironia.mobile.android.ulsinventory.home.takeStock

import androidx.navigation.fragment.findNavController

import com.brironia.mobile.android.ulsinventory.dialogs.DisplayAlertDialog

internal class SaveItemAndExitAction(private val fragment: TakeStockFragment, private val confDialog: DisplayAlertDialog): () -> Unit {
    override fun invoke() {
        fragment.updateUnsentScansInterface.updateUnsentScansCount()
        confDialog.dismiss()
        // Navigate to the stock session detail screen
        fragment.findNavController().navigate(
            TakeStockFragmentDirections.actionTakeStockFragmentToStockSessDetFragment(
                fragment.args.scanSessionId,
                fragment.args.selectedSiteStockRoom,
                fragment.args.selectedAccount,
                poNumber = "")
        )
    }
}
