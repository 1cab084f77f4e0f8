/*
 * Builds the navigation directions that leave the company selection screen. Companion factory
 * functions return either argument-less action directions or private data classes. Those classes
 * pack their constructor values into a Bundle only when the navigator asks for arguments. Each
 * direction pairs a fixed action id with its arguments, so the destination must read them back
 * under the same keys.
 */
package com.brironia.mobile.android.ulsinventory.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated; callers use only the companion
 * factories.
 */
class SelectCompanyFragmentDirections private constructor() {
    private data class GoToSelectAccountFragment(
        val selectedSiteStockRoom: SiteStockroom,
        val companyName: String,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.go_to_selectAccountFragment

        /**
         * The cast to Parcelable or Serializable runs only after the runtime check below proves
         * that the class implements that interface, so the static cast warning is suppressed.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Parcelable is tried first, so a class that implements both interfaces is stored
                // with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                    result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                    result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as Serializable)
                } else {
                    // When neither interface is implemented, the object cannot go into a Bundle,
                    // and building the arguments throws at navigation time.
                    throw UnsupportedOperationException(
                        SiteStockroom::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("companyName", this.companyName)
                return result
            }
    }

    companion object {
        fun nextAction(): NavDirections =
            ActionOnlyNavDirections(R.id.next_action)

        /**
         * Only wraps the chosen stockroom and company name; nothing is written to a Bundle until
         * getArguments is called.
         */
        fun goToSelectAccountFragment(selectedSiteStockRoom: SiteStockroom, companyName: String):
                NavDirections = GoToSelectAccountFragment(selectedSiteStockRoom, companyName)

        fun actionSelectAccountFragmentToHomeActivity(selectedAccount: Account):
                NavDirections = ActionSelectAccountFragmentToHomeActivity(selectedAccount)

        fun actionSelectCompanyFragmentToSearchStockroomsFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_selectCompanyFragment_to_searchStockroomsFragment2)
    }

    private data class ActionSelectAccountFragmentToHomeActivity(
        val selectedAccount: Account,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_selectAccountFragment_to_homeActivity

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Uses the same Parcelable-then-Serializable order as the stockroom argument.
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
    }
}
