/*
 * Exposes the navigation graph's global actions for this screen by forwarding every call to
 * MainGraphDirections with the same arguments in the same order. The private constructor leaves
 * the companion functions as the only entry points. Each function returns NavDirections for a
 * NavController to navigate with.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish

import androidx.navigation.NavDirections
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.Order

class RequestReplenishFragmentDirections private constructor() {
    companion object {
        /**
         * The site stockroom and account pass through unchanged.
         */
        fun actionGlobalReplenishFragment(
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account
        ): NavDirections = MainGraphDirections.actionGlobalReplenishFragment(selectedSiteStockRoom,
            selectedAccount)

        /**
         * Takes no arguments, so the request-replenish destination can be opened from any screen
         * without data.
         */
        fun actionGlobalRequestReplenishFragment(): NavDirections = MainGraphDirections.actionGlobalRequestReplenishFragment()

        fun actionGlobalNewsAnnouncements(): NavDirections =
            MainGraphDirections.actionGlobalNewsAnnouncements()

        fun actionGlobalStockFragment(
            userName: String,
            siteID: String,
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account
        ): NavDirections = MainGraphDirections.actionGlobalStockFragment(
            userName,
            siteID,
            selectedSiteStockRoom,
            selectedAccount
        )

        /**
         * Only selectedOrder may be null; autoLoad, the stockroom and the account are required.
         */
        fun actionGlobalReceiveFragment(
            autoLoad: Boolean,
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account,
            selectedOrder: Order?
        ): NavDirections = MainGraphDirections.actionGlobalReceiveFragment(
            autoLoad,
            selectedSiteStockRoom,
            selectedAccount,
            selectedOrder
        )

        /**
         * Returning home needs only the selected account.
         */
        fun actionGlobalHomeFragment(
            selectedAccount: Account
        ): NavDirections = MainGraphDirections.actionGlobalHomeFragment(selectedAccount)
    }
}
