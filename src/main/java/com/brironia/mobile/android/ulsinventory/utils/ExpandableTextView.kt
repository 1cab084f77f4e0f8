/*
 * Vertical LinearLayout that shows a text child (expand_text) and a toggle child
 * (expand_collapse), cutting long text to maxCollapsedLines lines until the toggle is tapped.
 * setText() stores the text, sets relayout and installs the click handler. The next onMeasure
 * measures the full text once, then decides whether the toggle shows and whether the line limit
 * applies. In news mode the toggle reads read more/less, or mark as read for short text, and
 * tapping it marks the announcement read and calls the callback. Both children are found by id, so
 * the inflated layout must contain them.
 */
package com.brironia.mobile.android.ulsinventory.utils

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.Announcement

class ExpandableTextView : LinearLayout {
    /**
     * Set by setText() and cleared by the next onMeasure, so the line-count check runs once for
     * each new text.
     */
    private var relayout:Boolean = false
    private var collapsed: Boolean = true
    /**
     * Default 8, replaced by the ellipsizedLines attribute when it is given.
     */
    private var maxCollapsedLines = 8
    private var widthMeasureSpec = 0
    private var heightMeasureSpec = 0
    private var isNewsAndNotifications = false
    /**
     * lateinit: the short-text news branch of onMeasure reads it, so an announcement must be
     * passed to setText() before that measure, or the read throws.
     */
    private lateinit var announcement: Announcement

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs, 0) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    ) {
        init(attrs)
    }

    fun init(attrs: AttributeSet) {
        val ta: TypedArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView)

        maxCollapsedLines = ta.getInt(R.styleable.ExpandableTextView_ellipsizedLines, maxCollapsedLines);

        isNewsAndNotifications =
                ta.getBoolean(R.styleable.ExpandableTextView_newsAndNotifications, false);

        // Recycled only after every attribute has been read.
        ta.recycle()


        orientation = VERTICAL
        // The view stays hidden until setText() gives it non-empty text.
        visibility = GONE

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        this.widthMeasureSpec = widthMeasureSpec
        this.heightMeasureSpec = heightMeasureSpec

        if (relayout && visibility != GONE) {
            // Hiding the toggle and lifting the line limit makes the first measure report the
            // text's real line count.
            relayout = false
            findViewById<TextView>(R.id.expand_collapse).visibility = GONE
            findViewById<TextView>(R.id.expand_text).maxLines = Integer.MAX_VALUE

            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Short news text needs no expanding, so the toggle becomes a mark-as-read button, or
            // stays hidden if the announcement is already read; measuring again picks up the
            // visibility change.
            if (findViewById<TextView>(R.id.expand_text).lineCount <= maxCollapsedLines && isNewsAndNotifications) {
                if (announcement.isRead)
                    findViewById<TextView>(R.id.expand_collapse).visibility = GONE
                else{
                    findViewById<TextView>(R.id.expand_collapse).text = resources.getString(R.string.mark_as_read)
                    findViewById<TextView>(R.id.expand_collapse).visibility = VISIBLE
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }
            // Short plain text, such as 5 lines with a limit of 8, keeps no toggle and no line
            // limit; the earlier measure has already set the size.
            if (findViewById<TextView>(R.id.expand_text).lineCount <= maxCollapsedLines && !isNewsAndNotifications) {

                return
            }
            // Long text, such as 12 lines with a limit of 8, is cut to 8 lines while collapsed.
            if (collapsed) {
                findViewById<TextView>(R.id.expand_text).maxLines = maxCollapsedLines
            }

            // Only news mode relabels the toggle here; in plain mode its label is set by the click
            // handler.
            if (isNewsAndNotifications)
                findViewById<TextView>(R.id.expand_collapse).text =
                        if (collapsed) context.getString(R.string.read_more) else context.getString(R.string.read_less)
            findViewById<TextView>(R.id.expand_collapse).visibility = VISIBLE

            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Each call replaces the click listener, which keeps the announcement and callback passed in
     * this call; in news mode a null announcement makes the !! in the listener throw.
     */
    fun setText(text: String, announcements: Announcement? = null, callback:((Announcement, Boolean) -> Unit)? = null) {
        if (announcements != null)
            announcement = announcements
        relayout = true
        findViewById<TextView>(R.id.expand_collapse).setOnClickListener {
            if (findViewById<TextView>(R.id.expand_collapse).visibility == VISIBLE && !isNewsAndNotifications) {

                // toggle collapsed
                collapsed = !collapsed
                findViewById<TextView>(R.id.expand_collapse).text =
                        if (collapsed) context.getString(R.string.view_more) else context.getString(R.string.view_less)
                // update TextView
                findViewById<TextView>(R.id.expand_text).maxLines =
                        if (collapsed) maxCollapsedLines else Integer.MAX_VALUE
            } else if (findViewById<TextView>(R.id.expand_collapse).visibility == VISIBLE && isNewsAndNotifications && (findViewById<TextView>(R.id.expand_collapse).text.toString() == resources.getString(R.string.mark_as_read))) {
                findViewById<TextView>(R.id.expand_collapse).visibility = GONE
                if (!announcements!!.isRead) {
                    announcements.isRead = true
                    callback?.invoke(announcements, false);
                }
            } else if (findViewById<TextView>(R.id.expand_collapse).visibility == VISIBLE && isNewsAndNotifications && (findViewById<TextView>(R.id.expand_collapse).text.toString() != resources.getString(R.string.mark_as_read))) {

                // toggle collapsed
                collapsed = !collapsed
                findViewById<TextView>(R.id.expand_collapse).text =
                        if (collapsed) context.getString(R.string.read_more) else context.getString(R.string.read_less)
                // update TextView
                findViewById<TextView>(R.id.expand_text).maxLines =
                        if (collapsed) maxCollapsedLines else Integer.MAX_VALUE



                // Expanding or collapsing news text also marks an unread announcement read, and
                // the callback fires only on that first change.
                if (!announcements!!.isRead) {
                    announcements.isRead = true
                    callback?.invoke(announcements, false);
                }
            }

        }
        findViewById<TextView>(R.id.expand_text).text = text
        // Empty text hides the whole view.
        visibility = if (text.isEmpty()) GONE else VISIBLE

    }

}
