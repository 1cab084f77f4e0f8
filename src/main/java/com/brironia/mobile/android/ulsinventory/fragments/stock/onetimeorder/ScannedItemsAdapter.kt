/*
 * Shows the session items of a scan in a RecyclerView. Each row shows the item's description, part
 * number, quantity, a line total in the region's currency and its unit of measure. setSessionItems
 * replaces the whole list and resets the flag that lets binding show the price error dialog once.
 * Row taps and swipe deletes go to SessionDetailsListener, and a swipe on the last remaining item
 * deletes the whole scan session. sessionType is set to SCANANDGO in init and is sent with every
 * tap.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.fragments.stock.sessdet.SessionDetailsListener
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession
import com.brironia.mobile.android.ulsinventory.persistence.entity.SessionItem
import com.brironia.mobile.android.ulsinventory.utils.SwipeToDeleteListAdapter

import java.math.BigDecimal
import java.math.RoundingMode

class ScannedItemsAdapter(
    val context: Context,
    private val sessionDetailsListener: SessionDetailsListener,
    val fragmentManager: FragmentManager
) : SwipeToDeleteListAdapter<ScannedItemsAdapter.SessionItemViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * setSessionItems copies the given elements into this list, so later changes to the caller's
     * list show only after it is called again.
     */
    private var sessionItems: ArrayList<SessionItem> = ArrayList()
    private var sessionType: Int
    /**
     * showPriceError sets this and setSessionItems clears it, so the dialog appears at most once
     * per item set, even though rows are bound again while scrolling.
     */
    private var priceErrorShown = false

    init {
        sessionType = ScanSession.Types.SCANANDGO.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionItemViewHolder {
        val view = inflater.inflate(R.layout.stock_sessdet_item, parent, false)
        return SessionItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return sessionItems.size
    }

    /**
     * Binding runs again each time a row scrolls into view, so every label is written here. When
     * the region is neither US nor EU, pricingLabel is not set.
     */
    override fun onBindViewHolder(holder: SessionItemViewHolder, position: Int) {
        val item = sessionItems[position]

        holder.descriptionLabel.text = item.desc
        holder.partNumberLabel.text = item.partNumber
        holder.qtyLabel.text = String.format(context.getString(R.string.stock_sessdet_qty_format), item.qoh)

        // The US build totals in dollars, the EU build in euros.
        if (Constants.targetRegionUS == Constants.targetRegion) {
            // A price of "N/A" gets no total and pricingLabel is cleared. An error dialog is shown
            // once until the items are set again. Any other non-numeric
            // price makes toFloat throw.
            if (item.price == "N/A") {
                showPriceError(holder)
            } else {
                // The parsed price and the quantity are multiplied as BigDecimal values, so
                // rounding works on exact decimal digits. UP rounds away from zero: qoh 2 with
                // price "1.234" gives "2.468", which becomes "2.47".
                holder.pricingLabel.text = context.getString(
                    R.string.dollar_sign,
                    BigDecimal(item.price.toFloat().toString()).multiply(BigDecimal(item.qoh.toString())).setScale(2, RoundingMode.UP).toString()
                )
            }
        } else if (Constants.targetRegionEU == Constants.targetRegion) {
            // Follows the same rules as the US branch; only the currency string resource differs.
            if (item.price == "N/A") {
                showPriceError(holder)
            } else {
                holder.pricingLabel.text = context.getString(
                    R.string.euro_sign,
                    BigDecimal(item.price.toFloat().toString()).multiply(BigDecimal(item.qoh.toString())).setScale(2, RoundingMode.UP).toString()
                )
            }
        }


        holder.uomLabel.text = item.uom
        // The lambda captures this row's item, so a tap sends the id, quantity and part number
        // that the row was bound with.
        holder.itemView.setOnClickListener {
            sessionDetailsListener.handleSelectSessionItem(item.id, sessionType, item.qoh, item.partNumber)
        }
    }

    /**
     * Clears the row's total every time, but shows the dialog only while priceErrorShown is false.
     * The dialog is shown with an empty tag.
     */
    private fun showPriceError(holder: SessionItemViewHolder) {
        holder.pricingLabel.text = ""
        if (!priceErrorShown) {
            priceErrorShown = true
            val priceError = context.getString(R.string.price_error)
            val priceErrorMessage = context.getString(R.string.price_error_message)
            DisplayErrorDialog.newInstance(priceError, priceErrorMessage).show(fragmentManager, "")
        }
    }

    /**
     * The flag is reset before notifyDataSetChanged rebinds every row, so an "N/A" price in the
     * new set can show the dialog again.
     */
    internal fun setSessionItems(sessionItems: List<SessionItem>) {
        this.sessionItems.clear()
        this.sessionItems.addAll(sessionItems)
        priceErrorShown = false

        notifyDataSetChanged()
    }

    /**
     * Finds each label once when the holder is created, so binding only assigns text.
     */
    inner class SessionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val descriptionLabel: TextView
        val partNumberLabel: TextView
        val qtyLabel: TextView
        val pricingLabel: TextView

        val uomLabel: TextView

        init {
            descriptionLabel = itemView.findViewById(R.id.descriptionLabel)
            partNumberLabel = itemView.findViewById(R.id.partNumberLabel)
            qtyLabel = itemView.findViewById(R.id.qtyLabel)
            pricingLabel = itemView.findViewById(R.id.pricingLabel)
            uomLabel = itemView.findViewById(R.id.uomLabel)
        }
    }

    /**
     * The item count decides what is deleted. With 3 items, swiping position 1 deletes only that
     * item by its id. With 1 item, the whole scan session is deleted and position is not used.
     */
    override fun handleDelete(position: Int) {
        if (sessionItems.size > 1) {
            sessionDetailsListener.handleDeleteSessionItem(sessionItems[position].id)
        } else {
            sessionDetailsListener.handleDeleteScanSession()
        }
    }

    /**
     * Every row can be swiped to delete.
     */
    override fun shouldDelete(position: Int): Boolean {
        return true
    }
}
