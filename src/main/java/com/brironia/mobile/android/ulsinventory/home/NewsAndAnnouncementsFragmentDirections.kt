/*
 * Provides navigation actions for this screen by forwarding each call, with the same arguments, to
 * the matching global action in MainGraphDirections. The private constructor means only the
 * companion functions can be used.
 */
package com.brironia.mobile.android.ulsinventory.home

import androidx.navigation.NavDirections
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.Order

class NewsAndAnnouncementsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalReplenishFragment(selectedSiteStockRoom: SiteStockroom,
        selectedAccount: Account): NavDirections =
        MainGraphDirections.actionGlobalReplenishFragment(selectedSiteStockRoom, selectedAccount)

    fun actionGlobalRequestReplenishFragment(): NavDirections =
        MainGraphDirections.actionGlobalRequestReplenishFragment()

    fun actionGlobalNewsAnnouncements(): NavDirections = MainGraphDirections.actionGlobalNewsAnnouncements()

    fun actionGlobalStockFragment(
        userName: String,
        siteID: String,
        selectedSiteStockRoom: SiteStockroom,
        selectedAccount: Account
    ): NavDirections =
        MainGraphDirections.actionGlobalStockFragment(userName, siteID, selectedSiteStockRoom,
            selectedAccount)

    /**
     * selectedOrder may be null, so the receive screen can be opened without an order. autoLoad is
     * passed through unchanged.
     */
    fun actionGlobalReceiveFragment(
        autoLoad: Boolean,
        selectedSiteStockRoom: SiteStockroom,
        selectedAccount: Account,
        selectedOrder: Order?
    ): NavDirections = MainGraphDirections.actionGlobalReceiveFragment(autoLoad, selectedSiteStockRoom,
        selectedAccount, selectedOrder)

    fun actionGlobalHomeFragment(selectedAccount: Account): NavDirections =
        MainGraphDirections.actionGlobalHomeFragment(selectedAccount)
  }
}
