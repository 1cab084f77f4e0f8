/*
 * Holds the take-stock screen's navigation arguments and converts them to and from a Bundle under
 * fixed string keys. toBundle stores the stockroom and account as Parcelable or Serializable,
 * depending on a runtime class check. fromBundle reads the same keys back and rejects missing
 * required values and null objects, so keys must match exactly on both sides.
 */
package com.brironia.mobile.android.ulsinventory.home.takeStock

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account

import java.io.Serializable

/**
 * scanSessionId and sessionType default to 0, both here and when their keys are absent from a
 * Bundle. The other three fields have no default.
 */
data class TakeStockFragmentArgs(
  val isFromHomeFragment: Boolean,
  val scanSessionId: Long = 0,
  val selectedSiteStockRoom: SiteStockroom,
  val selectedAccount: Account,
  val sessionType: Int = 0
) : NavArgs {
  /**
   * Each cast below runs only after isAssignableFrom confirms that the class implements that
   * interface.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isFromHomeFragment", this.isFromHomeFragment)
    result.putLong("scanSessionId", this.scanSessionId)
    // Parcelable is tried before Serializable, so a class implementing both is stored as
    // Parcelable. A class implementing neither makes toBundle throw.
    if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
      result.putParcelable("selectedSiteStockRoom",
          this.selectedSiteStockRoom as Parcelable)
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
    result.putInt("sessionType", this.sessionType)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TakeStockFragmentArgs {
      // Setting the class loader lets the Bundle unmarshal app classes such as SiteStockroom and
      // Account.
      bundle.classLoader = TakeStockFragmentArgs::class.java.classLoader
      val __isFromHomeFragment : Boolean
      if (bundle.containsKey("isFromHomeFragment")) {
        __isFromHomeFragment = bundle.getBoolean("isFromHomeFragment")
      } else {
        throw IllegalArgumentException("Required argument \"isFromHomeFragment\" is missing and does not have an android:defaultValue")
      }
      val __scanSessionId : Long
      if (bundle.containsKey("scanSessionId")) {
        __scanSessionId = bundle.getLong("scanSessionId")
      } else {
        // An absent key falls back to 0, matching the constructor default; a stored 42L gives
        // scanSessionId 42.
        __scanSessionId = 0
      }
      val __selectedSiteStockRoom : SiteStockroom?
      if (bundle.containsKey("selectedSiteStockRoom")) {
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java) ||
            Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          // get returns whatever object is stored, so a value of another type here fails with
          // ClassCastException, not IllegalArgumentException.
          __selectedSiteStockRoom = bundle.get("selectedSiteStockRoom") as SiteStockroom?
        } else {
          throw UnsupportedOperationException(SiteStockroom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected, because the property is
        // non-nullable.
        if (__selectedSiteStockRoom == null) {
          throw IllegalArgumentException("Argument \"selectedSiteStockRoom\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedSiteStockRoom\" is missing and does not have an android:defaultValue")
      }
      val __selectedAccount : Account?
      if (bundle.containsKey("selectedAccount")) {
        if (Parcelable::class.java.isAssignableFrom(Account::class.java) ||
            Serializable::class.java.isAssignableFrom(Account::class.java)) {
          __selectedAccount = bundle.get("selectedAccount") as Account?
        } else {
          throw UnsupportedOperationException(Account::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectedAccount == null) {
          throw IllegalArgumentException("Argument \"selectedAccount\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedAccount\" is missing and does not have an android:defaultValue")
      }
      val __sessionType : Int
      if (bundle.containsKey("sessionType")) {
        __sessionType = bundle.getInt("sessionType")
      } else {
        __sessionType = 0
      }
      // Each local is assigned on every path that reaches here; all other paths have thrown.
      return TakeStockFragmentArgs(__isFromHomeFragment, __scanSessionId, __selectedSiteStockRoom,
          __selectedAccount, __sessionType)
    }
  }
}
