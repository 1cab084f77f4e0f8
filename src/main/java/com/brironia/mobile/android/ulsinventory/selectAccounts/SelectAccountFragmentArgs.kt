/*
 * Carries the two arguments the select-account screen needs, a SiteStockroom and a company name,
 * to and from an Android Bundle. toBundle writes them under the keys "selectedSiteStockRoom" and
 * "companyName", and fromBundle reads the same keys back, so a round trip through both gives an
 * equal data object. Whether the stockroom is stored as Parcelable or Serializable is decided at
 * run time by which interface SiteStockroom implements. fromBundle throws IllegalArgumentException
 * for a missing or null value under either key, so it never builds a partial object.
 */
package com.brironia.mobile.android.ulsinventory.selectAccounts

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom

import java.io.Serializable

data class SelectAccountFragmentArgs(
    val selectedSiteStockRoom: SiteStockroom,
    val companyName: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tried first, so a type that implements both interfaces is stored as
        // Parcelable; each cast runs only after its check confirms it.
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

        result.putString("companyName", this.companyName)
        return result
    }

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SelectAccountFragmentArgs {
            // The class loader is set before any read so that app classes such as SiteStockroom
            // can be found when the bundle's contents are unmarshalled.
            bundle.setClassLoader(SelectAccountFragmentArgs::class.java.classLoader)
            val selectedSiteStockRoom: SiteStockroom?
            if (bundle.containsKey("selectedSiteStockRoom")) {
                // This fails early when SiteStockroom fits neither form, with the same error
                // toBundle raises.
                if (!Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java) && !Serializable::class.java.isAssignableFrom(
                        SiteStockroom::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        SiteStockroom::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // A value of another type under this key makes this cast throw ClassCastException,
                // not the IllegalArgumentException below.
                selectedSiteStockRoom = bundle.get("selectedSiteStockRoom") as SiteStockroom?
                if (selectedSiteStockRoom == null) {
                    throw IllegalArgumentException("Argument \"selectedSiteStockRoom\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedSiteStockRoom\" is missing and does not have an android:defaultValue")
            }

            val companyName: String?
            if (bundle.containsKey("companyName")) {
                // getString gives null both for a stored null and for a non-String value under
                // this key, so either case ends in the exception below.
                companyName = bundle.getString("companyName")
                if (companyName == null) {
                    throw IllegalArgumentException("Argument \"companyName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"companyName\" is missing and does not have an android:defaultValue")
            }

            return SelectAccountFragmentArgs(selectedSiteStockRoom, companyName)
        }

    }
}
