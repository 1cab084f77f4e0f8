/*
 * Builds the NavDirections for the app's global navigation actions, each pairing an action id with
 * a Bundle of arguments. Callers use only the companion factory functions. Actions that carry
 * arguments return a private data class, and the rest return ActionOnlyNavDirections with just an
 * id. Each data class fills its Bundle in getArguments, choosing putParcelable or putSerializable
 * by checking whether the declared argument type implements Parcelable, checked first, or
 * Serializable. The string keys written there are what the receiving destinations must read back.
 */
package com.brironia.mobile.android.ulsinventory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.Order
import java.io.Serializable

/**
 * The private constructor leaves the companion as the only entry point, so no instance of this
 * class is ever made.
 */
class MainGraphDirections private constructor() {
  /**
   * Because this is a data class, two of these with equal stockroom and account compare equal, as
   * do the other argument-carrying actions.
   */
  private data class ActionGlobalReplenishFragment(
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
  ) : NavDirections {
    /**
     * Builds a new Bundle on every call from the current field values, so nothing is cached
     * between calls.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check is on the declared class, not the runtime object, so the same branch is taken on
      // every call, and a type implementing both interfaces is always stored as Parcelable.
      if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
        result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
        result.putSerializable("selectedSiteStockRoom",
            this.selectedSiteStockRoom as Serializable)
      } else {
        // This fails only when getArguments runs, not when the factory builds the action.
        throw UnsupportedOperationException(SiteStockroom::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Account goes through the same type test as the stockroom, under the key selectedAccount.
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
     * Resource id that the navigation graph resolves to find the destination.
     */
    override fun getActionId(): Int = R.id.action_global_replenishFragment
  }

  private data class ActionGlobalStockFragment(
    val userName: String,
    val siteID: String,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The plain string arguments need no type check and are put first; key order in the Bundle
      // has no meaning.
      result.putString("userName", this.userName)
      result.putString("siteID", this.siteID)
      if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
        result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
        result.putSerializable("selectedSiteStockRoom",
            this.selectedSiteStockRoom as Serializable)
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

    override fun getActionId(): Int = R.id.action_global_stockFragment
  }

  private data class ActionGlobalReceiveFragment(
    val autoLoad: Boolean,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account,
    val selectedOrder: Order?
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      // autoLoad is always written, true or false, so the key is present in every Bundle this
      // action produces.
      result.putBoolean("autoLoad", this.autoLoad)
      if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
        result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
        result.putSerializable("selectedSiteStockRoom",
            this.selectedSiteStockRoom as Serializable)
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
      // selectedOrder is nullable, so the cast uses Parcelable? and a null order is stored as a
      // null value under its key rather than being left out.
      if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
        result.putParcelable("selectedOrder", this.selectedOrder as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
        result.putSerializable("selectedOrder", this.selectedOrder as Serializable?)
      } else {
        throw UnsupportedOperationException(Order::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun getActionId(): Int = R.id.action_global_receiveFragment
  }

  /**
   * Carries only the account, unlike the other argument-carrying actions, which also need a
   * stockroom.
   */
  private data class ActionGlobalHomeFragment(
    val selectedAccount: Account
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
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

    override fun getActionId(): Int = R.id.action_global_homeFragment
  }

  /**
   * Factories return the NavDirections interface so the private classes stay hidden; arguments are
   * not validated here and are only packed when getArguments is called.
   */
  companion object {
    fun actionGlobalReplenishFragment(selectedSiteStockRoom: SiteStockroom,
        selectedAccount: Account): NavDirections =
        ActionGlobalReplenishFragment(selectedSiteStockRoom, selectedAccount)

    /**
     * ActionOnlyNavDirections carries the id alone and supplies an empty argument Bundle.
     */
    fun actionGlobalRequestReplenishFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_requestReplenishFragment)

    fun actionGlobalNewsAnnouncements(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_news_announcements)

    fun actionGlobalStockFragment(
      userName: String,
      siteID: String,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account
    ): NavDirections =
        ActionGlobalStockFragment(userName, siteID, selectedSiteStockRoom, selectedAccount)

    fun actionGlobalReceiveFragment(
      autoLoad: Boolean,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account,
      selectedOrder: Order?
    ): NavDirections =
        ActionGlobalReceiveFragment(autoLoad, selectedSiteStockRoom, selectedAccount, selectedOrder)

    /**
     * Example: actionGlobalHomeFragment(account).arguments yields a Bundle with the single key
     * selectedAccount holding that account.
     */
    fun actionGlobalHomeFragment(selectedAccount: Account): NavDirections =
        ActionGlobalHomeFragment(selectedAccount)
  }
}
