/*
 * Lets the user find products for a one-time order, or for the scan-and-go flow, by typing a query
 * or scanning a barcode, then opens the chosen product's details screen. A submitted query or a
 * detected barcode goes through parsePartNumberFromScan, which splits off a unit-of-measure suffix
 * into UOM. searchOrder then shows the progress dialog, records crossRefKeyword and asks
 * OnetimeOrderViewModel to search. The response observers dismiss the dialog, rebuild
 * searchItemList and hand it to the adapter, and the adapter's selection LiveData sends its
 * position back here to build the navigation action. The view models must exist (onCreate) before
 * the observers are registered (onViewCreated), and suffix stripping only works once the site's
 * unit list has arrived.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.dialogs.ProgressDialog
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.onetimeorder.OneTimeOrderProduct
import com.brironia.mobile.android.ulsinventory.onetimeorder.OnetimeOrderViewModel
import com.brironia.mobile.android.ulsinventory.responses.KwSearchRes
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * A simple [Fragment] subclass.
 */
class OneTimeOrderFragment : Fragment(R.layout.one_time_order), SearchView.OnQueryTextListener {

    /**
     * Navigation arguments used in onResume, in the back button's target and in the
     * product-details action; isOneTimeOrderFragment chooses the toolbar title and which screen
     * back returns to.
     */
    val safeArgs: OneTimeOrderFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences

    private lateinit var oneTimeOrdersAdapter: OneTimeOrderAdapter

    /**
     * Rebuilt in place on each search response; the adapter reports a selected position that is
     * used as an index into this list, so both must hold the same items in the same order.
     */
    private var searchItemList: MutableList<OneTimeOrderProduct> = mutableListOf()

    private lateinit var onetimeOrderViewModel: OnetimeOrderViewModel
    private lateinit var userSiteViewModel: UserSiteViewModel


    private lateinit var progressDialog: ProgressDialog


    /**
     * Set by searchOrder before each request and read with !! on selection, which relies on a
     * search having run before any result can be tapped.
     */
    private var crossRefKeyword: String? = null
    private val TAG = "OneTimeOrderFragment"
    /**
     * Cleared in onCreate and set in onPause, so onResume sees true only when this same instance
     * resumes after having been paused, for example when coming back from product details.
     */
    private var isFromStack: Boolean = true
    private lateinit var detector: BarcodeDetector
    private lateinit var cameraSource: CameraSource
    /**
     * Gate so that only the first detection after the camera starts triggers a search; it is
     * cleared on detection and set again whenever the camera is restarted.
     */
    private var allowScans = true

    /**
     * Unit-of-measure suffix taken from the last parsed query, passed to product details; every
     * parse resets it to empty first.
     */
    private var UOM = ""

    /**
     * Null until the site's unit list is delivered; while null, isPartNumberSuffixUom rejects
     * every suffix, so no suffix is stripped.
     */
    private var uomList: List<String>? = null


