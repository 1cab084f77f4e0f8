/*
 * Shows a full-screen, searchable list of lots for one stockroom item and lets the user select
 * lots or add a new one. The view model is fetched in onAttach after injection. The list adapter
 * is built in onViewCreated from lotsToDisplay. The adapter is also given the item's zero-quantity
 * lots, at start and again after each new lot. New lots come back from StockAddLotAddNewDialog
 * through handleSaveNewLot. Select and Cancel both push stockroomItem to the view model, but only
 * Select with a non-empty selection reports to the AddLotListener.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.addlot

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.persistence.entity.Item
import com.brironia.mobile.android.ulsinventory.persistence.entity.Lot
import com.brironia.mobile.android.ulsinventory.viewmodels.ScanStockViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import dagger.android.support.AndroidSupportInjection
import java.lang.ref.WeakReference
import javax.inject.Inject

class StockAddLotFragment(
    val stockroomItem: Item,
    val lotsToDisplay: ArrayList<Lot>,
    listener: AddLotListener
) : DialogFragment(),
    AddNewLotDialogListener {
    private lateinit var scanStockViewModel: ScanStockViewModel
    private lateinit var listAdapter: StockAddLotListAdapter
    /**
     * Held weakly; Select dereferences it with !!, so it throws if the listener has been
     * collected.
     */
    private val listener: WeakReference<AddLotListener> = WeakReference(listener)
    /**
     * Lots with lotQty 0 are collected afresh into this list on every refresh.
     */
    private var zeroLots = arrayListOf<Lot>()

    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        scanStockViewModel = ViewModelProvider(this, viewModelFactory).get(
            ScanStockViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frameless style, together with the MATCH_PARENT layout set in onStart, makes the
        // dialog fill the screen.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_DeviceDefault)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.stock_addlot_fragment, container, false)

        return v.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter shows lotsToDisplay, while the zero-lot check reads stockroomItem.lots; the
        // two lists are kept apart.
        listAdapter = StockAddLotListAdapter(requireContext(), lotsToDisplay, childFragmentManager)
        requireView().findViewById<RecyclerView>(R.id.stockAddLotListView).adapter = listAdapter
        requireView().findViewById<RecyclerView>(R.id.stockAddLotListView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.stockAddLotListView).addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )

        updateAdapterZeroLots()

        requireView().findViewById<Button>(R.id.stockAddLotCancel).setOnClickListener {
            scanStockViewModel.updateStockroomItem(stockroomItem)
            requireView().findViewById<SearchView>(R.id.searchLotView).clearFocus()
            dismiss()
        }

        requireView().findViewById<Button>(R.id.stockAddLotSelect).setOnClickListener {
            scanStockViewModel.updateStockroomItem(stockroomItem)
            // With nothing selected, the item is still pushed to the view model, but the dialog
            // stays open and the listener is not called.
            if(listAdapter.getSelectedLots().isNotEmpty()){
                requireView().findViewById<SearchView>(R.id.searchLotView).clearFocus()
                val l = listener.get()!!
                l.handleSelectLots(listAdapter.getSelectedLots())
                dismiss()
            }

        }

        requireView().findViewById<Button>(R.id.addNewLotButton).setOnClickListener {
            // Clearing the query fires onQueryTextChange, so the adapter's filter is reset before
            // the new-lot dialog opens.
            requireView().findViewById<SearchView>(R.id.searchLotView).setQuery("", true);
            // Only the listener is passed, so the dialog opens in add mode with empty fields.
            val addNewLotFragment = StockAddLotAddNewDialog(this)
            addNewLotFragment.show(
                childFragmentManager,
                ""
            )
        }

        requireView().findViewById<SearchView>(R.id.searchLotView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                requireView().findViewById<SearchView>(R.id.searchLotView).clearFocus();
                // Returning false leaves the submit to SearchView's default handling once focus is
                // cleared.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each keystroke refilters the adapter rows with the current text, which may be
                // null.
                listAdapter.updateRowItems(newText)
                return true
            }
        })

        requireView().findViewById<SearchView>(R.id.searchLotView).queryHint = getString(R.string.stock_addlot_searchhint)

        // Expand the search field when it is tapped
        requireView().findViewById<SearchView>(R.id.searchLotView).setOnClickListener {
            requireView().findViewById<SearchView>(R.id.searchLotView).onActionViewExpanded()
            requireView().findViewById<SearchView>(R.id.searchLotView).isIconified = false
        }
    }

    private fun updateAdapterZeroLots() {
        // The list is emptied first, so repeated refreshes do not hold duplicates.
        zeroLots.clear()
        stockroomItem.lots.forEach {
            if(it.lotQty == 0){ zeroLots.add(it) }
        }

        listAdapter.setZeroLots(zeroLots)
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog

        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
        }
    }

    override fun handleSaveNewLot(lotNumber: String, expDate: String, qoh: String, delete: Boolean,isNewLot: Boolean) {
        // Only zero-quantity lots are checked for a matching number. On a match, an error dialog
        // is shown and nothing is added.
        for(zl in zeroLots) {
            if(zl.lotNumber == lotNumber) {
                val title = getString(R.string.lot_name_exists)
                val message = getString(R.string.lot_name_exists_message)

                DisplayErrorDialog.newInstance(title, message).show(childFragmentManager, "")
                return
            }
        }

        // The first constructor argument is one past the current lot count, for example 4 when the
        // item already has 3 lots.
        val lot = Lot(stockroomItem.lots.size + 1, expDate,false, lotNumber, 0, qoh,isNewLot);
        stockroomItem.lots.add(lot)

        // Recomputes zeroLots from the updated stockroomItem.lots, so later saves are checked
        // against the new set.
        updateAdapterZeroLots()
    }
}
