/*
 * Carries the arguments of the scan-and-go summary screen between navigation destinations by
 * turning them into an Android Bundle and back. toBundle writes the two object arguments under
 * fixed keys, choosing Parcelable or Serializable storage from the declared class, then writes the
 * Boolean, Long and String values. fromBundle reads the same keys back in the same order and
 * rebuilds the data class. The key strings in both methods must stay identical, because a rename
 * on one side makes fromBundle reject a bundle written by the other.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import java.io.Serializable

/**
 * Every property except scanSessionId is required and all are non-null, so a bundle that lacks any
 * other key, or holds null under it, cannot be turned back into an instance.
 */
data class ScanAndGoSummaryFragmentArgs(
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account,
    val isOneTimeOrderFragment: Boolean,
    val scanSessionId: Long = 0,
    val productId: String,
    val searchString: String,
    val partNumber: String
) : NavArgs {
    /**
     * Builds a fresh Bundle on each call. The object arguments are stored first, so a failure
     * there throws before any primitive value is written.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the declared class, not on the instance, so the same branch is taken on
        // every call; Parcelable wins when a class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
            result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
            result.putSerializable(
                "selectedSiteStockRoom",
                this.selectedSiteStockRoom as Serializable
            )
        } else {
            throw UnsupportedOperationException(SiteStockroom::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
            result.putParcelable("selectedAccount", this.selectedAccount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
            result.putSerializable("selectedAccount", this.selectedAccount as Serializable)
        } else {
            throw UnsupportedOperationException(Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putBoolean("isOneTimeOrderFragment", this.isOneTimeOrderFragment)
        // Written even when it still holds its default of 0, so the key is always present in
        // bundles built here.
        result.putLong("scanSessionId", this.scanSessionId)
        result.putString("productId", this.productId)
        result.putString("searchString", this.searchString)
        result.putString("partNumber", this.partNumber)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanAndGoSummaryFragmentArgs {
            // Setting the class loader before any read lets the bundle unmarshal the app's own
            // Parcelable or Serializable classes for the two object arguments.
            bundle.classLoader = ScanAndGoSummaryFragmentArgs::class.java.classLoader
            // Checks run in declaration order and stop at the first problem, so a bundle missing
            // several keys reports only the earliest one, starting with selectedSiteStockRoom.
            if (!bundle.containsKey("selectedSiteStockRoom")) {
                throw IllegalArgumentException("Required argument \"selectedSiteStockRoom\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java) && !Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                throw UnsupportedOperationException(SiteStockroom::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A key that is present but holds null passes the containsKey test, so a null
                // value is rejected separately just below.
                val selectedSiteStockRoom = bundle.get("selectedSiteStockRoom") as SiteStockroom?
                if (selectedSiteStockRoom == null) {
                    throw IllegalArgumentException("Argument \"selectedSiteStockRoom\" is marked as non-null but was passed a null value.")
                } else if (!bundle.containsKey("selectedAccount")) {
                    throw IllegalArgumentException("Required argument \"selectedAccount\" is missing and does not have an android:defaultValue")
                } else if (!Parcelable::class.java.isAssignableFrom(Account::class.java) && !Serializable::class.java.isAssignableFrom(
                        Account::class.java
                    )
                ) {
                    throw UnsupportedOperationException(Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    val selectedAccount = bundle.get("selectedAccount") as Account?
                    if (selectedAccount == null) {
                        throw IllegalArgumentException("Argument \"selectedAccount\" is marked as non-null but was passed a null value.")
                    } else if (!bundle.containsKey("isOneTimeOrderFragment")) {
                        throw IllegalArgumentException("Required argument \"isOneTimeOrderFragment\" is missing and does not have an android:defaultValue")
                    } else {
                        val isOneTimeOrderFragment = bundle.getBoolean("isOneTimeOrderFragment")
                        // This is the only optional argument. For example, a bundle with every
                        // other key but no scanSessionId yields an instance whose scanSessionId is
                        // 0L.
                        val scanSessionId = if (bundle.containsKey("scanSessionId")) {
                            bundle.getLong("scanSessionId")
                        } else {
                            0L
                        }

                        return if (!bundle.containsKey("productId")) {
                            throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
                        } else {
                            // getString returns null both for a stored null and for a value of
                            // another type under this key, and either case throws here.
                            val productId = bundle.getString("productId")
                                ?: throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
                            if (!bundle.containsKey("searchString")) {
                                throw IllegalArgumentException("Required argument \"searchString\" is missing and does not have an android:defaultValue")
                            } else {
                                val searchString = bundle.getString("searchString")
                                    ?: throw IllegalArgumentException("Argument \"searchString\" is marked as non-null but was passed a null value.")

                                if (!bundle.containsKey("partNumber")) {
                                    throw IllegalArgumentException("Required argument \"partNumber\" is missing and does not have an android:defaultValue")
                                } else {
                                    val partNumber = bundle.getString("partNumber")
                                        ?: throw IllegalArgumentException("Argument \"partNumber\" is marked as non-null but was passed a null value.")

                                    // Reached only once all three strings are non-null; the
                                    // if-else chain is an expression, and its value here becomes
                                    // the return value of fromBundle.
                                    ScanAndGoSummaryFragmentArgs(
                                        selectedSiteStockRoom,
                                        selectedAccount,
                                        isOneTimeOrderFragment,
                                        scanSessionId,
                                        productId,
                                        searchString,
                                        partNumber
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
