/*
 * Shows lots in a RecyclerView, one row per Lot with its number, its reformatted expiry date and
 * its quantity. setLots replaces the whole list and redraws every row. A tap on a row's quantity
 * is sent, with that row's Lot, to a handler that the adapter holds only weakly. The quantity
 * label for TAKE sessions differs from the label for every other session type.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.edititem

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.Lot
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale

class EditItemLotListAdapter(
    val context: Context,
    editItemLotListAdapterHandler: EditItemLotListAdapterHandler,
    val sessionType: Int
) : RecyclerView.Adapter<EditItemLotListAdapter.EditItemLotViewHolder>() {

    /**
     * The adapter does not keep the handler alive; the click listener expects the handler to still
     * be reachable when a tap arrives.
     */
    private val handlerReference = WeakReference(editItemLotListAdapterHandler)
    private val inflater = LayoutInflater.from(context)

    /**
     * Starts empty, so getItemCount is 0 until setLots is called.
     */
    private var lots = listOf<Lot>()

    /**
     * Both date patterns come from string resources; Locale.US keeps month names and digits
     * independent of the device locale.
     */
    private val inputFormat = SimpleDateFormat(
        context.getString(R.string.stock_addlot_dt_value_format), Locale.US
    )

    private var outputFormat = SimpleDateFormat(
        context.getString(R.string.stock_addlot_dt_display_format), Locale.US
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditItemLotViewHolder {
        val v = inflater.inflate(R.layout.stock_edit_item_lot, parent, false)
        return EditItemLotViewHolder(v)
    }

    override fun onBindViewHolder(holder: EditItemLotViewHolder, position: Int) {
        val lot = lots[position]

        holder.lotNumberValue.text = lot.lotNumber
        // The stored string is parsed with inputFormat, formatted with outputFormat, then
        // uppercased; a lotExpDate that does not match the input pattern makes parse throw
        // ParseException.
        holder.expDateValue.text = outputFormat.format(inputFormat.parse(lot.lotExpDate)).toUpperCase()
        holder.lotQtyValue.text = lot.qoh

        // The listener captures this position's lot, so a recycled holder that is bound again
        // reports its new lot.
        holder.lotQtyValue.setOnClickListener { handlerReference.get()!!.handleLotQtyTapped(lot) }

        // TAKE sessions use qty_label; every other session type uses qoh_label.
        val resId = if (sessionType == ScanSession.Types.TAKE.value) R.string.qty_label else R.string.qoh_label
        holder.lotQtyLabel.text = context.getString(resId)
    }

    override fun getItemCount() = lots.size

    fun setLots(lots: List<Lot>) {
        this.lots = lots
        // Redraws every row, with no diffing between the old and new lists.
        notifyDataSetChanged()
    }

    private class RowItem(val lot: Lot)

    /**
     * Looks up the row's views once when the row is inflated, so binding only sets their text and
     * listeners.
     */
    inner class EditItemLotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lotNumberValue: TextView = itemView.findViewById(R.id.lotNumberValue)
        val expDateValue: TextView = itemView.findViewById(R.id.expDateValue)
        val lotQtyValue: TextView = itemView.findViewById(R.id.lotQtyValue)
        val lotQtyLabel: TextView = itemView.findViewById(R.id.lotQtyLabel)
    }
}
