/*
 * Runs a count-stock screen: the user scans or types a part number, reviews the matching stockroom
 * item and its lots, enters quantities and saves the result as a session item. One barcode
 * detector feeds one camera source, which previews on either the inline surface (svBarcode) or the
 * full-screen scan layout (surfaceViewBarcode). An inline scan fills the part-number field and
 * looks the item up; a full-screen scan fills a CSD row or a dialog field. retrieveStockroomItem
 * stores the found item and queries the session view model, and the observer registered in
 * getSessionItemResponse reuses or builds the session item, fills the adapter and may open a
 * dialog. Quantity dialogs report back through onActivityResult, and the save buttons check
 * quantities before setQoh and setScan write totals and ask for confirmation.
 */
package com.brironia.mobile.android.ulsinventory.home.countStock

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayAlertDialog
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.dialogs.StockQuantityDialogFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.addlot.AddLotListener
import com.brironia.mobile.android.ulsinventory.fragments.stock.addlot.AddNewLotDialogListener
import com.brironia.mobile.android.ulsinventory.fragments.stock.addlot.StockAddLotNewDialog
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.home.UpdateUnsentScansInterface
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.CallBackOnClickCSDScan
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.CallBackOnClickItemCSDScan
import com.brironia.mobile.android.ulsinventory.persistence.entity.Item
import com.brironia.mobile.android.ulsinventory.persistence.entity.Lot
import com.brironia.mobile.android.ulsinventory.persistence.entity.SessionItem
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomItem
import com.brironia.mobile.android.ulsinventory.selectStockroom.StockroomsViewModel
import com.brironia.mobile.android.ulsinventory.utils.hideKeyboard
import com.brironia.mobile.android.ulsinventory.viewmodels.ScanStockSessionViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.ScanStockViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Implements the adapter, lot-dialog and alert-dialog callback interfaces, so those components
 * call back into this fragment; the adapter's constructor receives this fragment in three argument
 * positions.
 */
class CountStockFragment : Fragment(), AddLotListener, StockInterface, View.OnClickListener, CallBackOnClickCSDScan, CallBackOnClickItemCSDScan, AddNewLotDialogListener {

    /**
     * Full stockroom item list from the database; within this fragment only retrieveStockroomItem
     * reads it, to map a typed or scanned number onto an item's alternate part numbers.
     */
    private var stockRoomItems: StockroomItem? = null
    /**
     * Item being counted. It is set when a lookup succeeds and cleared by resetFields; many
     * methods dereference it with !!, so they may only run after a lookup has completed.
     */
    private var stockroomItem: Item? = null
    /**
     * Session record for the current item, loaded or newly built. It collects qoh, lots, rop, max,
     * bin and CSDs before saveScanSessionItem hands it to the view model.
     */
    private var sessionItem: SessionItem? = null
    private lateinit var actionBarTitle: TextView
    private lateinit var scanStockViewModel: ScanStockViewModel
    private lateinit var scanStockSessionViewModel: ScanStockSessionViewModel
    private lateinit var stockroomsViewModel: StockroomsViewModel
    private lateinit var userSiteViewModel: UserSiteViewModel
    private lateinit var stockQuantityDialogFragment: StockQuantityDialogFragment
    /**
     * True when the session already held this item. It makes both save buttons show the
     * existing-item message, and it makes populateAndDisplayUI keep a lot total instead of zeroing
     * it.
     */
    private var updateSessionItem = false
    private lateinit var stockAdapter: StockAdapter
    /**
     * Running sum of lotQty over the displayed lots, rebuilt by populateAndDisplayUI and copied
     * into stockroomItem.totalQoh for EU or existing items.
     */
    private var totalQoh = 0
    /**
     * Passed to saveSessionItem. onClick sets it after the unsaved-item dialog is confirmed, and
     * no code in this fragment sets it back to false.
     */
    private var unSavedItem: Boolean = false
    internal val args: CountStockFragmentArgs by navArgs()
    private lateinit var cameraSource: CameraSource
    private lateinit var detector: BarcodeDetector
    /**
     * Gate for the detector callback. It is cleared on the first detection and by resetFields, and
     * set again wherever the camera is started, so each start handles one scan.
     */
    private var allowScans = true
    private var permissionGranted = false
    /**
     * Dialog from the adapter whose text field receives a full-screen scan; updateViewVisibility
     * shows it again afterwards unless the scan was for a CSD row.
     */
    private lateinit var alertDialog: AlertDialog
    /**
     * Row that receives the scanned text in its fieldValue view when isCSDItemViewScan is true.
     */
    private lateinit var csdItemView: View
    private var isCSDItemViewScan = false
    /**
     * Both surfaceCreated callbacks check this before starting the camera. showScanScreen sets it
     * and updateViewVisibility clears it. While it is false, a recreated inline surface stays idle
     * until the user taps it.
     */
    private var isSurfaceViewBarCodeVisible = true
    /**
     * Set when the EU path seeds a new session item's qoh from the stockroom item. The next
     * item-level quantity dialog then opens with that value, and the flag is cleared.
     */
    private var hasDefaultqohValue = false
    /**
     * Unit suffix removed from the last scanned barcode. New session items copy it, and a later
     * scan without a unit suffix leaves the old value in place.
     */
    private var iRIMSUOM = ""
    private var hasOneItemScannedinSession = false
    /**
     * Filled asynchronously by getUOMList. Until it arrives, isPartNumberSuffixUom returns false
     * and no unit suffix is stripped.
     */
    private lateinit var uomList: List<String>
    /**
     * Lots shown by the adapter: those with positive lotQty or marked selected.
     * populateAndDisplayUI rebuilds it; adapter positions and handleSaveNewLot's total refer to
     * this list.
     */
    private val lotsToDisplay: ArrayList<Lot> = arrayListOf()
    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory
    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences
    /**
     * Host activity, cast in onAttach; the cast throws if the activity does not implement the
     * interface.
     */
    lateinit var updateUnsentScansInterface: UpdateUnsentScansInterface

    /**
     * Adapter callback, forwarded unchanged to the local dialog builder.
     */
    override fun displayLotExpiredDialog(title: String, desc: String, position: Int, lotNum: String) {
        displayLotExpDialog(title, desc, position, lotNum)
    }

