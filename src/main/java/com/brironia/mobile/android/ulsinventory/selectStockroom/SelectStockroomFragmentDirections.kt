/*
 * Builds the navigation actions that leave the stockroom screen: back through reverse_action, on
 * to the select-account screen with a stockroom and company name, or straight into the home
 * activity with an Account. Each action that carries arguments is a private data class whose
 * getArguments packs its fields into a Bundle when navigation runs. The keys
 * "selectedSiteStockRoom" and "companyName" written here are the ones
 * SelectAccountFragmentArgs.fromBundle reads. The two must stay in step, or the account screen
 * fails with a missing-argument error. As data classes, two actions with equal fields compare
 * equal.
 */
package com.brironia.mobile.android.ulsinventory.selectStockroom

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account

import java.io.Serializable

class SelectStockroomFragmentDirections private constructor() {
    private data class GoToSelectAccountFragment(
        val selectedSiteStockRoom: SiteStockroom,
        val companyName: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.go_to_selectAccountFragment

        override fun getArguments(): Bundle {
            // apply returns the Bundle after both puts. If SiteStockroom has neither interface,
            // the throw happens before companyName is written.
            return Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                    putParcelable("selectedSiteStockRoom", selectedSiteStockRoom as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                    putSerializable("selectedSiteStockRoom", selectedSiteStockRoom as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        "${SiteStockroom::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                putString("companyName", companyName)
            }
        }
    }
    private data class ActionSelectStockroomFragmentToHomeActivity(val selectedAccount: Account)
        : NavDirections {
        override fun getActionId() = R.id.action_selectStockroomFragment_to_homeActivity

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // This uses the same Parcelable-first order and the same "selectedAccount" key as the
            // account screen's home action, so both routes into the home activity pack the Account
            // the same way.
            if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
                result.putParcelable("selectedAccount", this.selectedAccount as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
                result.putSerializable("selectedAccount", this.selectedAccount as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Account::class.java.name + " must implement Parcelable or " +
                            "Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun reverseAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.reverse_action)
        }

        fun goToSelectAccountFragment(
            selectedSiteStockRoom: SiteStockroom,
            companyName: String
        ): NavDirections {
            // let only wraps the stockroom into the action; it adds no null handling, because the
            // parameter is already non-null.
            return selectedSiteStockRoom
                    .let { GoToSelectAccountFragment(it, companyName) }
        }

        public fun actionSelectStockroomFragmentToHomeActivity(selectedAccount: Account)
                : NavDirections {
            return ActionSelectStockroomFragmentToHomeActivity(selectedAccount)
        }
    }
}
