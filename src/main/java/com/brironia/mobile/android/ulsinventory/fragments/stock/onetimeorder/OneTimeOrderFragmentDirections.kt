/*
 * Builds the navigation directions that leave the one-time-order screen. A private NavDirections
 * data class carries the arguments for the product-details action. The companion's factories
 * either build that class or delegate to MainGraphDirections for global destinations. Callers hand
 * the returned NavDirections to a navigation controller, which reads getActionId and then
 * getArguments.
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
 * The private constructor blocks instantiation, so all use goes through the companion factories.
 */
class OneTimeOrderFragmentDirections private constructor() {
  /**
   * Equality and hashing are by value over every argument, except that the partNumbers array
   * compares by reference. The three optional text arguments default to the literal two-character
   * string of two quote marks, not to null.
   */
  private data class ActionOneTimeOrderToProductDetails(
    public val selectedSiteStockRoom: SiteStockroom,
    public val selectedAccount: Account,
    public val isOneTimeOrderFragment: Boolean,
    public val scanSessionId: Long = 0L,
    public val productId: String,
    public val UOM: String,
    public val searchString: String,
    public val partNumber: String,
    public val partNumbers: Array<String>? = null,
    public val prodctName: String? = "\"\"",
    public val productDesc: String? = "\"\"",
    public val productImage: String? = "\"\""
  ) : NavDirections {
    /**
     * This id must match an action defined in the navigation graph for the destination to resolve.
     */
    public override fun getActionId(): Int = R.id.action_oneTimeOrder_to_productDetails

      /**
       * The casts below cannot be proven at compile time, so the warning is suppressed and the
       * class check before each cast guards it.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      public override fun getArguments(): Bundle {
        val result = Bundle()
        // The type is checked at runtime, and Parcelable wins if a type implements both
        // interfaces.
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as
              Serializable)
        } else {
          // This is thrown on every getArguments call, not at construction, if SiteStockroom
          // implements neither interface.
          throw UnsupportedOperationException(SiteStockroom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Account goes through the same Parcelable-then-Serializable selection as the stockroom
        // above.
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
          result.putParcelable("selectedAccount", this.selectedAccount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
          result.putSerializable("selectedAccount", this.selectedAccount as Serializable)
        } else {
          throw UnsupportedOperationException(Account::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Each key is the property name exactly as written, including prodctName. It must match
        // the key the receiving screen reads.
        result.putBoolean("isOneTimeOrderFragment", this.isOneTimeOrderFragment)
        result.putLong("scanSessionId", this.scanSessionId)
        result.putString("productId", this.productId)
        result.putString("UOM", this.UOM)
        result.putString("searchString", this.searchString)
        result.putString("partNumber", this.partNumber)
        // A null partNumbers value is stored as a null entry under its key, not left out of the
        // bundle.
        result.putStringArray("partNumbers", this.partNumbers)
        result.putString("prodctName", this.prodctName)
        result.putString("productDesc", this.productDesc)
        result.putString("productImage", this.productImage)
        return result
      }
  }

  public companion object {
    /**
     * scanSessionId has a default but required parameters follow it. Callers must therefore use
     * named arguments to skip it.
     */
    public fun actionOneTimeOrderToProductDetails(
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account,
      isOneTimeOrderFragment: Boolean,
      scanSessionId: Long = 0L,
      productId: String,
      UOM: String,
      searchString: String,
      partNumber: String,
      partNumbers: Array<String>? = null,
      prodctName: String? = "\"\"",
      productDesc: String? = "\"\"",
      productImage: String? = "\"\""
    ): NavDirections = ActionOneTimeOrderToProductDetails(selectedSiteStockRoom, selectedAccount,
        isOneTimeOrderFragment, scanSessionId, productId, UOM, searchString, partNumber,
        partNumbers, prodctName, productDesc, productImage)

    /**
     * The global factories from here down forward unchanged to MainGraphDirections, so this screen
     * exposes the same global actions.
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
     * selectedOrder is nullable and is passed through as given.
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