    /**
     * Injection runs before super.onAttach and before any factory-backed view model is created,
     * because viewModelFactory is an injected lateinit. The session view model uses the default
     * factory instead.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        updateUnsentScansInterface = activity as UpdateUnsentScansInterface
        scanStockViewModel = ViewModelProvider(this, viewModelFactory).get(ScanStockViewModel::class.java)
        scanStockSessionViewModel = ViewModelProvider(this).get(ScanStockSessionViewModel::class.java)
        stockroomsViewModel = ViewModelProvider(this, viewModelFactory).get(StockroomsViewModel::class.java)
        userSiteViewModel = ViewModelProvider(this, viewModelFactory).get(UserSiteViewModel::class.java)

        // Registered once per attach with the fragment as owner, so the session-item observer
        // outlives individual views and is not added again when the view is recreated.
        getSessionItemResponse()
        setHasOptionsMenu(true)
    }

    /**
     * Shows the up arrow in the host's action bar and inflates the layout; all view wiring waits
     * for onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        (activity as? HomeActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val view = inflater.inflate(R.layout.count_take_stock_fragment_layout, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty callback consumes system back presses while this fragment is active, so the
        // toolbar navigation listener below is the normal way out.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            //Do Nothing; Disable back button
        }

        // The title view is optional in the host; when it is absent, actionBarTitle stays
        // uninitialized and must not be read.
        if (requireActivity().findViewById<View>(R.id.toolbar_title) != null) {
            actionBarTitle = requireActivity().findViewById(R.id.toolbar_title)
            actionBarTitle.text = getString(R.string.count_stock)
            actionBarTitle.visibility = View.VISIBLE
        }
        // Clears the global flag so that saveItemAndExit takes its fresh-session branches until
        // setBtnSaveContinueClickListener sets the flag again after a save.
        ULSInventoryApplication.isScanSessionExist = false
        // Up navigation goes to the home fragment when isFromHomeFragment is set and to the stock
        // fragment otherwise; the stock route also takes the user name and site id from
        // preferences.
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.setNavigationOnClickListener {
            hideKeyboard()
            val directions = if (args.isFromHomeFragment) {
                MainGraphDirections.actionGlobalHomeFragment(
                    args.selectedAccount
                )
            }else {
                MainGraphDirections.actionGlobalStockFragment(
                    userSharedPrefs.retrieveUsername(),
                    userSharedPrefs.retrieveSelectedSiteId(),
                    args.selectedSiteStockRoom,
                    args.selectedAccount
                )
            }
            // Popping first removes this screen from the back stack, so the destination is not
            // stacked on top of the count screen.
            findNavController().popBackStack()
            findNavController().navigate(directions)
        }

        // Needs the inflated view to find both surfaces, which is why it runs here and not in
        // onCreateView.
        setScanCameraCallBacks()

        // The adapter gets the view model, preferences and this fragment as listener, so row
        // actions come back through the interface methods below.
        stockAdapter = StockAdapter(requireContext(), args.selectedSiteStockRoom, this, childFragmentManager, resources, false, scanStockViewModel, userSharedPrefs, this, this)
        requireView().findViewById<RecyclerView>(R.id.stockRecyclerView).adapter = stockAdapter
        // Every scroll-state change, including a return to idle, sets isScrolling; this fragment
        // never clears it.
        requireView().findViewById<RecyclerView>(R.id.stockRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                stockAdapter.isScrolling = true
            }
        })
        // Puts the adapter in its empty starting state before any item or stockroom data arrives.
        stockAdapter.initialDisplay()

        // Null emissions are skipped, so the last non-null stockroom list stays in use.
        stockroomsViewModel.getStockRoomItemsFromDB().observe(viewLifecycleOwner) {
            it?.let {
                this.stockRoomItems = it
                stockAdapter.setStockroomItems(it)
            }
        }

        getUOMList()
    }

    /**
     * Releases any earlier detector and camera source, so a repeat call does not hold two pairs.
     * It then builds a detector for all barcode formats and one camera source shared by both
     * preview surfaces.
     */
    private fun setScanCameraCallBacks() {
        if (::cameraSource.isInitialized) {
            cameraSource.release()
        }
        if (::detector.isInitialized) {
            detector.release()
        }
        val context = requireActivity().baseContext
        detector = BarcodeDetector.Builder(context)
            .setBarcodeFormats(Barcode.ALL_FORMATS)
            .build()

        // View work is posted through View.post, so it runs on the main thread and not in the
        // detection callback.
        detector.setProcessor(object : Detector.Processor<Barcode> {
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                if(allowScans) {
                    val barcodes: SparseArray<Barcode>? = detections.detectedItems
                    // Only the first barcode of a frame is used. allowScans is cleared at once, so
                    // later frames are ignored until the camera is restarted.
                    if (barcodes!!.size() > 0) {
                        allowScans = false
                        val barCodeSurfaceView = requireView().findViewById<SurfaceView>(R.id.svBarcode)
                        // The visibility of svBarcode tells the two modes apart: visible means an
                        // inline part-number scan, hidden means the full-screen mode opened by
                        // showScanScreen.
                        if (barCodeSurfaceView.visibility == View.VISIBLE) {
                            stockAdapter.scanItemView.findViewById<AutoCompleteTextView>(R.id.partNumberTxt).post {
                                val scanValue = barcodes.valueAt(0).displayValue
                                // Strips a trailing unit suffix before the lookup; for example
                                // "abc-12-ea" with "EA" in uomList becomes "ABC-12".
                                val partNumber = parsePartNumberFromScan(scanValue)
                                stockAdapter.scanItemView.findViewById<AutoCompleteTextView>(R.id.partNumberTxt).setText(partNumber)
                                // Clears the adapter's edited-field flags before the new item's
                                // rop, max and bin values are loaded.
                                stockAdapter.isRopUpdated = false
                                stockAdapter.isMaxUpdated = false
                                stockAdapter.isBinUpdated = false
                                retrieveStockroomItem(partNumber, args.selectedSiteStockRoom.stockroomId, false)

                                requireView().findViewById<TextView>(R.id.scanMsg).visibility = View.VISIBLE
                                // Stops the preview after one scan; tapping svBarcode restarts it.
                                cameraSource.stop()
                            }
                        } else {
                            requireView().findViewById<TextView>(R.id.scanMsgText).post {
                                // A CSD row scan writes into that row; otherwise the text goes
                                // into the saved dialog's field, which must already be inflated
                                // for findViewById to return it.
                                if (isCSDItemViewScan) {
                                    csdItemView.findViewById<TextView>(R.id.fieldValue).text =
                                        barcodes.valueAt(0).displayValue
                                } else {
                                    alertDialog.findViewById<EditText>(R.id.et_user_field_value)!!
                                        .setText(barcodes.valueAt(0).displayValue)
                                }
                                // Leaves full-screen mode and shows the dialog again so the
                                // scanned value can be confirmed.
                                updateViewVisibility()
                            }
                        }
                    }
                }
            }
            override fun release() {}
        })

