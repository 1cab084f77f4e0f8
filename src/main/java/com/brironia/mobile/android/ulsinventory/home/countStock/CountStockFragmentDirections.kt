/*
 * Builds the NavDirections for routes leaving the count stock screen. Only the route to the stock
 * session details is built here. A private data class pairs that route's action id with a Bundle
 * of its four arguments, and it stores SiteStockroom and Account by the same
 * Parcelable-then-Serializable rule as the argument class. Every other factory forwards its
 * arguments unchanged to MainGraphDirections. Because the constructor is private, callers use only
 * the companion functions.
 */
package com.brironia.mobile.android.ulsinventory.home.countStock

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.Order

import java.io.Serializable

class CountStockFragmentDirections private constructor() {
  /**
   * As a data class it compares equal to another instance when all four arguments match.
   */
  private data class ActionCountStockFragmentToStockSessDetFragment(
    val scanSessionId: Long = 0L,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account,
    val poNumber: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_countStockFragment_to_stockSessDetFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // scanSessionId is written even at its 0L default, so the key is always present in the
        // Bundle.
        result.putLong("scanSessionId", this.scanSessionId)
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

        // poNumber is a plain String, so it needs no Parcelable or Serializable check.
        result.putString("poNumber", this.poNumber)
        return result
      }
  }

  companion object {
    /**
     * The global actions only delegate, so their parameter lists must match those in
     * MainGraphDirections.
     */
    fun actionGlobalReplenishFragment(selectedSiteStockRoom: SiteStockroom, selectedAccount: Account):
        NavDirections = MainGraphDirections.actionGlobalReplenishFragment(selectedSiteStockRoom,
        selectedAccount)

    fun actionGlobalRequestReplenishFragment(): NavDirections =
        MainGraphDirections.actionGlobalRequestReplenishFragment()

    fun actionGlobalNewsAnnouncements(): NavDirections =
        MainGraphDirections.actionGlobalNewsAnnouncements()

    /**
     * scanSessionId defaults to 0L, so callers may omit it and pass the other three by name. A
     * NavController reads getActionId and getArguments from the returned object when it navigates.
     */
    fun actionCountStockFragmentToStockSessDetFragment(
      scanSessionId: Long = 0L,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account,
      poNumber: String
    ): NavDirections = ActionCountStockFragmentToStockSessDetFragment(scanSessionId,
        selectedSiteStockRoom, selectedAccount, poNumber)

    fun actionGlobalStockFragment(
      userName: String,
      siteID: String,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account
    ): NavDirections = MainGraphDirections.actionGlobalStockFragment(userName, siteID,
        selectedSiteStockRoom, selectedAccount)

    /**
     * selectedOrder may be null and is passed on unchecked.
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
