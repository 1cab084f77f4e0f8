/*
 * Builds the navigation requests that leave the login screen. The companion factories are the only
 * way to get instances, because the outer constructor is private. Two factories return private
 * data classes that hold their arguments. These classes write the arguments into a fresh Bundle on
 * each getArguments call, using keys the destinations must read back. The remaining factories wrap
 * a bare action id in ActionOnlyNavDirections. The stockroom-to-account request matches the
 * download screen's request in action id, keys and packing.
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

class LoginFragmentDirections private constructor() {
  private data class GoToSelectAccountFragment(
    val selectedSiteStockRoom: SiteStockroom,
    val companyName: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.go_to_selectAccountFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable. The result depends only on the SiteStockroom
        // class, so a class that is neither makes every call throw.
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as Serializable)
        } else {
          throw UnsupportedOperationException(SiteStockroom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The company name goes in as a plain string under the "companyName" key.
        result.putString("companyName", this.companyName)
        return result
      }
  }

  private data class GoToHomeActivity(
    val selectedAccount: Account
  ) : NavDirections {
    /**
     * This request uses its own go_to_homeActivity action id. The bundle only carries the account,
     * under the "selectedAccount" key.
     */
    override fun getActionId(): Int = R.id.go_to_homeActivity

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Account is packed by the same Parcelable-then-Serializable rule as the stockroom.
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

  companion object {
    /**
     * These factories take no arguments and add nothing to the Bundle.
     */
    fun goToDownloadStockroomFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.go_to_DownloadStockroomFragment)

    fun goToSelectAccountFragment(selectedSiteStockRoom: SiteStockroom, companyName: String):
        NavDirections = GoToSelectAccountFragment(selectedSiteStockRoom, companyName)

    fun goToHomeActivity(selectedAccount: Account): NavDirections = GoToHomeActivity(selectedAccount)

    fun actionLoginFragmentToSearchStockroomsFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_searchStockroomsFragment2)

    fun nextAction(): NavDirections = ActionOnlyNavDirections(R.id.next_action)
  }
}
