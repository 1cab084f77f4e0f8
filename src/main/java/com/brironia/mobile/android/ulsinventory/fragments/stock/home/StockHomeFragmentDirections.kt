/*
 * Builds the navigation requests that leave the stock home screen, each one pairing a destination
 * action id with a Bundle of typed arguments. Private data classes implement NavDirections for the
 * actions owned by this screen, and the companion object is the only way to create them, returning
 * each as a plain NavDirections. The companion also forwards the app-wide actions to
 * MainGraphDirections, so callers can reach every destination from this one object. No state is
 * kept between calls: each getArguments call builds a new Bundle from the values held in the
 * immutable request.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.Order
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; all access goes through the
 * companion functions, which also keep the nested request classes hidden from callers.
 */
class StockHomeFragmentDirections private constructor() {
    /**
     * Holds the arguments for the stock sum screen. Being a data class, two requests built with
     * equal values compare equal and have the same hash code.
     */
    private data class ActionStockHomeFragmentToStockSumFragment(
        val isFromHomeFragment: Boolean,
        val sessionType: Int = 0,
        val selectedSiteStockRoom: SiteStockroom,
        val selectedAccount: Account
    ) : NavDirections {
        /**
         * The navigation controller uses this id to find the action in the navigation graph, so it
         * must match an action defined on the stock home destination there.
         */
        override fun getActionId(): Int = R.id.action_stockHomeFragment_to_stockSumFragment

        /**
         * Each call allocates a new Bundle, so a caller that changes the returned Bundle does not
         * change the request or any later result. The key strings must match the argument names
         * the receiving screen reads, or it will not find the values.
         */
        override fun getArguments(): Bundle = Bundle().apply {
                    // Primitive values go in with their typed put methods, so isFromHomeFragment
                    // is read back as a boolean under exactly this key.
                    putBoolean("isFromHomeFragment", this@ActionStockHomeFragmentToStockSumFragment.isFromHomeFragment)
                    putInt("sessionType", this@ActionStockHomeFragmentToStockSumFragment.sessionType)
                    // The test is on the declared SiteStockroom class, not on the runtime object,
                    // so the same branch is taken on every call. Parcelable is checked first, so a
                    // class that implements both interfaces is stored as a Parcelable.
                    if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                        // The cast cannot fail here, because the branch is only entered when
                        // SiteStockroom is a Parcelable type.
                        putParcelable("selectedSiteStockRoom",
                                this@ActionStockHomeFragmentToStockSumFragment.selectedSiteStockRoom as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                        // Serializable is the fallback when SiteStockroom is not Parcelable. A
                        // Java enum is Serializable, so it would also be stored by this branch.
                        putSerializable("selectedSiteStockRoom",
                                this@ActionStockHomeFragmentToStockSumFragment.selectedSiteStockRoom as Serializable)
                    } else {
                        // The failure is thrown from getArguments, so it shows up when the
                        // navigation runs, not when the request is built.
                        throw UnsupportedOperationException(SiteStockroom::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // Account goes through the same Parcelable-then-Serializable choice as the
                    // stockroom, under its own key.
                    if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
                        // As with the stockroom, the cast matches the interface the branch just
                        // checked.
                        putParcelable("selectedAccount",
                                this@ActionStockHomeFragmentToStockSumFragment.selectedAccount as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
                        // Used only when Account is Serializable but not Parcelable.
                        putSerializable("selectedAccount",
                                this@ActionStockHomeFragmentToStockSumFragment.selectedAccount as Serializable)
                    } else {
                        // Throwing here aborts the whole Bundle, so a destination never receives
                        // the stockroom without the account.
                        throw UnsupportedOperationException(Account::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
    }

    /**
     * Holds the arguments for the count stock screen. scanSessionId defaults to 0 when the caller
     * leaves it out.
     */
    private data class ActionStockHomeFragmentToCountStockFragment(
        val scanSessionId: Long = 0,
        val isFromHomeFragment: Boolean,
        val selectedSiteStockRoom: SiteStockroom,
        val selectedAccount: Account
    ) : NavDirections {
        /**
         * This id must name the count stock action in the navigation graph.
         */
        override fun getActionId(): Int = R.id.action_stockHomeFragment_to_countStockFragment

        /**
         * Builds the Bundle in the same way as the stock sum request, but with a long session id
         * instead of the int session type.
         */
        override fun getArguments(): Bundle = Bundle().apply {
                    // scanSessionId is always written, even at its default. For example, a call
                    // that leaves it out still puts 0L under "scanSessionId", so the receiver gets
                    // 0 and never a missing key.
                    putLong("scanSessionId", this@ActionStockHomeFragmentToCountStockFragment.scanSessionId)
                    putBoolean("isFromHomeFragment", this@ActionStockHomeFragmentToCountStockFragment.isFromHomeFragment)
                    // The stockroom goes under "selectedSiteStockRoom", the key that every request
                    // in this class uses for it.
                    if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                        putParcelable("selectedSiteStockRoom",
                                this@ActionStockHomeFragmentToCountStockFragment.selectedSiteStockRoom as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                        putSerializable("selectedSiteStockRoom",
                                this@ActionStockHomeFragmentToCountStockFragment.selectedSiteStockRoom as Serializable)
                    } else {
                        throw UnsupportedOperationException(SiteStockroom::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // The account goes under "selectedAccount", the key that every request in this
                    // class uses for it.
                    if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
                        putParcelable("selectedAccount",
                                this@ActionStockHomeFragmentToCountStockFragment.selectedAccount as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
                        putSerializable("selectedAccount",
                                this@ActionStockHomeFragmentToCountStockFragment.selectedAccount as Serializable)
                    } else {
                        throw UnsupportedOperationException(Account::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
    }

    /**
     * Holds only the stockroom and the account, so the scan summary Bundle carries just those two
     * entries.
     */
    private data class ActionStockHomeFragmentToStockScanSumFragment(
        val selectedSiteStockRoom: SiteStockroom,
        val selectedAccount: Account
    ) : NavDirections {
        /**
         * This id must name the scan summary action in the navigation graph.
         */
        override fun getActionId(): Int = R.id.action_stockHomeFragment_to_stockScanSumFragment

        /**
         * Has no primitive values to write first; the Bundle holds only the two serialized objects
         * or, if neither interface applies, throws.
         */
        override fun getArguments(): Bundle = Bundle().apply {
                    if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                        putParcelable("selectedSiteStockRoom",
                                this@ActionStockHomeFragmentToStockScanSumFragment.selectedSiteStockRoom as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                        putSerializable("selectedSiteStockRoom",
                                this@ActionStockHomeFragmentToStockScanSumFragment.selectedSiteStockRoom as Serializable)
                    } else {
                        throw UnsupportedOperationException(SiteStockroom::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
                        putParcelable("selectedAccount",
                                this@ActionStockHomeFragmentToStockScanSumFragment.selectedAccount as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
                        putSerializable("selectedAccount",
                                this@ActionStockHomeFragmentToStockScanSumFragment.selectedAccount as Serializable)
                    } else {
                        throw UnsupportedOperationException(Account::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
    }

    /**
     * Holds the arguments for the one-time order screen. The two booleans have no default and must
     * be given, while scanSessionId defaults to 0.
     */
    private data class ActionStockHomeFragmentToOneTimeOrderFragment(
        val isFromHomeFragment: Boolean,
        val isOneTimeOrderFragment: Boolean,
        val scanSessionId: Long = 0,
        val selectedSiteStockRoom: SiteStockroom,
        val selectedAccount: Account
    ) : NavDirections {
        /**
         * This id must name the one-time order action in the navigation graph.
         */
        override fun getActionId(): Int = R.id.action_stockHomeFragment_to_oneTimeOrderFragment

        /**
         * Writes the three primitive values first and then the two objects.
         */
        override fun getArguments(): Bundle = Bundle().apply {
                    putBoolean("isFromHomeFragment", this@ActionStockHomeFragmentToOneTimeOrderFragment.isFromHomeFragment)
                    // Written under its own key so the receiver can read it apart from
                    // isFromHomeFragment.
                    putBoolean("isOneTimeOrderFragment",
                            this@ActionStockHomeFragmentToOneTimeOrderFragment.isOneTimeOrderFragment)
                    // Stored as a long, so the receiver must read it with a long getter under the
                    // same key.
                    putLong("scanSessionId", this@ActionStockHomeFragmentToOneTimeOrderFragment.scanSessionId)
                    if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                        putParcelable("selectedSiteStockRoom",
                                this@ActionStockHomeFragmentToOneTimeOrderFragment.selectedSiteStockRoom as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                        putSerializable("selectedSiteStockRoom",
                                this@ActionStockHomeFragmentToOneTimeOrderFragment.selectedSiteStockRoom as Serializable)
                    } else {
                        throw UnsupportedOperationException(SiteStockroom::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
                        putParcelable("selectedAccount",
                                this@ActionStockHomeFragmentToOneTimeOrderFragment.selectedAccount as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
                        putSerializable("selectedAccount",
                                this@ActionStockHomeFragmentToOneTimeOrderFragment.selectedAccount as Serializable)
                    } else {
                        throw UnsupportedOperationException(Account::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
    }

    /**
     * Holds the arguments for the take stock screen. Both scanSessionId and sessionType default to
     * 0.
     */
    private data class ActionStockHomeFragmentToTakeStockFragment(
        val scanSessionId: Long = 0,
        val isFromHomeFragment: Boolean,
        val selectedSiteStockRoom: SiteStockroom,
        val selectedAccount: Account,
        val sessionType: Int = 0
    ) : NavDirections {
        /**
         * This id must name the take stock action in the navigation graph.
         */
        override fun getActionId(): Int = R.id.action_stockHomeFragment_to_takeStockFragment

        /**
         * Writes the session id and flag, then the two objects, then the session type.
         */
        override fun getArguments(): Bundle = Bundle().apply {
                    putLong("scanSessionId", this@ActionStockHomeFragmentToTakeStockFragment.scanSessionId)
                    putBoolean("isFromHomeFragment", this@ActionStockHomeFragmentToTakeStockFragment.isFromHomeFragment)
                    if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                        putParcelable("selectedSiteStockRoom",
                                this@ActionStockHomeFragmentToTakeStockFragment.selectedSiteStockRoom as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                        putSerializable("selectedSiteStockRoom",
                                this@ActionStockHomeFragmentToTakeStockFragment.selectedSiteStockRoom as Serializable)
                    } else {
                        throw UnsupportedOperationException(SiteStockroom::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
                        putParcelable("selectedAccount",
                                this@ActionStockHomeFragmentToTakeStockFragment.selectedAccount as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
                        putSerializable("selectedAccount",
                                this@ActionStockHomeFragmentToTakeStockFragment.selectedAccount as Serializable)
                    } else {
                        throw UnsupportedOperationException(Account::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // sessionType is written last, after the object checks, so it is only added
                    // when both objects are stored without an exception. The order of the puts
                    // does not affect what the receiver reads, because each key is distinct.
                    putInt("sessionType", this@ActionStockHomeFragmentToTakeStockFragment.sessionType)
                }
    }

    /**
     * Holds the arguments for the stockroom search screen: the flag plus the stockroom and the
     * account.
     */
    private data class ActionStockFragmentToSearchStockroomsFragment(
        val isFromHomeFragment: Boolean,
        val selectedSiteStockRoom: SiteStockroom,
        val selectedAccount: Account
    ) : NavDirections {
        /**
         * This id must name the stockroom search action in the navigation graph.
         */
        override fun getActionId(): Int = R.id.action_stockFragment_to_searchStockroomsFragment

        /**
         * Writes the flag and then the two objects, using the same checks as the other requests.
         */
        override fun getArguments(): Bundle = Bundle().apply {
                    putBoolean("isFromHomeFragment", this@ActionStockFragmentToSearchStockroomsFragment.isFromHomeFragment)
                    if (Parcelable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                        putParcelable("selectedSiteStockRoom",
                                this@ActionStockFragmentToSearchStockroomsFragment.selectedSiteStockRoom as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(SiteStockroom::class.java)) {
                        putSerializable("selectedSiteStockRoom",
                                this@ActionStockFragmentToSearchStockroomsFragment.selectedSiteStockRoom as Serializable)
                    } else {
                        throw UnsupportedOperationException(SiteStockroom::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
                        putParcelable("selectedAccount",
                                this@ActionStockFragmentToSearchStockroomsFragment.selectedAccount as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
                        putSerializable("selectedAccount",
                                this@ActionStockFragmentToSearchStockroomsFragment.selectedAccount as Serializable)
                    } else {
                        throw UnsupportedOperationException(Account::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
    }

    /**
     * Each function copies its parameters into the matching request, or forwards to
     * MainGraphDirections for app-wide actions, and returns it typed as NavDirections.
     */
    companion object {
        /**
         * sessionType has a default but comes before two required parameters, so callers that skip
         * it must name the later arguments. For example, passing true, a stockroom and an account
         * by position would bind the stockroom to the Int parameter and fail to compile.
         */
        fun actionStockHomeFragmentToStockSumFragment(
            isFromHomeFragment: Boolean,
            sessionType: Int = 0,
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account
        ): NavDirections = ActionStockHomeFragmentToStockSumFragment(
                isFromHomeFragment = isFromHomeFragment,
                sessionType = sessionType,
                selectedSiteStockRoom = selectedSiteStockRoom,
                selectedAccount = selectedAccount
            )

        /**
         * scanSessionId comes first and has a default, so callers that leave it out must name the
         * later arguments; leaving it out gives a scan session id of 0 in the Bundle.
         */
        fun actionStockHomeFragmentToCountStockFragment(
            scanSessionId: Long = 0,
            isFromHomeFragment: Boolean,
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account
        ): NavDirections = ActionStockHomeFragmentToCountStockFragment(
                scanSessionId = scanSessionId,
                isFromHomeFragment = isFromHomeFragment,
                selectedSiteStockRoom = selectedSiteStockRoom,
                selectedAccount = selectedAccount
            )

        /**
         * Takes no defaults, so both arguments can be passed by position.
         */
        fun actionStockHomeFragmentToStockScanSumFragment(selectedSiteStockRoom: SiteStockroom, selectedAccount: Account):
                NavDirections = ActionStockHomeFragmentToStockScanSumFragment(
                selectedSiteStockRoom = selectedSiteStockRoom,
                selectedAccount = selectedAccount
            )

        /**
         * scanSessionId sits between required parameters, so callers that skip it must name the
         * stockroom and the account.
         */
        fun actionStockHomeFragmentToOneTimeOrderFragment(
            isFromHomeFragment: Boolean,
            isOneTimeOrderFragment: Boolean,
            scanSessionId: Long = 0,
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account
        ): NavDirections = ActionStockHomeFragmentToOneTimeOrderFragment(
                isFromHomeFragment = isFromHomeFragment,
                isOneTimeOrderFragment = isOneTimeOrderFragment,
                scanSessionId = scanSessionId,
                selectedSiteStockRoom = selectedSiteStockRoom,
                selectedAccount = selectedAccount
            )

        /**
         * Both defaults may be left out, and leaving them out sends 0 for the session id and 0 for
         * the session type. Because scanSessionId comes first, callers that skip it must use named
         * arguments.
         */
        fun actionStockHomeFragmentToTakeStockFragment(
            scanSessionId: Long = 0,
            isFromHomeFragment: Boolean,
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account,
            sessionType: Int = 0
        ): NavDirections = ActionStockHomeFragmentToTakeStockFragment(
                scanSessionId = scanSessionId,
                isFromHomeFragment = isFromHomeFragment,
                selectedSiteStockRoom = selectedSiteStockRoom,
                selectedAccount = selectedAccount,
                sessionType = sessionType
            )

        /**
         * Builds the stockroom search request, whose action id is named from the stock fragment,
         * not the stock home fragment.
         */
        fun actionStockFragmentToSearchStockroomsFragment(
            isFromHomeFragment: Boolean,
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account
        ): NavDirections = ActionStockFragmentToSearchStockroomsFragment(
                isFromHomeFragment = isFromHomeFragment,
                selectedSiteStockRoom = selectedSiteStockRoom,
                selectedAccount = selectedAccount
            )

        /**
         * Forwards to the graph-wide action with the same stockroom and account, so the arguments
         * it sends are built by MainGraphDirections.
         */
        fun actionGlobalReplenishFragment(selectedSiteStockRoom: SiteStockroom, selectedAccount: Account):
                NavDirections = MainGraphDirections.actionGlobalReplenishFragment(
                selectedSiteStockRoom = selectedSiteStockRoom,
                selectedAccount = selectedAccount
            )

        /**
         * Takes no arguments and returns whatever MainGraphDirections gives for this global
         * action.
         */
        fun actionGlobalRequestReplenishFragment(): NavDirections =
                MainGraphDirections.actionGlobalRequestReplenishFragment()

        /**
         * Takes no arguments and forwards to the graph-wide news announcements action.
         */
        fun actionGlobalNewsAnnouncements(): NavDirections = MainGraphDirections.actionGlobalNewsAnnouncements()

        /**
         * Forwards the user name and site id along with the stockroom and the account. The two
         * strings are not checked here.
         */
        fun actionGlobalStockFragment(
            userName: String,
            siteID: String,
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account
        ): NavDirections = MainGraphDirections.actionGlobalStockFragment(
                userName = userName,
                siteID = siteID,
                selectedSiteStockRoom = selectedSiteStockRoom,
                selectedAccount = selectedAccount
            )

        /**
         * selectedOrder is nullable, so a receive request can be built with no order at all; how
         * null is stored is up to MainGraphDirections.
         */
        fun actionGlobalReceiveFragment(
            autoLoad: Boolean,
            selectedSiteStockRoom: SiteStockroom,
            selectedAccount: Account,
            selectedOrder: Order?
        ): NavDirections = MainGraphDirections.actionGlobalReceiveFragment(
                autoLoad = autoLoad,
                selectedSiteStockRoom = selectedSiteStockRoom,
                selectedAccount = selectedAccount,
                selectedOrder = selectedOrder
            )

        /**
         * Passes the account by position, the only argument of this graph-wide home action.
         */
        fun actionGlobalHomeFragment(selectedAccount: Account):
                NavDirections = MainGraphDirections.actionGlobalHomeFragment(selectedAccount)
    }
}
