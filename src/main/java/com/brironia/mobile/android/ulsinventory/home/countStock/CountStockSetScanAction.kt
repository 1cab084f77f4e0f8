package com.brironia.mobile.android.ulsinventory.home.countStock

import androidx.navigation.fragment.findNavController

import com.brironia.mobile.android.ulsinventory.dialogs.DisplayAlertDialog

/**
 * Refreshes the unsent scan count, dismisses the confirmation dialog and navigates from
 * [CountStockFragment] to the stock session details using that Fragment's arguments.
 */
internal class CountStockSetScanAction(
  private val fragment: CountStockFragment,
  private val confDialog: DisplayAlertDialog
): () -> Unit {
  override fun invoke() {
    // The count is refreshed before navigating, while this Fragment is still the current
    // destination.
    fragment.updateUnsentScansInterface.updateUnsentScansCount()
    confDialog.dismiss()
    // This Fragment's session, stockroom and account are passed forward unchanged; poNumber is
    // always passed as an empty string.
    val navDirections = CountStockFragmentDirections.actionCountStockFragmentToStockSessDetFragment(
      fragment.args.scanSessionId, fragment.args.selectedSiteStockRoom, fragment.args.selectedAccount, ""
    )
    fragment.findNavController().navigate(navDirections)
  }
}
