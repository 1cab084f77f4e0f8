/*
 * Holds the arguments for the one-time order screen and converts them to and from a Bundle under
 * fixed string keys. toBundle stores the two booleans and the scan session id directly. It stores
 * the stockroom and account as Parcelable or Serializable, depending on which interface their
 * classes implement, and throws if neither applies. fromBundle reads the same keys back. The
 * booleans, stockroom and account are required, and a missing or null value throws
 * IllegalArgumentException. A missing scanSessionId falls back to 0. The key strings in both
 * methods must match, or a round trip fails.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account

import java.io.Serializable

data class OneTimeOrderFragmentArgs(
    val isFromHomeFragment: Boolean,
    val isOneTimeOrderFragment: Boolean,
    val scanSessionId: Long = 0,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
) : NavArgs {
    /**
     * The casts below cannot be checked at compile time; the isAssignableFrom tests ahead of each
     * cast keep them from running on a class that lacks the interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromHomeFragment", this.isFromHomeFragment)
        result.putBoolean("isOneTimeOrderFragment", this.isOneTimeOrderFragment)
        result.putLong("scanSessionId", this.scanSessionId)
        // Parcelable is tested first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
            result.putParcelable("selectedSiteStockRoom",
                this.selectedSiteStockRoom as Parcelable)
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OneTimeOrderFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the app's own Parcelable classes
            // for the stockroom and account.
            bundle.setClassLoader(OneTimeOrderFragmentArgs::class.java.classLoader)
            val __isFromHomeFragment : Boolean
            if (bundle.containsKey("isFromHomeFragment")) {
                __isFromHomeFragment = bundle.getBoolean("isFromHomeFragment")
            } else {
                throw IllegalArgumentException("Required argument \"isFromHomeFragment\" is missing and does not have an android:defaultValue")
            }
            val __isOneTimeOrderFragment : Boolean
            if (bundle.containsKey("isOneTimeOrderFragment")) {
                __isOneTimeOrderFragment = bundle.getBoolean("isOneTimeOrderFragment")
            } else {
                throw IllegalArgumentException("Required argument \"isOneTimeOrderFragment\" is missing and does not have an android:defaultValue")
            }
            val __scanSessionId : Long
            if (bundle.containsKey("scanSessionId")) {
                __scanSessionId = bundle.getLong("scanSessionId")
            } else {
                // This matches the constructor default, so a bundle without this key yields the
                // same args as omitting it in code.
                __scanSessionId = 0
            }
            val __selectedSiteStockRoom : SiteStockroom?
            if (bundle.containsKey("selectedSiteStockRoom")) {
                if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java) ||
                    Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                    // bundle.get returns whichever form toBundle stored. A value of another type
                    // under this key throws ClassCastException here.
                    __selectedSiteStockRoom = bundle.get("selectedSiteStockRoom") as SiteStockroom?
                } else {
                    throw UnsupportedOperationException(SiteStockroom::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key holding null passes the containsKey test, so null is rejected separately
                // to keep the property non-null.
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
                // As with the stockroom, a stored null is rejected even though the key exists.
                if (__selectedAccount == null) {
                    throw IllegalArgumentException("Argument \"selectedAccount\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedAccount\" is missing and does not have an android:defaultValue")
            }
            // The values are passed in the constructor's parameter order, which has scanSessionId
            // third.
            return OneTimeOrderFragmentArgs(__isFromHomeFragment, __isOneTimeOrderFragment,
                    __scanSessionId, __selectedSiteStockRoom, __selectedAccount)
        }
    }
}
