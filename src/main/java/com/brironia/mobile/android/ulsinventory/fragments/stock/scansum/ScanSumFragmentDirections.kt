/*
 * Builds the navigation requests that leave the scan-summary screen. Each private data class pairs
 * one action id with a Bundle of arguments, and the companion's functions are the only way to
 * create them, because both the classes and the outer constructor are private. The Bundle keys
 * must match the argument names each destination reads back. The global actions are passed
 * straight through to MainGraphDirections, so callers reach both local and graph-wide destinations
 * through one class. Every direction object is immutable and shares no state, so one can be built
 * and handed to a NavController in any order.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.scansum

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
 * The private constructor means nothing creates this class; it serves only as a namespace for the
 * companion's factory functions.
 */
class ScanSumFragmentDirections private constructor() {
  /**
   * Direction to the count-stock screen. It carries the session id, which defaults to 0, the
   * home-origin flag, and the chosen stockroom and account.
   */
  private data class ActionStockScanSumFragmentToCountStockFragment(
    val scanSessionId: Long = 0,
    val isFromHomeFragment: Boolean,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
  ) : NavDirections {
    /**
     * The navigation graph matches this id to its destination, so the id and the argument keys
     * below must agree with that action's declared arguments.
     */
    override fun getActionId(): Int = R.id.action_stockScanSumFragment_to_countStockFragment

    override fun getArguments(): Bundle {
        // A fresh Bundle is made on every call, so changing one returned Bundle never affects
        // another.
        val result = Bundle()
        result.putLong("scanSessionId", this.scanSessionId)
        result.putBoolean("isFromHomeFragment", this.isFromHomeFragment)
        // The check looks at the declared class SiteStockroom, not at the object, so every call
        // takes the same branch. Parcelable is tested first and wins if the class implements both
        // interfaces. For example, a Parcelable SiteStockroom ends up under
        // "selectedSiteStockRoom" through putParcelable.
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as
              Serializable)
        } else {
          // This is reached only if SiteStockroom implements neither interface. The exception is
          // thrown when the arguments are built, which happens when navigation runs, not when the
          // direction object is created.
          throw UnsupportedOperationException(SiteStockroom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Account is chosen the same way, Parcelable before Serializable, and stored under
        // "selectedAccount".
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
   * Direction to the take-stock screen. It has the same fields as the count-stock direction plus
   * sessionType, which defaults to 0 when the caller omits it.
   */
  private data class ActionStockScanSumFragmentToTakeStockFragment(
    val scanSessionId: Long = 0,
    val isFromHomeFragment: Boolean,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account,
    val sessionType: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_stockScanSumFragment_to_takeStockFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("scanSessionId", this.scanSessionId)
        result.putBoolean("isFromHomeFragment", this.isFromHomeFragment)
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
        // Values are looked up by key, so writing sessionType last has no effect on how the
        // destination reads it.
        result.putInt("sessionType", this.sessionType)
        return result
      }
  }

  /**
   * Direction to the session-detail screen. Unlike the two stock directions it has no home-origin
   * flag, and it adds a non-null poNumber.
   */
  private data class ActionStockScanSumFragmentToStockSessDetFragment(
    val scanSessionId: Long = 0,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account,
    val poNumber: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_stockScanSumFragment_to_stockSessDetFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("scanSessionId", this.scanSessionId)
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
        result.putString("poNumber", this.poNumber)
        return result
      }
  }

