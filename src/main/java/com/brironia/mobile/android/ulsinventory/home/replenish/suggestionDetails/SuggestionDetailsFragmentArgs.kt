/*
 * Carries three required navigation arguments, a Headers, a SiteStockroom and an Account, to and
 * from a Bundle. toBundle writes each value under a fixed key, as Parcelable when its class
 * implements Parcelable and otherwise as Serializable, and fromBundle reads the same keys back to
 * rebuild the object. Both sides throw UnsupportedOperationException when a class is neither.
 * fromBundle also throws IllegalArgumentException when a key is absent or holds null, so a Bundle
 * must come from toBundle or carry all three keys with non-null values.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brironia.mobile.android.ulsinventory.persistence.entity.Headers
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import java.io.Serializable

data class SuggestionDetailsFragmentArgs(
    val header: Headers,
    val selectedSiteStockRoom: SiteStockroom,
    val selectedAccount: Account
) : NavArgs {
    /**
     * Builds a new Bundle on each call; the keys written here must match those read in fromBundle,
     * or reading back fails as a missing argument.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // isAssignableFrom tests the declared class, not the runtime object, so the branch is
        // fixed per type; Parcelable wins when a class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(Headers::class.java)) {
            result.putParcelable("header", this.header as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Headers::class.java)) {
            result.putSerializable("header", this.header as Serializable)
        } else {
            throw UnsupportedOperationException(Headers::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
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
        fun fromBundle(bundle: Bundle): SuggestionDetailsFragmentArgs {
            // Uses this class's own loader so the Bundle can unmarshal app classes stored as
            // Parcelable or Serializable; it is set before any get call.
            bundle.classLoader = SuggestionDetailsFragmentArgs::class.java.classLoader
            val __header : Headers?
            if (bundle.containsKey("header")) {
                if (Parcelable::class.java.isAssignableFrom(Headers::class.java) ||
                    Serializable::class.java.isAssignableFrom(Headers::class.java)) {
                    // bundle.get returns the value untyped; casting to Headers? lets null through
                    // to the explicit check below, while a value of another class makes the cast
                    // throw ClassCastException.
                    __header = bundle.get("header") as Headers?
                } else {
                    throw UnsupportedOperationException(Headers::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__header == null) {
                    throw IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Keys are checked in order, so a Bundle holding only selectedAccount fails here,
                // at the first missing key, before the other two are looked at.
                throw IllegalArgumentException("Required argument \"header\" is missing and does not have an android:defaultValue")
            }
            val __selectedSiteStockRoom : SiteStockroom?
            if (bundle.containsKey("selectedSiteStockRoom")) {
                if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java) ||
                    Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                    __selectedSiteStockRoom = bundle.get("selectedSiteStockRoom") as SiteStockroom?
                } else {
                    throw UnsupportedOperationException(SiteStockroom::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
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
            // Reached only when all three values were found and non-null, so the nullable locals
            // smart-cast to the constructor's non-null parameter types.
            return SuggestionDetailsFragmentArgs(__header, __selectedSiteStockRoom, __selectedAccount)
        }
    }
}
