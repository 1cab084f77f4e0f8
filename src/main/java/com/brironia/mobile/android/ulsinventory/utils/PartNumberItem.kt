/*
 * Supplies autocomplete suggestions for part-number strings by filtering a private copy of the
 * starting list and highlighting the matched text in each row. The filter lowercases and trims the
 * typed text into filterPattern, then matches it against one slice of each item, chosen by the
 * mode flags. publishResults then replaces both the adapter's contents and the suggestions list.
 * getView binds suggestions[position] through a holder whose dataPopulate reads the shared
 * filterPattern, so the highlighting follows the last filtering run.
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
import java.util.ArrayList

class PartNumberItem(
    context: Context,
    partNumberSuggestionItemList: List<String>,
    isRequestedFor: Boolean,
    isSearchByDescription: Boolean = false
) : ArrayAdapter<String>(
    context,
    0,
    partNumberSuggestionItemList
) {

    /**
     * Kept apart from the list handed to ArrayAdapter because publishResults clears and refills
     * the adapter's contents; without this copy, a later search could only narrow the previous
     * result.
     */
    private val partNumberSuggestionItemListFull = ArrayList(partNumberSuggestionItemList)
    /**
     * Mirrors the adapter's contents after each publish; it is empty until the first filtering,
     * and while it is empty getView leaves rows unbound.
     */
    private val suggestions: MutableList<String> = ArrayList()
    private var filterPattern: String = ""
    private var requestedFor: Boolean = isRequestedFor
    private var searchByDescription:Boolean = isSearchByDescription

    private val suggestionFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            val suggestions: MutableList<String> = ArrayList()
            // A null or empty constraint restores the full list. filterPattern is only assigned
            // here, and dataPopulate reads it; until then it is empty and highlights nothing.
            if (constraint != null && constraint.isEmpty().not()) {
                // Input of only spaces trims to an empty pattern, which every item contains, so
                // every item is listed.
                filterPattern = constraint.toString().lowercase().trim()
                val isReqFor:Boolean = requestedFor
                partNumberSuggestionItemListFull.forEach { item ->
                  if(searchByDescription){
                      // Description mode compares the text after the first "-", so "AB12 - Bolt"
                      // gives " Bolt"; an item with no "-" is compared whole.
                      val descString = item.substringAfter("-")
                      if (descString.lowercase().trim().contains(filterPattern)) {
                          suggestions.add(item)
                      }
                  }
                    else{

                      // With requestedFor set, the whole item is searched; otherwise only the text
                      // before the first space is searched, so "AB12 - Bolt" is matched on "ab12".
                      val compareIn:String = if(isReqFor)
                            item.lowercase()
                         else
                            item.substringBefore(" ").lowercase()
                        if(compareIn.trim().contains(filterPattern)) suggestions.add(item)

                  }

                }
            } else {
                suggestions.addAll(partNumberSuggestionItemListFull)
            }
            // Holds a new list; publishResults copies it into suggestions, which getView indexes by position.
            results.values = suggestions
            results.count = suggestions.size
            return results
        }

        override fun convertResultToString(resultValue: Any?): CharSequence {
            return resultValue as String
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            val filtered = results?.values as MutableList<String>
            suggestions.clear()
            suggestions.addAll(filtered)
            clear()
            addAll(filtered)
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter {
        return suggestionFilter
    }

    inner class ItemViewHolder(
        var itemView: View,
        var isRequestedFor: Boolean,
        var isSearchByDescription: Boolean
    ) {
        private val itemPartNumber: TextView
        fun dataPopulate(partNumberSuggestionItem: String) {
            // Rebuilds a lowercased slice of the item so the match index can be found again; here
            // requestedFor is checked before description mode.
            val compareIn:String = if(isRequestedFor)
                partNumberSuggestionItem.lowercase()
            else if(isSearchByDescription)
                partNumberSuggestionItem.lowercase().substringAfter("-").trim()
            else
                partNumberSuggestionItem.lowercase().substringBefore(" ")

            if (filterPattern.isNotEmpty() && compareIn.contains(filterPattern)) {
                // In description mode the match index is shifted past the part number and the "- " separator
                var startPos = if(isSearchByDescription)  compareIn.indexOf(filterPattern)+partNumberSuggestionItem.lowercase().substringBefore("-").length +2 else compareIn.indexOf(filterPattern)
                var endPost = startPos + filterPattern.length
                // The span goes on the original-case string, using indices found in the lowercased
                // copy.
                val spannable: Spannable = Spannable.Factory.getInstance().newSpannable(partNumberSuggestionItem)
                spannable.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    startPos,
                    endPost, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                itemPartNumber.setText(spannable, TextView.BufferType.SPANNABLE)
            } else {
                itemPartNumber.text = partNumberSuggestionItem
            }
        }

        init {
            itemPartNumber = itemView.findViewById(R.id.itemNumber)
        }
    }

    /**
     * Rows are recycled: a new view gets a holder stored in its tag, and a reused view takes its
     * holder back from the tag, keeping the mode flags captured when that holder was made.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ItemViewHolder
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.partnumber_type_suggestions_layout, parent, false)
            holder = ItemViewHolder(view, requestedFor, searchByDescription )
            if (suggestions.isNotEmpty()) holder.dataPopulate(suggestions[position])
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ItemViewHolder
            if (suggestions.isNotEmpty())
             holder.dataPopulate(suggestions[position])
        }
        return view
    }
}
