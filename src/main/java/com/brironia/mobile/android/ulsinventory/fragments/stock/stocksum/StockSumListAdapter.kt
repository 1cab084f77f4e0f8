/*
 * Shows the scan sessions of one session type in two sections, unsent and sent, each introduced by
 * a header row. setScanSessions flattens the sessions into rowData, which holds header markers, a
 * placeholder marker and session rows. getItemViewType turns each row's class and send state into
 * a view type. onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills it
 * by casting rowData at the same position. Row taps, QR taps and swipe deletes are passed on to
 * the StockSumListener as session ids.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.stocksum

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItemCount
import com.brironia.mobile.android.ulsinventory.utils.SwipeToDeleteListAdapter

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

@SuppressLint("SimpleDateFormat")
internal class StockSumListAdapter(
        private val context: Context,
        private val sessionType: Int,
        private val stockSumListener: StockSumListener
) : SwipeToDeleteListAdapter<RecyclerView.ViewHolder>() {
    /**
     * The formatter comes from the application object and is used here for both saved and sent
     * timestamps.
     */
    private val dateFormat: SimpleDateFormat = ULSInventoryApplication.ulsInventoryApplication.simpleDateFormat
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Every entry is a HeaderItem, a NoUnsentItem or a ScanSessionWithItemCount, because any other
     * class would fail the cast in getItemViewType.
     */
    private var rowData: ArrayList<Any> = ArrayList()

    /**
     * RecyclerView passes these ints back as viewType. onCreateViewHolder treats any value other
     * than HEADER, UNSENT or SENT as NO_UNSENT.
     */
    private enum class ViewTypes(val value: Int) {
        HEADER(0),
        UNSENT(1),
        SENT(2),
        NO_UNSENT(3)
    }

    inner class ItemHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerLabel:TextView = itemView.findViewById(R.id.headerLabel)
    }

    inner class ItemUnsentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sessionTypeLabel: TextView = itemView.findViewById(R.id.sessionTypeLabel)
        val itemCountLabel: TextView = itemView.findViewById(R.id.itemCountLabel)
        val timestampSavedLabel: TextView = itemView.findViewById(R.id.timestampSavedLabel)
        val qrImageView: ImageView = itemView.findViewById(R.id.qrImgView)
        val qrImageLabel: TextView = itemView.findViewById(R.id.qrImgTextView)
    }

    inner class ItemSentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timestampSentLabel: TextView = itemView.findViewById(R.id.timestampSentLabel)
        val itemCountLabel: TextView = itemView.findViewById(R.id.itemCountLabel)
    }

    inner class ItemNoUnsentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val noUnsentLabel: TextView = itemView.findViewById(R.id.noUnsentLabel)
    }

    private class HeaderItem(val text: String)

    /**
     * This marker carries no data. Its text is chosen at bind time from sessionType.
     */
    private class NoUnsentItem

    override fun getItemViewType(position: Int): Int {
        val rowItem = rowData[position]
        return when (rowItem) {
            is HeaderItem -> {
                ViewTypes.HEADER.value
            }
            is NoUnsentItem -> {
                ViewTypes.NO_UNSENT.value
            }
            else -> {
                // A row that is neither marker must be a session, and a null scanSession throws
                // here. A null timestampSent is the same test setScanSessions uses, so each
                // session's layout matches the section it was placed in.
                rowItem as ScanSessionWithItemCount
                val timestampSent = rowItem.scanSession!!.timestampSent
                if (null == timestampSent) {
                    ViewTypes.UNSENT.value
                }
                else {
                    ViewTypes.SENT.value
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewTypes.HEADER.value) {
            val sumItemView = inflater.inflate(R.layout.stock_sum_item_header, parent, false)
            ItemHeaderViewHolder(sumItemView)
        }
        else if (viewType == ViewTypes.UNSENT.value) {
            val sumItemView = inflater.inflate(R.layout.stock_sum_item_unsent, parent, false)
            ItemUnsentViewHolder(sumItemView)
        }
        else if (viewType == ViewTypes.SENT.value) {
            val sumItemView = inflater.inflate(R.layout.stock_sum_item_sent, parent, false)
            ItemSentViewHolder(sumItemView)
        }
        else {
            val sumItemView = inflater.inflate(R.layout.stock_sum_item_no_unsent, parent, false)
            ItemNoUnsentViewHolder(sumItemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is ItemHeaderViewHolder -> {
                val headerItem = rowData[position] as HeaderItem
                holder.headerLabel.text = headerItem.text
            }
            is ItemUnsentViewHolder -> {
                val unsentScanSessionWithItemCount = rowData[position] as ScanSessionWithItemCount
                val unsentScanSession = unsentScanSessionWithItemCount.scanSession!!

                // The label depends on the adapter's sessionType, not on the row's own session.
                // Any value other than COUNT shows the take-stock text.
                if (sessionType == ScanSession.Types.COUNT.value) {
                    holder.sessionTypeLabel.text = context.getString(R.string.stock_sum_type_count_stock)
                } else {
                    holder.sessionTypeLabel.text = context.getString(R.string.stock_sum_type_take_stock)
                }

                // The singular format is used only for exactly one item. For example, 0 or 3 items
                // use the plural format with that number.
                val pluralItemString = if (unsentScanSessionWithItemCount.itemCount == 1) {
                    context.getString(R.string.stock_sum_item_count_format)
                } else {
                    context.getString(R.string.stock_sum_items_count_format)
                }
                holder.itemCountLabel.text = String.format(pluralItemString, unsentScanSessionWithItemCount.itemCount)
                holder.timestampSavedLabel.text = dateFormat.format(Date(unsentScanSession.timestampSaved))
                // Listeners are set again on every bind because holders are recycled, and each
                // lambda captures the id of the row being bound.
                holder.itemView.setOnClickListener { stockSumListener.handleSelectSession(unsentScanSession.id) }
                // The QR image and its text label both trigger adding to the session.
                holder.qrImageView.setOnClickListener { stockSumListener.handleAddToSession(unsentScanSession.id) }
                holder.qrImageLabel.setOnClickListener { stockSumListener.handleAddToSession(unsentScanSession.id) }
            }
            is ItemSentViewHolder -> {
                val sentScanSessionWithItemCount = rowData[position] as ScanSessionWithItemCount
                val sentScanSession = sentScanSessionWithItemCount.scanSession!!
                // timestampSent cannot be null here, because the SENT type is only chosen when it
                // is non-null.
                holder.timestampSentLabel.text = dateFormat.format(Date(sentScanSession.timestampSent!!))

                val pluralItemString = if (sentScanSessionWithItemCount.itemCount == 1) {
                    context.getString(R.string.stock_sum_item_count_format)
                } else {
                    context.getString(R.string.stock_sum_items_count_format)
                }
                holder.itemCountLabel.text = String.format(pluralItemString, sentScanSessionWithItemCount.itemCount)
                holder.itemView.setOnClickListener { stockSumListener.handleSelectSession(sentScanSession.id) }
            }
            is ItemNoUnsentViewHolder -> {
                // This row appears only when there are no unsent sessions, and its text follows
                // sessionType.
                if (sessionType == ScanSession.Types.COUNT.value) {
                    holder.noUnsentLabel.text = context.getString(R.string.stock_sum_count_stock_no_unsent)
                }
                else {
                    holder.noUnsentLabel.text = context.getString(R.string.stock_sum_take_stock_no_unsent)
                }
            }
        }
    }

    // Unsent sessions always get a header (or a placeholder row); sent sessions only appear when present
    @SuppressLint("NotifyDataSetChanged")
    internal fun setScanSessions(scanSessions: List<ScanSessionWithItemCount>) {
        // rowData is rebuilt from scratch on each call, so no rows from a previous list survive.
        rowData.clear()

        val unsentScanSessions: MutableList<ScanSessionWithItemCount> = ArrayList()
        val sentScanSessions: MutableList<ScanSessionWithItemCount> = ArrayList()
        // Input order is kept within each group. For example, with COUNT and the input [sent A,
        // unsent B, unsent C], the rows are: unsent header, B, C, sent header, A, which is five
        // rows.
        for (scanSessionWithItemCount in scanSessions) {
            val timestampSent = scanSessionWithItemCount.scanSession!!.timestampSent
            if (null == timestampSent) {
                unsentScanSessions.add(scanSessionWithItemCount)
            }
            else {
                sentScanSessions.add(scanSessionWithItemCount)
            }
        }

        if (sessionType == ScanSession.Types.COUNT.value) {
            rowData.add(HeaderItem(context.getString(R.string.stock_sum_count_stock_unsent)))
        }
        else {
            rowData.add(HeaderItem(context.getString(R.string.stock_sum_take_stock_unsent)))
        }

        // Empty input still gives two rows: the unsent header and the placeholder.
        if (unsentScanSessions.size > 0) {
            rowData.addAll(unsentScanSessions)
        }
        else {
            rowData.add(NoUnsentItem())
        }

        if (sentScanSessions.size > 0) {
            if (sessionType == ScanSession.Types.COUNT.value) {
                rowData.add(HeaderItem(context.getString(R.string.stock_sum_count_stock_sent)))
            }
            else {
                rowData.add(HeaderItem(context.getString(R.string.stock_sum_take_stock_sent)))
            }
            rowData.addAll(sentScanSessions)
        }

        // The whole list is refreshed because section headers and rows can shift position.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return rowData.size
    }

    /**
     * Only session rows can be swiped away. Headers and the placeholder return false.
     */
    override fun shouldDelete(position: Int): Boolean {
        return when (rowData[position]) {
            is ScanSessionWithItemCount -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * The cast assumes a session row, the only kind that shouldDelete reports as deletable.
     * rowData is not changed here; only the session id is handed to the listener.
     */
    override fun handleDelete(position: Int) {
        val scanSessionWithItemCount = rowData[position] as ScanSessionWithItemCount
        stockSumListener.handleDeleteSession(scanSessionWithItemCount.scanSession!!.id)
    }
}
