/*
 * Runs one take-stock scan session: a barcode scan or a typed part number looks up a stockroom
 * item, loads or creates the matching session item, and shows its quantity, lot and CSD controls
 * through StockAdapter. retrieveStockroomItem sets stockroomItem and asks
 * scanStockSessionViewModel for the session item. The observer from getSessionItemResponse then
 * fills sessionItem, builds the display and opens the quarantine or quantity dialog. Results come
 * back through onActivityResult, the lot listeners and the adapter's button callbacks. Saving runs
 * checkForExpiration, then checkForQuarantine, then persistItemChanges. One CameraSource is shared
 * by two previews, and the allowScans and isSurfaceViewBarCodeVisible flags decide which preview
 * feeds which field.
 */
package com.brironia.mobile.android.ulsinventory.home.takeStock

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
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
import androidx.lifecycle.Observer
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
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayAlertDialog
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.dialogs.StockQuantityDialogFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.addlot.AddLotListener
import com.brironia.mobile.android.ulsinventory.fragments.stock.addlot.AddNewLotDialogListener
import com.brironia.mobile.android.ulsinventory.fragments.stock.addlot.StockAddLotNewDialog
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.home.UpdateUnsentScansInterface
import com.brironia.mobile.android.ulsinventory.home.countStock.StockAdapter
import com.brironia.mobile.android.ulsinventory.home.countStock.StockInterface
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.CallBackOnClickCSDScan
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.CallBackOnClickItemCSDScan
import com.brironia.mobile.android.ulsinventory.persistence.entity.Item
import com.brironia.mobile.android.ulsinventory.persistence.entity.Lot
import com.brironia.mobile.android.ulsinventory.persistence.entity.SessionItem
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomItem
import com.brironia.mobile.android.ulsinventory.selectStockroom.StockroomsViewModel
import com.brironia.mobile.android.ulsinventory.utils.hideKeyboard
import com.brironia.mobile.android.ulsinventory.viewmodels.ScanStockSessionViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.ScanStockViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import dagger.android.support.AndroidSupportInjection
import java.util.Locale
import javax.inject.Inject

/**
 * Implements the adapter and dialog callbacks itself, so StockAdapter, StockAddLotNewDialog and
 * DisplayAlertDialog all report back to this instance.
 */
