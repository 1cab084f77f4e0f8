/*
 * Builds the navigation actions available from the take-stock screen. The one local action pairs a
 * fixed action id with a Bundle holding the session id, stockroom, account and poNumber. The other
 * factories delegate to MainGraphDirections, and the private constructor leaves only the companion
 * functions for callers.
 */
package com.brironia.mobile.android.ulsinventory.home.takeStock

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.Order

import java.io.Serializable

class TakeStockFragmentDirections private constructor() {
  /**
   * As a data class, two actions built from the same four values compare equal.
   */
  private data class ActionTakeStockFragmentToStockSessDetFragment(
    val scanSessionId: Long = 0,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account,
    val poNumber: String
  ) : NavDirections {
    /**
     * The navigation controller resolves this id in the graph, so its destination must accept
     * these argument keys.
     */
    override fun getActionId(): Int = R.id.action_takeStockFragment_to_stockSessDetFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("scanSessionId", this.scanSessionId)
      // Uses the same Parcelable-first runtime choice as TakeStockFragmentArgs.toBundle, and
      // throws when the class implements neither interface.
      if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
        result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
        result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as Serializable)
      } else {
        throw UnsupportedOperationException(SiteStockroom::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
        result.putParcelable("selectedAccount", this.selectedAccount as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
        result.putSerializable("selectedAccount", this.selectedAccount as Serializable)
      } else {
        throw UnsupportedOperationException(Account::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // poNumber is a plain String and needs no type check.
      result.putString("poNumber", this.poNumber)
      return result
    }
  }

  companion object {
    /**
     * scanSessionId defaults to 0; the other three must be passed. SaveItemAndExitAction, for
     * example, passes the fragment's own values and an empty poNumber.
     */
    fun actionTakeStockFragmentToStockSessDetFragment(
      scanSessionId: Long = 0,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account,
      poNumber: String
    ): NavDirections = ActionTakeStockFragmentToStockSessDetFragment(scanSessionId,
        selectedSiteStockRoom, selectedAccount, poNumber)

    /**
     * Each global factory from here down forwards its arguments unchanged to MainGraphDirections.
     */
    fun actionGlobalReplenishFragment(selectedSiteStockRoom: SiteStockroom, selectedAccount:
        Account): NavDirections = MainGraphDirections.actionGlobalReplenishFragment(selectedSiteStockRoom, selectedAccount)

    fun actionGlobalRequestReplenishFragment(): NavDirections =
        MainGraphDirections.actionGlobalRequestReplenishFragment()

    fun actionGlobalNewsAnnouncements(): NavDirections =
        MainGraphDirections.actionGlobalNewsAnnouncements()

    fun actionGlobalStockFragment(
      userName: String,
      siteID: String,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account
    ): NavDirections = MainGraphDirections.actionGlobalStockFragment(userName, siteID,
        selectedSiteStockRoom, selectedAccount)

    /**
     * selectedOrder is the only nullable parameter among these factories.
     */
    fun actionGlobalReceiveFragment(
      autoLoad: Boolean,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account,
      selectedOrder: Order?
    ): NavDirections = MainGraphDirections.actionGlobalReceiveFragment(autoLoad,
        selectedSiteStockRoom, selectedAccount, selectedOrder)

    fun actionGlobalHomeFragment(selectedAccount: Account): NavDirections =
        MainGraphDirections.actionGlobalHomeFragment(selectedAccount)
  }
}
