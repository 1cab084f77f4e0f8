/*
 * Shows stockroom search results as one flat list in which each part row is followed by the
 * stockroom rows it contains. setRowData builds that list, and getItemViewType marks part rows 0
 * and stockroom rows 1. onCreateViewHolder and onBindViewHolder use that number to choose the
 * layout, the holder and the cast. For example, result A with stockrooms s1 and s2 and result B
 * with none become [A, s1, s2, B], giving four rows of types 0, 1, 1, 0.
 */
package com.brironia.mobile.android.ulsinventory.home.searchStockrooms

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.responses.SearchStockroomsResponseResult
import com.brironia.mobile.android.ulsinventory.responses.SearchStockroomsResponseStockroom

class SearchStockroomsResultsAdapter(
    private val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Mixed list of SearchStockroomsResponseResult and SearchStockroomsResponseStockroom objects;
     * the element's class alone decides its row type.
     */
    private var rowData: ArrayList<Any> = arrayListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any view type other than 0 gets the stockroom layout and holder.
        if (viewType == 0) {
            val view: View = inflater.inflate(R.layout.search_stockrooms_results_item, parent, false)
            holder = ResultItemHolder(view)
        } else {
            val view: View = inflater.inflate(R.layout.search_stockrooms_results_stockroom, parent, false)
            holder = ResultStockroomHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ResultItemHolder) {
            // The cast holds because the holder was created for the type getItemViewType derived
            // from this same element.
            val resultItem = rowData[position] as SearchStockroomsResponseResult?
            holder.populateItemView(resultItem!!)
        } else if (holder is ResultStockroomHolder) {
            val orderItem = rowData[position] as SearchStockroomsResponseStockroom?
            holder.populateItemView(orderItem!!)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (rowData[position] is SearchStockroomsResponseResult) 0
        else 1
    }

    override fun getItemCount(): Int {
        return rowData.size
    }

    fun setRowData(searchResults: List<SearchStockroomsResponseResult>) {
        // Clearing first replaces the list instead of appending to it, so a repeat call shows only
        // the newest results.
        rowData.clear()

        for (sr in searchResults) {
            rowData.add(sr)
            if (sr.stockrooms != null) {
                for (sm in sr.stockrooms) {
                    rowData.add(sm)
                }
            }
        }

        // The whole list may have changed, so every row is invalidated rather than a range.
        notifyDataSetChanged()
    }

    /**
     * Holds the views for the main results item
     */
    inner class ResultItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: View = itemView
        fun populateItemView(resultItem: SearchStockroomsResponseResult) {
            view.findViewById<TextView>(R.id.labelPartNumber).text = resultItem.supplierPartNumber
            view.findViewById<TextView>(R.id.labelPartDesc).text = resultItem.description
            view.findViewById<TextView>(R.id.labelUom).text = resultItem.stdUom
        }
    }

    /**
     * holds the views for the children (stockroom) items
     */
    inner class ResultStockroomHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: View = itemView
        fun populateItemView(resultItem: SearchStockroomsResponseStockroom) {
            view.findViewById<TextView>(R.id.labelStockroomName).text = resultItem.stockroomName
            view.findViewById<TextView>(R.id.labelBin).text = resultItem.bin
            // qoh is converted with toString before being set as text.
            view.findViewById<TextView>(R.id.labelQoh).text = resultItem.qoh.toString()
        }
    }
}
