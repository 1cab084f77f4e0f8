/*
 * Carries the three navigation arguments of the stockroom search screen and converts them to and
 * from a Bundle. toBundle writes a Boolean under "isFromHomeFragment" and the stockroom and
 * account under their own keys. For each object it picks putParcelable or putSerializable by which
 * interface its class implements. fromBundle reads the same keys back and rebuilds the data class,
 * so the key strings in both methods must stay identical. Every argument is required: a missing
 * key or a null object makes fromBundle throw instead of supplying a default.
 */
package com.brironia.mobile.android.ulsinventory.home.searchStockrooms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import java.io.Serializable

/**
 * All three properties are non-null, so a constructed instance always holds a complete argument
 * set.
 */
data class SearchStockroomsFragmentArgs(
    val isFromHomeFragment: Boolean,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromHomeFragment", this.isFromHomeFragment)
        // Parcelable is checked first, so a class implementing both interfaces is stored as a
        // Parcelable. A class implementing neither makes toBundle throw after the Boolean has
        // already been written.
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
            result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
            result.putSerializable(
                "selectedSiteStockRoom",
                this.selectedSiteStockRoom as Serializable
            )
        } else {
            throw UnsupportedOperationException(
                SiteStockroom::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // Same selection as for the stockroom, applied to the account under the "selectedAccount"
        // key.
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
        fun fromBundle(bundle: Bundle): SearchStockroomsFragmentArgs {
            // Sets the class loader before any read so the Bundle can rebuild the app's own
            // SiteStockroom and Account classes when it unparcels its contents.
            bundle.classLoader = SearchStockroomsFragmentArgs::class.java.classLoader
            var isFromHomeFragment: Boolean
            // containsKey tells an absent flag apart from a stored false, since getBoolean alone
            // would return false for both.
            if (bundle.containsKey("isFromHomeFragment")) {
                isFromHomeFragment = bundle.getBoolean("isFromHomeFragment")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"isFromHomeFragment\" is missing and does not have an android:defaultValue")
            }

            var selectedSiteStockRoom: SiteStockroom?
            if (bundle.containsKey("selectedSiteStockRoom")) {
                // The Serializable and Parcelable branches both read with get and a cast, so they
                // differ only in which type check leads to them. A class with neither interface
                // throws UnsupportedOperationException.
                if (!Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                    if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                        // A key that exists but holds null still passes containsKey, so the elvis
                        // throw is what rejects it.
                        selectedSiteStockRoom =
                            bundle.get("selectedSiteStockRoom") as SiteStockroom?
                                ?: throw java.lang.IllegalArgumentException(
                                    "Argument \"selectedSiteStockRoom\" is marked as non-null but was passed a null value."
                                )
                    } else {
                        throw java.lang.UnsupportedOperationException(
                            SiteStockroom::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    selectedSiteStockRoom =
                        bundle.get("selectedSiteStockRoom") as SiteStockroom?
                            ?: throw java.lang.IllegalArgumentException(
                                "Argument \"selectedSiteStockRoom\" is marked as non-null but was passed a null value."
                            )
                }
            } else {
                throw java.lang.IllegalArgumentException(
                    "Required argument \"selectedSiteStockRoom\" is missing and does not have an android:defaultValue"
                )
            }

            var selectedAccount: Account? = null
            // Mirrors the stockroom handling: a missing key, a null value or an unsupported class
            // each throw before any object is built.
            if (bundle.containsKey("selectedAccount")) {
                if (!Parcelable::class.java.isAssignableFrom(Account::class.java)) {
                    if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
                        selectedAccount =
                            (bundle.get("selectedAccount") as Account?
                                ?: throw java.lang.IllegalArgumentException(
                                    "Argument \"selectedAccount\" is marked as non-null but was passed a null value."
                                )) as Account
                    } else {
                        throw java.lang.UnsupportedOperationException(
                            Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    selectedAccount =
                        (bundle.get("selectedAccount") as Account?
                            ?: throw java.lang.IllegalArgumentException(
                                "Argument \"selectedAccount\" is marked as non-null but was passed a null value."
                            )) as Account
                }
            } else {
                throw java.lang.IllegalArgumentException(
                    "Required argument \"selectedAccount\" is missing and does not have an android:defaultValue"
                )
            }

            // Reached only when all three values were found, so the non-null constructor
            // parameters are satisfied.
            return SearchStockroomsFragmentArgs(isFromHomeFragment, selectedSiteStockRoom, selectedAccount)
        }
    }
}
