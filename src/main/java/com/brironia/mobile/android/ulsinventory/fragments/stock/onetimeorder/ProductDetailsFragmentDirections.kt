/*
 * Builds the navigation requests that leave the product details screen, each one an action id plus
 * a Bundle of named arguments. Three private data classes each pair one action id with a fixed set
 * of argument keys, and their getArguments writes every field under a key equal to its property
 * name. The companion functions are the only way to build those classes, and the global-action
 * functions simply forward to MainGraphDirections. SiteStockroom and Account go into the Bundle as
 * Parcelable or Serializable, chosen by a runtime check on their class.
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

/**
 * The private constructor leaves the companion object as the only entry point, so callers never
 * hold the concrete direction types.
 */
class ProductDetailsFragmentDirections private constructor() {
  /**
   * Being a data class gives equals and hashCode over all five fields, so two directions built
   * from equal values compare equal.
   */
  private data class ActionProductDetailsFragmentToOneTimeOrderFragment(
    val isFromHomeFragment: Boolean,
    val isOneTimeOrderFragment: Boolean,
    val scanSessionId: Long = 0,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
  ) : NavDirections {
    /**
     * This id must exist in the navigation graph resources, or the navigation that reads it has no
     * action to run.
     */
    override fun getActionId(): Int = R.id.action_productDetailsFragment_to_oneTimeOrderFragment

    /**
     * The casts below compile with a warning because the static types are not declared Parcelable
     * or Serializable here; each cast runs only on the branch whose isAssignableFrom check already
     * holds.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The keys are plain strings that the destination reads back, so renaming a property or key
      // here without matching the destination drops that argument.
      result.putBoolean("isFromHomeFragment", this.isFromHomeFragment)
      result.putBoolean("isOneTimeOrderFragment", this.isOneTimeOrderFragment)
      result.putLong("scanSessionId", this.scanSessionId)
      // The check runs on the class, not the instance, so every call takes the same branch; if
      // SiteStockroom were both Parcelable and Serializable, Parcelable wins because it is tested
      // first.
      if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
        result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
        result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as
            Serializable)
      } else {
        // This fails only when getArguments is called, not when the direction is constructed, so a
        // bad type surfaces at navigation time.
        throw UnsupportedOperationException(SiteStockroom::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Account goes through the same Parcelable-then-Serializable choice as SiteStockroom above.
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
   * uom, partNumber and quantity default to empty strings, so an omitted value still writes its
   * key, holding an empty string rather than being left out.
   */
  private data class ActionProductDetailsToOneTimeOrderInfo(
    val isScanAndGo: Boolean,
    val scanSessionId: Long = 0,
    val uom: String = "",
    val partNumber: String = "",
    val quantity: String = "",
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_productDetails_to_oneTimeOrderInfo

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // isScanAndGo has no default, so every caller must state which mode the order info screen
      // opens in.
      result.putBoolean("isScanAndGo", this.isScanAndGo)
      result.putLong("scanSessionId", this.scanSessionId)
      result.putString("uom", this.uom)
      result.putString("partNumber", this.partNumber)
      // quantity travels as a String, so any parsing into a number is left to the receiving side.
      result.putString("quantity", this.quantity)
      if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
        result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as
            Parcelable)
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

  /**
   * Unlike the other two actions, productId, searchString and partNumber have no defaults here and
   * must always be supplied.
   */
  private data class ActionProductDetailsToScanAndGoSummaryFragment(
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account,
    val isOneTimeOrderFragment: Boolean,
    val scanSessionId: Long = 0,
    val productId: String,
    val searchString: String,
    val partNumber: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_productDetails_to_scanAndGoSummaryFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The stockroom and account are written before the simple values here, which is harmless
      // because a Bundle is looked up by key, not by position.
      if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
        result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as
            Parcelable)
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
      // The flag, session id and three strings are stored as given, with no checks on empty
      // strings.
      result.putBoolean("isOneTimeOrderFragment", this.isOneTimeOrderFragment)
      result.putLong("scanSessionId", this.scanSessionId)
      result.putString("productId", this.productId)
      result.putString("searchString", this.searchString)
      result.putString("partNumber", this.partNumber)
      return result
    }
  }

  companion object {
    /**
     * scanSessionId defaults to 0 but is followed by parameters without defaults, so a caller can
     * omit it only by naming the later arguments, for example scanSessionId left out while
     * selectedSiteStockRoom = room and selectedAccount = acct are passed by name.
     */
    fun actionProductDetailsFragmentToOneTimeOrderFragment(
      isFromHomeFragment: Boolean,
      isOneTimeOrderFragment: Boolean,
      scanSessionId: Long = 0,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account
    ): NavDirections =
        ActionProductDetailsFragmentToOneTimeOrderFragment(isFromHomeFragment,
        isOneTimeOrderFragment, scanSessionId, selectedSiteStockRoom, selectedAccount)

    /**
     * Omitting every defaulted argument still yields scanSessionId 0 and three empty strings in
     * the Bundle alongside isScanAndGo, the stockroom and the account.
     */
    fun actionProductDetailsToOneTimeOrderInfo(
      isScanAndGo: Boolean,
      scanSessionId: Long = 0,
      uom: String = "",
      partNumber: String = "",
      quantity: String = "",
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account
    ): NavDirections =
        ActionProductDetailsToOneTimeOrderInfo(isScanAndGo, scanSessionId, uom, partNumber,
        quantity, selectedSiteStockRoom, selectedAccount)

    /**
     * Arguments are passed through in declaration order to the private class, which turns them
     * into the Bundle.
     */
    fun actionProductDetailsToScanAndGoSummaryFragment(
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account,
      isOneTimeOrderFragment: Boolean,
      scanSessionId: Long = 0,
      productId: String,
      searchString: String,
      partNumber: String
    ): NavDirections =
        ActionProductDetailsToScanAndGoSummaryFragment(selectedSiteStockRoom, selectedAccount,
        isOneTimeOrderFragment, scanSessionId, productId, searchString, partNumber)

    /**
     * Global actions return whatever MainGraphDirections builds, so their ids and argument keys
     * are defined there, not in this class.
     */
    fun actionGlobalReplenishFragment(selectedSiteStockRoom: SiteStockroom,
        selectedAccount: Account): NavDirections =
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
        MainGraphDirections.actionGlobalStockFragment(userName, siteID, selectedSiteStockRoom,
        selectedAccount)

    /**
     * selectedOrder is the only nullable argument among these factories, and it is forwarded
     * unchanged, null included.
     */
    fun actionGlobalReceiveFragment(
      autoLoad: Boolean,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account,
      selectedOrder: Order?
    ): NavDirections =
        MainGraphDirections.actionGlobalReceiveFragment(autoLoad, selectedSiteStockRoom,
        selectedAccount, selectedOrder)

    /**
     * Only the account is forwarded here; no stockroom is passed on this route.
     */
    fun actionGlobalHomeFragment(selectedAccount: Account): NavDirections =
        MainGraphDirections.actionGlobalHomeFragment(selectedAccount)
  }
}
