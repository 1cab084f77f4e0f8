/*
 * Holds the four navigation arguments of the stock home screen and converts them to and from a
 * Bundle under fixed string keys. toBundle writes the two strings directly. It stores the
 * stockroom and the account as Parcelable when their classes implement it, otherwise as
 * Serializable, and throws when neither applies. fromBundle reverses this and raises
 * IllegalArgumentException for a missing key or a null value. The key names used by the two
 * methods must therefore stay identical.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import java.io.Serializable

data class StockHomeFragmentArgs(
    val userName: String,
    val siteID: String,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
) :
    NavArgs {
    /**
     * Parcelable is tested before Serializable, so a class implementing both is stored as
     * Parcelable. The test looks at the declared class, not the instance, so every call takes the
     * same branch.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userName", this.userName)
        result.putString("siteID", this.siteID)
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
            result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
            result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as Serializable)
        } else {
            throw UnsupportedOperationException("${SiteStockroom::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same Parcelable-then-Serializable choice is repeated for the account, under the key
        // selectedAccount.
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
            result.putParcelable("selectedAccount", this.selectedAccount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
            result.putSerializable("selectedAccount", this.selectedAccount as Serializable)
        } else {
            throw UnsupportedOperationException("${Account::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        /**
         * JvmStatic lets Java callers write StockHomeFragmentArgs.fromBundle(bundle) without going
         * through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): StockHomeFragmentArgs {
            // The class loader is set before any value is read, so that the stored Parcelable or
            // Serializable objects are resolved with this app's classes.
            bundle.setClassLoader(StockHomeFragmentArgs::class.java.getClassLoader())
            // Arguments are checked one at a time, in constructor order. The first missing or null
            // argument throws, so later keys are never examined.
            if (!bundle.containsKey("userName")) {
                throw IllegalArgumentException("Required argument \"userName\" is missing and does not have an android:defaultValue")
            } else {
                val userName = bundle.getString("userName")
                if (userName == null) {
                    throw IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.")
                } else if (!bundle.containsKey("siteID")) {
                    throw IllegalArgumentException("Required argument \"siteID\" is missing and does not have an android:defaultValue")
                } else {
                    val siteID = bundle.getString("siteID")
                    if (siteID == null) {
                        throw IllegalArgumentException("Argument \"siteID\" is marked as non-null but was passed a null value.")
                    } else if (!bundle.containsKey("selectedSiteStockRoom")) {
                        throw IllegalArgumentException("Required argument \"selectedSiteStockRoom\" is missing and does not have an android:defaultValue")
                    } else if (!Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java) && !Serializable::class.java.isAssignableFrom(
                            SiteStockroom::class.java
                        )
                    ) {
                        throw UnsupportedOperationException("${SiteStockroom::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
                    } else {
                        // bundle.get returns the stored object whichever way it was written. A key
                        // that is present but holds null reaches the elvis branch and becomes an
                        // IllegalArgumentException.
                        val selectedSiteStockRoom = bundle.get("selectedSiteStockRoom") as SiteStockroom?
                            ?: throw IllegalArgumentException("Argument \"selectedSiteStockRoom\" is marked as non-null but was passed a null value.")
                        if (!bundle.containsKey("selectedAccount")) {
                            throw IllegalArgumentException("Required argument \"selectedAccount\" is missing and does not have an android:defaultValue")
                        } else if (!Parcelable::class.java.isAssignableFrom(Account::class.java) && !Serializable::class.java.isAssignableFrom(
                                Account::class.java
                            )
                        ) {
                            throw UnsupportedOperationException("${Account::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
                        } else {
                            // The account is read the same way, and a null stored under
                            // selectedAccount is rejected identically.
                            val selectedAccount = bundle.get("selectedAccount") as Account?
                                ?: throw IllegalArgumentException("Argument \"selectedAccount\" is marked as non-null but was passed a null value.")
                            // Reached only when all four arguments were present and non-null.
                            return StockHomeFragmentArgs(
                                userName,
                                siteID,
                                selectedSiteStockRoom,
                                selectedAccount
                            )
                        }
                    }
                }
            }
        }
    }
}
