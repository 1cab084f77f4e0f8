/*
 * Shows the items of one scan session as a swipeable RecyclerView list and passes user actions on
 * to a SessionDetailsListener. The host supplies the rows and session type through
 * setSessionItems, and onBindViewHolder then fills each row from the current list. A tap on a row
 * reports the item's id, the stored session type and its part number. A swipe reaches
 * handleDelete, which asks the listener to delete either the item or the whole session.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.sessdet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession
import com.brironia.mobile.android.ulsinventory.persistence.entity.SessionItem
import com.brironia.mobile.android.ulsinventory.utils.SwipeToDeleteListAdapter

import java.text.SimpleDateFormat
import java.util.Date

class SessionDetailsListAdapter internal constructor(val context: Context, private val sessionDetailsListener: SessionDetailsListener) : SwipeToDeleteListAdapter<SessionDetailsListAdapter.SessionItemViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var sessionItems = ArrayList<SessionItem>()
    /**
     * One formatter shared through the application object, used to render each item's saved
     * timestamp.
     */
    private val dateFormat: SimpleDateFormat = ULSInventoryApplication.ulsInventoryApplication.simpleDateFormat
    /**
     * Default type until setSessionItems supplies the real one; row taps report whatever value is
     * stored when they happen.
     */
    private var sessionType = ScanSession.Types.COUNT.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionItemViewHolder {
        val itemView = inflater.inflate(R.layout.stock_sessdet_item, parent, false)
        return SessionItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SessionItemViewHolder, position: Int) {
        val current = sessionItems[position]
        holder.descriptionLabel.text = current.desc
        holder.partNumberLabel.text = current.partNumber
        // The quantity on hand is rendered through a format string resource, not shown as a raw
        // number.
        holder.qtyLabel.text = String.format(context.getString(R.string.stock_sessdet_qty_format), current.qoh)
        holder.timestampLabel.text = dateFormat.format(Date(current.timestampSaved))
        holder.uomLabel.text = current.uom

        // The lambda keeps the item bound at this moment, but it reads sessionType when the tap
        // happens.
        holder.itemView.setOnClickListener {
            sessionDetailsListener.handleSelectSessionItem(current.id, sessionType, 0, current.partNumber)
        }
    }

    inner class SessionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val descriptionLabel: TextView = itemView.findViewById(R.id.descriptionLabel)
        val partNumberLabel: TextView = itemView.findViewById(R.id.partNumberLabel)
        val qtyLabel: TextView = itemView.findViewById(R.id.qtyLabel)
        val timestampLabel: TextView = itemView.findViewById(R.id.pricingLabel)
        val uomLabel: TextView = itemView.findViewById(R.id.uomLabel)
    }

    /**
     * Method to set current list of session items
     */
    internal fun setSessionItems(sessionItems: List<SessionItem>, sessionType: Int) {
        // Updates an app-wide flag that records whether the current stock-take session has any
        // items; an empty list sets it to false.
        ULSInventoryApplication.isTakeStockScanSessionExist = sessionItems.isNotEmpty()
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not affect the rows shown.
        this.sessionItems.clear()
        this.sessionItems.addAll(sessionItems)
        this.sessionType = sessionType
        // The whole list is redrawn, because the new items are not compared with the old ones.
        notifyDataSetChanged()
    }

    /**
     * Method to call when item is deleted; removing the last item deletes the whole scan session
     */
    override fun handleDelete(position: Int) {
        // With two or more rows, only the swiped item is deleted; if one row is left, swiping it
        // deletes the whole session instead. The adapter's list is not changed here and stays as
        // it is until setSessionItems is called again.
        if (sessionItems.size > 1) {
            sessionDetailsListener.handleDeleteSessionItem(sessionItems[position].id)
        } else {
            sessionDetailsListener.handleDeleteScanSession()
        }
    }

    /**
     * Method to check if item should be deleted
     */
    override fun shouldDelete(position: Int): Boolean {
        // Every row can be swiped, whatever its position.
        return true
    }

    override fun getItemCount(): Int {
        return sessionItems.size
    }
}
