/*
 * Adapter for an autocomplete dropdown that suggests part numbers from three lists, shown grouped
 * in the order supplier, manufacturer, alternate. The filter builds PartNumberSuggestionItem rows,
 * publishResults swaps them into both the adapter and the suggestions field, and getView binds
 * rows from that field through ItemViewHolder. filterPattern is written by the filter and read
 * while binding, to highlight the matched text. Only the first match in each group is flagged, so
 * only that row shows the group header and divider.
 */
package com.brironia.mobile.android.ulsinventory.utils

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.brironia.mobile.android.ulsinventory.R

class AllPartNumberItem(
    context: Context,
    var alternatePartNumbersList: List<String>,
    var manufacturerPartNumbersList: List<String>,
    var supplierPartNumbersList: List<String>,
    private var partNumberSuggestionItemList: List<PartNumberSuggestionItem>
) : ArrayAdapter<PartNumberSuggestionItem>(context, 0, partNumberSuggestionItemList) {
    /**
     * Copy of the starting items, returned whenever the query is empty.
     */
    private val partNumberSuggestionItemListFull: MutableList<PartNumberSuggestionItem> =
        ArrayList(partNumberSuggestionItemList)
    /**
     * Rows currently shown. publishResults replaces it and getView indexes it by position, so it
     * must stay in step with the adapter's own rows.
     */
    private var suggestions: MutableList<PartNumberSuggestionItem> = mutableListOf()
    /**
     * Lowercased first word of the last non-empty query, used both for matching and for
     * highlighting.
     */
    private var filterPattern: String = ""

    override fun getFilter(): Filter {
        return suggestionFilter
    }

    private val suggestionFilter: Filter = object : Filter() {
        // Picking a suggestion puts only its item number into the text field.
        override fun convertResultToString(resultValue: Any?): CharSequence {
            return (resultValue as PartNumberSuggestionItem).itemNumber
        }

        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val results = FilterResults()
            // A local list, so the suggestions field that getView reads changes only in
            // publishResults.
            val suggestions: MutableList<PartNumberSuggestionItem> = mutableListOf()
            // An empty or null query shows every original item and keeps the previous filterPattern.
            if (charSequence == null || charSequence.isEmpty()) {
                suggestions.addAll(partNumberSuggestionItemListFull)
            } else {
                // Only the text before the first space counts, and candidates are cut the same way
                // and matched by a case-insensitive substring test. Example: query "AB1 x" gives
                // "ab1"; the entry "XAB12 Bolt" gives "xab12", which contains "ab1", so it
                // matches.
                filterPattern = charSequence.toString().substringBefore(" ").lowercase().trim()
                // Tracks whether this group has emitted a match yet, so only the group's first
                // match gets isFirstItem true and shows the header.
                var isFirstLongItem = false
                supplierPartNumbersList.forEach { item ->
                    if (item.substringBefore(" ").lowercase().trim().contains(filterPattern)) {
                        if (!isFirstLongItem) {
                            isFirstLongItem = true
                            suggestions.add(
                                PartNumberSuggestionItem(
                                    context.resources.getString(R.string.supplier_part_number),
                                    item,
                                    true
                                )
                            )
                        } else {
                            suggestions.add(
                                PartNumberSuggestionItem(
                                    context.resources.getString(R.string.supplier_part_number),
                                    item,
                                    false
                                )
                            )
                        }
                    }
                }

                // Reset so the manufacturer group gets its own header row.
                isFirstLongItem = false
                manufacturerPartNumbersList.forEach { item ->
                    if (item.substringBefore(" ").lowercase().trim().contains(filterPattern)) {
                        if (!isFirstLongItem) {
                            isFirstLongItem = true
                            suggestions.add(
                                PartNumberSuggestionItem(
                                    context.resources.getString(R.string.manufacturer_part_number),
                                    item,
                                    true
                                )
                            )
                        } else {
                            suggestions.add(
                                PartNumberSuggestionItem(
                                    context.resources.getString(R.string.manufacturer_part_number),
                                    item,
                                    false
                                )
                            )
                        }
                    }
                }

                // Reset so the alternate group gets its own header row.
                isFirstLongItem = false
                alternatePartNumbersList.forEach { item ->
                    if (item.substringBefore(" ").lowercase().trim().contains(filterPattern)) {
                        if (!isFirstLongItem) {
                            isFirstLongItem = true
                            suggestions.add(
                                PartNumberSuggestionItem(
                                    context.resources.getString(R.string.alternate_part_number),
                                    item,
                                    true
                                )
                            )
                        } else {
                            suggestions.add(
                                PartNumberSuggestionItem(
                                    context.resources.getString(R.string.alternate_part_number),
                                    item,
                                    false
                                )
                            )
                        }
                    }
                }
            }
            results.values = suggestions
            results.count = suggestions.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, filterResults: FilterResults?) {
            // Replaces the adapter's rows with the new ones, so the adapter count matches the
            // suggestions field that getView indexes.
            clear()
            // values was set to a MutableList in performFiltering, so the unchecked cast holds for
            // results that come from this filter.
            suggestions = filterResults?.values as MutableList<PartNumberSuggestionItem>
            addAll(suggestions)
            notifyDataSetChanged()
        }
    }

    /**
     * dataPopulate can show a group header but never hides one. A recycled view with a visible
     * header is therefore re-inflated when it is needed for a non-first row. Recycled views
     * without a header, or rows that are themselves first in a group, are rebound in place.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView

        if (view == null) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.partnumber_type_suggestions_layout, parent, false)
            val holder = ItemViewHolder(view)
            holder.dataPopulate(position, suggestions)
            view.tag = holder

        } else {
            val holder = view.tag as ItemViewHolder
            if (holder.itemView.findViewById<TextView>(R.id.itemGroupText).visibility == View.VISIBLE) {
                // If position is outside suggestions, the recycled view is returned as it is.
                if (suggestions.isNotEmpty() && position < suggestions.size) {
                    if (!suggestions[position].isFirstItem) {
                        view = LayoutInflater.from(context)
                            .inflate(R.layout.partnumber_type_suggestions_layout, parent, false)
                        val itemHolder = ItemViewHolder(view)
                        itemHolder.dataPopulate(position, suggestions)
                        view.tag = itemHolder
                    } else {
                        holder.dataPopulate(position, suggestions)
                    }
                }
            } else {
                holder.dataPopulate(position, suggestions)
            }
        }
        // Non-null at this point: every branch either inflates a view or keeps the recycled
        // convertView.
        return view!!

    }

    /**
     * Caches a row's child views and is stored as the view's tag, so rebinding a recycled row
     * reuses them.
     */
    inner class ItemViewHolder(var itemView: View) {
        private val itemGroupText: TextView = itemView.findViewById(R.id.itemGroupText)
        private val itemNumber: TextView = itemView.findViewById(R.id.itemNumber)
        private val divider: View = itemView.findViewById(R.id.divider)

        fun dataPopulate(position: Int, suggestions: List<PartNumberSuggestionItem>) {
            // Out-of-range positions leave the row's earlier content in place.
            if (suggestions.isEmpty() || position > suggestions.size - 1) {
                return
            }
            val item = suggestions[position]
            // Highlight offsets come from the lowercased first word and are applied to the
            // original item number. They line up because the first word starts at index 0.
            // Example: item "XAB12 Bolt" with pattern "ab1" gives firstWord "xab12", start 1 and
            // end 4, so "AB1" is colored.
            val firstWord = item.itemNumber.lowercase().substringBefore(" ")
            if (item.isFirstItem) {
                itemGroupText.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
                itemGroupText.text = item.itemGroupName
            }
            // An empty pattern, or a first word that does not contain it, leaves the text plain.
            if (filterPattern.isNotEmpty() && firstWord.contains(filterPattern)) {
                val start = firstWord.indexOf(filterPattern, 0)
                val end = start + filterPattern.length
                val spannable: Spannable =
                    Spannable.Factory.getInstance().newSpannable(item.itemNumber)
                spannable.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The SPANNABLE buffer type keeps the color span on the text.
                itemNumber.setText(spannable, TextView.BufferType.SPANNABLE)
            } else {
                itemNumber.text = item.itemNumber
            }
        }
    }
}
