/*
 * Builds the navigation actions that leave the stock summary screen. Two private data classes
 * implement NavDirections for the count-stock and session-detail destinations. Each returns a
 * resource action id and packs its fields into a new Bundle. Companion factory methods are the
 * only way to create them from outside. The remaining factories forward to MainGraphDirections for
 * global actions, so the arguments of those actions are set there.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.stocksum

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.Order
import java.io.Serializable

/**
 * The private constructor prevents instances; callers use only the companion functions.
 */
class StockSumFragmentDirections private constructor() {
    /**
     * Being a data class, two actions with equal fields compare equal, which includes the
     * stockroom and account objects they carry.
     */
    private data class ActionStockSumFragmentToCountStockFragment(
    val scanSessionId: Long = 0L,
    val isFromHomeFragment: Boolean, val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
) : NavDirections {
    /**
     * The navigation controller looks this id up in the graph to find the target destination.
     */
    public override fun getActionId(): Int {
        return R.id.action_stockSumFragment_to_countStockFragment
    }

    /**
     * Each call builds a fresh Bundle. The stockroom and account are stored as Parcelable when
     * possible, otherwise as Serializable, and a type that implements neither throws
     * UnsupportedOperationException.
     */
    public override fun getArguments(): Bundle {
    val result: Bundle = Bundle()
        result.putLong("scanSessionId", this.scanSessionId)
        result.putBoolean("isFromHomeFragment", this.isFromHomeFragment)
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
            result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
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

        return result
    }
}

    /**
     * Unlike the count-stock action, this one has no isFromHomeFragment and adds a required
     * poNumber.
     */
    private data class ActionStockSumFragmentToStockSessDetFragment(
    val scanSessionId: Long = 0L,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account,
    val poNumber: String
) : NavDirections {
    public override fun getActionId(): Int {
        return R.id.action_stockSumFragment_to_stockSessDetFragment
    }

    /**
     * Uses the same storage rules as the count-stock action, and writes poNumber last.
     */
    public override fun getArguments(): Bundle {
    val result: Bundle = Bundle()
        result.putLong("scanSessionId", this.scanSessionId)
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
            result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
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

        // poNumber is non-null in the constructor, so the value stored here is always a real
        // string.
        result.putString("poNumber", this.poNumber)
        return result
    }
}

    /**
     * The factories return the NavDirections interface, which keeps the private action classes out
     * of callers' view.
     */
    companion object {
        /**
         * scanSessionId defaults to 0L. For example, a call with only isFromHomeFragment, the
         * stockroom and the account sends a scanSessionId of 0.
         */
        public fun actionStockSumFragmentToCountStockFragment(
        scanSessionId: Long = 0L,
        isFromHomeFragment: Boolean, selectedSiteStockRoom: SiteStockroom,
        selectedAccount: Account
    ): NavDirections {
            return StockSumFragmentDirections.ActionStockSumFragmentToCountStockFragment(scanSessionId,
                isFromHomeFragment, selectedSiteStockRoom, selectedAccount)
        }

        /**
         * Because scanSessionId comes first and has a default, callers that omit it must pass the
         * later arguments by name.
         */
        public fun actionStockSumFragmentToStockSessDetFragment(
        scanSessionId: Long = 0L,
        selectedSiteStockRoom: SiteStockroom, selectedAccount: Account, poNumber: String
    ): NavDirections {
            return StockSumFragmentDirections.ActionStockSumFragmentToStockSessDetFragment(scanSessionId,
                selectedSiteStockRoom, selectedAccount, poNumber)
        }

        /**
         * This and the following global actions add nothing of their own and pass their arguments
         * straight to MainGraphDirections.
         */
        public fun actionGlobalReplenishFragment(selectedSiteStockRoom: SiteStockroom, selectedAccount: Account): NavDirections {
            return MainGraphDirections.Companion.actionGlobalReplenishFragment(
                selectedSiteStockRoom,
                selectedAccount
            )
        }

        public fun actionGlobalRequestReplenishFragment(): NavDirections {
            return MainGraphDirections.Companion.actionGlobalRequestReplenishFragment()
        }

        public fun actionGlobalNewsAnnouncements(): NavDirections {
            return MainGraphDirections.Companion.actionGlobalNewsAnnouncements()
        }

        public fun actionGlobalStockFragment(
        userName: String,
        siteID: String,
        selectedSiteStockRoom: SiteStockroom, selectedAccount: Account
    ): NavDirections {
            return MainGraphDirections.Companion.actionGlobalStockFragment(
                userName, siteID,
                selectedSiteStockRoom, selectedAccount
            )
        }

        /**
         * selectedOrder may be null and is forwarded unchanged to the global receive action.
         */
        public fun actionGlobalReceiveFragment(
        autoLoad: Boolean,
        selectedSiteStockRoom: SiteStockroom, selectedAccount: Account,
        selectedOrder: Order?
    ): NavDirections {
            return MainGraphDirections.Companion.actionGlobalReceiveFragment(autoLoad,
                selectedSiteStockRoom, selectedAccount, selectedOrder)
        }

        public fun actionGlobalHomeFragment(selectedAccount: Account): NavDirections {
            return MainGraphDirections.Companion.actionGlobalHomeFragment(selectedAccount)
        }
    }
}
