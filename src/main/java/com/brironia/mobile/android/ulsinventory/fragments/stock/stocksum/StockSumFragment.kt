/*
 * Shows the current user's saved scan sessions of one session type for the selected site,
 * stockroom and account, and lets the user open, extend, delete or start a session. Once the view
 * exists, empty sessions are deleted first, and only then is the session list observed. Each
 * emission fills the adapter and rebuilds the duration spinner, which narrows the list to the
 * latest five, a recent time window, or a custom date range picked in a dialog. A new session can
 * be started only after the user site has loaded, and it takes the default master PO if the
 * stockroom response has already delivered one.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.stocksum

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import android.app.DatePickerDialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayAlertDialog
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.home.UpdateUnsentScansInterface
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItemCount
import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite
import com.brironia.mobile.android.ulsinventory.utils.SpinnerExtension
import com.brironia.mobile.android.ulsinventory.utils.hideKeyboard
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserProfileViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import dagger.android.support.AndroidSupportInjection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Stock summary fragment
 */
class StockSumFragment : Fragment() {
    private val TAG = "StockSumFragment"

    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences

    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    /**
     * Set in onAttach by casting the host activity, so any host must implement the interface. Used
     * after a delete to refresh the unsent-scan count.
     */
    lateinit var updateUnsentScansInterface: UpdateUnsentScansInterface

    private lateinit var stockSumListAdapter: StockSumListAdapter
    private lateinit var stockSumViewModel: StockSumViewModel
    private lateinit var userProfilesViewModel: UserProfileViewModel
    private lateinit var userSiteViewModel: UserSiteViewModel
    private val args: StockSumFragmentArgs by navArgs()

    private lateinit var defaultMasterPO: String
    /**
     * Assigned only by the session observer. The spinner that filters it is built in the same
     * callback, so its filters never read it before it is set.
     */
    private lateinit var scanSessionsList: List<ScanSessionWithItemCount>
    /**
     * Holds the result of the latest spinner or date-range filter, and that result is what the
     * adapter shows.
     */
    private lateinit var filteredList: List<ScanSessionWithItemCount>
    private lateinit var userSite: UserSite
    /**
     * Shared by both date pickers, so each picker opens on whichever date was picked last, whether
     * for the "from" or the "to" field.
     */
    private var calendar: Calendar? = Calendar.getInstance()
    /**
     * Parses the text that the pickers write into the range fields, so the picker's display format
     * must produce text in this pattern.
     */
    private val simpleDateFormat = SimpleDateFormat("dd/MMM/yyyy", Locale.US)
    /**
     * Built lazily on the first custom-range selection and then reused, so dates entered earlier
     * remain when the dialog is shown again.
     */
    private var alertDialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before any other
        // lifecycle work uses them.
        AndroidSupportInjection.inject(this)
        updateUnsentScansInterface = activity as UpdateUnsentScansInterface
        super.onAttach(context)
        // Without this, onPrepareOptionsMenu is not called and the notification item would stay
        // visible.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Setup view models
        userProfilesViewModel =
            ViewModelProvider(this, viewModelFactory).get(UserProfileViewModel::class.java)
        // Created without the injected factory, so this view model must be constructible by the
        // default factory.
        stockSumViewModel = ViewModelProvider(this).get(StockSumViewModel::class.java)
        userSiteViewModel =
            ViewModelProvider(this, viewModelFactory).get(UserSiteViewModel::class.java)

        // Set toolbar title based on session type
        if (args.sessionType == ScanSession.Types.COUNT.value) {
            (activity as HomeActivity).findViewById<TextView>(R.id.toolbar_title).text =
                getString(R.string.stock_sum_count_stock_title)
        } else {
            (activity as HomeActivity).findViewById<TextView>(R.id.toolbar_title).text =
                getString(R.string.stock_sum_take_stock_title)
        }

