package com.brironia.mobile.android.ulsinventory.home.searchStockrooms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brironia.mobile.android.ulsinventory.responses.SearchStockroomsResponseResult

/**
 * Bottom sheet listing the search results, each part followed by the stockrooms that hold it.
 */
class SearchStockroomsResultsBSheet(private val searchResults: List<SearchStockroomsResponseResult>) :
    BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        isCancelable = true
        val resultsAdapter = SearchStockroomsResultsAdapter(requireContext())
        resultsAdapter.setRowData(searchResults)
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = resultsAdapter
        }
    }
}
