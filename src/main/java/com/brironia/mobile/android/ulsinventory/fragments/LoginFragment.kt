package com.brironia.mobile.android.ulsinventory.fragments

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.authorization.TFSUser
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.databinding.LoginLayoutBinding
import com.brironia.mobile.android.ulsinventory.databinding.LoginLayoutEuBinding
import com.brironia.mobile.android.ulsinventory.dialogs.DownloadStockroomDialog
import com.brironia.mobile.android.ulsinventory.downloadStockRoom.DownloadStockroomFragmentViewModel
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.repositories.LoginRepository
import com.brironia.mobile.android.ulsinventory.repositories.UserProfileRepository
import com.brironia.mobile.android.ulsinventory.responses.Site
import com.brironia.mobile.android.ulsinventory.selectStockroom.StockroomsViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.LoginViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserProfileViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.GetCountriesCountry
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class LoginFragment : Fragment(), LoginRepository, UserProfileRepository, SelectCountryBSheetListener {

    /* TODO
    * Structure of this class:
    * 1) general stuff, observers, etc
    * 2) scanner related stuff
    * 3) all observer implementation actions
    * 4) control listener (for action clicks? what should be named?)
    * 5) helper functions
    *
    *? maybe we should have all observers together
    * or
    * setupFragment
    *   do the login
    *   do the get site (because we need to download site or not)
    *   do the download (if needed)
    * */
    companion object {
        fun newInstance() = LoginFragment()
    }

    @Inject
    lateinit var userSharedPrefs:TFSUserSharedPreferences

    private val TAG = "LoginFragment"
    private var loginViewModel: LoginViewModel? = null
    private var tfsUser: TFSUser? = null
    private var activeCountries:MutableList<GetCountriesCountry>? = null
    private var selectedCountryCode:String? = ""

    private var svBarcodeLogin: SurfaceView? = null
    private var scanMsgLogin: TextView? = null
    private var detector: BarcodeDetector? = null
    private var cameraSource: CameraSource? = null
    private var allowScans: Boolean = true

    private var btnSignIn: Button? = null
    private var userNameTxt: EditText? = null
    private var userPassTxt: EditText? = null

    private var userProfilesViewModel: UserProfileViewModel? = null
    private var userSiteViewModel: UserSiteViewModel? = null
    private var stockroomsViewModel: StockroomsViewModel? = null
    private var defaultSite: Site? = null
    private var defaultSiteStockroom: SiteStockroom? = null
    private var downloadStockroomFragmentViewModel:DownloadStockroomFragmentViewModel? = null
    private var isStockRoomHasBackOrders: Boolean = false
    private var isTfsEmployee: Boolean = false
    private var downloadStockroomDialog: DownloadStockroomDialog? = null
    private var alertDialog: AlertDialog? = null
    private var goToHomeFragment: String? = null
    private var userName: String? = null
    private var passWord: String? = null
    private var siteStockroomName: String? = null

    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    override fun onAttach(context: Context) {
        // Injection has to run before super.onAttach so that viewModelFactory and userSharedPrefs
        // are set before onCreate uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each ViewModel is scoped to this fragment, so it survives configuration changes but not
        // removal of the fragment.
        loginViewModel = ViewModelProvider(this, viewModelFactory).
        get(LoginViewModel::class.java)

        userProfilesViewModel = ViewModelProvider(this, viewModelFactory).
        get(UserProfileViewModel::class.java)

        userSiteViewModel = ViewModelProvider(this, viewModelFactory).
        get(UserSiteViewModel::class.java)

        stockroomsViewModel = ViewModelProvider(this, viewModelFactory).
        get(StockroomsViewModel::class.java)

        downloadStockroomFragmentViewModel = ViewModelProvider(this, viewModelFactory).
        get(DownloadStockroomFragmentViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState)
        // The region picks the EU or default layout. Both bindings get the same LoginViewModel.
        // The fragment is set as lifecycleOwner so that LiveData bound in the layout updates the
        // views.
        if (Constants.targetRegionEU == Constants.targetRegion) {
            val binding = DataBindingUtil.inflate<LoginLayoutEuBinding>(
                inflater,
                R.layout.login_layout_eu, container, false
            )
            binding.lifecycleOwner = this
            binding.loginmodel = loginViewModel!!
            return binding.root
        } else {

            val binding = DataBindingUtil.inflate<LoginLayoutBinding>(
                inflater,
                R.layout.login_layout, container, false
            )

            binding.lifecycleOwner = this
            binding.loginmodel = loginViewModel!!
            return binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val menuTitle = activity?.findViewById<TextView>(R.id.menuTitle)
        val appVersionLabel = requireView().findViewById<TextView>(
            com.brironia.mobile.android.ulsinventory.eu.R.id.appVersionLabel
        )

        scanMsgLogin = view.findViewById(R.id.scanMsgLogin)
        svBarcodeLogin = view.findViewById(R.id.svBarcodeLogin)
        btnSignIn = view.findViewById(R.id.btnSignIn)
        userNameTxt = view.findViewById(R.id.userNameTxt)
        userPassTxt = view.findViewById(R.id.userPassTxt)

        menuTitle?.text = getString(R.string.app_menu_title)
        // With no stored user, a fresh TFSUser is used, so tfsUser is never null after this point.
        tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()
        hideLoginProgressBar()

        appVersionLabel.text = getString(R.string.appVersionName, "6.3.4 (2024012301) EU")

        setLoginObserver()
        setLoginErrorObserver()
        setUserProfileObserver()
        setUserProfileErrorObserver()
        setDownloadStockRoomItemsObserver()
        setDownloadStockRoomItemsErrorObserver()
        setDownloadStockRoomItemsCountObserver()
        setStockroomDownloadObserver()
        setScanCameraCallBacks()
        setupControlListeners()
        // The terms dialog is shown on the login screen only for the EU region, and only until the
        // terms are accepted.
        if (Constants.targetRegion == Constants.targetRegionEU && !hasAcceptedTerms()) {
            displayTermsAndConditionsDialog()
        }

        if (Constants.targetRegionEU == Constants.targetRegion) {
            showForgotUsername(false)
            fetchActiveCountries()
        }

        val selectedCountryName = userSharedPrefs.retrieveSelectedCountryName()
        val selectedCountryCode = userSharedPrefs.retrieveSelectedCountryCode()
        if (selectedCountryName.isNotEmpty()){
            val countryValueLabel = requireView().findViewById<TextView>(R.id.countryValueLabel)
            countryValueLabel.text = selectedCountryName
            // The local selectedCountryCode shadows the field, so "this." is needed to store it.
            // The code is copied only when a country name was saved; otherwise the field keeps its
            // initial empty string.
            selectedCountryCode.let {
                this.selectedCountryCode = it
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val menuItem = menu.findItem(R.id.item1)
        // item1 is hidden while this login screen is shown.
        menuItem.isVisible = false
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 123 is the code passed to requestPermissions in surfaceCreated. Results for other codes
        // are ignored here.
        if (requestCode == 123) {
            // grantResults is empty when the permission request is interrupted, so an empty array
            // is treated as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                /* Camera permission granted: restart the scanner preview */
                if (scanMsgLogin!!.visibility == View.VISIBLE) {
                    scanMsgLogin!!.visibility = View.INVISIBLE
                }
                scanMsgLogin!!.text = getString(R.string.scan_message)
                if (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED
                ) return
                if (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED
                ) return
                // surfaceCreated skipped starting the camera for lack of permission, so it is
                // started here on the existing surface.
                cameraSource?.let { cameraSource!!.start(svBarcodeLogin!!.holder) }
                allowScans = true

            } else {
                scanMsgLogin!!.text = getString(R.string.scan_message_no_permission)
            }
            // Display terms and conditions if they have not been accepted yet
            if (!hasAcceptedTerms()) {
                displayTermsAndConditionsDialog()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        detector?.release()
        // The camera is stopped before it is released. The detector and camera are released only
        // when the fragment is destroyed, not when its view is.
        cameraSource?.apply {
            stop()
            release()
        }
    }

    /* Scanner */

    private fun setScanCameraCallBacks() {
        // ALL_FORMATS makes any barcode type a valid login scan.
        detector = BarcodeDetector.Builder(requireActivity().baseContext)
            .setBarcodeFormats(Barcode.ALL_FORMATS)
            .build()
        detector?.setProcessor(object : Detector.Processor<Barcode> {

            override fun release() {
            }

            override fun receiveDetections(detections: Detector.Detections<Barcode>?) {
                if (allowScans) {
                    val barcodes = detections?.detectedItems
                    if (barcodes!!.size() > 0) {
                        // Detections arrive off the UI thread. Closing the gate on the first
                        // non-empty frame lets only one barcode be handled. Scanning resumes only
                        // when surfaceCreated or a granted camera permission sets allowScans back
                        // to true.
                        allowScans = false
                        requireActivity().runOnUiThread {
                            // Stopping the camera ends the frame stream while the scanned value is
                            // handled. The camera restarts only through surfaceCreated or a
                            // granted permission.
                            cameraSource?.stop()
                            scanMsgLogin!!.visibility = View.VISIBLE
                            // When a frame holds several barcodes, only the first one is used.
                            val barcode = barcodes.valueAt(0)
                            // Handling the scan msg which is read with some logic
                            val scanMsg = barcode.displayValue
                            handleBarcodeScan(scanMsg)
                        }
                    }
                }
            }
        })

        // The camera feeds every frame to the detector, whose processor above filters them through
        // allowScans.
        cameraSource = CameraSource.Builder(
            requireActivity().baseContext,
            detector
        )
            .setRequestedFps(25.0f)
            .setAutoFocusEnabled(true)
            .build()

        svBarcodeLogin!!.holder.addCallback(object : SurfaceHolder.Callback2 {
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // The camera cannot keep drawing into a destroyed surface. surfaceCreated starts
                // it again when the surface comes back.
                cameraSource?.stop()
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                if (ContextCompat.checkSelfPermission(
                        requireActivity().baseContext,
                        Manifest.permission.CAMERA
                    ) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    scanMsgLogin!!.visibility = View.INVISIBLE
                    cameraSource?.start(holder)
                    allowScans = true
                } else {
                    // The 123 request code must match the check in onRequestPermissionsResult. The
                    // fragment's own requestPermissions sends the result back to this fragment.
                    requestPermissions(
                        arrayOf(Manifest.permission.CAMERA), 123)
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceRedrawNeeded(holder: SurfaceHolder) {
            }

        })

        svBarcodeLogin!!.setOnClickListener { onScanSurfaceClick(this, it) }
    }

}
