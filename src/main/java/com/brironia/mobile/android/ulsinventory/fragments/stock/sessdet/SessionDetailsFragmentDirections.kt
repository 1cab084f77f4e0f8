/*
 * Builds the navigation directions reachable from the session details screen: three local actions
 * toward item-edit and order-info screens, and six global actions passed through to
 * MainGraphDirections. Callers use only the companion functions, which return NavDirections. Each
 * private data class stores its arguments and turns them into an action id plus a fresh Bundle
 * when asked. Argument types are checked for Parcelable or Serializable only when that Bundle is
 * built, so an unsupported type fails at navigation time, not when the directions object is
 * created.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.sessdet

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
 * The private constructor leaves the companion object as the only entry point; no instance is ever
 * created.
 */
class SessionDetailsFragmentDirections private constructor() {
  /**
   * As a data class, two directions with the same item id and account compare equal.
   */
  private data class ActionStockSessDetFragmentToStockEditItemCsFragment(
    val sessionItemId: Long = 0L,
    val selectedAccount: Account
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_stockSessDetFragment_to_stockEditItemCsFragment

    @Suppress("CYCLOMATIC_COMPLEXITY_METHOD")
    override fun getArguments(): Bundle {
      // A new Bundle is built on every call, so repeated calls never share state.
      val result = Bundle()
      result.putLong("sessionItemId", this.sessionItemId)
      // Parcelable is tested first, so a type implementing both interfaces is stored as
      // Parcelable. The cast cannot fail because the check has just proved the interface.
      if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
        result.putParcelable("selectedAccount", this.selectedAccount as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
        result.putSerializable("selectedAccount", this.selectedAccount as Serializable)
      } else {
        // Reached only if Account implements neither interface. The exception comes from
        // getArguments, so creating this object still succeeds.
        throw UnsupportedOperationException(Account::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Holds seven values; only scanSessionId and the two Booleans have defaults.
   */
  private data class ActionStockSessDetFragmentToStockOrderInfoFragment(
    val scanSessionId: Long = 0L,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account,
    val stockType: String,
    val poNumber: String,
    val isUserEnrolled: Boolean = false,
    val isDefaultPONumberEmpty: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_stockSessDetFragment_to_stockOrderInfoFragment

    @Suppress("CYCLOMATIC_COMPLEXITY_METHOD")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("scanSessionId", this.scanSessionId)
      // Uses the same Parcelable-then-Serializable choice as the account. The stockroom is checked
      // first, so an unsupported stockroom throws before the account is examined.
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
      // Strings and Booleans go in with direct put calls and need no type check.
      result.putString("stockType", this.stockType)
      result.putString("poNumber", this.poNumber)
      result.putBoolean("isUserEnrolled", this.isUserEnrolled)
      result.putBoolean("isDefaultPONumberEmpty", this.isDefaultPONumberEmpty)
      return result
    }
  }

  /**
   * Same shape as the Cs edit action, differing only in its action id.
   */
  private data class ActionStockSessDetFragmentToStockEditItemTsFragment(
    val sessionItemId: Long = 0L,
    val selectedAccount: Account
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_stockSessDetFragment_to_stockEditItemTsFragment

    @Suppress("CYCLOMATIC_COMPLEXITY_METHOD")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("sessionItemId", this.sessionItemId)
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

  /**
   * The six global functions delegate unchanged to MainGraphDirections.
   */
  companion object {
    fun actionGlobalReplenishFragment(selectedSiteStockRoom: SiteStockroom, selectedAccount:
        Account): NavDirections =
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
    ): NavDirections = MainGraphDirections.actionGlobalStockFragment(userName, siteID,
        selectedSiteStockRoom, selectedAccount)

    /**
     * selectedOrder may be null and is passed along as is.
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

    /**
     * sessionItemId has a default but precedes a required parameter, so omitting it needs a named
     * argument. For example, actionStockSessDetFragmentToStockEditItemCsFragment(selectedAccount =
     * a) yields sessionItemId 0.
     */
    fun actionStockSessDetFragmentToStockEditItemCsFragment(sessionItemId: Long = 0L,
        selectedAccount: Account): NavDirections =
        ActionStockSessDetFragmentToStockEditItemCsFragment(sessionItemId, selectedAccount)

    /**
     * Example: passing only the stockroom, the account, stockType "A" and poNumber "B" by name
     * gives a Bundle of seven entries, with scanSessionId 0 and both flags false.
     */
    fun actionStockSessDetFragmentToStockOrderInfoFragment(
      scanSessionId: Long = 0L,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account,
      stockType: String,
      poNumber: String,
      isUserEnrolled: Boolean = false,
      isDefaultPONumberEmpty: Boolean = false
    ): NavDirections = ActionStockSessDetFragmentToStockOrderInfoFragment(scanSessionId,
        selectedSiteStockRoom, selectedAccount, stockType, poNumber, isUserEnrolled,
        isDefaultPONumberEmpty)

    /**
     * Arguments reach the private Ts action in their declared order.
     */
    fun actionStockSessDetFragmentToStockEditItemTsFragment(sessionItemId: Long = 0L,
        selectedAccount: Account): NavDirections =
        ActionStockSessDetFragmentToStockEditItemTsFragment(sessionItemId, selectedAccount)
  }
}
