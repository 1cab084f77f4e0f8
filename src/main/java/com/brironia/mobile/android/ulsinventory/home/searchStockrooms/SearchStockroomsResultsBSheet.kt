package com.brironia.mobile.android.ulsinventory.home.searchStockrooms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brironia.mobile.android.ulsinventory.responses.SearchStockroomsResponseResult

/**
 * Bottom sheet listing the search results, each part followed by the stockrooms that hold it.
 * The results travel in the arguments, so the sheet is rebuilt with them when it is recreated.
 */
class SearchStockroomsResultsBSheet() : BottomSheetDialogFragment() {

    constructor(searchResults: List<SearchStockroomsResponseResult>) : this() {
        arguments = bundleOf(SEARCH_RESULTS to ArrayList(searchResults))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        isCancelable = true
        val resultsAdapter = SearchStockroomsResultsAdapter(requireContext())
        resultsAdapter.setRowData(requireArguments().getParcelableArrayList(SEARCH_RESULTS)!!)
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = resultsAdapter
        }
    }

    private companion object {
        const val SEARCH_RESULTS = "searchResults"
    }
}
