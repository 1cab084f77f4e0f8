/*
 * Lists announcements in a RecyclerView, each row showing its age, an unread marker, a title, a
 * delete button and an expandable body. setAnnouncements replaces the whole list and the callback
 * together and redraws every row. Each bound row passes that callback to its delete button, which
 * sends true, and to the expandable text view. The callback is lateinit, so rows must only be
 * bound after setAnnouncements. The initial list is empty, so getItemCount returns zero and no row
 * is bound before then.
 */
package com.brironia.mobile.android.ulsinventory.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.Announcement
import com.brironia.mobile.android.ulsinventory.utils.ExpandableTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class NewsAndAnnouncementsAdapter(val context: Context) : RecyclerView.Adapter<NewsAndAnnouncementsAdapter.AnnouncementsViewHolder>() {

    private var announcements: List<Announcement> = listOf()
    private lateinit var callback: (Announcement, Boolean) -> Unit
    /**
     * Parses each announcement's validFrom text using a pattern from a string resource; Locale.US
     * keeps parsing independent of the device locale.
     */
    private val simpleDateFormat =
        SimpleDateFormat(context.getString(R.string.stock_addlot_dt_value_format), Locale.US)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementsViewHolder {
        return AnnouncementsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_item_news_announcements, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AnnouncementsViewHolder, position: Int) =
        holder.populateLayoutRowItem(announcements[position])

    override fun getItemCount(): Int = announcements.size

    internal fun setAnnouncements(
        announcements: List<Announcement>,
        callback: (Announcement, Boolean) -> Unit
    ) {
        this.announcements = announcements
        this.callback = callback
        // Refreshes the whole list: every visible row is rebound, with no per-item change
        // tracking.
        this.notifyDataSetChanged()
    }

    inner class AnnouncementsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun populateLayoutRowItem(announcements: Announcement) {
            val date = Date()
            val announcementDate = simpleDateFormat.parse(announcements.validFrom)
            val diff = date.time - (announcementDate).time
            // Counts whole elapsed days, truncated, so a 47-hour-old announcement gives 1 day and
            // is shown as yesterday.
            val days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()
            if (days == 1)
                itemView.findViewById<TextView>(R.id.news_announcements_age).text =
                    context.getString(R.string.yesterday)
            else {
                // Months are approximated as 30-day blocks
                val months = days / 30
                // For example, 65 days gives "2 months ago" and 29 days gives "29 days ago"; 0
                // days also takes the days branch and shows "0 days ago".
                if (months > 0)
                    itemView.findViewById<TextView>(R.id.news_announcements_age).text =
                        "$months " + context.getString(R.string.months_ago)
                else
                    itemView.findViewById<TextView>(R.id.news_announcements_age).text =
                        "$days " + context.getString(R.string.days_ago)
            }

            val imgSeen = itemView.findViewById<ImageView>(R.id.news_announcements_seen)
            // The marker is shown only for announcements not yet read.
            imgSeen.visibility = if (!announcements.isRead) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.news_announcements_title).text =
                announcements.title
            // The listener is replaced on every bind, so a recycled row always acts on the
            // announcement it currently shows.
            itemView.findViewById<ImageView>(R.id.news_announcements_delete).setOnClickListener {
                callback(announcements, true)
            }
            itemView.findViewById<ExpandableTextView>(R.id.news_announcements_txt_desc)
                .setText(announcements.body, announcements, callback)
        }
    }
}
