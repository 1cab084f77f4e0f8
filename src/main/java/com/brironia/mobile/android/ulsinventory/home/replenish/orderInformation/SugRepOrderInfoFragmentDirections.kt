/*
 * Builds the navigation-action objects that the order information screen hands to a navigation
 * controller. Each companion function returns a NavDirections that pairs an action id with a
 * Bundle of arguments. Two actions carry typed values through private data classes whose
 * getArguments packs each value under a fixed key. One action carries no arguments, and the global
 * actions are forwarded unchanged to MainGraphDirections. No state is shared between calls, and
 * getArguments builds a new Bundle on every call.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation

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

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class SugRepOrderInfoFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal site stockroom and account values compare equal.
   */
  private data class GoToReplenishFragment(
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
  ) : NavDirections {
    override fun getActionId(): Int = R.id.go_to_replenishFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not the runtime object, so the same branch is taken
        // on every call. When a type is both Parcelable and Serializable, Parcelable wins because
        // it is tested first.
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          // The key string has to match the argument name the destination reads back, so renaming
          // it on only one side breaks that lookup.
          result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as
              Serializable)
        } else {
          // This is thrown when getArguments runs, that is, at navigation time, not when
          // goToReplenishFragment creates the object.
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
        return result
      }
  }

  /**
   * Uses the same selectedSiteStockRoom and selectedAccount keys as GoToReplenishFragment and adds
   * header, so a destination can read those two values the same way on either path.
   */
  private data class ReverseAction(
    val header: Headers,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
  ) : NavDirections {
    override fun getActionId(): Int = R.id.reverse_action

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Headers goes through the same Parcelable-then-Serializable choice, and all three values
        // must pass before any Bundle is returned.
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
          result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as
              Serializable)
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
        return result
      }
  }

  companion object {
    public fun goToReplenishFragment(selectedSiteStockRoom: SiteStockroom, selectedAccount: Account):
        NavDirections = GoToReplenishFragment(selectedSiteStockRoom, selectedAccount)

    public
        /**
         * ActionOnlyNavDirections carries only the id, so the target receives an empty argument
         * Bundle.
         */
        fun actionSugRepOrderInfoFragmentToScanOrderInfoFieldFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sugRepOrderInfoFragment_to_scanOrderInfoFieldFragment)

    public fun reverseAction(
      header: Headers,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account
    ): NavDirections = ReverseAction(header, selectedSiteStockRoom, selectedAccount)

    /**
     * Delegating keeps these global actions callable from this screen while their argument packing
     * lives in MainGraphDirections.
     */
    public fun actionGlobalReplenishFragment(selectedSiteStockRoom: SiteStockroom, selectedAccount:
        Account): NavDirections =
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
     * selectedOrder is the only nullable parameter here, and it is passed through unchanged, null
     * included.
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
