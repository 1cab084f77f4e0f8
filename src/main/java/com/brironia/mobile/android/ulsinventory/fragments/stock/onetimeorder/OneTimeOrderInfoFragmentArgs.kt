/*
 * Holds the navigation arguments of the one-time order info screen and converts them to and from a
 * Bundle. toBundle writes each field under its property name, choosing putParcelable or
 * putSerializable for the stockroom and the account by checking their classes at run time.
 * fromBundle reads the same keys back. isScanAndGo, selectedSiteStockRoom and selectedAccount are
 * required. The other fields fall back to 0 or an empty string when their keys are absent, so key
 * names must match on both sides for a round trip.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account

import java.io.Serializable

/**
 * The defaults for scanSessionId, uom, partNumber and quantity match the fallbacks in fromBundle,
 * so leaving them out gives the same values that a missing key would.
 */
data class OneTimeOrderInfoFragmentArgs(
    val isScanAndGo: Boolean,
    val scanSessionId: Long = 0L,
    val uom: String = "",
    val partNumber: String = "",
    val quantity: String = "",
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isScanAndGo", this.isScanAndGo)
        result.putLong("scanSessionId", this.scanSessionId)
        result.putString("uom", this.uom)
        result.putString("partNumber", this.partNumber)
        result.putString("quantity", this.quantity)
        // Parcelable is checked first, so a class that implements both is stored as Parcelable. A
        // class that implements neither makes toBundle throw, so the caller never receives a
        // bundle without the stockroom.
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
        // The account gets the same Parcelable-then-Serializable choice as the stockroom.
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
            result.putParcelable("selectedAccount", this.selectedAccount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
            result.putSerializable("selectedAccount", this.selectedAccount as Serializable)
        } else {
            throw UnsupportedOperationException(Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): OneTimeOrderInfoFragmentArgs {
            // The class loader is set before reading so that the stored Parcelable or Serializable
            // values can be rebuilt as SiteStockroom and Account.
            bundle.classLoader = OneTimeOrderInfoFragmentArgs::class.java.classLoader
            val isScanAndGo: Boolean
            // A missing isScanAndGo is an error because it has no default; getBoolean alone would
            // quietly return false.
            if (bundle.containsKey("isScanAndGo")) {
                isScanAndGo = bundle.getBoolean("isScanAndGo")
            } else {
                throw IllegalArgumentException("Required argument \"isScanAndGo\" is missing and does not have an android:defaultValue")
            }
            var scanSessionId: Long
            // An absent key falls back to 0, the same default the constructor uses.
            if (bundle.containsKey("scanSessionId")) {
                scanSessionId = bundle.getLong("scanSessionId")
            } else {
                scanSessionId = 0
            }
            var uom: String
            // A present key holding null is rejected, but an absent key gives an empty string.
            // partNumber and quantity follow the same rule.
            if (bundle.containsKey("uom")) {
                uom = bundle.getString("uom")
                    ?: throw IllegalArgumentException("Argument \"uom\" is marked as non-null but was passed a null value.")
            } else {
                uom = ""
            }
            var partNumber: String
            if (bundle.containsKey("partNumber")) {
                partNumber = bundle.getString("partNumber")
                    ?: throw IllegalArgumentException("Argument \"partNumber\" is marked as non-null but was passed a null value.")
            } else {
                partNumber = ""
            }
            var quantity: String
            if (bundle.containsKey("quantity")) {
                quantity = bundle.getString("quantity")
                    ?: throw IllegalArgumentException("Argument \"quantity\" is marked as non-null but was passed a null value.")
            } else {
                quantity = ""
            }
            // The stockroom is checked before the account, so when both are missing the error
            // names the stockroom.
            if (bundle.containsKey("selectedSiteStockRoom")) {
                if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java) || Serializable::class.java.isAssignableFrom(
                        SiteStockroom::class.java
                    )
                ) {
                    // bundle.get returns the value untyped. Casting to SiteStockroom? lets a
                    // stored null reach the elvis and raise IllegalArgumentException, while a
                    // value of another type fails the cast with ClassCastException.
                    val selectedSiteStockRoom =
                        bundle.get("selectedSiteStockRoom") as SiteStockroom?
                            ?: throw IllegalArgumentException("Argument \"selectedSiteStockRoom\" is marked as non-null but was passed a null value.")
                    if (bundle.containsKey("selectedAccount")) {
                        if (Parcelable::class.java.isAssignableFrom(Account::class.java) || Serializable::class.java.isAssignableFrom(
                                Account::class.java
                            )
                        ) {
                            val selectedAccount =
                                bundle.get("selectedAccount") as Account? ?: throw IllegalArgumentException(
                                    "Argument \"selectedAccount\" is marked as non-null but was passed a null value."
                                )
                            return OneTimeOrderInfoFragmentArgs(
                                isScanAndGo,
                                scanSessionId,
                                uom,
                                partNumber,
                                quantity,
                                selectedSiteStockRoom,
                                selectedAccount
                            )
                        } else {
                            throw UnsupportedOperationException(Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"selectedAccount\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw UnsupportedOperationException(SiteStockroom::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedSiteStockRoom\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