  /**
   * The stockroom and account come first here, ahead of the session id. Positional callers must
   * follow this order, not the order used by the other directions.
   */
  private data class ActionStockScanSumFragmentToScanAndGoSummaryFragment(
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account,
    val isOneTimeOrderFragment: Boolean,
    val scanSessionId: Long = 0,
    val productId: String,
    val searchString: String,
    val partNumber: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_stockScanSumFragment_to_scanAndGoSummaryFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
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
        // The three strings below are non-null, and each is stored under a key named after its
        // field.
        result.putBoolean("isOneTimeOrderFragment", this.isOneTimeOrderFragment)
        result.putLong("scanSessionId", this.scanSessionId)
        result.putString("productId", this.productId)
        result.putString("searchString", this.searchString)
        result.putString("partNumber", this.partNumber)
        return result
      }
  }

  /**
   * Direction to the one-time order screen. The unit of measure, part number and quantity each
   * default to an empty string, so a caller can pass only the flag, the stockroom and the account.
   */
  private data class ActionStockScanSumFragmentToOneTimeOrderInfo(
    val isScanAndGo: Boolean,
    val scanSessionId: Long = 0,
    val uom: String = "",
    val partNumber: String = "",
    val quantity: String = "",
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_stockScanSumFragment_to_oneTimeOrderInfo

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isScanAndGo", this.isScanAndGo)
        result.putLong("scanSessionId", this.scanSessionId)
        result.putString("uom", this.uom)
        result.putString("partNumber", this.partNumber)
        // Quantity travels as text, so any number parsing is left to the receiving screen. With
        // the default it arrives as an empty string.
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
   * Several defaulted parameters, such as scanSessionId = 0, come before required ones, so named
   * arguments are needed to skip them. For example,
   * actionStockScanSumFragmentToCountStockFragment(isFromHomeFragment = true,
   * selectedSiteStockRoom = s, selectedAccount = a) sends scanSessionId 0.
   */
  companion object {
    fun actionStockScanSumFragmentToCountStockFragment(
      scanSessionId: Long = 0,
      isFromHomeFragment: Boolean,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account
    ): NavDirections =
            ActionStockScanSumFragmentToCountStockFragment(scanSessionId, isFromHomeFragment,
            selectedSiteStockRoom, selectedAccount)

    /**
     * Leaving out sessionType gives 0, and leaving out scanSessionId also gives 0, in the
     * resulting Bundle.
     */
    fun actionStockScanSumFragmentToTakeStockFragment(
      scanSessionId: Long = 0,
      isFromHomeFragment: Boolean,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account,
      sessionType: Int = 0
    ): NavDirections =
            ActionStockScanSumFragmentToTakeStockFragment(scanSessionId, isFromHomeFragment,
            selectedSiteStockRoom, selectedAccount, sessionType)

    /**
     * The poNumber has no default and must be supplied, even as an empty string.
     */
    fun actionStockScanSumFragmentToStockSessDetFragment(
      scanSessionId: Long = 0,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account,
      poNumber: String
    ): NavDirections =
            ActionStockScanSumFragmentToStockSessDetFragment(scanSessionId,
            selectedSiteStockRoom, selectedAccount, poNumber)

    /**
     * Only scanSessionId has a default here, so the product id, search string and part number must
     * be supplied every time.
     */
    fun actionStockScanSumFragmentToScanAndGoSummaryFragment(
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account,
      isOneTimeOrderFragment: Boolean,
      scanSessionId: Long = 0,
      productId: String,
      searchString: String,
      partNumber: String
    ): NavDirections =
            ActionStockScanSumFragmentToScanAndGoSummaryFragment(selectedSiteStockRoom,
            selectedAccount, isOneTimeOrderFragment, scanSessionId, productId, searchString,
            partNumber)

    /**
     * The arguments are forwarded in the same order the private constructor declares them, so the
     * positional call lines up field for field.
     */
    fun actionStockScanSumFragmentToOneTimeOrderInfo(
      isScanAndGo: Boolean,
      scanSessionId: Long = 0,
      uom: String = "",
      partNumber: String = "",
      quantity: String = "",
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account
    ): NavDirections =
            ActionStockScanSumFragmentToOneTimeOrderInfo(isScanAndGo, scanSessionId, uom,
            partNumber, quantity, selectedSiteStockRoom, selectedAccount)

    /**
     * Delegates to the graph-wide replenish action, so its id and Bundle come from
     * MainGraphDirections, not from this class.
     */
    fun actionGlobalReplenishFragment(selectedSiteStockRoom: SiteStockroom, selectedAccount:
        Account): NavDirections =
            MainGraphDirections.actionGlobalReplenishFragment(selectedSiteStockRoom, selectedAccount)

    /**
     * Takes no arguments; whatever the destination needs must come from somewhere other than this
     * Bundle.
     */
    fun actionGlobalRequestReplenishFragment(): NavDirections =
            MainGraphDirections.actionGlobalRequestReplenishFragment()

    fun actionGlobalNewsAnnouncements(): NavDirections =
            MainGraphDirections.actionGlobalNewsAnnouncements()

    /**
     * The user name and site id are passed through unchanged, alongside the stockroom and account.
     */
    fun actionGlobalStockFragment(
      userName: String,
      siteID: String,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account
    ): NavDirections = MainGraphDirections.actionGlobalStockFragment(userName, siteID,
            selectedSiteStockRoom, selectedAccount)

    /**
     * selectedOrder is the only nullable parameter in this class. Null is passed through as is,
     * and MainGraphDirections decides how it is stored.
     */
    fun actionGlobalReceiveFragment(
      autoLoad: Boolean,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account,
      selectedOrder: Order?
    ): NavDirections = MainGraphDirections.actionGlobalReceiveFragment(autoLoad,
            selectedSiteStockRoom, selectedAccount, selectedOrder)

    /**
     * The home destination needs only the account, so the stockroom chosen on this screen is not
     * carried back.
     */
    fun actionGlobalHomeFragment(selectedAccount: Account): NavDirections =
            MainGraphDirections.actionGlobalHomeFragment(selectedAccount)
  }
}
