/*
 * Builds the navigation requests that leave the stockroom download screen. Each request carries an
 * action id and, for two of them, a Bundle of arguments. Callers get instances only from the
 * companion factories, because the outer constructor is private. The two private data classes hold
 * their arguments and pack them into a new Bundle each time getArguments is called. The other two
 * factories return ActionOnlyNavDirections, which carry no arguments. The destinations must read
 * the same bundle keys used here.
 */
package com.brironia.mobile.android.ulsinventory.downloadStockRoom

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import java.io.Serializable

class DownloadStockroomFragmentDirections private constructor() {
  private data class GoToSelectAccountFragment(
    val selectedSiteStockRoom: SiteStockroom,
    val companyName: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.go_to_selectAccountFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The type check runs on the declared class, so the outcome is the same for every
        // instance. Parcelable is tried before Serializable. A class that is neither makes every
        // getArguments call throw.
        if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          result.putParcelable("selectedSiteStockRoom", this.selectedSiteStockRoom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
          result.putSerializable("selectedSiteStockRoom", this.selectedSiteStockRoom as Serializable)
        } else {
          throw UnsupportedOperationException(SiteStockroom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The company name travels as a plain string under its own key, next to the stockroom.
        result.putString("companyName", this.companyName)
        return result
      }
  }

  private data class ActionDownloadStockroomFragmentToHomeActivity(
    val selectedAccount: Account
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_downloadStockroomFragment_to_homeActivity

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
          // Account goes into the bundle under the "selectedAccount" key, by the same
          // Parcelable-then-Serializable rule used for the stockroom.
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
    fun goToSelectAccountFragment(selectedSiteStockRoom: SiteStockroom, companyName: String):
        NavDirections = GoToSelectAccountFragment(selectedSiteStockRoom, companyName)

    fun actionDownloadStockroomFragmentToHomeActivity(selectedAccount: Account): NavDirections =
        ActionDownloadStockroomFragmentToHomeActivity(selectedAccount)

    /**
     * nextAction and reverseAction only trigger their action ids and add no arguments.
     */
    fun nextAction(): NavDirections = ActionOnlyNavDirections(R.id.next_action)

    fun reverseAction(): NavDirections = ActionOnlyNavDirections(R.id.reverse_action)
  }
}
