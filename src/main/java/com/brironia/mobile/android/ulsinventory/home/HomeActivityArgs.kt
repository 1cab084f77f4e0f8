/*
 * Converts the home activity's single required argument, the selected Account, to and from a
 * Bundle. toBundle stores it under the key "selectedAccount", picking Parcelable or Serializable
 * storage by checking the Account class at runtime. fromBundle reads that same key back, so both
 * methods must keep the key in step. It rejects a missing key, a null value, or an Account type
 * that is neither Parcelable nor Serializable.
 */
package com.brironia.mobile.android.ulsinventory.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brironia.mobile.android.ulsinventory.responses.Account
import java.io.Serializable

data class HomeActivityArgs(
    val selectedAccount: Account
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so an Account implementing both interfaces is stored as
        // Parcelable.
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
        fun fromBundle(bundle: Bundle): HomeActivityArgs {
            // Set before reading, so the Bundle can resolve the Account class when it unparcels
            // the value.
            bundle.classLoader = HomeActivityArgs::class.java.classLoader
            val __account : Account?
            if (bundle.containsKey("selectedAccount")) {
                if (Parcelable::class.java.isAssignableFrom(Account::class.java) ||
                    Serializable::class.java.isAssignableFrom(Account::class.java)) {
                    __account = bundle.get("selectedAccount") as Account?
                } else {
                    throw UnsupportedOperationException(Account::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__account == null) {
                    throw IllegalArgumentException("Argument \"selectedAccount\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedAccount\" is missing and does not have an android:defaultValue")
            }
            return HomeActivityArgs(__account)
        }
    }
}