        (activity as HomeActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Select NewCountStock in menu
        (activity as HomeActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.getItem(
            1
        ).isChecked = true

        // Only inflates the layout. All wiring is left to onViewCreated, where requireView() is
        // available.
        val rootView = inflater.inflate(R.layout.stock_sum_fragment, container, false).rootView

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up toolbar navigation listener
        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar_home)
        // Replaces the activity toolbar's up-arrow handler while this screen is shown.
        toolbar?.setNavigationOnClickListener {
            hideKeyboard()

            // The isFromHomeFragment argument decides where "up" leads: back to home with the
            // account, or to the stock screen rebuilt from the stored user and site.
            val action = if (args.isFromHomeFragment) {
                MainGraphDirections.actionGlobalHomeFragment(args.selectedAccount)
            } else {
                MainGraphDirections.actionGlobalStockFragment(
                    userSharedPrefs.retrieveUsername(),
                    userSharedPrefs.retrieveSelectedSiteId(),
                    args.selectedSiteStockRoom,
                    args.selectedAccount
                )
            }

            // Pops this screen first so it is not left beneath the global destination.
            findNavController().popBackStack()
            findNavController().navigate(action)
        }


        // Set up RecyclerView
        val listener = object : StockSumListener {
            // Opens the session detail screen. The empty trailing argument is passed through
            // unchanged.
            override fun handleSelectSession(scanSessionId: Long) {
                Log.d(TAG, "Select Session $scanSessionId")
                findNavController().navigate(
                    StockSumFragmentDirections.actionStockSumFragmentToStockSessDetFragment(
                        scanSessionId,
                        args.selectedSiteStockRoom,
                        args.selectedAccount,
                        ""
                    )
                )
            }

            // Opens the counting screen on an existing session so more items can be added to it.
            override fun handleAddToSession(scanSessionId: Long) {
                findNavController().navigate(
                    StockSumFragmentDirections.actionStockSumFragmentToCountStockFragment(
                        scanSessionId.toLong(),
                        false,
                        args.selectedSiteStockRoom,
                        args.selectedAccount
                    )
                )
            }

            // Deletes only when the popup's positive action is taken. The list itself updates
            // through the observed LiveData, not here.
            override fun handleDeleteSession(scanSessionId: Long) {
                val deleteWarningPopup = getDeleteWarningPopup()
                deleteWarningPopup.clickListener = View.OnClickListener {
                    stockSumViewModel.deleteScanSession(scanSessionId) {
                        // The delete callback is marshalled onto the UI thread before touching
                        // views. The safe call skips it if the fragment is no longer attached.
                        activity?.runOnUiThread {
                            updateUnsentScansInterface.updateUnsentScansCount()
                            deleteWarningPopup.dismiss()
                        }
                    }
                }
                deleteWarningPopup.negativeClickListener = View.OnClickListener {
                    // Redraws every row from the adapter's current data, so a row changed by the
                    // delete gesture returns to normal when deletion is declined.
                    stockSumListAdapter.notifyDataSetChanged()
                    deleteWarningPopup.dismiss()
                }
                deleteWarningPopup.show(activity!!.supportFragmentManager, "")
            }
        }

        // The adapter is told the session type, and the listener above routes row actions back
        // into this fragment.
        stockSumListAdapter = StockSumListAdapter(requireContext(), args.sessionType, listener)
        requireView().findViewById<RecyclerView>(R.id.stockSumRecyclerView).adapter =
            stockSumListAdapter
        requireView().findViewById<RecyclerView>(R.id.stockSumRecyclerView).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.stockSumRecyclerView).addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )

        // Delete empty scan sessions then refresh the list
        stockSumViewModel.deleteEmptySessions {
            // The cleanup callback can arrive after the view is destroyed, and reading
            // viewLifecycleOwner then would throw, so observation starts only while a view exists.
            if (this@StockSumFragment.view != null) {
                stockSumViewModel.getLdScanSessionsByTypeWithItemCount(
                    args.sessionType, userSharedPrefs.retrieveUsername(),
                    userSharedPrefs.retrieveSelectedSiteId(),
                    userSharedPrefs.retrieveSelectedStockroomId(),
                    userSharedPrefs.retrieveSelectedAccountNumber()
                ).observe(viewLifecycleOwner) { scanSessions ->
                    if (scanSessions != null) {
                        // Each emission resets the unfiltered list and shows it in full.
                        // Rebuilding the spinner then resets its selection to the first entry.
                        scanSessionsList = scanSessions
                        stockSumListAdapter.setScanSessions(scanSessions)
                        populateDurationSpinner()
                    }
                }
            }
        }

        // Each user-site emission reinstalls the button listener. Until the first emission
        // arrives, the button has no listener and does nothing.
        userSiteViewModel.getUserSite(userSharedPrefs.retrieveSelectedSiteId())
            .observe(viewLifecycleOwner) {
                userSite = it

                requireView().findViewById<Button>(R.id.newCountStockBtn).setOnClickListener {
                    // The session is built from the navigation arguments and stored preferences. A
                    // null stockroom name falls back to the literal "stockroom".
                    val newCountStockSession = ScanSession(
                        args.sessionType,
                        System.currentTimeMillis(),
                        userSharedPrefs.retrieveUsername(),
                        userSharedPrefs.retrieveSelectedSiteId(),
                        userSite.companyName,
                        userSharedPrefs.retrieveSelectedStockroomId(),
                        args.selectedSiteStockRoom.stockroomName ?: "stockroom",
                        userSharedPrefs.retrieveSelectedAccountNumber(),
                        userSharedPrefs.retrieveIsAdminBuyStockroom(),
                        args.selectedAccount.headerCsdFields,
                        args.selectedAccount.email,
                        args.selectedAccount.attentionLine
                    )

                    // defaultMasterPO is set only after the stockroom response arrives; until then
                    // poNumber keeps its default.
                    if (::defaultMasterPO.isInitialized) newCountStockSession.poNumber = defaultMasterPO

                    // The save callback supplies the new row's id, which the counting screen is
                    // opened on.
                    stockSumViewModel.saveScanSession(newCountStockSession) { scanSessionId ->

                        requireActivity().runOnUiThread {
                            val destinationArgs =
                                StockSumFragmentDirections.actionStockSumFragmentToCountStockFragment(
                                    scanSessionId,
                                    false,
                                    args.selectedSiteStockRoom,
                                    args.selectedAccount
                                )

                            // Navigation runs on the UI thread because the save callback may not.
                            findNavController().navigate(destinationArgs)
                        }
                    }
                }
            }
        // Get PO Number
        userProfilesViewModel.getSiteStockroomsByStockroomId(userSharedPrefs.getIds("SEL_STOCKROOM_ID"))
        // The request above starts the stockroom lookup, and this call observes its result to pick
        // up the default master PO.
        getStockroomByStockroomId()
    }

    /**
     * Called on every session-list emission. Each call creates a fresh adapter and listener and
     * selects the first entry again.
     */
    private fun populateDurationSpinner() {
        val context = requireContext()
        val durationAdapter = object :
            ArrayAdapter<String>(
                context, R.layout.simple_spinner_item,
                resources.getStringArray(R.array.duration_attribute)
            ) {
            override fun getDropDownView(
                position: Int, convertView: View?, parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, convertView, parent)
                return view
            }
        }

        durationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val durationSpinner =
            requireView().findViewById<SpinnerExtension>(R.id.durationSpinner).apply {
                adapter = durationAdapter
                // Selecting position 0 makes the spinner report a selection, which applies the
                // "latest five" filter to the new list.
                setSelection(0)
            }

        durationSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>?, arg1: View?, i: Int, id: Long) {
                // Positions follow the duration_attribute array order. Positions 1 to 3 keep
                // sessions saved within the last 7, 30 or 90 days of the current clock.
                when (i) {
                    0 -> {
                        // Keeps the first five sessions in the order the view model returned them.
                        // Fewer than five keeps them all.
                        filteredList = scanSessionsList.take(5)
                    }
                    1 -> {
                        filteredList = scanSessionsList.filter {
                            val time = Date(it.scanSession?.timestampSaved!!)
                            // 7 days is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
                            time.after(Date(System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000))
                        }
                    }
                    2 -> {
                        filteredList = scanSessionsList.filter {
                            val time = Date(it.scanSession?.timestampSaved!!)
                            // 30 days is 2,592,000,000 ms, which exceeds Int's maximum of
                            // 2,147,483,647. The L suffix keeps the arithmetic in Long so it does
                            // not overflow.
                            time.after(Date(System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000))
                        }
                    }
                    3 -> {
                        filteredList = scanSessionsList.filter {
                            val time = Date(it.scanSession?.timestampSaved!!)
                            time.after(Date(System.currentTimeMillis() - 90L * 24 * 60 * 60 * 1000))
                        }
                    }
                    4 -> {
                        // Custom range: the list is filtered only when the dialog's OK is pressed,
                        // so this branch returns without updating the adapter.
                        if (alertDialog == null) {
                            showDialog()
                        }
                        alertDialog!!.show()
                        return
                    }
                }

                stockSumListAdapter.setScanSessions(filteredList)
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {}
        }
    }

    /**
     * Only builds and configures the dialog. The caller shows it.
     */
    private fun showDialog() {
        alertDialog = AlertDialog.Builder(requireActivity()).create()

        val elementsView = layoutInflater.inflate(R.layout.date_range_layout, null)
        elementsView.findViewById<Button>(R.id.okayBtn).setOnClickListener {
            val fromDate = elementsView.findViewById<TextView>(R.id.fromDateTV).text.toString()
            val toDate = elementsView.findViewById<TextView>(R.id.toDateTV).text.toString()
            // If either date field is still empty, OK does nothing and the dialog stays open.
            if (fromDate.isNotEmpty() && toDate.isNotEmpty()) {
                val fromDateParsedDate: Date = simpleDateFormat.parse(fromDate)
                val toDateParsedDate: Date = simpleDateFormat.parse(toDate)
                val c: Calendar = Calendar.getInstance()
                c.time = toDateParsedDate
                // The parsed "to" date is midnight at the start of that day. Adding one day gives
                // the next midnight, so for example a "to" day of the 10th includes sessions saved
                // any time on the 10th.
                c.add(Calendar.DAY_OF_YEAR, 1)

                filteredList = scanSessionsList.filter {
                    val time = Date(it.scanSession?.timestampSaved!!)
                    time.after(fromDateParsedDate) && time.before(c.time)
                }
                stockSumListAdapter.setScanSessions(filteredList)
                alertDialog!!.dismiss()
            }
        }
        elementsView.findViewById<Button>(R.id.cancelBtn).setOnClickListener {
            alertDialog!!.dismiss()
        }

        elementsView.findViewById<TextView>(R.id.fromDateTV).setOnClickListener {
            showDatePickerDialog(elementsView.findViewById<TextView>(R.id.fromDateTV))
        }

        elementsView.findViewById<TextView>(R.id.toDateTV).setOnClickListener {
            showDatePickerDialog(elementsView.findViewById<TextView>(R.id.toDateTV))
        }
        alertDialog!!.setView(elementsView)
        // Because outside taps and back do not close the dialog, only OK with both dates or Cancel
        // closes it.
        alertDialog!!.setCancelable(false)
    }

    private fun showDatePickerDialog(selectDate: TextView) {
        val datePickerListener =
            DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, selectedDay ->
                if (calendar == null) {
                    calendar = Calendar.getInstance()
                }
                calendar?.set(Calendar.YEAR, selectedYear)
                calendar?.set(Calendar.MONTH, selectedMonth)
                calendar?.set(Calendar.DATE, selectedDay)
                // The display format comes from a string resource. The result is upper-cased
                // before being written into the field that showDialog parses.
                val sdf = SimpleDateFormat(
                    getString(R.string.stock_addlot_dt_display_format), Locale.US
                )
                selectDate.text = sdf.format(calendar?.time).uppercase(Locale.US)
            }

        // The picker opens on the last picked date, or on today if none has been picked.
        val c = calendar ?: Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            datePickerListener,
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH),
            c.get(Calendar.DATE)
        )
        datePickerDialog.show()
    }

    /**
     * Must run after the view is created, because it observes with viewLifecycleOwner. Each
     * response may overwrite defaultMasterPO.
     */
    fun getStockroomByStockroomId() {
        userProfilesViewModel.getStockroomResponse().observe(viewLifecycleOwner, Observer {
            val stockroom = it
            // Uses the first stockroom in the response; an empty list or a null default master PO
            // leaves it unset.
            stockroom?.firstOrNull()?.defaultMasterPO?.let { po -> defaultMasterPO = po }
        })
    }

    /**
     * Builds the confirmation popup each time a delete is requested. The caller attaches the
     * listeners.
     */
    private fun getDeleteWarningPopup(): DisplayAlertDialog {
        val title = getString(R.string.stock_sum_delete_session_title)
        val message = getString(R.string.stock_sum_delete_session_conf)
        val positiveButton = getString(R.string.dialogNo)
        val negativeButton = getString(R.string.dialogYes)
        // newInstance takes the negative button's text first, so "No" labels the negative button,
        // which keeps the session, and "Yes" the positive one, whose listener deletes it.
        return DisplayAlertDialog.newInstance(title, message, positiveButton, negativeButton, false)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hides the unsent-scan notification item while this screen is shown. The safe call
        // tolerates a menu that does not contain that item.
        val unsentScanItem = menu.findItem(R.id.item_notification)
        unsentScanItem?.isVisible = false
    }
}