        val contextBasePart = requireActivity().baseContext
        // Preview at 25 frames per second with autofocus, bound to the detector above.
        cameraSource = CameraSource.Builder(contextBasePart, detector)
            .setRequestedFps(25.0f)
            .setAutoFocusEnabled(true)
            .build()

        // When the inline surface appears, the camera starts if permission is held and the
        // visibility flag allows it. Without permission, CAMERA is requested with code 123, which
        // onRequestPermissionsResult matches.
        requireView().findViewById<SurfaceView>(R.id.svBarcode).holder.addCallback(object : SurfaceHolder.Callback2 {
            override fun surfaceCreated(holder: SurfaceHolder) {
                if (ContextCompat.checkSelfPermission(requireActivity().baseContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), 123)
                } else {
                    if (isSurfaceViewBarCodeVisible) {
                        requireView().findViewById<TextView>(R.id.scanMsg).visibility = View.INVISIBLE
                        cameraSource.start(holder)
                        allowScans = true
                    }
                }
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {}

            override fun surfaceRedrawNeeded(holder: SurfaceHolder) {}

            // When full-screen mode is still showing as the inline surface goes away, its message
            // text is made visible.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                cameraSource.stop()
                if (requireView().findViewById<View>(R.id.scanLayout).visibility == View.VISIBLE) {
                    requireView().findViewById<TextView>(R.id.scanMsgText).visibility = View.VISIBLE
                }
            }
        })

        // Same start-or-request logic for the full-screen surface, which hides scanMsgText instead
        // of scanMsg.
        requireView().findViewById<SurfaceView>(R.id.surfaceViewBarcode).holder.addCallback(object : SurfaceHolder.Callback2 {
            override fun surfaceCreated(holder: SurfaceHolder) {
                if (ContextCompat.checkSelfPermission(requireActivity().baseContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), 123)
                } else {
                    if (isSurfaceViewBarCodeVisible) {
                        requireView().findViewById<TextView>(R.id.scanMsgText).visibility = View.INVISIBLE
                        cameraSource.start(holder)
                        allowScans = true
                    }
                }
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {}

            override fun surfaceRedrawNeeded(holder: SurfaceHolder) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                cameraSource.stop()
            }
        })

        // Tapping the inline preview restarts the camera on that holder and reopens scanning. It
        // also clears the part number and resets the adapter, so the previous item is dropped.
        requireView().findViewById<SurfaceView>(R.id.svBarcode).setOnClickListener {
            if (ContextCompat.checkSelfPermission(requireActivity().baseContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                requireView().findViewById<TextView>(R.id.scanMsg).visibility = View.INVISIBLE
                cameraSource.stop()
                cameraSource.start(requireView().findViewById<SurfaceView>(R.id.svBarcode).holder)
                allowScans = true

                stockAdapter.scanItemView.findViewById<AutoCompleteTextView>(R.id.partNumberTxt).setText("")
                stockAdapter.initialDisplay()
            }
        }

        // Tapping the full-screen preview only restarts scanning; the pending dialog or CSD target
        // is kept.
        requireView().findViewById<SurfaceView>(R.id.surfaceViewBarcode).setOnClickListener {
            if (ContextCompat.checkSelfPermission(requireActivity().baseContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                requireView().findViewById<TextView>(R.id.scanMsgText).visibility = View.INVISIBLE
                cameraSource.stop()
                cameraSource.start(requireView().findViewById<SurfaceView>(R.id.surfaceViewBarcode).holder)
                allowScans = true
            }
        }

        // Closing full-screen mode without a scan restores the normal layout in the same way a
        // successful scan does.
        requireView().findViewById<Button>(R.id.btnClose).setOnClickListener {
            updateViewVisibility()
        }
    }

    /**
     * Inverse of showScanScreen. It reshows the quantity dialog unless the scan was for a CSD row,
     * stops the camera, and restores the activity chrome, the list and the inline scan widgets. A
     * view hidden in showScanScreen must be restored here.
     */
    private fun updateViewVisibility() {
        if (::alertDialog.isInitialized && !isCSDItemViewScan) {
            alertDialog.show()
        }
        // With the flag cleared, the surfaceCreated callbacks will not start the camera until
        // showScanScreen runs again.
        isSurfaceViewBarCodeVisible = false
        cameraSource.stop()
        activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation)?.visibility = View.VISIBLE
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.VISIBLE
        activity?.findViewById<TextView>(R.id.txtCompanyName)?.visibility = View.VISIBLE
        activity?.findViewById<View>(R.id.divider)?.visibility = View.VISIBLE

        requireView().findViewById<View>(R.id.scanLayout).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.stockRecyclerView).visibility = View.VISIBLE
        requireView().findViewById<SurfaceView>(R.id.svBarcode).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.reticuleTopLeft).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.reticuleBottomLeft).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.reticuleTopRight).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.reticuleBottomRight).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.scanMsg).visibility = View.VISIBLE
    }

    /**
     * Removes hyphens at both ends, splits on "-" and, when the last piece is a known unit, stores
     * that piece in iRIMSUOM and joins the rest. When there is no inner hyphen or no unit match,
     * the original scan value is returned, only upper-cased.
     */
    private fun parsePartNumberFromScan(scanValue: String): String {
        var partNumberString = scanValue
        val trimedScanValue = partNumberString.trim { it == '-' }

        trimedScanValue.split("-").let { splitedScanValue ->
            if (splitedScanValue.size > 1) {
                val scanPartsInitialCount = splitedScanValue.size
                splitedScanValue[scanPartsInitialCount-1].let { partNumberSuffix ->             // grab the suffix
                    if (isPartNumberSuffixUom(partNumberSuffix)) {
                        iRIMSUOM = partNumberSuffix
                        // Example: "box-7-cs" with "CS" known gives iRIMSUOM "cs" in its scanned
                        // case and the part number "BOX-7".
                        partNumberString = splitedScanValue.dropLast(1).joinToString("-")
                    }
                }
            }
        }
        return partNumberString.uppercase()
    }

    /**
     * Compares case-insensitively against every loaded unit and returns on the first match.
     */
    private fun isPartNumberSuffixUom(suffix: String): Boolean {
        if (::uomList.isInitialized) {
            uomList.forEach { uom ->
                if (suffix.equals(uom, ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 123) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (requireView().findViewById<SurfaceView>(R.id.svBarcode).visibility == View.VISIBLE) {
                    permissionGranted = true
                    userSharedPrefs.saveBool("IS_PER_CLOSED", true)
                    if (requireView().findViewById<TextView>(R.id.scanMsg).visibility == View.VISIBLE) {
                        requireView().findViewById<TextView>(R.id.scanMsg).visibility = View.GONE
                    }
                    requireView().findViewById<TextView>(R.id.scanMsg).text = getString(R.string.scan_message)
                } else {
                    if (requireView().findViewById<TextView>(R.id.scanMsgText).visibility == View.VISIBLE) {
                        requireView().findViewById<TextView>(R.id.scanMsgText).visibility = View.GONE
                    }
                    requireView().findViewById<TextView>(R.id.scanMsgText).text = getString(R.string.scan_message) }

                // The permission is checked again right before start; the suppression annotation
                // covers the camera call below.
                if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    return
                }
                // Starts the camera on the inline holder when that preview is visible, otherwise
                // on the full-screen holder.
                val previewId = if (requireView().findViewById<SurfaceView>(R.id.svBarcode).visibility == View.VISIBLE) R.id.svBarcode else R.id.surfaceViewBarcode
                cameraSource.start(requireView().findViewById<SurfaceView>(previewId).holder)
                allowScans = true
            } else {
                if (requireView().findViewById<SurfaceView>(R.id.svBarcode).visibility == View.VISIBLE) {
                    userSharedPrefs.saveBool("IS_PER_CLOSED", true)
                    requireView().findViewById<TextView>(R.id.scanMsg).text = getString(R.string.scan_message_no_permission)
                } else {
                    requireView().findViewById<TextView>(R.id.scanMsgText).text = getString(R.string.scan_message_no_permission)
                }
            }
        }
    }

    /**
     * Receives StockQuantityDialogFragment results: code -20 comes from a lot dialog and -10 from
     * an item-level dialog, as set in displayStockQuantityDialogFragment. Empty or missing text
     * changes nothing, but the adapter is refreshed in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == -20) {
            val newQty = data?.getStringExtra("QOH_DIALOG_FRAGMENT_TARGET_DATA")
            if (newQty != null && newQty.isNotEmpty()) {
                val id = stockAdapter.selectedId
                var lotsQty = 0
                stockroomItem?.lots?.let {
                    // The matching lot gets the new value, and every lot is summed in the same
                    // pass. US example: lot qoh "2", "", "5" with the second set to "3" gives
                    // lotsQty 10. EU sums lotQty instead.
                    for ((i, lot) in it.withIndex()) {
                        if (Constants.targetRegion == Constants.targetRegionUS && lot.id.toString() == id) {
                            stockroomItem?.lots?.get(i)?.qoh = newQty
                        }
                        if (Constants.targetRegion == Constants.targetRegionUS && !lot.qoh.isNullOrEmpty()) {
                            lotsQty += lot.qoh!!.toInt()
                        }
                        if (Constants.targetRegion == Constants.targetRegionEU && lot.id.toString() == id) {
                            lot.lotQty = newQty.toInt()
                        }
                        if (Constants.targetRegion == Constants.targetRegionEU) {
                            lotsQty += lot.lotQty
                        }
                    }
                }
                // The adapter's lotsQOH is subtracted from the sum; for example lotsQty 10 and
                // lotsQOH 4 store totalQoh 6.
                stockroomItem?.totalQoh = lotsQty - stockAdapter.lotsQOH
            }
        } else if (requestCode == -10) {
            val newQty = data?.getStringExtra("QOH_DIALOG_FRAGMENT_TARGET_DATA")
            if (newQty != null && newQty.isNotEmpty()) {
                // The returned text must parse as an integer; the qoh field is updated so later
                // saves, which read that field, see the same value.
                sessionItem?.qoh = newQty.toInt()
                stockAdapter.scanItemView.findViewById<EditText>(R.id.qohText).setText(newQty)
            }
        }

        stockAdapter.notifyDataSetChanged()
    }

    /**
     * Releases the detector and camera source when the fragment itself is destroyed, not when only
     * its view is.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::detector.isInitialized) {
            detector.release()
        }
        if(::cameraSource.isInitialized) {
            cameraSource.stop()
            cameraSource.release()
        }
    }

    /**
     * Modal not-found dialog. Its OK button returns the adapter to its start state and clears the
     * item, the session item and the input fields. The flag picks one of two message strings.
     */
    private fun displayItemNotFoundDialog(partNumber: String, isSearchByDescription: Boolean) {
        val view = LayoutInflater.from(context).inflate(R.layout.scan_item_not_found_layout, null)

        if (isSearchByDescription) {
            view.findViewById<TextView>(R.id.notFoundMsg).text = getString(R.string.dialog_item_not_found_msg, partNumber)
        } else {
            view.findViewById<TextView>(R.id.notFoundMsg).text = getString(R.string.part_desc_dialog_item_not_found_msg, partNumber)
        }

        val alertBuilder = AlertDialog.Builder(requireContext())
        alertBuilder.setCancelable(false)
        alertBuilder.setView(view)
        val itemNotFoundDialog = alertBuilder.show()

        view.findViewById<Button>(R.id.dialogFailedOkBtn).setOnClickListener {
            stockAdapter.initialDisplay()
            resetFields()
            itemNotFoundDialog.dismiss()
        }
    }

    /**
     * Quarantine prompt. Cancel hides the item controls and buttons and clears the fields; Save
     * continues to the item-level quantity dialog.
     */
    private fun displayQuarantineDialog(title: String, desc: String) {
        val view = LayoutInflater.from(context).inflate(R.layout.quarantine_dialog_layout, null)
        view.findViewById<TextView>(R.id.quarantineDialogTitle).text = title
        view.findViewById<TextView>(R.id.txtDescLabel).text = desc

        val alertBuilder = AlertDialog.Builder(requireContext())
        alertBuilder.setCancelable(false)
        alertBuilder.setView(view)
        val quarantineDialog = alertBuilder.show()

        view.findViewById<Button>(R.id.btnQuarCancel).setOnClickListener {
            quarantineDialog.dismiss()
            stockAdapter.hideUIControls = true
            stockAdapter.hideBtnSaveContinue = true
            stockAdapter.hideBtnSaveExit = true
            stockAdapter.notifyDataSetChanged()
            resetFields()
        }

        view.findViewById<Button>(R.id.btnQuarSave).setOnClickListener {
            quarantineDialog.dismiss()
            displayStockQuantityDialogFragment(
                false,
                "",
                ""
            )
        }
    }

    /**
     * Expired-lot prompt. Cancel sets a blank US qoh of the named lot to "0" and refreshes the lot
     * rows; Save opens the lot quantity dialog.
     */
    private fun displayLotExpDialog(title: String, desc: String, position: Int, lotNum: String) {
        // position indexes the displayed (sorted) lots, not the item's lots.
        var lotQoh = lotsToDisplay[position].lotQty.toString()
        val view = LayoutInflater.from(context).inflate(R.layout.quarantine_dialog_layout, null)
        view.findViewById<TextView>(R.id.quarantineDialogTitle).text = title
        view.findViewById<TextView>(R.id.txtDescLabel).text = desc

        val alertBuilder = AlertDialog.Builder(requireContext())
        alertBuilder.setCancelable(false)
        alertBuilder.setView(view)
        val lotExpiredDialog = alertBuilder.show()
        
        view.findViewById<Button>(R.id.btnQuarCancel).setOnClickListener {
            lotExpiredDialog.dismiss()
            stockroomItem.let { item ->
                item?.lots?.let { lots ->
                    for (lot in lots) {
                        if (Constants.targetRegion == Constants.targetRegionUS && lotNum == lot.lotNumber && lot.qoh.isNullOrEmpty()) {
                            lot.qoh = "0"
                        }
                    }
                }
            }
            // Refreshes from adapter position 1 over lots.size + 1 rows; for example, three lots
            // refresh positions 1 to 4.
            stockAdapter.notifyItemRangeChanged(
                1,
                stockroomItem?.lots?.size!! + 1
            )
        }

        view.findViewById<Button>(R.id.btnQuarSave).setOnClickListener {
            lotExpiredDialog.dismiss()
            if (Constants.targetRegion == Constants.targetRegionUS) {
                // US opens the lot dialog blank, while EU prefills it with the displayed lot's
                // quantity.
                lotQoh = ""
            }
            displayStockQuantityDialogFragment(
                true,
                lotNum,
                lotQoh
            )
        }
    }

    /**
     * Empty input is ignored. A description search uses the raw text, while a part-number search
     * uses the possibly replaced key. A found item is stored before the session query, so the
     * session-item observer can read it; a missing item opens the not-found dialog with the text
     * as entered.
     */
    override fun retrieveStockroomItem(
        partNumber: String,
        stockroomId: String,
        isSearchByDescription: Boolean,
    ) {
        if (partNumber.isNotEmpty()) {
            var partNumberToSearch = partNumber

            // Any item whose comma-separated alternatePartNumber lists the scanned text replaces
            // the search key, and the last match wins. For example, scanning "123" against an
            // alternate "X1,123" searches for "X1,123".
            stockRoomItems?.items?.forEach { item ->
                if (item.alternatePartNumber.split(",").contains(partNumber)) {
                    partNumberToSearch = item.alternatePartNumber
                }
            }

            if (isSearchByDescription) {
                scanStockViewModel.getItemByPartNumberDescription(partNumber, stockroomId).observe(viewLifecycleOwner) {
                    if (it != null) {
                        stockroomItem = it
                        scanStockSessionViewModel.getSessionItemByPartNumberDescription(args.scanSessionId, partNumber)
                    } else {
                        displayItemNotFoundDialog(
                            partNumber,
                            true
                        )
                    }

                }
            } else {
                scanStockViewModel.getItemByPartNumber(partNumberToSearch, stockroomId).observe(viewLifecycleOwner) {
                    if (it != null) {
                        stockroomItem = it
                        scanStockSessionViewModel.getSessionItemByPartNumber(args.scanSessionId, partNumberToSearch)
                    } else {
                        displayItemNotFoundDialog(
                            partNumber,
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Each emission replaces the unit list used when parsing barcode suffixes.
     */
    private fun getUOMList() {
        userSiteViewModel.getUOMListBySiteId(userSharedPrefs.retrieveSelectedSiteId()).observe(viewLifecycleOwner) {
            this.uomList = it
        }
    }

    /**
     * stockroomItem must be non-null whenever this observer fires, which retrieveStockroomItem
     * ensures by storing it before querying the session. A null response means the item is new to
     * the session, so a session item is built from the stockroom item's fields.
     */
    private fun getSessionItemResponse(){
        scanStockSessionViewModel.sessionItemResponse.observe(this) { sessionItem ->
            if (sessionItem != null) {
                this.sessionItem = sessionItem
                updateSessionItem = true
            } else {
                updateSessionItem = false
                val newSessionItem = SessionItem(
                    args.scanSessionId,
                    stockroomItem!!.supplierPartNumber,
                    stockroomItem!!.uomStandard,
                    "",
                    -1,
                    System.currentTimeMillis(),
                )

                newSessionItem.previousQoh = stockroomItem!!.qoh
                newSessionItem.rop = stockroomItem!!.rop
                newSessionItem.max = stockroomItem!!.max
                newSessionItem.desc = stockroomItem!!.description
                newSessionItem.consigned = stockroomItem!!.consigned
                newSessionItem.lotControlled = stockroomItem!!.lotControlled
                newSessionItem.mfrPartNumber = stockroomItem!!.manufacturerPartNumber
                newSessionItem.convFactor = stockroomItem!!.convFactor
                newSessionItem.uomAlt = stockroomItem!!.uomAlternate
                newSessionItem.bin = stockroomItem!!.bin
                newSessionItem.iRIMSUOM = iRIMSUOM
                // Missing text fields default to empty strings instead of null.
                newSessionItem.extendedPartDescription = stockroomItem?.extendedPartDescription ?: ""
                newSessionItem.itemAttribute = stockroomItem?.itemAttribute ?: ""

                // Only EU seeds the count with the item's current qoh and marks it as a default
                // for the next quantity dialog.
                if (Constants.targetRegion == Constants.targetRegionEU) {
                    newSessionItem.qoh = stockroomItem!!.qoh
                    hasDefaultqohValue = true
                }
                this.sessionItem = newSessionItem
            }
            // For both new and existing session items, save-and-exit is re-enabled and the adapter
            // is filled before any follow-up dialog.
            stockAdapter.hideBtnSaveExit = false
            populateAndDisplayUI()
            // Item-level quarantine takes priority. Otherwise only US items that aren't
            // lot-controlled open the quantity dialog at once; lot items and EU items wait for
            // user input.
            if (stockroomItem!!.itemLevelQuar) {
                val title = getString(R.string.quarantine_dialog_title, stockAdapter.scanItemView.findViewById<AutoCompleteTextView>(R.id.partNumberTxt).text.toString())
                val desc = getString(R.string.quarantine_description_label)
                displayQuarantineDialog(
                    title,
                    desc
                )
            } else if (!stockroomItem!!.lotControlled && Constants.targetRegion == Constants.targetRegionUS){
                displayStockQuantityDialogFragment(
                    false,
                    "",
                    ""
                )
            }
        }
    }

    /**
     * Opens the add-lot dialog with the item's consigned flag, so a stockroomItem must be loaded.
     */
    override fun stockAddLotFragment() {
        StockAddLotNewDialog(this, false, stockroomItem!!.consigned)
            .show(childFragmentManager, "")
    }

    /**
     * Same as above, also passing a total quantity through to the dialog.
     */
    override fun stockAddLotFragment(totalQty: Int) {
        StockAddLotNewDialog(this, false, stockroomItem!!.consigned, totalQty)
            .show(childFragmentManager, "")
    }

    /**
     * Clears the item and session item, stops the camera and blocks scans until the next restart.
     * It then empties the inline input fields and the adapter's lots and CSDs.
     */
    private fun resetFields() {
        sessionItem = null
        stockroomItem = null
        cameraSource.stop()
        allowScans = false

        stockAdapter.scanItemView.findViewById<AutoCompleteTextView>(R.id.partNumberTxt).setText("")
        stockAdapter.scanItemView.findViewById<EditText>(R.id.uomText).setText("")
        stockAdapter.scanItemView.findViewById<EditText>(R.id.maxText).setText("")
        stockAdapter.scanItemView.findViewById<EditText>(R.id.ropText).setText("")
        stockAdapter.scanItemView.findViewById<EditText>(R.id.qohText).setText("")
        stockAdapter.scanItemView.findViewById<TextView>(R.id.binText).text = ""

        if(this::stockAdapter.isInitialized) {
            stockAdapter.clearLotsAndCsds()
        }
    }

    /**
     * For an item already in the session, the existing-item dialog saves and exits only on its
     * click and skips writing the stockroom item. A new item first writes the item's lots, then
     * saves and exits.
     */
    override fun setBtnSaveExitClickListener() {
        if (updateSessionItem) {
            val dialogTitle = getString(R.string.existing_scan_item)
            val dialogMessage = getString(R.string.existing_scan_item_message)
            val existingScanSessionItemDialog = DisplayErrorDialog.newInstance(dialogTitle, dialogMessage, true)
            existingScanSessionItemDialog.onClickListener = View.OnClickListener {
                saveItemAndExit()
            }
            existingScanSessionItemDialog.show(childFragmentManager, "")
        } else {
            saveStockRoomItemToDatabase()
            saveItemAndExit()
        }
    }

    /**
     * For lot items, the adapter's lots are copied in and then checked; a lot is missing when a US
     * qoh is blank or an EU lotQty is negative. In an existing session, a missing lot opens the
     * unsaved dialog. In a fresh session, it shows an error and returns early. Complete or empty
     * lot lists go to setQoh and then setScan.
     */
    private fun saveItemAndExit() {
        if (sessionItem!!.lotControlled) {
            sessionItem!!.lots = stockAdapter.updatedLots
            if (sessionItem!!.lots!!.isNotEmpty() && ULSInventoryApplication.isScanSessionExist) {
                var hasMissingQoh = false
                for (lot in sessionItem!!.lots!!) {
                    if ((lot.qoh.isNullOrEmpty() && Constants.targetRegion == Constants.targetRegionUS)
                        || (lot.lotQty < 0 && Constants.targetRegion == Constants.targetRegionEU)
                    ) {
                        displayUnSaveDialog()
                        hasMissingQoh = true
                        break
                    }
                }
                if (!hasMissingQoh) {
                    setQoh()
                    setScan()
                }
            } else if (sessionItem!!.lots!!.isNotEmpty() && !ULSInventoryApplication.isScanSessionExist) {
                for (lot in sessionItem!!.lots!!) {
                    if ((lot.qoh.isNullOrEmpty() && Constants.targetRegion == Constants.targetRegionUS)
                        || (lot.lotQty < 0 && Constants.targetRegion == Constants.targetRegionEU)
                    ) {
                        val dialogTitle = getString(R.string.missing_qoh)
                        val dialogMessage = getString(R.string.missing_qoh_msg)
                        val missingQohDialog = DisplayErrorDialog.newInstance(dialogTitle, dialogMessage)
                        missingQohDialog.show(childFragmentManager, "")
                        return
                    }
                }
                setQoh()
                setScan()
            }else if (sessionItem!!.lots!!.isEmpty()) {
                setQoh()
                setScan()
            }
        } else {
            // Items that aren't lot-controlled take their count from the qoh field; an empty field
            // opens the unsaved dialog or an error, depending on the session flag.
            val qoh = stockAdapter.scanItemView.findViewById<EditText>(R.id.qohText).text.toString()
            if (qoh.isEmpty() && ULSInventoryApplication.isScanSessionExist) {
                displayUnSaveDialog()
            } else if (qoh.isEmpty()) {
                val dialogTitle = getString(R.string.missing_qoh)
                val dialogMessage = getString(R.string.missing_qoh_msg)
                DisplayErrorDialog.newInstance(dialogTitle, dialogMessage).show(childFragmentManager, "")
            } else {
                sessionItem!!.qoh = qoh.toInt()
                setScan()
            }
        }

        // Runs before any dialog button opened above can be tapped, so the CSDs are attached
        // before the confirmed save. The early return in the missing-qoh branch skips this line.
        sessionItem!!.csdList = stockAdapter.getSelectedItemCsds()
    }

    /**
     * Writes the stockroom item only when it has at least one lot.
     */
    private fun saveStockRoomItemToDatabase() {
        if (stockroomItem!!.lots.size > 0) {
            scanStockViewModel.updateStockroomItem(stockroomItem!!)
        }
    }

    /**
     * This fragment is the dialog's click listener, so confirming goes to onClick, which saves
     * with unSavedItem set.
     */
    private fun displayUnSaveDialog() {
        val unSaveDialogTitle = getString(R.string.unsaved_item)
        val unSaveDialogMessage = getString(R.string.unsaved_item_message)
        val noStr = getString(R.string.dialogNo)
        val yesStr = getString(R.string.dialogYes)

        val unSavedItemDialog = DisplayAlertDialog.newInstance(unSaveDialogTitle, unSaveDialogMessage, noStr, yesStr, false)
        unSavedItemDialog.clickListener = this
        unSavedItemDialog.show(childFragmentManager, "")
    }

    /**
     * Same lot and qoh checks as saving and exiting, but no confirmation. It copies rop, max and
     * bin from the fields, writes the item and saves. When the save finishes, it clears the screen
     * and refreshes the host's unsent-scan count.
     */
    override fun setBtnSaveContinueClickListener() {
        if (sessionItem!!.lotControlled) {
            sessionItem!!.lots = stockAdapter.updatedLots
            for (lot in sessionItem!!.lots!!) {
                if ((lot.qoh.isNullOrEmpty() && Constants.targetRegion == Constants.targetRegionUS)
                    || (lot.lotQty < 0 && Constants.targetRegion == Constants.targetRegionEU)
                ) {
                    val dialogTitle = getString(R.string.missing_qoh)
                    val dialogMessage = getString(R.string.missing_qoh_msg)
                    val missingQohDialog = DisplayErrorDialog.newInstance(dialogTitle, dialogMessage)
                    missingQohDialog.show(childFragmentManager, "")
                    return
                }
            }
            setQoh()
        } else {
            val qohText = stockAdapter.scanItemView.findViewById<EditText>(R.id.qohText).text.toString()
            if (qohText.isEmpty()) {
                val dialogTitle = getString(R.string.missing_qoh)
                val dialogMessage = getString(R.string.missing_qoh_msg)
                DisplayErrorDialog.newInstance(dialogTitle, dialogMessage).show(childFragmentManager, "")
                return
            }
            sessionItem!!.qoh = qohText.toInt()
        }

        sessionItem!!.csdList = stockAdapter.getSelectedItemCsds()

        val rop = stockAdapter.scanItemView.findViewById<EditText>(R.id.ropText).text.toString()
        // An empty field becomes 0, and "12" becomes 12; any other text that isn't a number throws
        // on toInt.
        sessionItem!!.rop = rop.ifEmpty { 0 }.toString().toInt()
        val max = stockAdapter.scanItemView.findViewById<EditText>(R.id.maxText).text.toString()
        sessionItem!!.max = max.ifEmpty { 0 }.toString().toInt()
        val bin = stockAdapter.scanItemView.findViewById<TextView>(R.id.binText).text.toString()
        // A blank bin keeps the session item's existing bin, whereas setScan always copies the
        // field.
        if (bin != "") sessionItem!!.bin = bin

        saveStockRoomItemToDatabase()

        saveScanSessionItem {
            resetFields()
            stockAdapter.hideUIControls = true
            stockAdapter.hideBtnSaveContinue = true
            stockAdapter.hideBtnSaveExit = true
            stockAdapter.notifyDataSetChanged()
            updateUnsentScansInterface.updateUnsentScansCount()
        }

        // Set right away, before the asynchronous save calls back, so a following save-and-exit
        // takes the existing-session branches.
        ULSInventoryApplication.isScanSessionExist = true
        if (updateSessionItem) {
            val dialogTitle = getString(R.string.existing_scan_item)
            val dialogMessage = getString(R.string.existing_scan_item_message)
            DisplayErrorDialog.newInstance(dialogTitle, dialogMessage).show(childFragmentManager, "")
        }
    }

    /**
     * An item-level dialog starts from the qoh field, or from "-1" when it is blank, unless the
     * one-time EU default applies. Nothing opens without a session item. Lot dialogs report with
     * code -20 and item dialogs with -10 to onActivityResult.
     */
    override fun displayStockQuantityDialogFragment(
        isLotNumberDisplay: Boolean,
        lotNum: String,
        lotQoh: String,
        maxQty: Int,
    ) {
        var qoh = lotQoh

        if (!isLotNumberDisplay) {
            val qohText = stockAdapter.scanItemView.findViewById<EditText>(R.id.qohText).text.toString()
            qoh = qohText.ifBlank { "-1" }
        }

        if (hasDefaultqohValue && !isLotNumberDisplay) {
            // Uses the seeded session qoh once and then clears the flag, so later dialogs read the
            // field again.
            qoh = sessionItem?.qoh.toString()
            hasDefaultqohValue = false
        }

        if (sessionItem != null) {
            stockQuantityDialogFragment = StockQuantityDialogFragment.newInstance(
                sessionItem!!.uom,
                sessionItem!!.uomAlt!!,
                sessionItem!!.convFactor.toString(),
                qoh,
                stockroomItem!!.supplierPartNumber,
                sessionItem!!.lotControlled,
                lotNum,
                sessionItem!!.desc!!,
                isTakeStock = false,
                false,
                0,
                isLotNumberDisplay,
                sessionItem!!.iRIMSUOM,
                maxQty
            )

            if (isLotNumberDisplay) {
                stockQuantityDialogFragment.setTargetFragment(this, -20)
            } else {
                stockQuantityDialogFragment.setTargetFragment(this, -10)
            }
            // Shown on the parent manager with this fragment as target, so its result comes back
            // to onActivityResult.
            stockQuantityDialogFragment.show(parentFragmentManager, "")
        }
    }

    /**
     * Marks that this screen has saved at least once and makes save-and-exit clickable. It then
     * saves the session item with the unsaved flag, and the callback runs once the view model's
     * save reports back.
     */
    private fun saveScanSessionItem(callback: () -> Unit) {
        hasOneItemScannedinSession = true
        val buttonsView = stockAdapter.buttonsItemView
        val saveExitButton: Button? = buttonsView?.findViewById(R.id.btnSaveExit)
        saveExitButton?.isClickable = true
        scanStockSessionViewModel.saveSessionItem(sessionItem!!, unSavedItem) {
            callback()
        }
    }

    private fun populateAndDisplayUI() {
        // For lot items, it rebuilds lotsToDisplay from lots with lotQty above 0 or marked
        // selected. Example: lotQty 4, 0 selected and 0 unselected show the first two lots, and an
        // EU total of 4. A new US item keeps totalQoh at 0.
        if (stockroomItem!!.lotControlled) {
            lotsToDisplay.clear()
            totalQoh = 0

            if (!updateSessionItem) {
                stockroomItem?.totalQoh = 0
            }

            for (lot in stockroomItem!!.lots) {
                if (lot.lotQty > 0 || lot.isSelected) {
                    lotsToDisplay.add(lot)
                    if (Constants.targetRegion == Constants.targetRegionEU || updateSessionItem) totalQoh += lot.lotQty
                }
            }

            if (Constants.targetRegion == Constants.targetRegionEU || updateSessionItem) {
                stockroomItem?.totalQoh = totalQoh
            }
        }
        stockAdapter.hideUIControls = false
        stockAdapter.hideBtnSaveContinue = false

        // The adapter gets the account's line CSD fields only when some are defined.
        val csdFieldsList = args.selectedAccount.lineCsdFields
        if (csdFieldsList.isNotEmpty()) {
            stockAdapter.setStockroomItemLotsDisplay(
                sessionItem, lotsToDisplay, stockroomItem, csdFieldsList
            )
        } else {
            stockAdapter.setStockroomItemLotsDisplay(
                sessionItem, lotsToDisplay, stockroomItem
            )
        }
    }

    /**
     * Adds the lots to the adapter, then enables both save buttons only when the adapter has any
     * rows.
     */
    override fun handleSelectLots(selectedLots: List<Lot>) {
        if (this::stockAdapter.isInitialized) {
            stockAdapter.addLots(selectedLots)
            stockAdapter.buttonsItemView?.findViewById<Button>(R.id.btnSaveContinue)?.isEnabled = stockAdapter.itemCount > 0
            stockAdapter.buttonsItemView?.findViewById<Button>(R.id.btnSaveExit)?.isEnabled = stockAdapter.itemCount > 0
        }
    }

    /**
     * For lot items, EU first copies each lotQty into qoh, blanks become "0" and all lot qoh
     * values are summed. For example, US "4" and "" become "4" and "0", giving 4. For an item that
     * isn't lot-controlled, qoh is set to 0.
     */
    private fun setQoh() {
        var qoh = 0
        if (sessionItem!!.lotControlled) {
            for (lot in sessionItem!!.lots!!) {
                if (Constants.targetRegion == Constants.targetRegionEU) {
                    lot.qoh = lot.lotQty.toString()
                }
                if (lot.qoh.isNullOrEmpty()) {
                    lot.qoh = "0"
                }
                qoh += lot.qoh?.toInt()!!
            }
        }
        sessionItem!!.qoh = qoh
    }

    /**
     * Copies rop and max, with empty fields read as 0, and bin from the fields, then asks whether
     * to finish.
     */
    private fun setScan() {
        val rop = stockAdapter.scanItemView.findViewById<EditText>(R.id.ropText).text.toString()
        sessionItem!!.rop = rop.ifEmpty { "0" }.toInt()
        val max = stockAdapter.scanItemView.findViewById<EditText>(R.id.maxText).text.toString()
        sessionItem!!.max = max.ifEmpty { "0" }.toInt()
        sessionItem!!.bin = stockAdapter.scanItemView.findViewById<TextView>(R.id.binText).text.toString()

        val dialogTitle = getString(R.string.stock_scan_exit_conf_title)
        val confMessage = getString(R.string.stock_scan_exit_conf_message)
        val noStr = getString(R.string.dialogNo)
        val yesStr = getString(R.string.dialogYes)

        val confirmExitDialog = DisplayAlertDialog.newInstance(dialogTitle, confMessage, noStr, yesStr, false)
        // "Yes" saves and then opens the session details (this screen swallows back, so going
        // back left the user here). "No" asks to go back without saving.
        confirmExitDialog.clickListener = View.OnClickListener {
            saveScanSessionItem(CountStockSetScanAction(this, confirmExitDialog))
        }
        confirmExitDialog.negativeClickListener = View.OnClickListener {
            confirmExitDialog.dismiss()
            (requireActivity() as? HomeActivity)?.onBackPressed()
        }
        // Uses the activity's fragment manager, not this fragment's child manager.
        confirmExitDialog.show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Reached from the unsaved-item dialog; marks the save as unsaved, then follows the normal
     * total-and-confirm path.
     */
    override fun onClick(v: View?) {
        unSavedItem = true
        setQoh()
        setScan()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.item_notification)?.isVisible = false
    }

    /**
     * Keeps the adapter's dialog so the scan result can be written into it, dismisses it for the
     * camera view and switches to full-screen scanning.
     */
    override fun onQuantityClicked(scanAlertDialog: AlertDialog) {
        isCSDItemViewScan = false
        alertDialog = scanAlertDialog
        scanAlertDialog.dismiss()
        showScanScreen()
    }

    /**
     * Hides the activity chrome, the list and the inline preview, and shows the full-screen scan
     * layout. Setting the flag lets the full-screen surface start the camera once it is created.
     */
    private fun showScanScreen() {
        activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation)?.visibility = View.GONE
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.GONE
        activity?.findViewById<TextView>(R.id.txtCompanyName)?.visibility = View.GONE
        activity?.findViewById<View>(R.id.divider)?.visibility = View.GONE


        requireView().findViewById<View>(R.id.scanLayout).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.reticuleTopLeft).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.reticuleBottomLeft).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.scanMsg).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.reticuleTopRight).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.reticuleBottomRight).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.stockRecyclerView).visibility = View.GONE
        requireView().findViewById<SurfaceView>(R.id.svBarcode).visibility = View.GONE
        isSurfaceViewBarCodeVisible = true
    }

    /**
     * The next full-screen scan is written into this CSD row instead of a dialog.
     */
    override fun onQuantityItemCSD(itemView: View) {
        csdItemView = itemView
        isCSDItemViewScan = true
        showScanScreen()
    }

    /**
     * Rejects a lot number already on the item. Otherwise it appends a new lot to both the item
     * and the adapter. It then recomputes the total over lotsToDisplay, using qoh when set and
     * lotQty otherwise; for example, qoh "3" plus a lot with blank qoh and lotQty 5 gives 8.
     */
    override fun handleSaveNewLot(lotNumber: String, expDate: String, qoh: String, delete: Boolean, isNewLot: Boolean) {
        val selectedLots = ArrayList<Lot>()
        for (lot in stockroomItem!!.lots) {
            if (lot.lotNumber == lotNumber) {
                val dialogTitle = getString(R.string.lot_name_exists)
                val dialogMessage = getString(R.string.lot_name_exists_message)
                DisplayErrorDialog.newInstance(dialogTitle, dialogMessage)
                    .show(childFragmentManager, "")
                return
            }
        }

        // The new id is one past the current lot count; with three lots the new lot gets id 4. qoh
        // must parse as an integer.
        val newLot = Lot(
            stockroomItem!!.lots.size + 1,
            expDate,
            false,
            lotNumber,
            qoh.toInt(),
            qoh,
            isNewLot
        )
        selectedLots.add(newLot)
        stockroomItem!!.lots.add(newLot)

        handleSelectLots(selectedLots)

        var totalQoh = 0
        for (lot in lotsToDisplay) {
            totalQoh += if (!lot.qoh.isNullOrBlank()) lot.qoh?.toInt() ?: 0 else lot.lotQty
        }

        stockroomItem!!.totalQoh = totalQoh

        // Updates the total view only when the adapter has already bound it.
        if (stockAdapter.istotalQOHLotControlledItemInitialized) {
            stockAdapter.totalQOHLotControlledItem.findViewById<TextView>(R.id.total_qoh_text).text = stockroomItem!!.totalQoh.toString()
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; args still has to come from an arguments bundle,
         * as navigation supplies, before it is read.
         */
        fun newInstance(): CountStockFragment {
            val fragment = CountStockFragment()
            return fragment
        }
    }
}
