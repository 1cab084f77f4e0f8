/*
 * Lets a user look up which stockrooms hold a part, either by scanning a barcode with the camera
 * or by typing or picking a part number from autocomplete suggestions. Stockroom items are loaded
 * from the local database and split into lists of supplier, manufacturer and alternate part
 * numbers and descriptions, and a spinner chooses which list feeds the autocomplete field. Each
 * path (scan, suggestion pick or Search button) ends in callSearchStockrooms, which shows a
 * progress dialog and then either a results bottom sheet or a not-found dialog. The camera scanner
 * and the text field share the allowScans flag, so typing pauses the scanner and clearing the
 * field resumes it. ViewModels are obtained in onAttach, views are wired in onViewCreated, and the
 * camera and detector are released in onDestroyView.
 */
package com.brironia.mobile.android.ulsinventory.home.searchStockrooms

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.activities.MainActivity
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.dialogs.ProgressDialog
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomItem
import com.brironia.mobile.android.ulsinventory.responses.SearchStockroomsResponse
import com.brironia.mobile.android.ulsinventory.selectStockroom.StockroomsViewModel
import com.brironia.mobile.android.ulsinventory.utils.AllPartNumberItem
import com.brironia.mobile.android.ulsinventory.utils.PartNumberItem
import com.brironia.mobile.android.ulsinventory.utils.PartNumberSuggestionItem
import com.brironia.mobile.android.ulsinventory.utils.hideKeyboard
import com.brironia.mobile.android.ulsinventory.viewmodels.LoginViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.ScanStockViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory

import dagger.android.support.AndroidSupportInjection

import java.util.Locale

import javax.inject.Inject

class SearchStockroomsFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory
    private lateinit var stockroomsViewModel: StockroomsViewModel
    private lateinit var searchStockroomsViewModel: SearchStockroomsViewModel
    private lateinit var scanStockViewModel: ScanStockViewModel
    private val args: SearchStockroomsFragmentArgs by navArgs();
    private lateinit var actionBarTitle: TextView
    /**
     * Null until the stockroom items LiveData first emits; until then retrieveStockroomItem skips
     * its alternate part number lookup.
     */
    private var stockRoomItems: StockroomItem? = null

    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences
    private lateinit var detector: BarcodeDetector
    /**
     * Gate shared by the detector callback, startScanner, stopScanner and the text watcher;
     * detections are handled only while it is true.
     */
    private var allowScans = false
    private lateinit var cameraSource: CameraSource

    private lateinit var progressDialog: ProgressDialog

    /**
     * Copy of the list picked by the spinner (positions 1 to 4); the suggestion click handler
     * indexes into it by adapter position.
     */
    private var partNumberSearchCriteriaList = ArrayList<String>()
    /**
     * Spinner position read by the suggestion click handler to decide which list the clicked
     * position refers to and how to cut the part number out of the entry.
     */
    private var selectedSpinnerItemPosition = 0

    /**
     * Flag shared by the spinner listener, the suggestion click handler and retrieveStockroomItem;
     * each sets it and resets it to false right after use, so it only holds true within one
     * handler call.
     */
    private var isSearchByDescription = false

    private var alternatePartNumbersList = ArrayList<String>()
    private var manufacturerPartNumbersList = ArrayList<String>()
    private var itemDescriptionList = ArrayList<String>()
    private var supplierPartNumbersList = ArrayList<String>()

    /**
     * Combined suggestions for spinner position 0, rebuilt by segregateStockroomItems in the order
     * alternate, manufacturer, supplier.
     */
    private var allPartNumbersList = ArrayList<PartNumberSuggestionItem>()
    /**
     * Assigned only when spinner position 0 is selected; the click handler reads it only while
     * position 0 is selected, so it has been set by then.
     */
    private lateinit var allPartNumbersSuggestionsList: ArrayList<PartNumberSuggestionItem>
    private var alertDialog: AlertDialog? = null

    // add uom values, used to filter out these values if scanned in a part number
    private val uomList = listOf("CS", "GR", "PR", "PC", "PK", "EA", "DZ", "GM", "FT", "BG", "BX")

    private lateinit var loginViewModel: LoginViewModel

    override fun onAttach(context: Context) {
        // Dagger injection has to run before the factory field is read on the following lines; the
        // field is uninitialized until then.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Scoped to this fragment, so these ViewModels live until the fragment is destroyed, not
        // only as long as its view.
        stockroomsViewModel =
            ViewModelProvider(this, viewModelFactory).get(StockroomsViewModel::class.java)
        searchStockroomsViewModel =
            ViewModelProvider(this, viewModelFactory).get(SearchStockroomsViewModel::class.java)
        scanStockViewModel =
            ViewModelProvider(this, viewModelFactory).get(ScanStockViewModel::class.java)
        loginViewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val activity = activity
        // The up arrow is shown only when hosted in HomeActivity; MainActivity gets its back
        // button from showBackButton in onViewCreated.
        if (activity is HomeActivity) {
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        val view = inflater.inflate(R.layout.search_stockrooms_fragment_layout, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the system back press is consumed
        // and ignored while the fragment is active; only the toolbar arrow navigates away.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // do nothing back button is disabled on this screen
        }
        if (requireActivity() is HomeActivity) {
            actionBarTitle = requireActivity().findViewById(R.id.toolbar_title)
            actionBarTitle.text = getString(R.string.searchStockrooms)
            actionBarTitle.visibility = View.VISIBLE
            val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar_home)
            toolbar?.setNavigationOnClickListener {
                hideKeyboard(this)
                // Returns to the home screen when this screen was opened from there, otherwise to
                // the stock screen for the stored user, site and the stockroom passed in the
                // arguments.
                val navDirections = if (args.isFromHomeFragment) {
                    MainGraphDirections.actionGlobalHomeFragment(args.selectedAccount)
                } else {
                    MainGraphDirections.actionGlobalStockFragment(
                        userSharedPrefs.retrieveUsername(),
                        userSharedPrefs.retrieveSelectedSiteId(),
                        args.selectedSiteStockRoom,
                        args.selectedAccount
                    )
                }
                // Pops this screen first, so the screen navigated to does not sit above a leftover
                // copy of this search screen.
                findNavController().popBackStack()
                findNavController().navigate(navDirections)
            }
        }
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).showBackButton()
            (requireActivity() as MainActivity).setTitle(getString(R.string.searchStockrooms))
            val toolbar = (requireActivity() as MainActivity).findViewById<Toolbar>(R.id.toolbar)
            toolbar.setNavigationOnClickListener {
                hideKeyboard(this)
                // With only one entry on the back stack there is nothing to pop back to, so the
                // arrow asks about logging out instead.
                if (parentFragmentManager.backStackEntryCount == 1)
                    handleLogout()
                else
                    findNavController().popBackStack()
            }
        }

        // One progress dialog per view, shown by callSearchStockrooms and dismissed by either the
        // response handler or the error handler.
        progressDialog = ProgressDialog.newInstance(getString(R.string.please_wait))

        // Errors come through a separate LiveData from results, so this observer is what dismisses
        // the progress dialog when a search fails.
        searchStockroomsViewModel.responseErrorLiveData.observe(viewLifecycleOwner) {
            handleSearchStockroomsException(it)
        }

        initCameraScanner()
        initPartTypeSpinner()
        initPartNumberTextInput()
    }

    private fun initCameraScanner() {
        // 1. Instantiate an object of BarcodeDetector
        detector =
            BarcodeDetector.Builder(requireActivity().baseContext)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build()

        // 2. Set the setProcessor() method on BarcodeDetector object with Detector.Processor object which can be implemented using the callback of the processing of detections.
        detector.setProcessor(
            object : Detector.Processor<Barcode> {
                override fun release() {
                }

                override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                    // Frames keep arriving while the camera runs, so this check drops detections
                    // once a scan has been taken or scanning is paused.
                    if (allowScans) {
                        val barcodes = detections.detectedItems
                        if (barcodes.size() > 0) {
                            // Cleared right away, before the hop to the UI thread, so frames that
                            // arrive before the camera stops cannot start a second search.
                            allowScans = false
                            // Detection callbacks arrive off the main thread, so stopping the
                            // camera, touching views and starting the search are posted to the UI
                            // thread.
                            activity?.runOnUiThread {
                                stopScanner()
                                // Only the first detected barcode is used when several are in the
                                // frame.
                                val scanResult = barcodes.valueAt(0).displayValue
                                val partNumber = parsePartNumberFromScan(scanResult)
                                println("scanned part number:${partNumber}")
                                callSearchStockrooms(partNumber)
                            }
                        }
                    }
                }
            },
        )

        // 3. Initialize CameraSource with Context and Barcode Detector
        cameraSource =
            CameraSource.Builder(requireActivity().baseContext, detector)
                .setRequestedFps(25f)
                .setAutoFocusEnabled(true)
                .build()

        // 4. Finally Initialize the SurfaceView for Preview of CameraSource and register SurfaceHolder.Callback to the SurfaceView
        requireView().findViewById<SurfaceView>(R.id.svBarcode).holder.addCallback(object :
            SurfaceHolder.Callback2 {
            override fun surfaceRedrawNeeded(holder: SurfaceHolder) {
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Stopping here keeps the camera from writing to a surface that no longer exists.
                stopScanner()
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                // The camera starts once the preview surface exists and camera permission is
                // already granted; otherwise the permission is requested with request code 123.
                if (ContextCompat.checkSelfPermission(
                        activity!!.baseContext,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    startScanner()
                } else {
                    // if permission not granted, this will prompt user for permission
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), 123)
                }
            }
        })

        // tapping the preview restarts the scanner
        requireView().findViewById<SurfaceView>(R.id.svBarcode).setOnClickListener {
            startScanner()
        }
    }

    private fun startScanner() {
        // Set before the text is cleared below, so the watcher sees allowScans as true when the
        // field empties and does not call startScanner again.
        allowScans = true
        activity?.runOnUiThread {
            // Without camera permission the camera stays off even though allowScans is now true.
            if (ContextCompat.checkSelfPermission(
                    requireActivity().baseContext,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                cameraSource.start(requireView().findViewById<SurfaceView>(R.id.svBarcode).holder)
                requireView().findViewById<TextView>(R.id.scanMsg).visibility = View.INVISIBLE
                // Clearing the field also greys out the Search button through the text watcher.
                requireView().findViewById<AutoCompleteTextView>(R.id.partNumberTxt).setText("")
            }
        }
    }

    // Need to ensure scanner doesn't get stuck, so used to stop scanner on various user events
    private fun stopScanner() {
        // Cleared first so a detection racing with the stop is ignored; the scan message is shown
        // again as a prompt to tap the preview.
        allowScans = false
        activity?.runOnUiThread {
            cameraSource.stop()
            requireView().findViewById<TextView>(R.id.scanMsg).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // Both are created again by initCameraScanner in the next onViewCreated, so releasing them
        // with the view frees the camera.
        cameraSource.release()
        detector.release()
        super.onDestroyView()
    }

    /**
     * Trims hyphens at both ends, drops a trailing unit-of-measure segment and uppercases the
     * rest. Example: "--ab-12-EA-" trims to "ab-12-EA", splits into [ab, 12, EA], drops EA as a
     * unit and returns "AB-12". An empty or all-hyphen scan gives "".
     */
    private fun parsePartNumberFromScan(scanResult: String): String {
        var partNumber: String
        // remove leading and trailing hyphens
        var start = 0
        var end = scanResult.length - 1
        var isFinishedTailCheck = false
        // One pass that moves start forward over leading hyphens; the first non-hyphen switches to
        // moving end backward over trailing ones, and the next non-hyphen at end stops the loop.
        // The loop runs at most length times, so start and end cannot run past each other.
        for (i in 0..end) {
            val index = if (isFinishedTailCheck) {
                end
            } else {
                start
            }
            val char = scanResult[index]
            if (char == '-') {
                if (isFinishedTailCheck) {
                    end--
                } else {
                    start++
                }
            } else {
                if (isFinishedTailCheck) {
                    break
                } else {
                    isFinishedTailCheck = true
                }
            }
        }
        partNumber = scanResult.subSequence(start, end + 1).toString()
        val prefix: List<String> = partNumber.split("-")
        // A unit is dropped only when there are at least two segments, so a scan that is just "EA"
        // stays "EA".
        if (prefix.size > 1 && isPartNumberSuffixUom(prefix[prefix.size - 1])) {
            //remove the uom
            partNumber = prefix.dropLast(1).joinToString("-")
        } else {
            partNumber = prefix.joinToString("-")
        }
        return partNumber.uppercase(Locale.ROOT)
    }

    private fun isPartNumberSuffixUom(inputPartNumber: String): Boolean {
        // Comparison ignores case, so "ea" and "Ea" both match "EA".
        return uomList.any { inputPartNumber.equals(it, true) }
    }

    /**
     * Shown when the local lookup from retrieveStockroomItem finds no item; the flag chooses
     * between two message strings, each formatted with the part number.
     */
    private fun displayItemNotFoundDialog(partNumber: String, isSearchByDescription: Boolean) {
        val dialogView = LayoutInflater.from(context).inflate(
            R.layout.scan_item_not_found_layout,
            null
        )
        if (isSearchByDescription) {
            dialogView.findViewById<TextView>(R.id.notFoundMsg).text =
                getString(R.string.dialog_item_not_found_msg, partNumber)
        } else {
            dialogView.findViewById<TextView>(R.id.notFoundMsg).text =
                getString(R.string.part_desc_dialog_item_not_found_msg, partNumber)
        }
        // Not cancelable, so the dialog closes only through its OK button.
        val alertDialog = AlertDialog.Builder(requireContext()).setCancelable(false)
            .setView(dialogView).show()
        dialogView.findViewById<Button>(R.id.dialogFailedOkBtn).setOnClickListener {
            alertDialog.dismiss()
        }
    }

    /**
     * Shown by handleSearchStockroomsResponse when the search returns no results; it uses the same
     * layout as the item-not-found dialog with a fixed message.
     */
    private fun displayPartNotFoundDialog() {
        val dialogView = LayoutInflater.from(context).inflate(
            R.layout.scan_item_not_found_layout,
            null
        )
        dialogView.findViewById<TextView>(R.id.notFoundMsg).text =
            getString(R.string.no_srchstckrm_results)
        val alertDialog = AlertDialog.Builder(requireContext()).setCancelable(false)
            .setView(dialogView).show()
        dialogView.findViewById<Button>(R.id.dialogFailedOkBtn).setOnClickListener {
            alertDialog.dismiss()
        }
    }

    private fun initPartTypeSpinner() {
        // Starts observing the database items now; the first emission arrives after this method
        // has installed the spinner listener, and loadStockroomItems then fires that listener by
        // hand.
        loadStockroomItems()
        val stringArray = resources.getStringArray(R.array.part_number_attribute)
        val adapter: ArrayAdapter<String> = object : ArrayAdapter<String>(
            context!!,
            R.layout.simple_spinner_item,
            stringArray
        ) {

            // Text colors captured from the first freshly inflated dropdown row, used to restore
            // rows that were recycled from position 0 after being tinted.
            private var defaultTextColors: ColorStateList? = null

            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getDropDownView(
                    position,
                    convertView,
                    parent
                )
                // A recycled row may still carry the hint tint, so colors are captured only from
                // new rows.
                if (convertView == null) defaultTextColors = (view as TextView).textColors

                // Position 0 is drawn in the hint color but can still be selected, which switches
                // to the combined suggestions.
                if (position == 0) {
                    // Set the hint text color
                    (view as TextView).setTextColor(ContextCompat.getColor(context, R.color.colorAquaMarine))
                } else {
                    defaultTextColors?.let { (view as TextView).setTextColor(it) }
                }
                return view
            }
        }

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<Spinner>(R.id.partNumberSpinner).adapter = adapter
        // Defaults to position 1, the supplier part number list.
        requireView().findViewById<Spinner>(R.id.partNumberSpinner).setSelection(1)

        requireView().findViewById<Spinner>(R.id.partNumberSpinner).onItemSelectedListener =
            object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Saved for the suggestion click handler, which has to cut part numbers out of
                    // whichever list is active.
                    selectedSpinnerItemPosition = position
                    when (position) {
                        0 -> {
                            // Copied so the adapter works on a snapshot and the click handler
                            // indexes into the same list the adapter was given.
                            allPartNumbersSuggestionsList = ArrayList(allPartNumbersList)
                            requireView().findViewById<AutoCompleteTextView>(R.id.partNumberTxt)
                                .setAdapter(
                                    AllPartNumberItem(
                                        context!!,
                                        alternatePartNumbersList,
                                        manufacturerPartNumbersList,
                                        supplierPartNumbersList,
                                        allPartNumbersSuggestionsList
                                    )
                                )
                        }

                        1 -> {
                            partNumberSearchCriteriaList = ArrayList(supplierPartNumbersList)
                        }

                        2 -> {
                            partNumberSearchCriteriaList = ArrayList(manufacturerPartNumbersList)
                        }

                        3 -> {
                            partNumberSearchCriteriaList = ArrayList(alternatePartNumbersList)
                        }

                        4 -> {
                            // The flag is set here only so the PartNumberItem built below receives
                            // true; it is reset right after.
                            partNumberSearchCriteriaList = ArrayList(itemDescriptionList)
                            isSearchByDescription = true
                        }

                        else -> {
                        }
                    }
                    // Positions 1 to 4 share one adapter type built from the list just copied;
                    // position 0 already installed its own adapter above.
                    if (position != 0) {
                        requireView().findViewById<AutoCompleteTextView> (R.id.partNumberTxt).setAdapter(
                            PartNumberItem(
                                context!!,
                                partNumberSearchCriteriaList,
                                false,
                                isSearchByDescription
                            )
                        )
                        isSearchByDescription = false
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                }
            }
        // In MainActivity the spinner is disabled and stays at position 1, so only supplier part
        // numbers are suggested there.
        if (requireActivity() is MainActivity) {
            requireView().findViewById<Spinner>(R.id.partNumberSpinner).background = null
            requireView().findViewById<Spinner>(R.id.partNumberSpinner).isEnabled = false
        }
    }

    private fun initPartNumberTextInput() {
        // Listen to selection of partNumberTxt
        requireView().findViewById<AutoCompleteTextView>(R.id.partNumberTxt).onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val partNumber: String
                // The combined entries hold "<number> - <description>" in itemNumber, so the text
                // before the first space is the part number.
                if (selectedSpinnerItemPosition == 0) {
                    partNumber = allPartNumbersSuggestionsList[position].itemNumber.substringBefore(" ")
                } else if (selectedSpinnerItemPosition == 4) {
                    isSearchByDescription = true
                    // Description entries are built as "<supplier> - <description>", so this keeps
                    // the text after the first " - ". "AB-1 - Gloves" becomes "Gloves".
                    partNumber = partNumberSearchCriteriaList[position].substringAfter(" - ").trim()
                } else {
                    // Entries are "<number> - <description>", so "AB-1 - Gloves" gives "AB-1".
                    partNumber = partNumberSearchCriteriaList[position].substringBefore(" ")
                }
                hideKeyboard(this)
                // Setting non-empty text also stops the scanner and enables Search through the
                // text watcher.
                requireView().findViewById<AutoCompleteTextView>(R.id.partNumberTxt)
                    .setText(partNumber)
                // Goes through the local lookup, which maps alternate part numbers and
                // descriptions to a supplier part number before the search is called.
                retrieveStockroomItem(partNumber)
                // Cleared only after the lookup has read it, so a description is looked up as one.
                isSearchByDescription = false
            }

        // Listen to changes in the part number text field,
        // and enable the Search button only when a part number is entered.
        // Resume the scanner if the search button is disabled.
        requireView().findViewById<AutoCompleteTextView>(R.id.partNumberTxt).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Empty text disables Search and resumes scanning; any text enables Search and
                    // pauses scanning, so the camera and typed input never drive a search
                    // together.
                    if (s.isNullOrEmpty()) {
                        // disable search button
                        requireView().findViewById<Button>(R.id.buttonSearch)
                            .setClickable(false)
                        requireView().findViewById<Button>(R.id.buttonSearch)
                            .setAlpha(.5f);
                        if (!allowScans) {
                            // start scanner if needed
                            startScanner()
                        }
                    } else {
                        // enable search button
                        requireView().findViewById<Button>(R.id.buttonSearch)
                            .setClickable(true)
                        requireView().findViewById<Button>(R.id.buttonSearch).setAlpha(1f)
                        if (allowScans) {
                            // stop scanner
                            stopScanner()
                        }
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
        )

        // Sends whatever is typed, unchanged; callSearchStockrooms ignores an empty string.
        requireView().findViewById<Button>(R.id.buttonSearch).setOnClickListener() {
            stopScanner() // need to stop the scanner while it is searching
            callSearchStockrooms(requireView().findViewById<AutoCompleteTextView>(R.id.partNumberTxt).text.toString())
        }

        // disable button until a text input lets us know they have entered a part number
        requireView().findViewById<Button>(R.id.buttonSearch).setClickable(false)
        requireView().findViewById<Button>(R.id.buttonSearch).setAlpha(.5f);
    }

    private fun loadStockroomItems() {
        // Each non-null emission rebuilds the suggestion lists, then fires the spinner listener
        // with the current position so the autocomplete adapter is rebuilt from the new lists; the
        // safe call covers a listener not yet installed.
        stockroomsViewModel.getStockRoomItemsFromDB()
            .observe(viewLifecycleOwner) { stockroomItem ->
                if (stockroomItem != null) {
                    stockRoomItems = stockroomItem
                    segregateStockroomItems(stockroomItem)
                    val spinner = requireView().findViewById<Spinner>(R.id.partNumberSpinner)
                    spinner.onItemSelectedListener?.onItemSelected(
                        spinner,
                        null,
                        spinner.selectedItemPosition,
                        spinner.selectedItemId
                    )
                }
            }
    }

    /**
     * Entries take the form "<number> - <description>", which the click handler later cuts apart
     * at the first space or at the first " - ".
     */
    private fun segregateStockroomItems(stockroomItems: StockroomItem) {
        // The lists are cleared and rebuilt each time the stockroom items LiveData emits a
        // non-null value.
        itemDescriptionList.clear()
        alternatePartNumbersList.clear()
        manufacturerPartNumbersList.clear()
        supplierPartNumbersList.clear()
        allPartNumbersList.clear()
        for (item in stockroomItems.items) {
            // Added for every item, even one with an empty supplier part number.
            itemDescriptionList.add("${item.supplierPartNumber} - ${item.description}")
            if (item.alternatePartNumber.isNotEmpty()) {
                // an item may hold several comma-separated alternate part numbers
                if (item.alternatePartNumber.contains(",")) {
                    // "X1,X2" with description "Bolt" gives two entries, "X1 - Bolt" and "X2 -
                    // Bolt"; the split does not trim spaces.
                    for (partNumber in item.alternatePartNumber.split(",")) {
                        alternatePartNumbersList.add("$partNumber - ${item.description}")
                    }
                } else {
                    alternatePartNumbersList.add("${item.alternatePartNumber} - ${item.description}")
                }
            }
            if (item.manufacturerPartNumber.isNotEmpty()) {
                manufacturerPartNumbersList.add("${item.manufacturerPartNumber} - ${item.description}")
            }
            if (item.supplierPartNumber.isNotEmpty()) {
                supplierPartNumbersList.add("${item.supplierPartNumber} - ${item.description}")
            }
        }

        // The first entry of each group is built with the extra true argument and the rest without
        // it; each group is labelled with its part number type string.
        alternatePartNumbersList.forEachIndexed { index, value ->
            if (index == 0) {
                allPartNumbersList.add(
                    PartNumberSuggestionItem(
                        resources.getString(R.string.alternate_part_number), value, true
                    )
                )
            } else {
                allPartNumbersList.add(
                    PartNumberSuggestionItem(
                        resources.getString(R.string.alternate_part_number), value
                    )
                )
            }
        }

        manufacturerPartNumbersList.forEachIndexed { index, value ->
            if (index == 0) {
                allPartNumbersList.add(
                    PartNumberSuggestionItem(
                        resources.getString(R.string.manufacturer_part_number), value, true
                    )
                )
            } else {
                allPartNumbersList.add(
                    PartNumberSuggestionItem(
                        resources.getString(R.string.manufacturer_part_number), value
                    )
                )
            }
        }

        supplierPartNumbersList.forEachIndexed { index, value ->
            if (index == 0) {
                allPartNumbersList.add(
                    PartNumberSuggestionItem(
                        resources.getString(R.string.supplier_part_number), value, true
                    )
                )
            } else {
                allPartNumbersList.add(
                    PartNumberSuggestionItem(
                        resources.getString(R.string.supplier_part_number), value
                    )
                )
            }
        }
    }

    /**
     * Empty input does nothing. An exact match among an item's comma-separated alternate part
     * numbers searches with that item's supplier part number and returns; otherwise the database
     * is queried by description or by part number, depending on the shared flag, within the stored
     * stockroom.
     */
    private fun retrieveStockroomItem(partNumber: String) {
        if (partNumber.isNotEmpty()) {
            //Check if the entered part number is an alternate part number,
            //and then start search with its supplier part number
            stockRoomItems?.let {
                val filterItem =
                    stockRoomItems?.items?.find { it.alternatePartNumber.split(",").contains(partNumber) }
                filterItem?.let {
                    callSearchStockrooms(it.supplierPartNumber)
                    return
                }
            }

            // The flag is read here, before any observer runs, so the click handler can reset it
            // right after this call returns.
            if (isSearchByDescription) {
                val observer =
                    scanStockViewModel.getItemByPartNumberDescription(
                        partNumber,
                        userSharedPrefs.retrieveSelectedStockroomId()
                    )
                // A null result means no item in the stockroom matched, so the not-found dialog is
                // shown with the entered text.
                observer.observe(viewLifecycleOwner) {
                    it?.let {
                        callSearchStockrooms(it.supplierPartNumber)
                    } ?: run {
                        displayItemNotFoundDialog(partNumber, true)
                    }
                }
            } else {
                val observer =
                    scanStockViewModel.getItemByPartNumber(
                        partNumber,
                        userSharedPrefs.retrieveSelectedStockroomId()
                    )
                observer.observe(viewLifecycleOwner) {
                    it?.let {
                        callSearchStockrooms(it.supplierPartNumber)
                    } ?: run {
                        displayItemNotFoundDialog(partNumber, false)
                    }
                }
            }
        }
    }

    /**
     *
     * @param searchTerm
     * Triggering search api
     */
    private fun callSearchStockrooms(searchTerm: String) {
        // Empty terms are ignored, so no progress dialog is left open without a search behind it.
        if (searchTerm.isNotEmpty()) {
            progressDialog.show(childFragmentManager, "")
            // Uses the stored site id with the search term; the result LiveData is observed on the
            // view lifecycle, so no callback arrives after the view is destroyed.
            searchStockroomsViewModel.searchStockrooms(
                userSharedPrefs.retrieveSelectedSiteId(),
                searchTerm
            ).observe(viewLifecycleOwner) {
                handleSearchStockroomsResponse(it)
            }
        }
    }

    /**
     *
     * @param response
     * Dismisses the progress dialog, then shows the results bottom sheet or, without results, a not-found dialog
     */
    private fun handleSearchStockroomsResponse(response: SearchStockroomsResponse) {
        progressDialog.dismiss()
        // Both a null and an empty result list count as no results.
        if (!response.searchResults.isNullOrEmpty()) {
            val searchStockroomsResultsBSheet =
                SearchStockroomsResultsBSheet(response.searchResults)
            searchStockroomsResultsBSheet.show(
                childFragmentManager,
                ""
            )
        } else {
            // no results found for the search term
            displayPartNotFoundDialog()
        }
    }

    /**
     *
     * @param exception
     * Dismissing progress dialog if there is an exception
     */
    private fun handleSearchStockroomsException(exception: Exception) {
        // The error is only printed; the user gets no message beyond the progress dialog closing.
        progressDialog.dismiss()
        exception.printStackTrace()
    }

    /*
    * Is used to show pop-up regarding logout.
    * */
    private fun handleLogout() {
        // Reached only from the MainActivity toolbar when this screen is the sole back stack
        // entry.
        val context = activity as Activity
        val alertDialogBuilder = AlertDialog.Builder(context)
        val alertDialog = alertDialogBuilder.create()
        val dialogLayout = layoutInflater.inflate(R.layout.popup_logout, null)
        alertDialog.setView(dialogLayout)
        val dialogOkBtn = dialogLayout.findViewById<Button>(R.id.dialogOkBtn)
        val dialogCancelBtn = dialogLayout.findViewById<Button>(R.id.dialogCancelBtn)
        dialogOkBtn.setOnClickListener {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(activity as Activity, getString(R.string.logout_successfull), 1).show()
            // User prefs and the local database are cleared before navigating, so the login screen
            // starts with no stored user or cached data.
            loginViewModel.removeUserFromSharedPrefs()
            loginViewModel.clearDataBase()
            findNavController().navigate(
                R.id.loginFragment,
                bundleOf("BACK_BTN_PRESSED_STATE" to false)
            )
            alertDialog.dismiss()
        }

        dialogCancelBtn.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show();
    }

    companion object {

        /**
         * Builds the fragment with no arguments; the navArgs used in onViewCreated come from
         * navigation, not from this factory.
         */
        fun newInstance() =
            SearchStockroomsFragment()
    }
}
