/*
 * Shows a list of lots in a RecyclerView that the user can filter by lot number and select by
 * tapping. setZeroLots must be called first: it stores the source lots, and updateRowItems
 * rebuilds the visible rows from them, each one unselected. Binding formats the expiry date and
 * colours a row by its selection state. A tap flips the selection unless the same lot number is
 * already in lotsToDisplay, in which case an error dialog is shown instead. getSelectedLots then
 * collects the lots the user has chosen.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.addlot

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.persistence.entity.Lot
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * lotsToDisplay is only read, to refuse taps on lots whose number it already holds.
 * childFragmentManager is where the error dialog is shown.
 */
class StockAddLotListAdapter(val context: Context, val lotsToDisplay: ArrayList<Lot>,
                             val childFragmentManager: FragmentManager) :
        RecyclerView.Adapter<StockAddLotListAdapter.StockAddLotViewHolder>() {
    private val TAG = "StockAddLotAdptr"
    private val inflater : LayoutInflater = LayoutInflater.from(context)
    /**
     * These are the rows on screen, kept in the same order as the zero lots. Each call to
     * updateRowItems rebuilds them, so any selection made before a new search or a new zero-lot
     * list is lost.
     */
    private var rowItems = ArrayList<RowItem>()
    /**
     * Being lateinit, calling updateRowItems before setZeroLots throws
     * UninitializedPropertyAccessException instead of showing an empty list.
     */
    private lateinit var zeroLots : List<Lot>
    /**
     * Neither format sets a locale, so parsing and the month abbreviations follow the device's
     * default locale.
     */
    private val inputFormat = SimpleDateFormat("yyyy-MM-dd")
    private var outputFormat = SimpleDateFormat("dd/MMM/yyyy")
    private var viewHolder : StockAddLotViewHolder? = null

//####################################################################################################################################################
// onCreateViewHolder()
//####################################################################################################################################################
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockAddLotViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val itemView = inflater.inflate(R.layout.stock_addlot_item, parent, false)
        viewHolder = StockAddLotViewHolder(itemView)
        return viewHolder!!
    }

//####################################################################################################################################################
// onBindViewHolder() --
//####################################################################################################################################################
    override fun onBindViewHolder(holder: StockAddLotViewHolder, position: Int) {
        val listItem = rowItems[position]

//      Populate Lot Number Label
        holder.lotNumberLabel.text = listItem.lot.lotNumber

//      Populate Lot Exp Date Label
        var lotExpDate:String
        // A yyyy-MM-dd string is shown as day/abbreviated month/year in upper case. If it does not
        // parse, the catch shows the stored text unchanged.
        try {
            val inputDateStr = listItem.lot.lotExpDate
            val date = inputFormat.parse(inputDateStr)
            lotExpDate = outputFormat.format(date).toUpperCase()
        } catch (e:ParseException) {
            lotExpDate = listItem.lot.lotExpDate
        }
        holder.lotExpDateLabel.text = lotExpDate

//      Set Background Color of List Item
        if(listItem.selected) {
            // The row background is set in both branches, because recycled views keep whatever
            // colour they were last given.
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.op_colorAquaMarine))
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_white))
        }

//      Set Listener On the List Item
        holder.itemView.setOnClickListener {
//      Don't do anything if the lot is already on the inventory
            var lotIsOnInventoryList = false
            // This is a linear scan matching on lot number only. The first match shows the dialog
            // and ends the loop, so the dialog appears once per tap.
            for(lotOnList in lotsToDisplay) {
                if(listItem.lot.lotNumber == lotOnList.lotNumber) {
                    val errorMsgTitle = context.getString(R.string.lot_name_exists)
                    val errorMsgStr = context.getString(R.string.lot_name_exists_message)
                    DisplayErrorDialog.newInstance(errorMsgTitle, errorMsgStr).show(this.childFragmentManager, "")
                    lotIsOnInventoryList = true
                    break
                }
            }

            // The flag only changes when no matching lot number was found.
            if (lotIsOnInventoryList == false) {
//          Update the selected boolean to false/true AND repopulate the list view.
                listItem.selected = !listItem.selected
                // Rebinding every row repaints the background of the tapped row to match its new
                // state.
                notifyDataSetChanged()
            }
        }
    }

//####################################################################################################################################################
// getItemCount()
//####################################################################################################################################################
    override fun getItemCount(): Int {
        // The count comes from the filtered rows, not from zeroLots, so a search with no matches
        // gives zero rows.
        return rowItems.size
    }

//####################################################################################################################################################
// StockAddLotViewHolder -- Holder for this Object
//####################################################################################################################################################
    inner class StockAddLotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lotNumberLabel = itemView.findViewById<TextView>(R.id.lotNumberLabel)
        val lotExpDateLabel = itemView.findViewById<TextView>(R.id.lotExpDateLabel)
    }

//####################################################################################################################################################
// setZeroLots()
// -Will update the list of zero lots, then call updateRowItems() to ensure matching lots are reset for repopulation of the list view.
//####################################################################################################################################################
    fun setZeroLots(zeroLots:List<Lot>) {
        this.zeroLots = zeroLots
        // Passing null applies no filter, so every zero lot is shown again, none of them selected.
        updateRowItems(null)
    }

//####################################################################################################################################################
// getSelectedLots()
// --mark the selected lots as selected and return them as a list
//####################################################################################################################################################
    fun getSelectedLots() : List<Lot> {
        // Sets isSelected to true on the Lot of each selected row and leaves the flag of every
        // other lot as it is. The lots come back in row order.
        val selectedLots = ArrayList<Lot>()
        for (listItem in rowItems) {
            if (listItem.selected) {
                listItem.lot.isSelected = true
                if (Constants.targetRegion == Constants.targetRegionUS) {
                }
                selectedLots.add(listItem.lot)
            }
        }

        return selectedLots
    }

//####################################################################################################################################################
// updateRowItems()
//-- Rebuild the rows from the zero lots, keeping only lots whose number starts with the search text (if any),
//   all unselected.
//####################################################################################################################################################
    fun updateRowItems(nameSearch:String?) {
        // Clearing first stops rows from piling up across repeated searches.
        rowItems.clear()
        for (tempLot in zeroLots) {
            // A null or all-whitespace search adds every lot.
            if (nameSearch != null && nameSearch.isNotBlank()) {
                // This is a case-insensitive prefix match. For example, a search of "ab" keeps
                // "AB12" and "abc" but not "XAB1".
                if (tempLot.lotNumber.toUpperCase().startsWith((nameSearch).toUpperCase())) {
                    rowItems.add(RowItem(tempLot, false))
                }
            } else {
                rowItems.add(RowItem(tempLot, false))
            }
        }

        // A full refresh is used because the row list may have changed in any way.
        notifyDataSetChanged()
    }

//####################################################################################################################################################
//####################################################################################################################################################
    private class RowItem(val lot: Lot, var selected:Boolean)
}
