/*
 * Carries the scan summary screen's two navigation arguments, a stockroom and an account, into and
 * out of an Android Bundle. toBundle writes each value under a fixed key. It stores a value as
 * Parcelable if its class implements that interface, and otherwise as Serializable. fromBundle
 * reads the same keys back and rebuilds the object, so the key strings in both methods must match.
 * Both directions throw an exception rather than return partial arguments when a type can be
 * stored neither way, or when a value is missing or null.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.scansum

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class ScanSumFragmentArgs(
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a class that implements both is stored as
        // Parcelable. The check is made on the declared class, so the same branch is taken for
        // every instance.
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
            result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
            result.putSerializable("selectedSiteStockRoom",
                this.selectedSiteStockRoom as Serializable
            )
        } else {
            // This is reached only if SiteStockroom implements neither interface, and then no
            // Bundle can be built at all.
            throw UnsupportedOperationException(SiteStockroom::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The account goes through the same Parcelable-then-Serializable choice as the stockroom,
        // under its own key.
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
            result.putParcelable("selectedAccount", this.selectedAccount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
            result.putSerializable("selectedAccount", this.selectedAccount as Serializable)
        } else {
            throw UnsupportedOperationException(
                Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanSumFragmentArgs {
            // The class loader is set before any value is read so that the Bundle can find this
            // app's classes when it unparcels the stored objects.
            bundle.classLoader = ScanSumFragmentArgs::class.java.classLoader
            val __selectedSiteStockRoom : SiteStockroom?
            if (bundle.containsKey("selectedSiteStockRoom")) {
                if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java) ||
                    Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                    // bundle.get returns the value whether it was stored as Parcelable or
                    // Serializable. If the key holds some other type, the cast fails with a
                    // ClassCastException.
                    __selectedSiteStockRoom = bundle.get("selectedSiteStockRoom") as SiteStockroom?
                    if (__selectedSiteStockRoom == null) {
                        throw IllegalArgumentException(
                            "Argument \"selectedSiteStockRoom\" is marked as non-null but was passed a null value."
                        )
                    }
                } else {
                    throw UnsupportedOperationException(
                        SiteStockroom::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // The key has no default value, so a missing key is an error and not a null
                // argument.
                throw IllegalArgumentException(
                    "Required argument \"selectedSiteStockRoom\" is missing and does not have an android:defaultValue"
                )
            }
            val __selectedAccount : Account?
            if (bundle.containsKey("selectedAccount")) {
                if (Parcelable::class.java.isAssignableFrom(Account::class.java) ||
                    Serializable::class.java.isAssignableFrom(Account::class.java)) {
                    __selectedAccount = bundle.get("selectedAccount") as Account?
                    if (__selectedAccount == null) {
                        throw IllegalArgumentException(
                            "Argument \"selectedAccount\" is marked as non-null but was passed a null value."
                        )
                    }
                } else {
                    throw UnsupportedOperationException(
                        Account::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"selectedAccount\" is missing and does not have an android:defaultValue"
                )
            }
            // Both locals are known to be non-null here, because every null or missing path above
            // throws.
            return ScanSumFragmentArgs(__selectedSiteStockRoom, __selectedAccount)
        }
    }
}
