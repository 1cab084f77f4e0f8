/*
 * Builds the navigation directions available from the order info screen. Callers use the companion
 * object only, since the constructor is private. reverseAction wraps its four arguments in a
 * private data class whose getArguments packs them into a Bundle under fixed keys. The scan action
 * carries no arguments, and each global action is passed unchanged to MainGraphDirections.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.orderinf

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.Order
import java.io.Serializable

class OrderInfoFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal arguments compare equal, and the action id plus
   * these four values are all a navigation call receives.
   */
  private data class ReverseAction(
        val userName: String,
        val siteID: String,
        val selectedSiteStockRoom: SiteStockroom,
        val selectedAccount: Account
  ) : NavDirections {
    override fun getActionId(): Int = R.id.reverse_action

    /**
     * A new Bundle is built on each call, and both strings are stored as they are.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("userName", this.userName)
        result.putString("siteID", this.siteID)
        // Parcelable is tried before Serializable, so a type implementing both is stored as a
        // Parcelable. A type implementing neither throws when getArguments runs, not when
        // reverseAction builds the object.
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as
              Serializable)
        } else {
          throw UnsupportedOperationException(SiteStockroom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        // Account gets the same check under its own key, and this check is never reached if
        // SiteStockroom already threw.
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
          result.putParcelable("selectedAccount", this.selectedAccount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
          result.putSerializable("selectedAccount", this.selectedAccount as Serializable)
        } else {
          throw UnsupportedOperationException(Account::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
      }
  }

  companion object {
    public fun reverseAction(
        userName: String,
        siteID: String,
        selectedSiteStockRoom: SiteStockroom,
        selectedAccount: Account
    ): NavDirections = ReverseAction(userName, siteID, selectedSiteStockRoom, selectedAccount)

    /**
     * Carries only the action id, so ActionOnlyNavDirections supplies an empty argument Bundle.
     */
    public fun actionStockOrderInfoFragmentToScanOrderInfoFieldFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stockOrderInfoFragment_to_scanOrderInfoFieldFragment)

    /**
     * The global actions below hand their arguments straight to MainGraphDirections, so their ids
     * and argument keys come from there.
     */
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
        selectedAccount: Account
    ): NavDirections = MainGraphDirections.actionGlobalStockFragment(userName, siteID,
        selectedSiteStockRoom, selectedAccount)

    /**
     * selectedOrder is the only nullable argument among these actions.
     */
    public fun actionGlobalReceiveFragment(
        autoLoad: Boolean,
        selectedSiteStockRoom: SiteStockroom,
        selectedAccount: Account,
        selectedOrder: Order?
    ): NavDirections = MainGraphDirections.actionGlobalReceiveFragment(autoLoad,
        selectedSiteStockRoom, selectedAccount, selectedOrder)

    public fun actionGlobalHomeFragment(selectedAccount: Account): NavDirections =
        MainGraphDirections.actionGlobalHomeFragment(selectedAccount)
  }
}
