/*
 * Shows SiteStockroom entries as rows through data binding. A tap on a row flips that stockroom's
 * isSelected flag, syncs the row's check state to it and passes the stockroom to the
 * StockRoomCount callback. createBinding attaches the click listener once per binding, and bind
 * only swaps in the item. The listener therefore always acts on whichever stockroom is bound at
 * the moment of the tap.
 */
package com.brironia.mobile.android.ulsinventory.downloadStockRoom

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.databinding.ItemStockroomBinding
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.utils.DataBoundListAdapter

class StockroomsAdapter(
    val context: Context,
    var mInterface: StockRoomCount
) : DataBoundListAdapter<SiteStockroom, ItemStockroomBinding>() {

    private val TAG = "StockroomsAdapter"

    override fun createBinding(parent: ViewGroup): ItemStockroomBinding {
        val itemStockroomBinding: ItemStockroomBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_stockroom,
            parent,
            false
        )

        itemStockroomBinding.root.setOnClickListener {
            // The stockroom is read at click time, so a reused row toggles its current item. A tap
            // requires bind to have set the item first.
            itemStockroomBinding.siteStockRoom!!.isSelected =
                !itemStockroomBinding.siteStockRoom!!.isSelected
            itemStockroomBinding.stockroomName.isChecked =
                itemStockroomBinding.siteStockRoom!!.isSelected

            // The callback runs after the flag has changed, so it sees the new selection state.
            mInterface.itemClicked(itemStockroomBinding.siteStockRoom!!)
        }
        return itemStockroomBinding
    }

    override fun bind(
        binding: ItemStockroomBinding,
        item: SiteStockroom,
        position: Int
    ) {
        binding.siteStockRoom = item
    }

    override fun areItemsTheSame(oldItem: SiteStockroom, newItem: SiteStockroom): Boolean {
        // Two entries count as the same row when their stockroomId values match.
        return (oldItem.stockroomId == newItem.stockroomId)
    }

    override fun areContentsTheSame(oldItem: SiteStockroom, newItem: SiteStockroom): Boolean {
        // Returning false makes every matched entry count as changed after a list update, so its
        // row is bound again and its check state is redrawn.
        return false
    }
}
