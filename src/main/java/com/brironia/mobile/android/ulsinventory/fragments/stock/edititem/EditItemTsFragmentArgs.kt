/*
 * Holds the Ts edit-item screen's navigation arguments, a required Account and a session item id
 * that defaults to 0, and converts them to and from a Bundle under the keys "selectedAccount" and
 * "sessionItemId". toBundle stores the account as Parcelable or Serializable and then writes the
 * id. fromBundle checks the account first and throws if it is missing, is null, or is of a type
 * that supports neither interface; it then reads the id, falling back to 0.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.edititem

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brironia.mobile.android.ulsinventory.responses.Account
import java.io.Serializable

/**
 * The constructor order is the reverse of EditItemCsFragmentArgs, so positional calls cannot be
 * copied between the two classes.
 */
data class EditItemTsFragmentArgs(
    val selectedAccount: Account,
    val sessionItemId: Long = 0L
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
            result.putParcelable("selectedAccount", this.selectedAccount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
            result.putSerializable("selectedAccount", this.selectedAccount as Serializable)
        } else {
            throw UnsupportedOperationException(Account::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Reads go by key, so writing the id after the account has no effect on fromBundle.
        result.putLong("sessionItemId", this.sessionItemId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditItemTsFragmentArgs {
            bundle.classLoader = EditItemTsFragmentArgs::class.java.classLoader
            // Declared nullable so that a stored null survives the cast and reaches the explicit
            // null check.
            val __selectedAccount : Account?
            if (bundle.containsKey("selectedAccount")) {
                // The type check runs only when the key exists; a missing key goes to the else
                // branch and its "Required argument" error.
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
            val __sessionItemId : Long
            // A missing key gives 0, for example when the bundle holds only selectedAccount.
            if (bundle.containsKey("sessionItemId")) {
                __sessionItemId = bundle.getLong("sessionItemId")
            } else {
                __sessionItemId = 0L
            }
            return EditItemTsFragmentArgs(__selectedAccount, __sessionItemId)
        }
    }
}
