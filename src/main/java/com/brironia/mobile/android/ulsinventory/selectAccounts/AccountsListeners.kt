/*
 * Callback through which the account list reports a tapped account.
 */
package com.brironia.mobile.android.ulsinventory.selectAccounts

import com.brironia.mobile.android.ulsinventory.responses.Account

interface AccountsListeners {
    fun itemClicked(account: Account)
}
