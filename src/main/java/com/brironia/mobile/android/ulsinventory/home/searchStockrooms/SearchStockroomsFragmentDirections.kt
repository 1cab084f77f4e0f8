/*
 * Supplies the navigation actions available from the stockroom search screen, each returning
 * NavDirections that the caller hands to a NavController. Every method forwards its arguments
 * unchanged to the matching global action in MainGraphDirections. The argument lists here must
 * therefore track those of the graph's actions.
 */
package com.brironia.mobile.android.ulsinventory.home.searchStockrooms

import androidx.navigation.NavDirections
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.Order

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class SearchStockroomsFragmentDirections private constructor() {

    companion object {
        fun actionGlobalReplenishFragment(
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account
        ): NavDirections {
            return MainGraphDirections.actionGlobalReplenishFragment(
                selectedSiteStockRoom,
                selectedAccount
            )
        }

        /**
         * Takes no arguments, so the returned directions carry nothing from this screen.
         */
        fun actionGlobalRequestReplenishFragment(): NavDirections {
            return MainGraphDirections.actionGlobalRequestReplenishFragment()
        }

        fun actionGlobalNewsAnnouncements(): NavDirections {
            return MainGraphDirections.actionGlobalNewsAnnouncements()
        }

        fun actionGlobalStockFragment(
            userName: String,
            siteID: String,
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account
        ): NavDirections {
            return MainGraphDirections.actionGlobalStockFragment(
                userName,
                siteID,
                selectedSiteStockRoom,
                selectedAccount
            )
        }

        /**
         * selectedOrder is the only nullable argument among these actions and is passed on as
         * given, including null.
         */
        fun actionGlobalReceiveFragment(
            autoLoad: Boolean,
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account,
            selectedOrder: Order?
        ): NavDirections {
            return MainGraphDirections.actionGlobalReceiveFragment(
                autoLoad,
                selectedSiteStockRoom,
                selectedAccount,
                selectedOrder
            )
        }

        /**
         * Takes only the account, unlike the stockroom-specific actions above.
         */
        fun actionGlobalHomeFragment(selectedAccount: Account): NavDirections {
            return MainGraphDirections.actionGlobalHomeFragment(selectedAccount)
        }
    }
}
