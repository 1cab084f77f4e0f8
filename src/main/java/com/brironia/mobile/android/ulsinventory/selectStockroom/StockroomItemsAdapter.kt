/*
 * Shows SiteStockroom entries in a RecyclerView, one row per stockroom with its name and a
 * backorders label. setStockrooms replaces the whole list and asks for a full redraw.
 * onBindViewHolder then fills each recycled row from the current list and wires its click to the
 * StockroomItemListener passed in. The view holder looks up its three views once, when it is
 * created, so binding only has to set values.
 */
package com.brironia.mobile.android.ulsinventory.selectStockroom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom

/**
 * Adapter for the stockroom list RecyclerView
 */
class StockroomItemsAdapter(
        val context: Context,
        val stockroomItemListener: StockroomItemListener
) : RecyclerView.Adapter<StockroomItemsAdapter.StockroomItemsViewHolder>() {

    private val TAG = "StockroomsAdapter"

    /**
     * stockrooms shown in the list
     */
    private var selectedSiteStockroomList: List<SiteStockroom> = listOf()

    /**
     * Reassigned on every onCreateViewHolder call, so it refers only to the most recently created
     * holder.
     */
    private var viewHolder: StockroomItemsViewHolder? = null

    /**
     * inflate item view in RecyclerView
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockroomItemsViewHolder {
        return LayoutInflater.from(context).inflate(R.layout.item_stockroom_item, parent, false).let {
            viewHolder =
                StockroomItemsViewHolder(
                    it
                )
            viewHolder!!
        }
    }

    /**
     * bind data to views and items
     */
    override fun onBindViewHolder(holder: StockroomItemsViewHolder, position: Int) {
        // position lies in 0 until getItemCount(), because the RecyclerView binds only positions
        // within the current list size.
        selectedSiteStockroomList[position]
            .also {
                holder.stockroomNameItemtextView.text = it.stockroomName
                // GONE rather than INVISIBLE, so the label takes no space in rows without
                // backorders. Both branches set visibility because a recycled row keeps the
                // previous row's state.
                holder.backordersTextView.visibility = if (it.isBackOrders) View.VISIBLE
                else View.GONE
                // The listener is replaced on every bind, so a recycled row reports the stockroom
                // it shows now, not the one it showed before.
                holder.stockroomNameItemView.setOnClickListener { _ ->
                    stockroomItemListener.onItemClick(it)
                }
            }
    }

    /**
     * set the value for the items list
     */
    internal fun setStockrooms(stockrooms: List<SiteStockroom>) {
        this.selectedSiteStockroomList = stockrooms
        // Every row is redrawn because no diff is computed; the list is kept by reference, not
        // copied.
        notifyDataSetChanged()
    }

    /**
     * return the size of items list
     */
    override fun getItemCount() = selectedSiteStockroomList.size

    inner class StockroomItemsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The click target is the row's RelativeLayout with id txtItemName1. If the layout puts
         * another view type there, this cast throws when the holder is created.
         */
        val stockroomNameItemView: RelativeLayout =
            itemView.findViewById(R.id.txtItemName1) as RelativeLayout
        val stockroomNameItemtextView: TextView = itemView.findViewById(R.id.txtItemName) as TextView
        val backordersTextView: TextView = itemView.findViewById(R.id.text_view_backorders) as TextView
    }
}