    companion object {
        fun newInstance(): OneTimeOrderFragment {
            return OneTimeOrderFragment()
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory and userSharedPrefs are set
        // before onCreate uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFromStack = false
        userSiteViewModel =
            ViewModelProvider(this, viewModelFactory).get(UserSiteViewModel::class.java)

        onetimeOrderViewModel =
            ViewModelProvider(this, viewModelFactory).get(OnetimeOrderViewModel::class.java)
        // Created once and reused: searchOrder shows it only when not already added, and both
        // response observers dismiss it only when visible.
        progressDialog = ProgressDialog.newInstance(getString(R.string.order_search_pop_up))
        setHasOptionsMenu(true)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to this fragment's lifecycle; the empty body swallows system back while the
        // fragment is active, leaving the toolbar btnBack as the way out.
        requireActivity().onBackPressedDispatcher.addCallback(
            this
        ) {
            // Intentionally empty: consumes system back presses
        }
        requireView().findViewById<RecyclerView>(R.id.list_one_time_orders)
            .addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
        // The adapter must exist before setSelectedOneTimeOrderProductObserver reads it, or the
        // lateinit access throws.
        oneTimeOrdersAdapter = OneTimeOrderAdapter()
        requireView().findViewById<RecyclerView>(R.id.list_one_time_orders).adapter =
            oneTimeOrdersAdapter

        setSearchItemsObserver()
        setSearchItemsErrorObserver()
        setSelectedOneTimeOrderProductObserver()
        setScanCameraCallBacks()

        // The result arrives asynchronously, so a query submitted before it lands is searched with
        // any suffix left in place.
        getUOMList()
    }

    private fun getUOMList() {
        userSiteViewModel.getUOMListBySiteId(userSharedPrefs.retrieveSelectedSiteId())
            .observe(viewLifecycleOwner) {
                uomList = it
            }
    }


    override fun onResume() {
        super.onResume()
        // One-time order mode only sets the title; scan-and-go mode coming back from a pause also
        // clears the query and swaps the result list for the empty-cart placeholder; scan-and-go
        // on first show only sets the title.
        if(safeArgs.isOneTimeOrderFragment) {
            (activity as HomeActivity).findViewById<TextView>(R.id.toolbar_title).text =
                getString(R.string.one_time_order_title)
        } else if(!safeArgs.isOneTimeOrderFragment && isFromStack){
            (activity as HomeActivity).findViewById<TextView>(R.id.toolbar_title).text =
                getString(R.string.stock_home_scan_go)
            requireView().findViewById<SearchView>(R.id.search_one_time_order_view).setQuery("", false)
            requireView().findViewById<RecyclerView>(R.id.list_one_time_orders).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.image_cart).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.text_one_time_order).visibility = View.VISIBLE
        } else if(!safeArgs.isOneTimeOrderFragment){
            (activity as HomeActivity).findViewById<TextView>(R.id.toolbar_title).text =
                getString(R.string.stock_home_scan_go)
        }
        // btnBack belongs to the activity, and the !! throws if it is absent; the click listener
        // is replaced on every resume, so only the latest one runs.
        activity?.findViewById<ImageButton>(R.id.btnBack)!!.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                requireView().findViewById<ConstraintLayout>(R.id.rootLayout).hideKeyboard()
                // Only the combination "came from home" and "not one-time order" returns to home;
                // every other combination goes to the stock screen with the stored user, site,
                // stock room and account.
                val navDirections = when (safeArgs.isFromHomeFragment) {
                    true -> {
                        if (!safeArgs.isOneTimeOrderFragment) {
                            MainGraphDirections.actionGlobalHomeFragment(
                                safeArgs.selectedAccount
                            )
                        } else {
                            MainGraphDirections.actionGlobalStockFragment(
                                userSharedPrefs.retrieveUsername(),
                                userSharedPrefs.retrieveSelectedSiteId(),
                                safeArgs.selectedSiteStockRoom,
                                safeArgs.selectedAccount
                            )
                        }

                    }
                    false -> {
                        MainGraphDirections.actionGlobalStockFragment(
                            userSharedPrefs.retrieveUsername(),
                            userSharedPrefs.retrieveSelectedSiteId(),
                            safeArgs.selectedSiteStockRoom,
                            safeArgs.selectedAccount
                        )
                    }
                }
                // Popping first keeps this fragment from staying on the back stack beneath the
                // destination.
                findNavController().popBackStack()
                findNavController().navigate(navDirections)

            }
        }

        requireView().findViewById<SearchView>(R.id.search_one_time_order_view)
            .setOnQueryTextListener(this)

    }

    // Strips a trailing unit-of-measure suffix and keeps it in UOM
    private fun parsePartNumberFromScan(str: String): String {
        // If no unit suffix is found, the untrimmed input is returned uppercased, dashes and all.
        var partToSearch = str
        UOM = ""
        // Example with uomList holding "CS": "ab-12-cs" trims to the same string and splits into
        // ["ab","12","cs"]; "cs" matches ignoring case, so UOM becomes "cs" and "AB-12" is
        // returned. Without a match, "AB-12-CS" is returned.
        val parts = str.trim { it == '-' }.split("-")
        // A single segment such as "abc" never yields a unit, even if it equals one.
        if(parts.size > 1){
            if(isPartNumberSuffixUom(parts.last())){
                // UOM is set only here, so a scan without a unit suffix passes an empty unit to
                // the product details screen.
                UOM = parts.last()
                partToSearch = parts.dropLast(1).joinToString("-")

            }
        }
        return partToSearch.uppercase()
    }

    private fun isPartNumberSuffixUom(suffix: String): Boolean {
        // Comparison ignores case, and a null list gives false rather than throwing.
        return uomList?.any { it.equals(suffix, ignoreCase = true) } ?: false
    }

    private fun setSelectedOneTimeOrderProductObserver() {
        // The emitted value is a position into searchItemList; partNumbers!! throws if the tapped
        // product had no child part numbers, while a missing partNumber becomes an empty string.
        oneTimeOrdersAdapter.selectedOneTimeOrderProductLiveData.observe(
            viewLifecycleOwner,
            Observer {
                val action =
                    OneTimeOrderFragmentDirections.actionOneTimeOrderToProductDetails(
                        safeArgs.selectedSiteStockRoom,
                        safeArgs.selectedAccount,
                        safeArgs.isOneTimeOrderFragment,
                        safeArgs.scanSessionId,
                        searchItemList[it].productId.toString(),
                        UOM,
                        crossRefKeyword!!,
                        searchItemList[it].partNumber ?: "",
                        searchItemList[it].partNumbers!!.toTypedArray(),
                        searchItemList[it].productName,
                        searchItemList[it].productDescription,
                        searchItemList[it].imageUrl
                    )
                findNavController().navigate(action)
            })
    }

    private fun setSearchItemsObserver() {
        onetimeOrderViewModel.getSearchItemsResponseLiveData().observe(viewLifecycleOwner, Observer {
            // Runs on success and on a null result alike, so the spinner never outlives a
            // response.
            if (progressDialog.isVisible) progressDialog.dismiss()
            // A null result is treated as an unreadable response: only the dialog is shown, and
            // the list and adapter keep their previous contents.
            if (it == null) {
                val dialog = DisplayErrorDialog.newInstance(
                    getString(R.string.download_failed_title),
                    getString(R.string.order_search_failed_invalid_response_msg)
                )
                dialog.show(this.childFragmentManager, "")
            } else {
                populateSearchItemList(it)
                // An empty result still replaces the list and hides the placeholder, so the user
                // sees an empty list behind the dialog.
                if (searchItemList.size == 0) {
                    val dialog = DisplayErrorDialog.newInstance(
                        getString(R.string.order_search_no_results_title),
                        getString(R.string.order_search_no_results_message)
                    )
                    dialog.show(this.childFragmentManager, "")
                }
                oneTimeOrdersAdapter.setSearchProducts(searchItemList)
                requireView().findViewById<RecyclerView>(R.id.list_one_time_orders).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.image_cart).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.text_one_time_order).visibility = View.GONE
            }
        })
    }

    private fun setSearchItemsErrorObserver() {
        onetimeOrderViewModel.getSearchItemsResponseErrorLiveData().observe(
            viewLifecycleOwner,
            Observer {
                // On failure the previous results stay on screen unchanged.
                if (progressDialog.isVisible) progressDialog.dismiss()
                val dialog = DisplayErrorDialog.newInstance(
                    getString(R.string.download_failed_title),
                    getString(R.string.order_search_failed_msg)
                )
                dialog.show(this.childFragmentManager, "")
            })
    }

    private fun populateSearchItemList(orderSearchResponse: KwSearchRes) {
        // Cleared before rebuilding so results never accumulate across searches; a null
        // productResults leaves it empty, which the observer reports as no results.
        searchItemList.clear()
        orderSearchResponse.productResults?.forEach {
            val oneTimeOrderProduct = OneTimeOrderProduct()
            oneTimeOrderProduct.apply {
                productId = it.productId
                // Product text may carry HTML markup, which is reduced to plain text for display.
                productName =
                    Html.fromHtml(it.name, Html.FROM_HTML_MODE_COMPACT).toString()
                productDescription =
                    Html.fromHtml(it.teaser ?: "", Html.FROM_HTML_MODE_COMPACT).toString()

                imageUrl = it.imageGallery?.thumbnail
                // Checked after HTML conversion, so a teaser made only of tags also falls back to
                // the product name.
                if (productDescription.isNullOrBlank()) {
                    productDescription = productName
                }
                partNumbers = it.childPartNumbers
            }
            searchItemList.add(oneTimeOrderProduct)
        }
    }

    override fun onQueryTextSubmit(searchKeyword: String?): Boolean {
        // The raw query goes through the same suffix parsing as a scan; returning true marks the
        // submit as handled.
        searchOrder(parsePartNumberFromScan(searchKeyword!!))
        return true
    }

    override fun onQueryTextChange(p0: String?): Boolean {
        // Returning false leaves typing to the SearchView's default behaviour; nothing is searched
        // until submit.
        return false
    }

    private fun searchOrder(keyword: String) {
        // A blank keyword, such as a query of spaces, sends no request and shows no dialog.
        if (keyword.isBlank())
            return
        requireView().findViewById<SearchView>(R.id.search_one_time_order_view).clearFocus()
        // Skipping when already added avoids adding the same dialog fragment twice if a second
        // search starts before the first response.
        if (!progressDialog.isAdded)
            progressDialog.show(childFragmentManager, "")
        // Stored before the request so a later selection is paired with the keyword of the search
        // that produced the list.
        crossRefKeyword = keyword
        onetimeOrderViewModel.getSearchItems(keyword)

    }

    override fun onPause() {
        super.onPause()
        // Marks that the next onResume is a return to an already created instance.
        isFromStack = true
    }

    private fun setScanCameraCallBacks() {
        val context = requireActivity().baseContext

        // If the view is created again for the same instance, the previous camera and detector are
        // released before new ones are built.
        if (::cameraSource.isInitialized) cameraSource.release()
        if (::detector.isInitialized) detector.release()
        detector =
            BarcodeDetector.Builder(context)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build()
        detector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {

            }

            // Detections are delivered off the main thread, so the UI work below is posted to a
            // view to run on the main thread.
            override fun receiveDetections(detections: Detector.Detections<Barcode>?) {
                if (allowScans) {
                    val detectedItems = detections?.detectedItems!!
                    if (detectedItems.size() > 0) {
                        // Cleared at once, before the posted block runs, so frames detected in
                        // between do not queue further searches.
                        allowScans = false
                        requireView().findViewById<TextView>(R.id.scanMsg).post(Runnable {
                            cameraSource.stop()
                            requireView().findViewById<TextView>(R.id.scanMsg).visibility =
                                View.VISIBLE
                            // The box shows the raw scanned value while the parsed value is
                            // searched; setQuery with false does not submit, so onQueryTextSubmit
                            // does not run a second search.
                            val partToSearch = parsePartNumberFromScan(detectedItems.valueAt(0).displayValue)
                            requireView().findViewById<SearchView>(R.id.search_one_time_order_view).setQuery(
                                detectedItems.valueAt(
                                    0
                                ).displayValue, false
                            )
                            searchOrder(partToSearch) // (after part number parsing)
                        })
                    }
                }
            }

        })

        // Frames from this camera source feed the detector above; it is started only once the
        // surface exists and camera permission is held.
        cameraSource = CameraSource.Builder(context, detector)
            .setRequestedFps(50F)
            .setAutoFocusEnabled(true)
            .build()

        requireView().findViewById<SurfaceView>(R.id.svBarcode).holder
            .addCallback(object : SurfaceHolder.Callback2 {

                override fun surfaceRedrawNeeded(p0: SurfaceHolder) {
                }

                override fun surfaceChanged(p0: SurfaceHolder, p1: Int, p2: Int, p3: Int) {
                }

                override fun surfaceDestroyed(p0: SurfaceHolder) {
                    // Stops the preview when the surface goes away; the source itself is released
                    // in onDestroy.
                    cameraSource.stop()
                }

                override fun surfaceCreated(p0: SurfaceHolder) {

                    // Without permission a request is made with code 123, which
                    // onRequestPermissionsResult matches to start the camera once granted.
                    if (ContextCompat.checkSelfPermission(
                            activity!!.baseContext,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        requireView().findViewById<TextView>(R.id.scanMsg).visibility =
                            View.INVISIBLE
                        cameraSource.start(p0)
                        allowScans = true
                    } else requestPermissions(
                        arrayOf(Manifest.permission.CAMERA),
                        123
                    )

                }
            })
        // A tap restarts scanning after a detection stopped the camera; without camera permission
        // the tap does nothing.
        requireView().findViewById<SurfaceView>(R.id.svBarcode).setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    requireActivity().baseContext,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                requireView().findViewById<TextView>(R.id.scanMsg).visibility =
                    View.INVISIBLE
                cameraSource.stop();
                cameraSource.start(requireView().findViewById<SurfaceView>(R.id.svBarcode).holder)
                allowScans = true
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            (123) -> {
                // Only the first result is checked because only the camera permission is requested
                // under this code.
                if ((grantResults.isNotEmpty()) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    if (requireView().findViewById<TextView>(R.id.scanMsg).visibility == View.VISIBLE) {
                        requireView().findViewById<TextView>(R.id.scanMsg).visibility = View.GONE
                    }
                    requireView().findViewById<TextView>(R.id.scanMsg).text =
                        getString(R.string.scan_message)
                    // The permission is read again so start is reached only while the permission
                    // is actually held.
                    if (ActivityCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return
                    }
                    cameraSource.start(requireView().findViewById<SurfaceView>(R.id.svBarcode).holder)
                    allowScans = true
                } else {
                    // On denial the camera stays off and the message explains why.
                    requireView().findViewById<TextView>(R.id.scanMsg).text =
                        getString(R.string.scan_message_no_permission)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases happen when the fragment is destroyed, not when its view is, which is why
        // setScanCameraCallBacks also releases any earlier instances.
        detector.release()
        cameraSource.stop();
        cameraSource.release();
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The notification item is hidden whenever the menu is prepared while this fragment is
        // shown.
        val notificationItem = menu.findItem(R.id.item_notification)
        notificationItem?.setVisible(false)
    }



    /**
     * Declared as a member extension, so it can only be called inside this fragment; flag 0 asks
     * for the keyboard to be hidden with no extra conditions.
     */
    fun View.hideKeyboard() {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)

    }

}
