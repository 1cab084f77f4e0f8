/*
 * Supplies the navigation actions available from the scan-and-go summary screen as NavDirections
 * objects, each pairing an action id with an argument Bundle. The one local action is built by a
 * private data class that packs its arguments when navigation asks for them. The remaining
 * factories pass their arguments straight to MainGraphDirections, so the global actions stay
 * defined in one place. Callers can use only the companion functions, because the private
 * constructor blocks instances.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.Order
import java.io.Serializable

class ScanAndGoSummaryFragmentDirections private constructor() {
    companion object {
        /**
         * Parameters with defaults let callers name only the scan-session details they have. For
         * example, passing just isScanAndGo, the stockroom and the account gives scanSessionId 0
         * and empty uom, partNumber and quantity.
         */
        fun actionScanAndGoSummaryFragmentToOneTimeOrderInfo(
            isScanAndGo: Boolean,
            scanSessionId: Long = 0,
            uom: String = "",
            partNumber: String = "",
            quantity: String = "",
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account
        ): NavDirections =
            ActionScanAndGoSummaryFragmentToOneTimeOrderInfo(
                isScanAndGo,
                scanSessionId,
                uom,
                partNumber,
                quantity,
                selectedSiteStockRoom,
                selectedAccount
            )

        /**
         * Delegates unchanged, so the argument packing and the action id for this route come from
         * MainGraphDirections rather than from this class.
         */
        fun actionGlobalReplenishFragment(
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account
        ): NavDirections =
            MainGraphDirections.actionGlobalReplenishFragment(selectedSiteStockRoom, selectedAccount)

        fun actionGlobalRequestReplenishFragment(): NavDirections =
            MainGraphDirections.actionGlobalRequestReplenishFragment()

        fun actionGlobalNewsAnnouncements(): NavDirections =
            MainGraphDirections.actionGlobalNewsAnnouncements()

        fun actionGlobalStockFragment(
            userName: String,
            siteID: String,
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account
        ): NavDirections =
            MainGraphDirections.actionGlobalStockFragment(userName, siteID, selectedSiteStockRoom, selectedAccount)

        /**
         * selectedOrder is the only nullable parameter in this class and is handed on as is.
         */
        fun actionGlobalReceiveFragment(
            autoLoad: Boolean,
            selectedSiteStockRoom: SiteStockroom, selectedAccount: Account, selectedOrder: Order?
        ): NavDirections = MainGraphDirections.actionGlobalReceiveFragment(
            autoLoad,
            selectedSiteStockRoom,
            selectedAccount,
            selectedOrder
        )

        fun actionGlobalHomeFragment(
            selectedAccount: Account
        ): NavDirections = MainGraphDirections.actionGlobalHomeFragment(selectedAccount)
    }

    /**
     * As a data class it has value equality, so two actions with the same arguments compare equal;
     * its defaults mirror those of the factory above.
     */
    private data class ActionScanAndGoSummaryFragmentToOneTimeOrderInfo(
        val isScanAndGo: Boolean,
        val scanSessionId: Long = 0,
        val uom: String = "",
        val partNumber: String = "",
        val quantity: String = "",
        val selectedSiteStockRoom: SiteStockroom,
        val selectedAccount: Account
    ) :
        NavDirections {
        override fun getActionId(): Int =
            R.id.action_scanAndGoSummaryFragment_to_oneTimeOrderInfo

        /**
         * Builds a new Bundle from the stored properties on each call. Unlike in the args class,
         * the five primitive values are written before the object arguments, so an object argument
         * of an unsupported class throws after they have been written.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isScanAndGo", this.isScanAndGo)
            result.putLong("scanSessionId", this.scanSessionId)
            // Because of the empty-string defaults, these keys always hold a non-null String,
            // never null.
            result.putString("uom", this.uom)
            result.putString("partNumber", this.partNumber)
            result.putString("quantity", this.quantity)
            // As in the args class, the storage kind is chosen from the declared class of
            // SiteStockroom, so every call takes the same branch whatever instance is held.
            if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                result.putParcelable(
                    "selectedSiteStockRoom",
                    this.selectedSiteStockRoom as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                result.putSerializable(
                    "selectedSiteStockRoom",
                    this.selectedSiteStockRoom as Serializable
                )
            } else {
                throw UnsupportedOperationException(
                    SiteStockroom::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
                result.putParcelable("selectedAccount", this.selectedAccount as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
                result.putSerializable("selectedAccount", this.selectedAccount as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Account::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
    }
}
