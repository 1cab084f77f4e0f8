/*
 * Shows a list of Account items, each inflated from the item_account layout through data binding.
 * A row's binding holds its account and the target region. A tap on the row hands that account to
 * the AccountsListeners given at construction.
 */
package com.brironia.mobile.android.ulsinventory.selectAccounts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.databinding.ItemAccountBinding
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.utils.DataBoundListAdapter

class AccountsAdapter(val context: Context, var mInterface: AccountsListeners) :
    DataBoundListAdapter<Account, ItemAccountBinding>() {

    override fun createBinding(parent: ViewGroup): ItemAccountBinding {
        val binding = DataBindingUtil.inflate<ItemAccountBinding>(
            LayoutInflater.from(context),
            R.layout.item_account,
            parent,
            false
        )
        // The listener reads the account from the binding at click time, so it relies on bind
        // having set it first. A recycled row reports whatever account it was last bound to.
        binding.root.setOnClickListener { mInterface.itemClicked(binding.account!!) }
        return binding
    }

    override fun bind(binding: ItemAccountBinding, item: Account, position: Int) {
        binding.account = item
        binding.region = Constants.targetRegion
    }

    override fun areItemsTheSame(oldItem: Account, newItem: Account): Boolean {
        // Rows are matched by account number alone, so two accounts with equal numbers count as
        // the same item.
        return oldItem.accountNumber == newItem.accountNumber
    }

    override fun areContentsTheSame(oldItem: Account, newItem: Account): Boolean {
        return false
    }
}
