/*
 * Carries the two required navigation arguments, a site stockroom and an account, to and from an
 * Android Bundle. toBundle writes each value under a fixed string key, and fromBundle reads the
 * same keys back, so the key strings in both methods must stay identical. When an entry is missing
 * or null, fromBundle throws instead of returning partial arguments.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import java.io.Serializable

/**
 * Both properties are non-null, and fromBundle checks this before it calls the constructor.
 */
data class ReplenishFragmentArgs(
  val selectedSiteStockRoom: SiteStockroom,
  val selectedAccount: Account
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check looks at the declared class, not at the runtime value, so every call takes the
    // same branch. If a type implements both interfaces, Parcelable is used.
    if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
      result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
      result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as Serializable)
    } else {
      throw UnsupportedOperationException(SiteStockroom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The account goes through the same choice under its own key, whatever branch the stockroom
    // took.
    if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
      result.putParcelable("selectedAccount",
              this.selectedAccount as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
      result.putSerializable("selectedAccount",
              this.selectedAccount as Serializable)
    } else {
      throw UnsupportedOperationException(Account::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReplenishFragmentArgs {
      // Setting the class loader lets the bundle rebuild Parcelable or Serializable values with
      // the app's own classes when it is unparceled.
      bundle.classLoader = ReplenishFragmentArgs::class.java.classLoader
      val __selectedSiteStockRoom : SiteStockroom?
      if (bundle.containsKey("selectedSiteStockRoom")) {
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java) ||
                Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          // The nullable cast throws ClassCastException if the key holds a value of another type.
          // Only a real null passes on to the check below.
          __selectedSiteStockRoom = bundle.get("selectedSiteStockRoom") as SiteStockroom?
        } else {
          throw UnsupportedOperationException(SiteStockroom::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value and a key that is absent are reported with
        // separate messages, both as IllegalArgumentException.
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
      // This line is reached only when both values were found and are non-null, so the non-null
      // constructor parameters are satisfied.
      return ReplenishFragmentArgs(__selectedSiteStockRoom, __selectedAccount)
    }
  }
}
