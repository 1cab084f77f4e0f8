/*
 * Lists the navigation actions reachable from the Cs edit-item screen. Each function hands its
 * arguments, in order, to the global action of the same name in MainGraphDirections and returns
 * that result. With the private constructor, callers use the companion functions without an
 * instance.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.edititem

import androidx.navigation.NavDirections
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.Order

class EditItemCsFragmentDirections private constructor() {
    companion object {
        /**
         * No return type is declared here, so this returns whatever type MainGraphDirections
         * gives, unlike the stock, receive and home actions, which state NavDirections.
         */
        fun actionGlobalReplenishFragment(selectedSiteStockRoom: SiteStockroom,
                selectedAccount: Account) = MainGraphDirections.actionGlobalReplenishFragment(
                selectedSiteStockRoom, selectedAccount)

        fun actionGlobalRequestReplenishFragment() =
                MainGraphDirections.actionGlobalRequestReplenishFragment()

        fun actionGlobalNewsAnnouncements() = MainGraphDirections.actionGlobalNewsAnnouncements()

        /**
         * userName and siteID are both String, so passing them in swapped order still compiles.
         */
        fun actionGlobalStockFragment(userName: String, siteID: String, selectedSiteStockRoom:
                SiteStockroom, selectedAccount: Account): NavDirections =
                MainGraphDirections.actionGlobalStockFragment(userName, siteID, selectedSiteStockRoom,
                selectedAccount)

        /**
         * selectedOrder is the only nullable parameter among these actions; a null is passed
         * through unchanged.
         */
        fun actionGlobalReceiveFragment(autoLoad: Boolean, selectedSiteStockRoom: SiteStockroom,
                selectedAccount: Account, selectedOrder: Order?): NavDirections =
                MainGraphDirections.actionGlobalReceiveFragment(autoLoad, selectedSiteStockRoom,
                selectedAccount, selectedOrder)

        fun actionGlobalHomeFragment(selectedAccount: Account): NavDirections =
                MainGraphDirections.actionGlobalHomeFragment(selectedAccount)
    }
}
