/*
 * Holds four navigation arguments and converts them to and from a Bundle. toBundle writes each
 * value under a fixed string key and fromBundle reads the same keys back, so the key strings in
 * both methods must stay identical. Only scanSessionId is optional and falls back to 0L; a missing
 * or null value for any other argument makes fromBundle throw IllegalArgumentException.
 * SiteStockroom and Account are stored as Parcelable when their class implements it, otherwise as
 * Serializable, and UnsupportedOperationException is thrown if neither applies.
 */
package com.brironia.mobile.android.ulsinventory.home.countStock

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account

import java.io.Serializable

data class CountStockFragmentArgs(
  val isFromHomeFragment: Boolean,
  val scanSessionId: Long = 0L,
  val selectedSiteStockRoom: SiteStockroom,
  val selectedAccount: Account
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isFromHomeFragment", this.isFromHomeFragment)
    result.putLong("scanSessionId", this.scanSessionId)
    // The check is on the declared class, not on the value, so every instance takes the same
    // branch; Parcelable wins when a class implements both interfaces.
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

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CountStockFragmentArgs {
      // The class loader is set before any read so the Bundle can rebuild the app's own
      // SiteStockroom and Account objects when it unparcels them.
      bundle.classLoader = CountStockFragmentArgs::class.java.classLoader
      val isFromHomeFragment: Boolean
      var scanSessionId: Long
      val selectedSiteStockRoom: SiteStockroom?
      val selectedAccount: Account?
      if (bundle.containsKey("isFromHomeFragment")) {
        isFromHomeFragment = bundle.getBoolean("isFromHomeFragment")
        // An absent scanSessionId is not an error and becomes 0L, the same as the constructor
        // default.
        if (bundle.containsKey("scanSessionId")) {
          scanSessionId = bundle.getLong("scanSessionId")
        } else {
          scanSessionId = 0L
        }

        if (!bundle.containsKey("selectedSiteStockRoom")) {
          throw IllegalArgumentException("Required argument \"selectedSiteStockRoom\" is missing and does not have an android:defaultValue")
        } else if (!Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java) && !Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          throw UnsupportedOperationException(SiteStockroom::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        } else {
          // One cast covers both ways toBundle can store the value; a stored value of another type
          // would throw ClassCastException here.
          selectedSiteStockRoom = bundle.get("selectedSiteStockRoom") as SiteStockroom?
          if (selectedSiteStockRoom == null) {
            throw IllegalArgumentException("Argument \"selectedSiteStockRoom\" is marked as non-null but was passed a null value.")
          } else if (!bundle.containsKey("selectedAccount")) {
            throw IllegalArgumentException("Required argument \"selectedAccount\" is missing and does not have an android:defaultValue")
          } else if (!Parcelable::class.java.isAssignableFrom(Account::class.java) && !Serializable::class.java.isAssignableFrom(Account::class.java)) {
            throw UnsupportedOperationException(Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
          } else {
            selectedAccount = bundle.get("selectedAccount") as Account?
            if (selectedAccount == null) {
              throw IllegalArgumentException("Argument \"selectedAccount\" is marked as non-null but was passed a null value.")
            } else {
              return CountStockFragmentArgs(isFromHomeFragment, scanSessionId, selectedSiteStockRoom, selectedAccount)
            }
          }
        }
      } else {
        throw IllegalArgumentException("Required argument \"isFromHomeFragment\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
