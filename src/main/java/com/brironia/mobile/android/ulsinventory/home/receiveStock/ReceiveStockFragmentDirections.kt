/*
 * Builds the navigation actions that lead away from the receive-stock screen. The one action with
 * its own argument type, toward the receive-order-details screen, is a private data class. Its
 * getArguments packs eight values into a Bundle under fixed keys, using the same
 * Parcelable-or-Serializable test as the argument classes. Callers reach it only through a factory
 * in the companion object that returns it typed as NavDirections. Of the other factories, one
 * wraps a bare action ID, and the rest pass their parameters unchanged to MainGraphDirections, so
 * the argument rules of those global routes live there.
 */
package com.brironia.mobile.android.ulsinventory.home.receiveStock

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.Item
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.Order
import com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersDetailsResponse
import java.io.Serializable

/**
 * The private constructor means the companion's functions are the only way to use this class.
 */
class ReceiveStockFragmentDirections private constructor() {
    /**
     * As a data class its equality covers all eight fields; for the itemList array, Kotlin
     * compares by reference, so two instances holding equal but separate arrays are not equal.
     */
    private data class ActionToReceiveOrderDetailsFragment(
        val companyName: String,
        val siteID: String,
        val selectedSiteStockRoom: SiteStockroom,
        val selectedAccount: Account,
        val selectedOrder: Order,
        val receiveOrdersDetails: ReceivingOrdersDetailsResponse,
        val userSite: UserSite,
        val itemList: Array<Item>
    ) : NavDirections {
        /**
         * Every instance reports this same action ID; only the arguments differ.
         */
        override fun getActionId(): Int = R.id.action_to_receiveOrderDetailsFragment
        /**
         * A new Bundle is built on each call; companyName and siteID go in as plain strings, and
         * the five custom types go through the interface test.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("companyName", this.companyName)
                result.putString("siteID", this.siteID)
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
                    throw UnsupportedOperationException(SiteStockroom::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
                    result.putParcelable("selectedAccount", this.selectedAccount as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
                    result.putSerializable("selectedAccount", this.selectedAccount as Serializable)
                } else {
                    throw UnsupportedOperationException(Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Here selectedOrder is non-null and cast to a non-null type, unlike the nullable
                // order kept by ReceiveStockFragmentArgs.
                if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
                    result.putParcelable("selectedOrder", this.selectedOrder as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
                    result.putSerializable("selectedOrder", this.selectedOrder as Serializable)
                } else {
                    throw UnsupportedOperationException(Order::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The whole order-details response is placed in the Bundle by the same rule as the
                // smaller values, so its class must implement one of the two interfaces.
                if (Parcelable::class.java.isAssignableFrom(ReceivingOrdersDetailsResponse::class.java)) {
                    result.putParcelable(
                        "receiveOrdersDetails",
                        this.receiveOrdersDetails as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(ReceivingOrdersDetailsResponse::class.java)) {
                    result.putSerializable(
                        "receiveOrdersDetails",
                        this.receiveOrdersDetails as Serializable
                    )
                } else {
                    throw UnsupportedOperationException(ReceivingOrdersDetailsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (Parcelable::class.java.isAssignableFrom(UserSite::class.java)) {
                    result.putParcelable("userSite", this.userSite as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserSite::class.java)) {
                    result.putSerializable("userSite", this.userSite as Serializable)
                } else {
                    throw UnsupportedOperationException(UserSite::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The array is stored without the interface test used above; the cast succeeds
                // only if Item implements Parcelable, otherwise it throws ClassCastException.
                result.putParcelableArray("itemList", this.itemList as Array<out Parcelable?>)
                return result
            }
    }

    companion object {
        /**
         * Only stores the values; nothing is checked or packed until getArguments runs, so a type
         * that fits neither interface is reported at that point, not here.
         */
        fun actionToReceiveOrderDetailsFragment(
            companyName: String,
            siteID: String,
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account,
            selectedOrder: Order,
            receiveOrdersDetails: ReceivingOrdersDetailsResponse,
            userSite: UserSite,
            itemList: Array<Item>
        ): NavDirections {
            return ActionToReceiveOrderDetailsFragment(
                companyName,
                siteID,
                selectedSiteStockRoom,
                selectedAccount,
                selectedOrder,
                receiveOrdersDetails,
                userSite,
                itemList
            )
        }

        /**
         * This action carries no arguments, so the ID alone is enough.
         */
        fun actionReceiveStockFragmentToScanOrderInfoFieldFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_receiveStockFragment_to_scanOrderInfoFieldFragment)
        }

        fun actionGlobalReplenishFragment(
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account
        ): NavDirections {
            // Delegates to the shared graph directions, which own this action's ID and argument
            // packing.
            return MainGraphDirections.actionGlobalReplenishFragment(
                selectedSiteStockRoom,
                selectedAccount
            )
        }

        fun actionGlobalRequestReplenishFragment(): NavDirections {
            return MainGraphDirections.actionGlobalRequestReplenishFragment()
        }

        fun actionGlobalNewsAnnouncements(): NavDirections {
            return MainGraphDirections.actionGlobalNewsAnnouncements()
        }

        /**
         * The four values are forwarded in the same order they are received; swapping userName and
         * siteID, both strings, would not be caught by the compiler.
         */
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
         * Takes the same four values that ReceiveStockFragmentArgs holds, with selectedOrder
         * nullable as it is there.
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
         * Only the account is passed on; the stockroom and order are not part of this route's
         * arguments.
         */
        fun actionGlobalHomeFragment(selectedAccount: Account): NavDirections {
            return MainGraphDirections.actionGlobalHomeFragment(selectedAccount)
        }
    }
}
