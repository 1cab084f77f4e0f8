/*
 * Builds the navigation actions that leave the home screen, each carrying the chosen SiteStockroom
 * and Account, plus flags, session ids or a session type, to the next screen. Each private data
 * class pairs one action resource id with a getArguments that packs its fields into a Bundle under
 * fixed string keys, which the receiving screen must read back under the same names. Callers only
 * get the companion factory functions, which return the NavDirections interface and keep the
 * concrete classes hidden. The global actions at the end pass their arguments unchanged to
 * MainGraphDirections.
 */
package com.brironia.mobile.android.ulsinventory.home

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
 * The private constructor means this class is never instantiated; everything is reached through
 * the companion object.
 */
class HomeFragmentDirections private constructor() {
  /**
   * Direction to the count-stock screen; scanSessionId defaults to 0L when the caller leaves it
   * out, and being a data class, two instances with equal fields compare equal.
   */
  private data class ActionHomeFragmentToCountStockFragment(
    val scanSessionId: Long = 0L,
    val isFromHomeFragment: Boolean,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
  ) : NavDirections {
    /**
     * NavController resolves this id against the current destination's actions, so navigating with
     * it while a screen other than home is current fails with an IllegalArgumentException.
     */
    override fun getActionId(): Int = R.id.action_homeFragment_to_countStockFragment

    /**
     * A new Bundle is built on every call, so changes made to a returned Bundle do not carry over
     * into later calls.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Each key string must match the argument name the destination declares; renaming one side
        // alone makes the other read a missing value.
        result.putLong("scanSessionId", this.scanSessionId)
        result.putBoolean("isFromHomeFragment", this.isFromHomeFragment)
        // The check is made on the declared class SiteStockroom, not on the runtime object, so
        // every instance takes the same branch; Parcelable is tested first, so a class
        // implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as
              Serializable)
        } else {
          // The failure surfaces only when getArguments runs during navigation, not when the
          // direction object is created by the factory.
          throw UnsupportedOperationException(SiteStockroom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Account goes through the same Parcelable-then-Serializable choice as the stockroom,
        // under the key selectedAccount.
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
          result.putParcelable("selectedAccount", this.selectedAccount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
          result.putSerializable("selectedAccount", this.selectedAccount as Serializable)
        } else {
          throw UnsupportedOperationException(Account::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The Bundle holds exactly four entries here: the session id, the flag and the two
        // objects.
        return result
      }
  }

  /**
   * Direction to the stock-sum screen; sessionType sits second and defaults to 0, so a caller that
   * omits it must name the later arguments.
   */
  private data class ActionHomeFragmentToStockSumFragment(
    val isFromHomeFragment: Boolean,
    val sessionType: Int = 0,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
  ) : NavDirections {
    /**
     * The action id is tied to the home destination in the same way as the other actions built
     * here.
     */
    override fun getActionId(): Int = R.id.action_homeFragment_to_stockSumFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromHomeFragment", this.isFromHomeFragment)
        // sessionType is stored as a plain Int, so a caller that omitted it sends 0.
        result.putInt("sessionType", this.sessionType)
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

  /**
   * Direction to the one-time-order screen; both Boolean flags are required, while scanSessionId
   * falls back to 0L.
   */
  private data class ActionHomeFragmentToOneTimeOrderFragment(
    val isFromHomeFragment: Boolean,
    val isOneTimeOrderFragment: Boolean,
    val scanSessionId: Long = 0L,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_oneTimeOrderFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromHomeFragment", this.isFromHomeFragment)
        result.putBoolean("isOneTimeOrderFragment", this.isOneTimeOrderFragment)
        // With the default, the destination reads scanSessionId as 0L.
        result.putLong("scanSessionId", this.scanSessionId)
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

  /**
   * Direction to the take-stock screen; unlike the stock-sum action, sessionType comes last here,
   * so its position in a call differs between the two factories.
   */
  private data class ActionHomeFragmentToTakeStockFragment(
    val isFromHomeFragment: Boolean,
    val scanSessionId: Long = 0L,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account,
    val sessionType: Int = 0
  ) : NavDirections {
    /**
     * The resource name uses take_stockFragment with an underscore, and the code must use it
     * exactly as it stands.
     */
    override fun getActionId(): Int = R.id.action_homeFragment_to_take_stockFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromHomeFragment", this.isFromHomeFragment)
        result.putLong("scanSessionId", this.scanSessionId)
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
        // Written after the objects, but order in a Bundle has no effect since the destination
        // reads by key.
        result.putInt("sessionType", this.sessionType)
        return result
      }
  }

  /**
   * Direction to the stockroom-search screen; it carries no session id or session type, only the
   * flag and the two selected objects.
   */
  private data class ActionHomeFragmentToSearchStockroomsFragment(
    val isFromHomeFragment: Boolean,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_searchStockroomsFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromHomeFragment", this.isFromHomeFragment)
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

  /**
   * Factories are the only way to obtain the private direction classes; each returns the
   * NavDirections interface so callers depend on nothing else.
   */
  companion object {
    /**
     * Because scanSessionId is first and has a default, skipping it means passing the rest by
     * name, e.g. actionHomeFragmentToCountStockFragment(isFromHomeFragment = true,
     * selectedSiteStockRoom = s, selectedAccount = a) yields scanSessionId 0L.
     */
    fun actionHomeFragmentToCountStockFragment(
      scanSessionId: Long = 0L,
      isFromHomeFragment: Boolean,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account
    ): NavDirections =
        ActionHomeFragmentToCountStockFragment(scanSessionId, isFromHomeFragment,
        selectedSiteStockRoom, selectedAccount)

    /**
     * Leaving sessionType out, as in actionHomeFragmentToStockSumFragment(true,
     * selectedSiteStockRoom = s, selectedAccount = a), puts 0 under sessionType.
     */
    fun actionHomeFragmentToStockSumFragment(
      isFromHomeFragment: Boolean,
      sessionType: Int = 0,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account
    ): NavDirections =
        ActionHomeFragmentToStockSumFragment(isFromHomeFragment, sessionType, selectedSiteStockRoom,
        selectedAccount)

    /**
     * Arguments are forwarded in constructor order, so isOneTimeOrderFragment must come second
     * when passed by position.
     */
    fun actionHomeFragmentToOneTimeOrderFragment(
      isFromHomeFragment: Boolean,
      isOneTimeOrderFragment: Boolean,
      scanSessionId: Long = 0L,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account
    ): NavDirections =
        ActionHomeFragmentToOneTimeOrderFragment(isFromHomeFragment, isOneTimeOrderFragment,
        scanSessionId, selectedSiteStockRoom, selectedAccount)

    /**
     * Here sessionType can be dropped from the end of a positional call, and it defaults to 0.
     */
    fun actionHomeFragmentToTakeStockFragment(
      isFromHomeFragment: Boolean,
      scanSessionId: Long = 0L,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account,
      sessionType: Int = 0
    ): NavDirections =
        ActionHomeFragmentToTakeStockFragment(isFromHomeFragment, scanSessionId,
        selectedSiteStockRoom, selectedAccount, sessionType)

    /**
     * A plain pass-through with no defaulted parameters; every argument must be supplied.
     */
    fun actionHomeFragmentToSearchStockroomsFragment(
      isFromHomeFragment: Boolean,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account
    ): NavDirections =
        ActionHomeFragmentToSearchStockroomsFragment(isFromHomeFragment, selectedSiteStockRoom,
        selectedAccount)

    /**
     * Global actions are exposed here so home-screen code can build them through one class; each
     * call returns whatever MainGraphDirections builds, with no extra arguments added.
     */
    fun actionGlobalReplenishFragment(selectedSiteStockRoom: SiteStockroom, selectedAccount: Account):
        NavDirections = MainGraphDirections.actionGlobalReplenishFragment(selectedSiteStockRoom,
        selectedAccount)

    /**
     * Takes no arguments, so the destination receives whatever its own graph defaults provide.
     */
    fun actionGlobalRequestReplenishFragment(): NavDirections =
        MainGraphDirections.actionGlobalRequestReplenishFragment()

    fun actionGlobalNewsAnnouncements(): NavDirections =
        MainGraphDirections.actionGlobalNewsAnnouncements()

    /**
     * userName and siteID are non-null Strings, so Kotlin rejects null for them at the call site.
     */
    fun actionGlobalStockFragment(
      userName: String,
      siteID: String,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account
    ): NavDirections = MainGraphDirections.actionGlobalStockFragment(userName, siteID,
        selectedSiteStockRoom, selectedAccount)

    /**
     * selectedOrder is the only nullable parameter among these actions; a null order is passed on
     * as is.
     */
    fun actionGlobalReceiveFragment(
      autoLoad: Boolean,
      selectedSiteStockRoom: SiteStockroom,
      selectedAccount: Account,
      selectedOrder: Order?
    ): NavDirections = MainGraphDirections.actionGlobalReceiveFragment(autoLoad,
        selectedSiteStockRoom, selectedAccount, selectedOrder)

    /**
     * Returning home carries only the Account; the stockroom selection is not forwarded by this
     * action.
     */
    fun actionGlobalHomeFragment(selectedAccount: Account): NavDirections =
        MainGraphDirections.actionGlobalHomeFragment(selectedAccount)
  }
}
