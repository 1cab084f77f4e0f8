/*
 * Holds the two navigation arguments for the Cs edit-item screen, a session item id that defaults
 * to 0 and a required Account, and converts them to and from an Android Bundle under the keys
 * "sessionItemId" and "selectedAccount". toBundle writes the id and then stores the account as
 * Parcelable or Serializable, depending on which interface Account implements. fromBundle reads
 * both back by the same keys. It falls back to 0 for a missing id, and it throws if the account is
 * missing, is null, or is of a type that supports neither interface.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.edititem

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brironia.mobile.android.ulsinventory.responses.Account
import java.io.Serializable

data class EditItemCsFragmentArgs(
    val sessionItemId: Long = 0L,
    val selectedAccount: Account
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("sessionItemId", this.sessionItemId)
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable; fromBundle reads either form through the same untyped get.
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
        fun fromBundle(bundle: Bundle): EditItemCsFragmentArgs {
            // Gives the bundle this class's loader so that a Parcelable Account can be
            // unmarshalled with the app's classes.
            bundle.classLoader = EditItemCsFragmentArgs::class.java.classLoader
            val __sessionItemId : Long
            // A bundle without the key yields 0, for example a bundle holding only the account.
            if (bundle.containsKey("sessionItemId")) {
                __sessionItemId = bundle.getLong("sessionItemId")
            } else {
                __sessionItemId = 0L
            }
            if (!bundle.containsKey("selectedAccount")) {
                throw IllegalArgumentException("Required argument \"selectedAccount\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Account::class.java) &&
                !Serializable::class.java.isAssignableFrom(Account::class.java)) {
                throw UnsupportedOperationException(Account::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The untyped get accepts either storage form chosen in toBundle. A stored null passes
            // the nullable cast and is rejected just below.
            val __selectedAccount = bundle.get("selectedAccount") as Account?
            if (__selectedAccount == null) {
                throw IllegalArgumentException("Argument \"selectedAccount\" is marked as non-null but was passed a null value.")
            }
            return EditItemCsFragmentArgs(__sessionItemId, __selectedAccount)
        }
    }
}
