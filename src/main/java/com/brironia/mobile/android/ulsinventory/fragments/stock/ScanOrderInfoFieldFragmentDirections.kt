/*
 * Gives the scan screen access to the navigation graph's global actions. Each function passes its
 * arguments unchanged to the matching MainGraphDirections function and returns the NavDirections
 * it builds. The private constructor means callers reach these only through the companion object.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock

import androidx.navigation.NavDirections
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.Order

class ScanOrderInfoFieldFragmentDirections private constructor() {
  companion object {
    /**
     * Targets the replenish screen with the chosen stockroom and account.
     */
    fun actionGlobalReplenishFragment(selectedSiteStockRoom: SiteStockroom,
        selectedAccount: Account): NavDirections =
        MainGraphDirections.actionGlobalReplenishFragment(selectedSiteStockRoom, selectedAccount)

    fun actionGlobalRequestReplenishFragment(): NavDirections =
        MainGraphDirections.actionGlobalRequestReplenishFragment()

    fun actionGlobalNewsAnnouncements(): NavDirections =
        MainGraphDirections.actionGlobalNewsAnnouncements()

    /**
     * userName and siteID are passed as plain strings, and no check is made here.
     */
    fun actionGlobalStockFragment(userName: String, siteID: String, selectedSiteStockRoom:
        SiteStockroom, selectedAccount: Account): NavDirections =
        MainGraphDirections.actionGlobalStockFragment(userName, siteID, selectedSiteStockRoom,
        selectedAccount)

    /**
     * selectedOrder is the only nullable argument among these actions, and autoLoad is passed
     * through as given.
     */
    fun actionGlobalReceiveFragment(autoLoad: Boolean, selectedSiteStockRoom: SiteStockroom,
        selectedAccount: Account, selectedOrder: Order?): NavDirections =
        MainGraphDirections.actionGlobalReceiveFragment(autoLoad, selectedSiteStockRoom,
        selectedAccount, selectedOrder)

    /**
     * The home action carries only the selected account.
     */
    fun actionGlobalHomeFragment(selectedAccount: Account): NavDirections =
        MainGraphDirections.actionGlobalHomeFragment(selectedAccount)
  }
}
