/*
 * Builds the navigation actions available from the one-time order info screen. Two of them are
 * local actions identified only by an id and carry no arguments. The rest pass their parameters
 * unchanged to MainGraphDirections, so each global action takes the same arguments here as it does
 * through MainGraphDirections. The private constructor leaves the companion's functions as the
 * only way to use the class.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.Order

public class OneTimeOrderInfoFragmentDirections private constructor() {
    public companion object {
        /**
         * This action carries no arguments, so the destination receives none from it.
         */
        public fun actionOneTimeOrderInfoFragmentToScanOrderInfoFieldFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_oneTimeOrderInfoFragment_to_scanOrderInfoFieldFragment)

        public fun reverseAction(): NavDirections =
            ActionOnlyNavDirections(R.id.reverse_action)

        public fun actionGlobalReplenishFragment(selectedSiteStockRoom: SiteStockroom,
                selectedAccount: Account): NavDirections =
            MainGraphDirections.actionGlobalReplenishFragment(selectedSiteStockRoom, selectedAccount)

        public fun actionGlobalRequestReplenishFragment(): NavDirections =
            MainGraphDirections.actionGlobalRequestReplenishFragment()

        public fun actionGlobalNewsAnnouncements(): NavDirections =
            MainGraphDirections.actionGlobalNewsAnnouncements()

        public fun actionGlobalStockFragment(
            userName: String,
            siteID: String,
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account,
        ): NavDirections =
            MainGraphDirections.actionGlobalStockFragment(userName, siteID, selectedSiteStockRoom,
                selectedAccount)

        /**
         * selectedOrder may be null and is passed on as it is.
         */
        public fun actionGlobalReceiveFragment(
            autoLoad: Boolean,
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account,
            selectedOrder: Order?,
        ): NavDirections =
            MainGraphDirections.actionGlobalReceiveFragment(autoLoad, selectedSiteStockRoom,
                selectedAccount, selectedOrder)

        public fun actionGlobalHomeFragment(selectedAccount: Account): NavDirections =
            MainGraphDirections.actionGlobalHomeFragment(selectedAccount)
    }
}
