/*
 * Shows saved scan sessions as swipe-to-delete rows in a RecyclerView. Each row shows its session
 * type, item count, a timestamp and a review-or-submitted marker. setScanSessions stores the full
 * list, and setFilter chooses unsent, sent, or any other value for all. Both methods rebuild
 * rowData, the filtered copy that every row position indexes, and then refresh the whole list.
 * Taps and swipe deletes are passed to the ScanSumListener by session id, through a weak
 * reference. The listener is dereferenced with !!, so it must still exist whenever a row is tapped
 * or deleted.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.scansum

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItemCount
import com.brironia.mobile.android.ulsinventory.utils.SwipeToDeleteListAdapter
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

class ScanSumListAdapter(private val context: Context,
                         scanSumListener: ScanSumListener) : SwipeToDeleteListAdapter<ScanSumListAdapter.ItemViewHolder>() {
    /**
     * The shared date format from the application object formats both the saved and the sent
     * timestamps.
     */
    private val dateFormat: SimpleDateFormat =
        ULSInventoryApplication.ulsInventoryApplication.simpleDateFormat
    private val scanSumListener: WeakReference<ScanSumListener> = WeakReference(scanSumListener)
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Binding and deleting index this filtered list, never scanSessions directly.
     */
    private var rowData: ArrayList<ScanSessionWithItemCount> = ArrayList()
    /**
     * Assigning this property directly does not rebuild rowData; only setScanSessions does.
     */
    var scanSessions: List<ScanSessionWithItemCount>? = null
    /**
     * The filter starts as UNSENT, so a new adapter lists only sessions that have not been sent.
     */
    var filter = Filter.UNSENT.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = inflater.inflate(R.layout.stock_scansum_item, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val scanSessionWithItemCount: ScanSessionWithItemCount = rowData[position]
        val scanSession = scanSessionWithItemCount.scanSession!!
        val itemCount = scanSessionWithItemCount.itemCount
        val sessionType = scanSession.sessionType
        // A recycled row may still be painted gray from a one-time order. A fresh copy of the
        // layout's original background is therefore restored on every bind, before the type check
        // repaints that row.
        holder.itemView.background = holder.defaultBackground?.newDrawable()
        // Only these four session types set the type label; one-time orders also get the gray
        // background.
        if (sessionType == ScanSession.Types.COUNT.value) {
            holder.sessionTypeLabel.text = context.getString(R.string.stock_scansum_count_stock)
        }
        else if (sessionType == ScanSession.Types.TAKE.value) {
            holder.sessionTypeLabel.text = context.getString(R.string.stock_scansum_take_stock)
        }
        else if (sessionType == ScanSession.Types.SCANANDGO.value) {
            holder.sessionTypeLabel.text = context.getString(R.string.stock_home_scan_go)
        }
        else if (sessionType == ScanSession.Types.ONETIMEORDER.value) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorMediumGray))
            holder.sessionTypeLabel.text = context.getString(R.string.scan_summary_one_time_order)
        }
        // Exactly one item uses the singular format. For example, 0 or 3 items both use the plural
        // format.
        if (itemCount == 1) {
            val itemCountLabel =
                String.format(context.getString(R.string.stock_scansum_item_count_format),
                    itemCount)
            holder.itemCountLabel.text = itemCountLabel
        }
        else {
            val itemCountLabel =
                String.format(context.getString(R.string.stock_scansum_items_count_format),
                    itemCount)
            holder.itemCountLabel.text = itemCountLabel
        }
        // A null timestampSent marks a session that has not been submitted. Such a row shows its
        // saved time and a review icon, while a sent row shows its sent time and a check icon.
        if (scanSession.timestampSent == null) {
            holder.timestampLabel.text = dateFormat.format(Date(scanSession.timestampSaved))
            holder.itemImageView.setImageResource(R.drawable.ic_review)
            holder.itemImageLabel.text = context.getText(R.string.stock_scansum_review_items)
        }
        else {
            holder.timestampLabel.text = dateFormat.format(Date(scanSession.timestampSent!!))
            holder.itemImageView.setImageResource(R.drawable.ic_check)
            holder.itemImageLabel.text = context.getText(R.string.stock_scansum_submitted)
        }
        holder.itemView.setOnClickListener { scanSumListener.get()!!.handleSelectSession(scanSession.id, scanSession.sessionType) }
    }

    internal fun setScanSessions(scanSessions: List<ScanSessionWithItemCount>) {
        this.scanSessions = scanSessions
        updateFilteredSessions()
    }

    internal fun setFilter(filter: Int) {
        this.filter = filter
        updateFilteredSessions()
    }

    private fun updateFilteredSessions() {
        // The list is cleared first so every rebuild starts empty; if scanSessions is null, the
        // list stays empty.
        rowData.clear()
        scanSessions?.let {
            // Example: given session A (sent) and session B (unsent), filter 0 keeps B, filter 1
            // keeps A, and any other value such as 2 keeps both.
            if (filter == Filter.UNSENT.value) {
                for (scanSessionWithItemCount in it) {
                    val scanSession = scanSessionWithItemCount.scanSession
                    if (scanSession!!.timestampSent == null) rowData.add(scanSessionWithItemCount)
                }
            }
            else if (filter == Filter.SENT.value) {
                for (scanSessionWithItemCount in it) {
                    val scanSession = scanSessionWithItemCount.scanSession
                    if (scanSession!!.timestampSent != null) rowData.add(scanSessionWithItemCount)
                }
            }
            else {
                rowData.addAll(it)
            }
        }
        // The whole list is refreshed because the rebuild can add or drop rows at any position.
        notifyDataSetChanged()
    }

    override fun getItemCount() = rowData.size

    override fun handleDelete(position: Int) {
        // Only the listener is asked to delete, by session id. The row stays in rowData until
        // setScanSessions or setFilter rebuilds the list.
        scanSumListener.get()!!.handleDeleteSession(rowData[position].scanSession!!.id)
    }

    /**
     * Every row may be swiped away.
     */
    override fun shouldDelete(position: Int) = true

    /**
     * These integer values are what setFilter receives and what updateFilteredSessions compares
     * against.
     */
    enum class Filter(val value: Int) {
        UNSENT(0),
        SENT(1)
    }

    inner class ItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val sessionTypeLabel: TextView = itemView.findViewById(R.id.sessionTypeLabel)
        val itemCountLabel: TextView = itemView.findViewById(R.id.itemCountLabel)
        val timestampLabel: TextView = itemView.findViewById(R.id.timestampLabel)
        val itemImageView: ImageView = itemView.findViewById(R.id.itemImgView)
        val itemImageLabel: TextView = itemView.findViewById(R.id.itemImgTextView)
        /**
         * The background is captured once, when the holder is created and before any bind changes
         * it. If the layout has no background, this is null and every bind clears the background.
         */
        val defaultBackground: Drawable.ConstantState? = itemView.background?.constantState
    }
}
