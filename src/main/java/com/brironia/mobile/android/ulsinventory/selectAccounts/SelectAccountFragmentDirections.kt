/*
 * Builds the navigation actions that leave the select-account screen: back through reverse_action,
 * on to the select-company screen, or into the home activity with a chosen Account. The first two
 * carry no arguments, so plain ActionOnlyNavDirections objects suffice. The home action needs its
 * own private NavDirections class to pack the Account. Callers reach all three only through the
 * companion functions, because the constructor is private.
 */
package com.brironia.mobile.android.ulsinventory.selectAccounts

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.responses.Account

import java.io.Serializable

class SelectAccountFragmentDirections private constructor() {
    private data class ActionSelectAccountFragmentToHomeActivity(val selectedAccount: Account) :
        NavDirections {
        override fun getActionId(): Int {
            return R.id.action_selectAccountFragment_to_homeActivity
        }

        /**
         * Stores the account under the key "selectedAccount", preferring Parcelable when Account
         * implements both interfaces; whatever reads the home activity's arguments must use that
         * same key.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
                result.putParcelable("selectedAccount", this.selectedAccount as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
                result.putSerializable("selectedAccount", this.selectedAccount as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Account::class.java.name + " must implement Parcelable or " +
                            "Serializable or must be an Enum."
                )
            }

            return result
        }
    }

    companion object {
        fun reverseAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.reverse_action)
        }

        fun actionSelectAccountFragmentToSelectCompanyFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_selectAccountFragment_to_selectCompanyFragment)
        }

        public fun actionSelectAccountFragmentToHomeActivity(selectedAccount: Account): NavDirections {
            return ActionSelectAccountFragmentToHomeActivity(selectedAccount)
        }
    }
}