class TakeStockFragment : Fragment(), AddLotListener, StockInterface, View.OnClickListener,
    CallBackOnClickCSDScan, CallBackOnClickItemCSDScan, AddNewLotDialogListener {

    /**
     * Both injected fields are set in onAttach, before any lifecycle method below reads them.
     */
    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory
    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences
    private lateinit var scanStockViewModel: ScanStockViewModel
    internal val args: TakeStockFragmentArgs by navArgs()
    private lateinit var selectedSiteStockroom: SiteStockroom
    private lateinit var cameraSource: CameraSource
    private lateinit var detector: BarcodeDetector
    private lateinit var stockAdapter: StockAdapter
    /**
     * Holds the whole stockroom list from the database, which retrieveStockroomItem searches for
     * alternate part numbers. It is kept apart from stockroomItem, the one item being counted.
     */
    private var stockRoomItems: StockroomItem? = null
    lateinit var updateUnsentScansInterface: UpdateUnsentScansInterface
    private lateinit var stockroomsViewModel: StockroomsViewModel
    private lateinit var scanStockSessionViewModel: ScanStockSessionViewModel
    /**
     * True when the observed session item already existed, so saving updates it and the
     * existing-item messages are shown.
     */
    private var updateSessionItem: Boolean = false
    /**
     * Null between scans. The save and quantity paths dereference it with !!, so they expect a
     * lookup to have finished first.
     */
    private var sessionItem: SessionItem? = null
    private lateinit var actionBarTitle: TextView
    private var selectedSiteId: String? = null
    private lateinit var stockQuantityDialogFragment: StockQuantityDialogFragment
    /**
     * Gates receiveDetections so one camera start yields at most one barcode. It is cleared on the
     * first detection and set again each time a preview is started.
     */
    private var allowScans: Boolean = true
    private var stockroomItem: Item? = null
    /**
     * Starts true and is flipped by showScanScreen and updateViewVisibility. It lets the
     * surfaceCreated callbacks start the camera.
     */
    private var isSurfaceViewBarCodeVisible: Boolean = true
    /**
     * Picks where a CSD scan is written: true for the item CSD row in csdItemView, false for the
     * line CSD dialog field.
     */
    private var isCSDItemViewScan: Boolean = false
    /**
     * Holds the UOM suffix found by parsePartNumberFromScan. It is only written on a match, so
     * otherwise it keeps the value of an earlier scan, and it is copied into new session items.
     */
    private var iRIMSUOM: String = ""
    private lateinit var csdItemView: View
    private lateinit var lineCSDAlertDialog: AlertDialog
    private lateinit var userSiteViewModel: UserSiteViewModel
    /**
     * Stays null until the site's UOM list arrives, and while it is null no scan suffix is treated
     * as a UOM.
     */
    private var uomList: List<String>? = null
    /**
     * The lots the adapter shows. populateAndDisplayUI rebuilds it, and quantity lookups by lot
     * number or position read it.
     */
    private var lotsToDisplay = arrayListOf<Lot>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view models are scoped to this fragment. ScanStockSessionViewModel is built without
        // the injected factory.
        scanStockViewModel = ViewModelProvider(this, viewModelFactory).get(ScanStockViewModel::class.java)
        scanStockSessionViewModel = ViewModelProvider(this).get(ScanStockSessionViewModel::class.java)
        stockroomsViewModel = ViewModelProvider(this, viewModelFactory).get(StockroomsViewModel::class.java)
        userSiteViewModel = ViewModelProvider(this, viewModelFactory).get(UserSiteViewModel::class.java)
        // The observer is tied to the fragment's own lifecycle, not the view's, so it is
        // registered once per fragment instance.
        getSessionItemResponse()
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast requires the host to be HomeActivity.
        activity?.apply {
            (this as HomeActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        return inflater.inflate(R.layout.count_take_stock_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is registered disabled, so it does not intercept back presses.
        requireActivity().onBackPressedDispatcher.addCallback(this, false) {  }
        // A new screen starts with no pending session. The save and exit paths set the flag back
        // to true.
        ULSInventoryApplication.isTakeStockScanSessionExist = false
        activity?.apply {
            findViewById<Toolbar>(R.id.toolbar_home)?.run {
                setNavigationOnClickListener {
                    this@TakeStockFragment.hideKeyboard()
                    // Up returns to home when the screen was opened from home, and to the stock
                    // screen otherwise.
                    val action =
                        if (args.isFromHomeFragment) {
                            MainGraphDirections.actionGlobalHomeFragment(selectedAccount = args.selectedAccount)
                        } else {
                            MainGraphDirections.actionGlobalStockFragment(
                                userName = userSharedPrefs.retrieveUsername(),
                                siteID = userSharedPrefs.retrieveSelectedSiteId(),
                                selectedSiteStockRoom = args.selectedSiteStockRoom,
                                selectedAccount = args.selectedAccount
                            )
                        }
                    // This screen is popped before navigating, so it is not left under the
                    // destination.
                    findNavController().popBackStack()
                    findNavController().navigate(action)
                }
            }
        }
        // The !! fails if the activity layout has no toolbar_title.
        actionBarTitle = activity?.findViewById(R.id.toolbar_title)!!
        actionBarTitle.text = getString(R.string.take_stock)
        actionBarTitle.visibility = View.VISIBLE
        // setScanCameraCallBacks and the adapter both read this stockroom, so it must be set
        // before them.
        selectedSiteStockroom = (activity as HomeActivity).selectedSiteStockroom
        selectedSiteId = userSharedPrefs.retrieveSelectedSiteId()
        // Must run after the view exists, because it looks up both previews with requireView.
        setScanCameraCallBacks()
        stockAdapter = StockAdapter(
            requireContext(),
            selectedSiteStockroom,
            this,
            childFragmentManager,
            resources,
            true,
            scanStockViewModel,
            userSharedPrefs,
            this,
            this
        )
        requireView().findViewById<RecyclerView>(R.id.stockRecyclerView).run {
            adapter = stockAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.stockRecyclerView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any change in scroll state sets the flag, and nothing in this class clears it.
                stockAdapter.isScrolling = true
            }
        })
        stockAdapter.initialDisplay()
        // Each database emission replaces the list used for alternate part-number matching and
        // passes it to the adapter.
        stockroomsViewModel.getStockRoomItemsFromDB().observe(viewLifecycleOwner) {
            stockRoomItems = it
            stockAdapter.setStockroomItems(it)
        }
        // Loads the UOM list that parsePartNumberFromScan uses to recognise a suffix.
        getUOMList()
    }

    private fun getUOMList() {
        // The list is fetched once for the site stored at view creation and is kept in uomList as
        // it arrives.
        userSiteViewModel.getUOMListBySiteId(
            userSharedPrefs.retrieveSelectedSiteId()
        ).observe(viewLifecycleOwner) {  uomList = it }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 123 is the code used by both surfaceCreated callbacks when they ask for the camera
        // permission.
        if (requestCode == 123) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requireView().findViewById<TextView>(R.id.scanMsg).visibility == View.VISIBLE) {
                    requireView().findViewById<TextView>(R.id.scanMsg).visibility = View.INVISIBLE
                }
                requireView().findViewById<TextView>(R.id.scanMsg).text = getString(R.string.scan_message)
                // The flag is saved whether the permission was granted or refused.
                userSharedPrefs.saveBool("IS_PER_CLOSED", true)
                // The permission is checked again because CameraSource.start needs it granted at
                // the moment of the call.
                if (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                // Restarts on whichever preview is showing: svBarcode for part numbers, otherwise
                // the CSD scan preview.
                val previewId = if (requireView().findViewById<SurfaceView>(R.id.svBarcode).visibility == View.VISIBLE) R.id.svBarcode else R.id.surfaceViewBarcode
                cameraSource.start(requireView().findViewById<SurfaceView>(previewId).holder)
                allowScans = true
            } else {
                userSharedPrefs.saveBool("IS_PER_CLOSED", true)
                requireView().findViewById<TextView>(R.id.scanMsg).text = getString(R.string.scan_message_no_permission)
            }
        }
    }

    /**
     * AndroidSupportInjection.inject is called before super.onAttach, the order Dagger's Android
     * support expects.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The host activity must implement UpdateUnsentScansInterface, or this cast throws.
        updateUnsentScansInterface = activity as UpdateUnsentScansInterface
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The first branch matches a result code of -10 and writes the returned quantity into the
        // item's qoh field and the session item. The second branch matches a request code of -20,
        // the code given for lot quantities.
        if (resultCode == -10) {
            val data = data?.getStringExtra("QOH_DIALOG_FRAGMENT_TARGET_DATA")
            if (data != null && data.isNotEmpty()) {
                sessionItem?.let {
                    // toInt throws if the dialog returns text that is not a whole number.
                    it.qoh = data.toInt()
                }
                stockAdapter.scanItemView.findViewById<EditText>(R.id.qohText).setText(data)
            }
        } else if (requestCode == -20) {
            val data = data?.getStringExtra("QOH_DIALOG_FRAGMENT_TARGET_DATA")!!
            if (data.isNotEmpty()) {
                // The adapter's selectedId names the lot being edited, compared as text with each
                // lot id.
                val selectedId = stockAdapter.selectedId
                stockroomItem?.let { stockRoomItem ->
                    var totalQoh: Int  = 0
                    // The total is re-summed in one pass after the edit. For example, lots "3", ""
                    // and "5" with the second set to "2" give 3 + 2 + 5 = 10. Blank lots are
                    // skipped, and totalQoh is only written once a non-blank lot is seen.
                    stockRoomItem.lots.forEachIndexed { index, lot ->
                        if (lot.id.toString() == selectedId) {
                            stockRoomItem.lots[index].qoh = data
                        }
                        if (lot.qoh?.isNotBlank() == true) {
                            totalQoh += lot.qoh!!.toInt()
                            stockRoomItem.totalQoh = totalQoh
                        }
                    }
                }
            }
        }
        // Redraws in both branches, and also when neither code matches.
        stockAdapter.notifyDataSetChanged()
    }

    /**
     * The detector and camera are created in onViewCreated. They are released here, and the
     * previous pair is also released when the view is created again.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Called on every destroy, this assumes setScanCameraCallBacks ran and both lateinit
        // fields are set.
        detector.release()
        cameraSource.stop()
        cameraSource.release()
    }

    private fun displayItemNotFoundDialog(partNumber: String, isSearchByDescription: Boolean) {
        val view = LayoutInflater.from(context).inflate(R.layout.scan_item_not_found_layout, null)
        // A description search shows dialog_item_not_found_msg, and a part-number search shows
        // part_desc_dialog_item_not_found_msg.
        if (isSearchByDescription) {
            view.findViewById<TextView>(R.id.notFoundMsg).text = getString(R.string.dialog_item_not_found_msg, partNumber)
        } else {
            view.findViewById<TextView>(R.id.notFoundMsg).text = getString(R.string.part_desc_dialog_item_not_found_msg, partNumber)
        }
        val alertDialog =
            AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setView(view)
                .show()
        view.findViewById<Button>(R.id.dialogFailedOkBtn).setOnClickListener{
            // OK returns the adapter to its first state and clears the scan. resetFields also
            // stops the camera until a preview is started again.
            stockAdapter.initialDisplay()
            resetFields()
            alertDialog.dismiss()
        }
    }

    private fun displayQuarantineDialog(partNumber: String) {
        val view = LayoutInflater.from(context).inflate(R.layout.quarantine_dialog_layout, null)
        view.findViewById<TextView>(R.id.quarantineDialogTitle).text = getString(R.string.quarantine_dialog_title, partNumber)
        val alertDialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(view)
            .show()

        // Cancel hides the item controls and drops the scan, so the quarantined item is not
        // counted.
        view.findViewById<Button>(R.id.btnQuarCancel).setOnClickListener {
            alertDialog.dismiss()
            stockAdapter.hideUIControls = true
            stockAdapter.notifyDataSetChanged()
            resetFields()
        }

        // Save carries on to the whole-item quantity dialog, as for any item that is not
        // lot-controlled.
        view.findViewById<Button>(R.id.btnQuarSave).setOnClickListener {
            alertDialog.dismiss()
            displayStockQuantityDialogFragment(false,"", "")
        }
    }

    /**
     * Opens StockQuantityDialogFragment for the whole item or for one lot, and tells the two apart
     * by the target request code. For the item, previousQoh comes from the session item. For a
     * lot, it comes from the matching lot's lotQty in lotsToDisplay, and if no lot number matches
     * it stays 0. The starting text is the lot's qoh, or the item's qoh field when
     * isLotNumberDisplay is false. A blank field is sent as "-1". The session item, stockroomItem,
     * uomAlt and desc must be non-null here.
     */
    override fun displayStockQuantityDialogFragment(
        isLotNumberDisplay: Boolean,
        lotNum: String,
        lotQoh: String,
        maxQty: Int
    ) {
        var qohText:String? = lotQoh
        var previousQoh = 0
        // A session item with no lots takes its previous quantity from the stockroom item copied
        // into it.
        if (sessionItem!!.lots.isEmpty()) {
            previousQoh = sessionItem!!.previousQoh
        } else {
            lotsToDisplay.forEach { lot ->
                if (lot.lotNumber == lotNum) {
                    previousQoh = lot.lotQty
                }
            }
        }
        if (!isLotNumberDisplay) {
            qohText = stockAdapter.scanItemView.findViewById<EditText>(R.id.qohText).text.toString()
            if (qohText.isBlank()) {
                qohText = "-1"
            }
        }
        sessionItem?.let {
            stockQuantityDialogFragment =
            StockQuantityDialogFragment.newInstance(
                it.uom,
                it.uomAlt!!,
                it.convFactor.toString(),
                qohText!!,
                stockroomItem!!.supplierPartNumber,
                it.lotControlled,
                lotNum,
                it.desc!!,
                true,
                selectedSiteStockroom.zeroQohFlag ?: true,
                previousQoh,
                isLotNumberDisplay,
                it.iRIMSUOM,
                maxQty
            )
            // onActivityResult reads -20 as a lot quantity and -10 as the whole-item quantity.
            if (isLotNumberDisplay) {
                stockQuantityDialogFragment.setTargetFragment(this, -20)
            } else {
                stockQuantityDialogFragment.setTargetFragment(this, -10)
            }
            stockQuantityDialogFragment.show(parentFragmentManager, "")
        }
    }

    /**
     * Clears the current scan. The session item is dropped, the camera is stopped and detections
     * are refused, so scanning resumes only when a preview is created or tapped.
     */
    private fun resetFields() {
        sessionItem = null
        cameraSource.stop()
        allowScans = false
        stockAdapter.scanItemView.findViewById<AutoCompleteTextView>(R.id.partNumberTxt).setText("")
        stockAdapter.scanItemView.findViewById<EditText>(R.id.uomText).setText("")
        stockAdapter.scanItemView.findViewById<EditText>(R.id.qohText).setText("")
        if (::stockAdapter.isInitialized) {
            stockAdapter.clearLotsAndCsds()
        }
    }

    private fun setScanCameraCallBacks() {
        // Any detector and camera from an earlier view are released before new ones are built, so
        // only one pair holds the camera.
        if (::cameraSource.isInitialized) {
            cameraSource.release()
        }
        if (::detector.isInitialized) {
            detector.release()
        }
        detector =
            BarcodeDetector.Builder(requireActivity().baseContext)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build()

        // Mobile Vision delivers detections off the main thread, so each branch posts to a view
        // before touching the UI.
        detector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {
            }

            override fun receiveDetections(detections: Detector.Detections<Barcode>?) {
                if (allowScans) {
                    // The !! throws if the detector reports null detections.
                    val qrCodes = detections?.detectedItems!!
                    if (qrCodes.size() > 0) {
                        // Cleared before posting, so frames that arrive before the posted block
                        // runs are ignored.
                        allowScans = false
                        // A visible svBarcode means a part-number scan. Otherwise the scan fills a
                        // CSD field.
                        if (requireView().findViewById<SurfaceView>(R.id.svBarcode).visibility == View.VISIBLE) {
                           var barcodeText = stockAdapter.scanItemView.findViewById<AutoCompleteTextView>(R.id.partNumberTxt)
                               barcodeText.post {
                                   // Only the first barcode in the frame is used.
                                   val scannedValue = (qrCodes.valueAt(0).displayValue)
                                   val partNumber = parsePartNumberFromScan(scannedValue)
                                   stockAdapter.scanItemView
                                       .findViewById<AutoCompleteTextView>(R.id.partNumberTxt)
                                       .setText(partNumber)
                                   retrieveStockroomItem(
                                       partNumber,
                                       selectedSiteStockroom.stockroomId,
                                       false
                                   )
                                   // Stops the camera after one part number, and scanMsg is shown
                                   // again so the user can tap to scan the next.
                                   cameraSource.stop()
                                   requireView().findViewById<TextView>(R.id.scanMsg).visibility =
                                       View.VISIBLE
                               }
                        } else {
                            var barcodeText = requireView().findViewById<TextView>(R.id.scanMsgText)
                                barcodeText.post {
                                    if (isCSDItemViewScan) {
                                        csdItemView.findViewById<TextView>(R.id.fieldValue)
                                            .text = qrCodes.valueAt(0).displayValue
                                    } else {
                                        lineCSDAlertDialog.findViewById<EditText>(R.id.et_user_field_value)!!
                                            .setText(qrCodes.valueAt(0).displayValue)
                                    }
                                    // Hides the scan layout again and shows the line CSD dialog
                                    // once more when it was the target.
                                    updateViewVisibility()
                                }
                        }
                    }
                }
            }
        })

        // Both previews are fed by this one source, so starting it on one holder moves it away
        // from the other.
        cameraSource =
            CameraSource.Builder(requireActivity().baseContext, detector)
                .setRequestedFps(25.0f)
                .setAutoFocusEnabled(true)
                .build()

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

            // Releasing the surface stops the camera. When the CSD scan layout is open, its
            // message is shown so the user can tap to restart.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                cameraSource.stop()
                if (requireView().findViewById<View>(R.id.scanLayout).visibility == View.VISIBLE) {
                    requireView().findViewById<TextView>(R.id.scanMsgText).visibility =
                        View.VISIBLE
                }
            }

            // Starts the camera only when the permission is held and isSurfaceViewBarCodeVisible
            // is set. Otherwise it asks for the permission with code 123, which
            // onRequestPermissionsResult handles.
            override fun surfaceCreated(holder: SurfaceHolder) {
                if (ContextCompat.checkSelfPermission(
                        activity!!.baseContext,
                        android.Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (isSurfaceViewBarCodeVisible) {
                        requireView().findViewById<TextView>(R.id.scanMsg).visibility =
                            View.INVISIBLE
                        cameraSource.start(holder)
                        allowScans = true
                    }
                } else {
                    requestPermissions(
                        arrayOf(android.Manifest.permission.CAMERA),
                        123
                    );
                }
            }
        })

        requireView().findViewById<SurfaceView>(R.id.surfaceViewBarcode).holder.addCallback(object :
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

            // The CSD preview only stops the camera when it is destroyed, and shows no message.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                cameraSource.stop()
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                if (ContextCompat.checkSelfPermission(
                        activity!!.baseContext,
                        android.Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (isSurfaceViewBarCodeVisible) {
                        requireView().findViewById<TextView>(R.id.scanMsgText).visibility =
                            View.INVISIBLE
                        cameraSource.start(holder)
                        allowScans = true
                    }
                } else {
                    requestPermissions(
                        arrayOf(android.Manifest.permission.CAMERA),
                        123
                    );
                }
            }
        })

        // Tapping the CSD preview restarts the camera on it and accepts the next barcode.
        requireView().findViewById<SurfaceView>(R.id.surfaceViewBarcode).setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    requireActivity().baseContext,
                    android.Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                requireView().findViewById<TextView>(R.id.scanMsgText).visibility =
                    View.INVISIBLE
                // The camera is stopped before start so a source already running on the other
                // preview can be started again.
                cameraSource.stop()
                cameraSource.start(requireView().findViewById<SurfaceView>(R.id.surfaceViewBarcode).holder)
                allowScans = true
            }
        }

        // Tapping the part-number preview also clears the entered part number and resets the
        // adapter, which begins a new item.
        requireView().findViewById<SurfaceView>(R.id.svBarcode).setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    requireActivity().baseContext,
                    android.Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                requireView().findViewById<TextView>(R.id.scanMsg).visibility =
                    View.INVISIBLE
                cameraSource.stop()
                cameraSource.start(requireView().findViewById<SurfaceView>(R.id.svBarcode).holder)
                allowScans = true
                stockAdapter.scanItemView.findViewById<AutoCompleteTextView>(R.id.partNumberTxt).setText("")
                stockAdapter.initialDisplay()
            }
        }

        // Close leaves the CSD scan without a value and returns to the list.
        requireView().findViewById<Button>(R.id.btnClose).setOnClickListener {
            updateViewVisibility()
        }

    }

    /**
     * Adapter callback for save-and-exit. An existing session item first gets a notice, and only
     * its button goes on to saveItemAndExit. That path skips saveStockRoomItemToDatabase, which
     * runs only for a new item.
     */
    override fun setBtnSaveExitClickListener() {
        if (updateSessionItem) {
            val existingItemMsgTitle = getString(R.string.existing_scan_item)
            val existingItemMsg = getString(R.string.existing_scan_item_message)
            val existingItemDialog =
                DisplayErrorDialog.newInstance(existingItemMsgTitle, existingItemMsg, true)
            existingItemDialog.onClickListener = View.OnClickListener {  saveItemAndExit() }
            existingItemDialog.show(childFragmentManager, "")
        } else {
            saveStockRoomItemToDatabase()
            saveItemAndExit()
        }
    }

    private fun saveItemAndExit() {
        // The enabled state of save-and-continue decides whether there is a scan to save. The !!
        // throws when the adapter has no buttons row.
        val saveExitBtnClickable = stockAdapter.buttonsItemView?.findViewById<Button>(R.id.btnSaveContinue)?.isClickable!!
        if (saveExitBtnClickable) {
            // Copies the adapter's selected CSDs into the session item before asking, so the save
            // that follows includes them.
            sessionItem!!.csdList = stockAdapter.getSelectedItemCsds()
            ULSInventoryApplication.isTakeStockScanSessionExist = true
            val exitConfTitle = getString(R.string.stock_scan_exit_conf_title)
            val exitConfMessage = getString(R.string.stock_scan_exit_conf_message)
            val negBtnTitle = getString(R.string.dialogNo)
            val posBtnTitle = getString(R.string.dialogYes)
            val exitConfirmationDialog = DisplayAlertDialog.newInstance(
                exitConfTitle,
                exitConfMessage,
                negBtnTitle,
                posBtnTitle,
                false
            )
            // Saving and exiting opens the session details, as the unsaved-item exit does.
            exitConfirmationDialog.clickListener = View.OnClickListener {
                saveScanSessionItem(SaveItemAndExitAction(this, exitConfirmationDialog))
            }
            // No leaves without saving and goes back.
            exitConfirmationDialog.negativeClickListener = View.OnClickListener {
                exitConfirmationDialog.dismiss()
                requireActivity().onBackPressed()
            }
            exitConfirmationDialog.show(requireActivity().supportFragmentManager, "")
        } else {
            val exitConfTitle = getString(R.string.unsaved_item)
            val exitConfMessage = getString(R.string.unsaved_item_message)
            val negBtnTitle = getString(R.string.dialogNo)
            val posBtnTitle = getString(R.string.dialogYes)
            val exitConfirmationDialog = DisplayAlertDialog.newInstance(
                exitConfTitle,
                exitConfMessage,
                negBtnTitle,
                posBtnTitle,
                false
            )
            // With nothing to save, Yes reaches this fragment's onClick, which opens the session
            // details.
            exitConfirmationDialog.clickListener = this
            exitConfirmationDialog.show(childFragmentManager, "")
        }
    }

    /**
     * Lots are written back only when the item has any, so a non-lot item's stockroom row is left
     * as it is. The !! throws when no item has been looked up.
     */
    private fun saveStockRoomItemToDatabase() {
        stockroomItem!!.run {
            if (this.lots.size > 0) {
                scanStockViewModel.updateStockroomItem(this)
            }
        }
    }

    /**
     * Adapter callback for save-and-continue. The reset in the callback runs only after the
     * session item is saved, which may be after warning dialogs. The existing-item notice below is
     * shown at once, without waiting for the save.
     */
    override fun setBtnSaveContinueClickListener() {
        ULSInventoryApplication.isTakeStockScanSessionExist = true
        sessionItem!!.csdList = stockAdapter.getSelectedItemCsds()
        saveStockRoomItemToDatabase()
        saveScanSessionItem {
            resetFields()
            stockAdapter.hideUIControls = true
            stockAdapter.notifyDataSetChanged()
            // Refreshes the activity's unsent-scan count once the save has finished.
            updateUnsentScansInterface.updateUnsentScansCount()
        }
        if (updateSessionItem) {
            val existingItemMsgTitle = getString(R.string.existing_scan_item)
            val existingItemMsg = getString(R.string.existing_scan_item_message)
            DisplayErrorDialog.newInstance(existingItemMsgTitle, existingItemMsg)
                .show(childFragmentManager, "")
        }
    }

    /**
     * Looks up a scanned or typed item in one stockroom. An empty part number is ignored. A
     * description search uses the text as entered and skips the alternate-number match. A found
     * item is stored in stockroomItem before the session item is requested, because the
     * getSessionItemResponse observer reads it. A null result shows the not-found dialog.
     */
    override fun retrieveStockroomItem(partNumber: String, stockroomId: String, isSearchByDescription: Boolean) {
        if (partNumber.isNotEmpty()) {
            var searchPartNumber = partNumber
            // If a stockroom item's comma-separated alternatePartNumber lists the scanned text,
            // the lookup uses that full alternate number instead. The last such item wins. The
            // not-found dialog still shows the text as entered.
            stockRoomItems?.items?.forEach {
                // The match is on whole comma-separated entries, so "AB" does not match an
                // alternate list "ABC,XYZ".
                if (it.alternatePartNumber.split(",").contains(partNumber)) {
                    searchPartNumber = it.alternatePartNumber
                }
            }
            if (isSearchByDescription) {
                scanStockViewModel.getItemByPartNumberDescription(partNumber, stockroomId)
                    .observe(
                        viewLifecycleOwner,
                        {
                            if (it != null) {
                                stockroomItem = it
                                scanStockSessionViewModel.getSessionItemByPartNumberDescription(
                                    args.scanSessionId,
                                    partNumber
                                )
                            } else {
                                displayItemNotFoundDialog(partNumber, true)
                            }
                        }
                    )
            } else {
                scanStockViewModel.getItemByPartNumber(searchPartNumber, stockroomId)
                    .observe(
                        viewLifecycleOwner
                    ) {
                        if (it != null) {
                            // totalQoh is reset from the zero string resource before the item is
                            // stored, so populateAndDisplayUI adds lot quantities to that base.
                            it.totalQoh = getString(R.string.zero).toInt()
                            stockroomItem = it
                            scanStockSessionViewModel.getSessionItemByPartNumber(
                                args.scanSessionId,
                                searchPartNumber
                            )
                        } else {
                            displayItemNotFoundDialog(partNumber, false)
                        }
                    }
            }
        }
    }

    /**
     * Opens the add-lot dialog for the current item. The dialog reports back through
     * handleSelectLots or handleSaveNewLot.
     */
    override fun stockAddLotFragment() {
        val lotsAdapter =
            StockAddLotNewDialog(
                this,
                true,
                stockroomItem!!.consigned
            )
        lotsAdapter.show(childFragmentManager, "")

    }

    /**
     * Same as the overload above, but also passes the total quantity to the dialog.
     */
    override fun stockAddLotFragment(totalQty: Int) {
        val lotsAdapter =
            StockAddLotNewDialog(
                this,
                true,
                stockroomItem!!.consigned,
                totalQty
            )
        lotsAdapter.show(childFragmentManager, "")

    }

    /**
     * Adapter callback for an expired lot, passed straight to displayLotExpDialog.
     */
    override fun displayLotExpiredDialog(
        title: String,
        desc: String,
        position: Int,
        lotNum: String
    ) {
        displayLotExpDialog(title, desc, position, lotNum)
    }


    /**
     * Reuses the quarantine layout as a notice: Cancel and Save are hidden and only OK is shown.
     * OK opens the quantity dialog for that lot, starting from its current qoh, or "-1" when it
     * has none.
     */
    private fun displayLotExpDialog(title: String, desc: String, position: Int, lotNum: String) {
        val view = LayoutInflater.from(context).inflate(R.layout.quarantine_dialog_layout, null)
        view.findViewById<TextView>(R.id.quarantineDialogTitle).text = title
        view.findViewById<TextView>(R.id.txtDescLabel).text = desc

        val btnCancel = view.findViewById<Button>(R.id.btnQuarCancel)
        btnCancel.visibility = View.GONE

        val btnSave = view.findViewById<Button>(R.id.btnQuarSave)
        btnSave.visibility = View.GONE

        val btnOkay = view.findViewById<Button>(R.id.btnQuarOkay)
        btnOkay.visibility = View.VISIBLE

        val alertDialog =
            AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setView(view)
                .show()

        view.findViewById<Button>(R.id.btnQuarOkay).setOnClickListener {
            alertDialog.dismiss()
            // position indexes the displayed (sorted) lots, not the item's lots.
            val lotQoh = lotsToDisplay[position].qoh ?: "-1"
            displayStockQuantityDialogFragment(true, lotNum, lotQoh)
        }
    }

    /**
     * Handles each session-item lookup result. A non-null result is an existing entry and is
     * edited. Null builds a new SessionItem from stockroomItem with qoh -1, and stockroomItem must
     * already be set or the !! throws. After the display is built, an item-level quarantine shows
     * its dialog first. A non-lot item goes straight to the quantity dialog, while lot-controlled
     * items are counted per lot in the adapter.
     */
    private fun getSessionItemResponse() {
        scanStockSessionViewModel.sessionItemResponse
            .observe(
                this@TakeStockFragment,
                Observer {
                    if (it != null) {
                        sessionItem = it
                        updateSessionItem = true
                    } else {
                        updateSessionItem = false
                        sessionItem =
                            SessionItem(
                                scanSessionId = args.scanSessionId,
                                partNumber = stockroomItem!!.supplierPartNumber,
                                uom = stockroomItem!!.uomStandard,
                                qoh = -1,
                                timestampSaved = System.currentTimeMillis()
                            )
                        sessionItem?.let { scanSession ->
                            scanSession.let { scanSessionItem ->
                                scanSessionItem.previousQoh = stockroomItem!!.qoh
                                scanSessionItem.rop = stockroomItem!!.rop
                                scanSessionItem.max = stockroomItem!!.max
                                scanSessionItem.desc = stockroomItem!!.description
                                scanSessionItem.consigned = stockroomItem!!.consigned
                                scanSessionItem.lotControlled = stockroomItem!!.lotControlled
                                scanSessionItem.mfrPartNumber =
                                    stockroomItem!!.manufacturerPartNumber
                                scanSessionItem.convFactor = stockroomItem!!.convFactor
                                scanSessionItem.uomAlt = stockroomItem!!.uomAlternate
                                scanSessionItem.bin = stockroomItem!!.bin
                                // The new session item shares the stockroom item's lot list rather
                                // than a separate copy.
                                scanSessionItem.lots = stockroomItem!!.lots
                                scanSessionItem.extendedPartDescription =
                                    stockroomItem!!.extendedPartDescription ?: ""
                                scanSessionItem.itemAttribute =
                                    stockroomItem!!.itemAttribute ?: ""
                                // Carries the UOM suffix from the last parsed scan into the new
                                // session item.
                                scanSessionItem.iRIMSUOM = iRIMSUOM
                            }
                        }
                    }
                    populateAndDisplayUI()
                    if (stockroomItem!!.itemLevelQuar) {
                        displayQuarantineDialog(stockAdapter.scanItemView.findViewById<AutoCompleteTextView>(R.id.partNumberTxt).text.toString())
                    } else {
                        if (!stockroomItem!!.lotControlled) {
                            displayStockQuantityDialogFragment(false,"", "")
                        }
                    }
                }
            )
    }

    /**
     * Lot-controlled items pass through the expiry and quarantine warnings before saving. Other
     * items are saved at once. doOnCompletion runs only after the save, so a warning closed
     * without its continue listener leaves the item unsaved.
     */
    private fun saveScanSessionItem(doOnCompletion: () -> Unit) {
        if (sessionItem!!.lotControlled) {
            checkForExpiration(doOnCompletion)
        } else {
            persistItemChanges(doOnCompletion)
        }
    }

    /**
     * Gathers one warning line per expired lot that still has a positive count, joined by
     * newlines. A non-numeric qoh counts as 0. With no warning it goes straight on to the
     * quarantine check.
     */
    private fun checkForExpiration(doOnCompletion: () -> Unit) {
        val stringBuilder : StringBuffer = StringBuffer()
        for (lot in stockAdapter.updatedLots) {
            val expired = stockAdapter.isLotExpired(lot.lotExpDate)
            if (expired) {
                val qoh = lot.qoh?.toIntOrNull() ?: 0
                if (qoh > 0) {
                    stringBuilder.append("${if (stringBuilder.isNotBlank()) "\n" else ""}")
                    stringBuilder.append(String.format(getString(R.string.take_stock_exp_warning), lot.lotNumber))
                }
            }
        }
        if (stringBuilder.isNotBlank()) {
            val dialog = DisplayAlertDialog.newInstance(getString(R.string.dialogWarning), stringBuilder.toString(), getString(R.string.dialogCancel), getString(R.string.dialogContinue), true)
            dialog.clickListener = View.OnClickListener {
                checkForQuarantine(doOnCompletion)
            }
            dialog.show(requireActivity().supportFragmentManager, "")
        } else {
            checkForQuarantine(doOnCompletion)
        }
    }

    /**
     * Same pattern as checkForExpiration, for lots under lot-level quarantine. Continuing, or
     * having nothing to warn about, leads to persistItemChanges.
     */
    private fun checkForQuarantine(doOnCompletion: () -> Unit) {
        val stringBuilder : StringBuffer = StringBuffer()
        for (lot in stockAdapter.updatedLots) {
            if (lot.lotLevelQuar) {
                val qoh = lot.qoh?.toIntOrNull() ?: 0
                if (qoh > 0) {
                    stringBuilder.append("${if (stringBuilder.isNotBlank()) "\n" else ""}")
                    stringBuilder.append(String.format(getString(R.string.take_stock_quar_warning), lot.lotNumber))
                }
            }
        }
        if (stringBuilder.isNotBlank()) {
            val dialog = DisplayAlertDialog.newInstance(getString(R.string.dialogWarning), stringBuilder.toString(), getString(R.string.dialogCancel), getString(R.string.dialogContinue), true)
            dialog.clickListener = View.OnClickListener {
                persistItemChanges(doOnCompletion)
            }
            dialog.show(requireActivity().supportFragmentManager, "")
        } else {
            persistItemChanges(doOnCompletion)
        }
    }

    /**
     * Sets the quantity to save before writing. For a lot-controlled item it is the sum of the
     * adapter's updated lots, with blank lots stored as "0": "2", "" and "7" save as 9. Otherwise
     * it is the qoh field, and an empty field keeps the quantity already on the session item, such
     * as -1 for a new one.
     */
    private fun persistItemChanges(doOnCompletion: () -> Unit) {
        if (sessionItem!!.lotControlled) {
            sessionItem!!.lots = stockAdapter.updatedLots
            var totalQty: Int = 0
            sessionItem!!.lots.forEach {
                if (it.qoh.isNullOrBlank()) {
                    it.qoh = "0"
                }
                // toInt throws when a lot's qoh is not a whole number.
                totalQty += it.qoh!!.toInt()
            }
            sessionItem!!.qoh = totalQty
        } else if (!sessionItem!!.lotControlled) {
            val qohText =
                stockAdapter.scanItemView.findViewById<EditText>(R.id.qohText).text.toString()
            if (qohText.isNotEmpty()) {
                sessionItem!!.qoh = qohText.toInt()
            }
        }
        scanStockSessionViewModel.saveSessionItem(sessionItem!!) {
            // The refresh flag is set before the caller's completion runs, so screens reading it
            // after this one reload their stock.
            ULSInventoryApplication.isStockRefreshRequired = true
            doOnCompletion()
        }
    }

    /**
     * Turns a scanned barcode into a lookup part number. Leading and trailing dashes are trimmed.
     * If the last dash-separated part is in uomList, that part is kept in iRIMSUOM and dropped.
     * For example, "--abc-12-ea-" trims to "abc-12-ea". If "EA" is a known UOM, the result is
     * "ABC-12" with iRIMSUOM "ea". With no UOM match, the scanned text is returned uppercased,
     * dashes included.
     */
    private fun parsePartNumberFromScan(scannedValue: String): String {

        // Strip leading and trailing dashes before looking for a UOM suffix
        var descEndIndex = scannedValue.length - 1
        var descStartIndex = 0
        var currentCharIsDash = false
        var trimmingStart = true
        // The loop first moves the start past leading dashes, then moves the end back past
        // trailing dashes. An all-dash or empty value leaves an empty substring.
        while (descStartIndex <= descEndIndex) {
            currentCharIsDash = trimmingStart && scannedValue[descStartIndex] == '-' || trimmingStart.not() && scannedValue[descEndIndex] == '-'
            if (trimmingStart) {
                if (!currentCharIsDash) {
                    trimmingStart = false
                } else {
                    descStartIndex++
                }
            } else {
                if (!currentCharIsDash) {
                    break
                } else {
                    descEndIndex--
                }
            }
        }

        val partNumber = scannedValue.substring(descStartIndex, descEndIndex + 1)

        // Only the last dash-separated part is tested, so a UOM in the middle stays in the part
        // number.
        val split = partNumber.split("-")
        var correctedPartNumber = scannedValue

        if (split.size > 1) {
            val suffix = split[split.size-1]
            if (isPartNumberSuffixUom(suffix)) {
                iRIMSUOM = suffix
                correctedPartNumber = split.dropLast(1).joinToString("-")
            }
        }

        // Locale.ROOT keeps the uppercase result the same on every device language.
        return correctedPartNumber.uppercase(Locale.ROOT)
    }

    /**
     * Compares case-insensitively against each loaded UOM. It returns false while uomList has not
     * arrived.
     */
    private fun isPartNumberSuffixUom(s: String): Boolean {
        uomList?.forEach {
            if (s.uppercase(Locale.getDefault()) == it.uppercase(Locale.getDefault())) {
                return true
            }
        }
        return false
    }

    /**
     * Rebuilds lotsToDisplay and hands the item to the adapter. For an existing session item, all
     * lots are shown and their counts are added to totalQoh. For a new one, only lots with lotQty
     * above 0 are shown, and their qoh is blanked so the count starts empty. For example, lots
     * with lotQty 4 and 0 show only the first, with an empty qoh. Blank qoh values are first set
     * to "0".
     */
    private fun populateAndDisplayUI() {
        if (stockroomItem!!.lotControlled) {
            lotsToDisplay.clear()
            stockroomItem!!.lots.forEach {
                if (it.qoh.isNullOrBlank()) {
                    it.qoh = "0"
                }
                if (updateSessionItem) {
                    stockroomItem!!.totalQoh += it.qoh!!.toInt()
                    lotsToDisplay.add(it)
                } else {
                    if (it.lotQty > 0) {
                        it.qoh = ""
                        lotsToDisplay.add(it)
                    }
                }
            }
        }
        stockAdapter.hideUIControls = false
        // The account's line CSD fields are passed only when it has some, which uses the other
        // adapter overload.
        if (args.selectedAccount.lineCsdFields.isNotEmpty()) {
            stockAdapter.setStockroomItemLotsDisplay(
                sessionItem,
                lotsToDisplay,
                stockroomItem,
                args.selectedAccount.lineCsdFields
            )
        } else {
            stockAdapter.setStockroomItemLotsDisplay(sessionItem, lotsToDisplay, stockroomItem)
        }

    }

    /**
     * Adds the chosen lots to the adapter and enables both save buttons when the adapter has any
     * rows. Calls made before the adapter exists are ignored.
     */
    override fun handleSelectLots(selectedLots: List<Lot>) {
        if (::stockAdapter.isInitialized) {
            stockAdapter.addLots(selectedLots)
            stockAdapter.buttonsItemView?.findViewById<Button>(R.id.btnSaveContinue)?.isEnabled = stockAdapter.itemCount > 0
            stockAdapter.buttonsItemView?.findViewById<Button>(R.id.btnSaveExit)?.isEnabled = stockAdapter.itemCount > 0
        }
    }

    /**
     * Runs for the unsaved-item exit dialog. Yes opens the session details for this scan session,
     * and No goes back.
     */
    override fun onClick(v: View?) {
        ULSInventoryApplication.isTakeStockScanSessionExist = true
        val exitConfTitle = getString(R.string.stock_scan_exit_conf_title)
        val exitConfMessage = getString(R.string.stock_scan_exit_conf_message)
        val negBtnTitle = getString(R.string.dialogNo)
        val posBtnTitle = getString(R.string.dialogYes)
        val exitConfirmationDialog = DisplayAlertDialog.newInstance(
            exitConfTitle,
            exitConfMessage,
            negBtnTitle,
            posBtnTitle,
            false
        )

        exitConfirmationDialog.clickListener = View.OnClickListener {
            exitConfirmationDialog.dismiss()
            val action = TakeStockFragmentDirections.actionTakeStockFragmentToStockSessDetFragment(
                args.scanSessionId,
                args.selectedSiteStockRoom,
                args.selectedAccount,
                ""
            )
            findNavController().navigate(action)
        }

        exitConfirmationDialog.negativeClickListener = View.OnClickListener {
            exitConfirmationDialog.dismiss()
            (activity as HomeActivity).onBackPressed()
        }
        exitConfirmationDialog.show(requireActivity().supportFragmentManager, "")
    }

    companion object {
        fun newInstance() = TakeStockFragment()
    }

    /**
     * The notification action is hidden while taking stock.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val menuItem = menu.findItem(R.id.item_notification)
        menuItem?.isVisible = false
    }

    /**
     * Leaves the full-screen CSD scan and restores the list, the part-number preview and the
     * activity chrome. It undoes showScanScreen, and clearing isSurfaceViewBarCodeVisible keeps
     * surfaceCreated from starting the camera. The line CSD dialog that onQuantityClicked
     * dismissed is shown again only in that mode.
     */
    private fun updateViewVisibility() {
        isSurfaceViewBarCodeVisible = false
        cameraSource.stop()
        if (::lineCSDAlertDialog.isInitialized && !isCSDItemViewScan) {
            lineCSDAlertDialog.show()
        }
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
     * Keeps the line CSD dialog so a scan can fill its field. The dialog is dismissed while the
     * scan screen is open and shown again by updateViewVisibility.
     */
    override fun onQuantityClicked(alertDialog: AlertDialog) {
        lineCSDAlertDialog = alertDialog
        isCSDItemViewScan = false
        alertDialog.dismiss()
        showScanScreen()
    }

    /**
     * Keeps the item CSD row so the next CSD scan writes into its fieldValue.
     */
    override fun onQuantityItemCSD(itemView: View) {
        csdItemView = itemView
        isCSDItemViewScan = true
        showScanScreen()
    }

    /**
     * Switches to the full-screen CSD scan: the activity chrome, list and part-number preview are
     * hidden and the scan layout is shown. Setting isSurfaceViewBarCodeVisible lets the CSD
     * preview start the camera when its surface is created.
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
     * Adds one lot from the new-lot dialog to the stockroom item and to the adapter. Its first
     * value is one past the current lot count, so an item with 3 lots gives 4. The total is then
     * re-summed over lotsToDisplay, with non-numeric counts taken as 0, and written to the
     * adapter's total row if that row exists.
     */
    override fun handleSaveNewLot(lotNumber: String, expDate: String, qoh: String, delete: Boolean, isNewLot: Boolean) {
        val lotList = ArrayList<Lot>()
        val newLot = Lot(
            stockroomItem!!.lots.size + 1,
            expDate,
            false,
            lotNumber,
            0,
            qoh,
            isNewLot
        )
        lotList.add(newLot)
        stockroomItem!!.lots.add(newLot)
        handleSelectLots(lotList)

        var totalQOH = 0
        lotsToDisplay.forEach { totalQOH += it.qoh?.toIntOrNull() ?: 0 }
        stockroomItem!!.totalQoh = totalQOH
        if (stockAdapter.istotalQOHLotControlledItemInitialized) {
            stockAdapter.totalQOHLotControlledItem.findViewById<TextView>(R.id.total_qoh_text).text = stockroomItem!!.totalQoh.toString()
        }
    }
}
