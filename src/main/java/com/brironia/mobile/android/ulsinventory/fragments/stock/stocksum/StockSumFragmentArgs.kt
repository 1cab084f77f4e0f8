/*
 * Carries the four navigation arguments of the stock summary screen and converts them to and from
 * an Android Bundle under fixed string keys. toBundle writes every field, and fromBundle reads
 * them back. fromBundle requires isFromHomeFragment, selectedSiteStockRoom and selectedAccount,
 * and sets sessionType to 0 when its key is absent. Both directions choose Parcelable or
 * Serializable storage by checking the declared class at runtime, so a round trip works only while
 * the keys and storage kinds agree.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.stocksum

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import java.io.Serializable

/**
 * The default of 0 for sessionType matches the fallback used in fromBundle, so an argument left
 * out on either side ends up with the same value.
 */
data class StockSumFragmentArgs(
    val isFromHomeFragment: Boolean,
    val sessionType: Int = 0,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
) : NavArgs {
    /**
     * The keys written here must be spelled exactly as fromBundle reads them, or the round trip
     * fails with a missing-argument exception.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromHomeFragment", this.isFromHomeFragment)
        result.putInt("sessionType", this.sessionType)
        // Parcelable is checked first, so a class that implements both interfaces is stored as a
        // Parcelable.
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

        // Account follows the same rule; a class that implements neither interface stops the whole
        // conversion with UnsupportedOperationException.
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
        fun fromBundle(bundle: Bundle): StockSumFragmentArgs {
            // Pointing the bundle at this class's loader lets it find app-defined classes such as
            // SiteStockroom and Account when it unparcels their values.
            bundle.classLoader = StockSumFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("isFromHomeFragment")) {
                throw IllegalArgumentException("Required argument \"isFromHomeFragment\" is missing and does not have an android:defaultValue")
            } else {
                val isFromHomeFragment = bundle.getBoolean("isFromHomeFragment")
                val sessionType: Int
                // For example, a bundle that holds only the three required keys yields sessionType
                // 0.
                if (bundle.containsKey("sessionType")) {
                    sessionType = bundle.getInt("sessionType")
                } else {
                    sessionType = 0
                }

                // Presence is checked before the type check, so a missing key is reported as
                // IllegalArgumentException even when the class is unsupported.
                if (!bundle.containsKey("selectedSiteStockRoom")) {
                    throw IllegalArgumentException("Required argument \"selectedSiteStockRoom\" is missing and does not have an android:defaultValue")
                } else if (!Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java) && !Serializable::class.java.isAssignableFrom(
                        SiteStockroom::class.java
                    )
                ) {
                    throw UnsupportedOperationException(SiteStockroom::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The nullable cast turns a key that maps to null into an
                    // IllegalArgumentException; a stored value of another type still fails the
                    // cast with ClassCastException.
                    val selectedSiteStockRoom: SiteStockroom = bundle.get("selectedSiteStockRoom") as SiteStockroom?
                        ?: throw IllegalArgumentException("Argument \"selectedSiteStockRoom\" is marked as non-null but was passed a null value.")
                    if (!bundle.containsKey("selectedAccount")) {
                        throw IllegalArgumentException("Required argument \"selectedAccount\" is missing and does not have an android:defaultValue")
                    } else if (!Parcelable::class.java.isAssignableFrom(Account::class.java) && !Serializable::class.java.isAssignableFrom(
                            Account::class.java
                        )
                    ) {
                        throw UnsupportedOperationException(Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    } else {
                        val selectedAccount: Account = bundle.get("selectedAccount") as Account?
                            ?: throw IllegalArgumentException("Argument \"selectedAccount\" is marked as non-null but was passed a null value.")
                        // Checks run in the order isFromHomeFragment, stockroom, then account, so
                        // only the first missing required key is reported.
                        return StockSumFragmentArgs(isFromHomeFragment, sessionType, selectedSiteStockRoom, selectedAccount)
                    }
                }
            }
        }
    }
}
