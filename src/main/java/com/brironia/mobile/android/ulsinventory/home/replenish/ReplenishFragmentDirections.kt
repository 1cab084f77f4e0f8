/*
 * Builds the navigation actions that leave the replenish screen. goToDetails wraps a header,
 * stockroom and account in a NavDirections that fills its bundle only when getArguments is called.
 * nextAction carries only an action id, and the global actions pass their parameters straight to
 * MainGraphDirections. The class has no instances, so callers use only the companion functions.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.Headers
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.Order
import java.io.Serializable

class ReplenishFragmentDirections private constructor() {
  /**
   * The class is private, so callers see it only as the NavDirections returned by goToDetails.
   * Because it is a data class, two actions with equal arguments compare equal.
   */
  private data class GoToDetails(
    val header: Headers,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
  ) : NavDirections {
    /**
     * The navigation component uses this action id to pick the destination.
     */
    override fun getActionId(): Int = R.id.go_to_details

    /**
     * A new Bundle is built from the stored values on each call. The stockroom and account keys
     * match the ones ReplenishFragmentArgs reads.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        // As in ReplenishFragmentArgs.toBundle, the branch depends only on the declared class,
        // with Parcelable tried before Serializable. A class that is neither makes every call
        // throw.
        if (Parcelable::class.java.isAssignableFrom(Headers::class.java)) {
          result.putParcelable("header", this.header as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Headers::class.java)) {
          result.putSerializable("header", this.header as Serializable)
        } else {
          throw UnsupportedOperationException(Headers::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as Serializable)
        } else {
          throw UnsupportedOperationException(SiteStockroom::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
          result.putParcelable("selectedAccount",
                  this.selectedAccount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
          result.putSerializable("selectedAccount",
                  this.selectedAccount as Serializable)
        } else {
          throw UnsupportedOperationException(Account::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * No arguments are attached, so this action delivers an empty argument bundle.
     */
    fun nextAction(): NavDirections = ActionOnlyNavDirections(R.id.next_action)

    /**
     * The arguments are captured here but are written to a Bundle only when getArguments runs.
     */
    fun goToDetails(
      header: Headers,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account
    ): NavDirections = GoToDetails(header, selectedSiteStockRoom, selectedAccount)

    /**
     * Global actions delegate unchanged, so their action ids and argument keys come from
     * MainGraphDirections.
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
    ): NavDirections = MainGraphDirections.actionGlobalStockFragment(
      userName, siteID, selectedSiteStockRoom, selectedAccount)

    /**
     * selectedOrder is the only nullable parameter among these actions and is passed on as given,
     * null included.
     */
    fun actionGlobalReceiveFragment(
      autoLoad: Boolean,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account,
      selectedOrder: Order?
    ): NavDirections = MainGraphDirections.actionGlobalReceiveFragment(autoLoad,
            selectedSiteStockRoom, selectedAccount, selectedOrder)

    /**
     * Unlike the other global actions that take arguments, this one needs only the account.
     */
    fun actionGlobalHomeFragment(selectedAccount: Account): NavDirections =
            MainGraphDirections.actionGlobalHomeFragment(selectedAccount)
  }
}
