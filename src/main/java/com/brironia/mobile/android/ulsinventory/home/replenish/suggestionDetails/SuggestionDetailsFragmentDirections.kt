/*
 * Builds the navigation requests for leaving the suggestion details screen. Each companion
 * function returns a NavDirections that pairs an action id with a Bundle of arguments. The two
 * local actions are private data classes, and a fresh Bundle is built each time getArguments is
 * called. The global actions are handed to MainGraphDirections unchanged. Callers go through the
 * companion functions because the outer class cannot be instantiated.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.Headers
import com.brironia.mobile.android.ulsinventory.persistence.entity.Items
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.Order
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only entry point.
 */
class SuggestionDetailsFragmentDirections private constructor() {
  /**
   * As a data class, equality compares all eleven properties; the items Array is compared by
   * reference, not by content.
   */
  private data class NextAction(
    val isPlaceOrder: Boolean,
    val isSaveOrder: Boolean,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account,
    val headers: Headers,
    val items: Array<Items>?,
    val emailApprover: String?,
    val orderText: String?,
    val itemPosition: String,
    val currencySymb: String?,
    val decimalForFlag: Boolean
  ) : NavDirections {
    /**
     * Each value is stored under a key spelled like its property, so a renamed property needs its
     * key renamed too.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isPlaceOrder", this.isPlaceOrder)
      result.putBoolean("isSaveOrder", this.isSaveOrder)
      // The check is on the declared class, not the runtime instance, so every call takes the same
      // branch; a type that implements both interfaces goes through putParcelable because that
      // branch is tested first.
      if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
        result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
        result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as Serializable)
      } else {
        // The exception is raised when arguments are requested, not when nextAction builds the
        // object, so a bad type only fails at navigation time.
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
      if (Parcelable::class.java.isAssignableFrom(Headers::class.java)) {
        result.putParcelable("headers", this.headers as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Headers::class.java)) {
        result.putSerializable("headers", this.headers as Serializable)
      } else {
        throw UnsupportedOperationException(Headers::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Passing Array<Items> here compiles only if Items is Parcelable; a null items value is
      // stored as a null entry under the key.
      result.putParcelableArray("items", this.items)
      // Nullable strings such as emailApprover and currencySymb are stored as null rather than
      // left out, so the key is present either way.
      result.putString("emailApprover", this.emailApprover)
      result.putString("orderText", this.orderText)
      result.putString("itemPosition", this.itemPosition)
      result.putString("currencySymb", this.currencySymb)
      result.putBoolean("decimalForFlag", this.decimalForFlag)
      return result
    }

    /**
     * Ties these arguments to the next_action navigation action.
     */
    override fun getActionId(): Int = R.id.next_action
  }

  /**
   * Carries only the stockroom and account, so the reverse destination gets no order, header or
   * item data.
   */
  private data class ReverseAction(
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
  ) : NavDirections {
    /**
     * Uses the same Parcelable-first, then Serializable, else throw order as NextAction for the
     * two shared keys.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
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
      return result
    }

    /**
     * Ties these arguments to the reverse_action navigation action.
     */
    override fun getActionId(): Int = R.id.reverse_action
  }

  companion object {
    /**
     * Only wraps the arguments; no Bundle is built and no type checks run until getArguments is
     * called.
     */
    fun nextAction(
      isPlaceOrder: Boolean,
      isSaveOrder: Boolean,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account,
      headers: Headers,
      items: Array<Items>?,
      emailApprover: String?,
      orderText: String?,
      itemPosition: String,
      currencySymb: String?,
      decimalForFlag: Boolean
    ): NavDirections = NextAction(isPlaceOrder, isSaveOrder, selectedSiteStockRoom, selectedAccount,
        headers, items, emailApprover, orderText, itemPosition, currencySymb, decimalForFlag)

    fun reverseAction(selectedSiteStockRoom: SiteStockroom, selectedAccount: Account):
        NavDirections = ReverseAction(selectedSiteStockRoom, selectedAccount)

    /**
     * Each global action is forwarded to MainGraphDirections so this screen can reach shared
     * destinations with the same arguments.
     */
    fun actionGlobalReplenishFragment(
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account
    ): NavDirections = MainGraphDirections.actionGlobalReplenishFragment(selectedSiteStockRoom,
        selectedAccount)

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
     * selectedOrder may be null; the shared graph decides how a null order is handled.
     */
    fun actionGlobalReceiveFragment(
      autoLoad: Boolean,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account,
      selectedOrder: Order?
    ): NavDirections = MainGraphDirections.actionGlobalReceiveFragment(autoLoad,
        selectedSiteStockRoom, selectedAccount, selectedOrder)

    /**
     * Returning home passes only the selected account and drops the stockroom.
     */
    fun actionGlobalHomeFragment(selectedAccount: Account): NavDirections =
        MainGraphDirections.actionGlobalHomeFragment(selectedAccount)
  }
}
