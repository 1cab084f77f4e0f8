/*
 * Runs the sign-in screen. It takes credentials typed into the fields or read from a barcode,
 * checks them, signs in on a worker thread, then fetches the user profile and routes the user by
 * how many sites, stockrooms and accounts that profile holds. Profile data goes into the local
 * database through UserSiteViewModel, and the chosen site, stockroom and account go into shared
 * preferences for the screens that follow. When the user has exactly one stockroom, the screen
 * downloads its items, waits for the download count and then for the suggestions step, and only
 * then navigates. Fields such as defaultSite, defaultSiteStockroom, goToHomeFragment and
 * isStockRoomHasBackOrders are written by the profile observer and read later by the download
 * observers, so each profile branch must set them before it starts the download. The EU build adds
 * a country picker, an employee check that skips the country, and a terms dialog shown on first
 * use.
 */
package com.brironia.mobile.android.ulsinventory.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brironia.mobile.android.ulsinventory.BuildConfig
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.authorization.TFSUser
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.databinding.LoginLayoutBinding
import com.brironia.mobile.android.ulsinventory.databinding.LoginLayoutEuBinding
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.dialogs.DownloadStockroomDialog
import com.brironia.mobile.android.ulsinventory.downloadStockRoom.DownloadStockroomFragmentViewModel
import com.brironia.mobile.android.ulsinventory.persistence.entity.AccountCsd
import com.brironia.mobile.android.ulsinventory.persistence.entity.MasterPoValues
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomAccessFeature
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomMasterPO
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomRolesValues
import com.brironia.mobile.android.ulsinventory.persistence.entity.SupplierMasterPO
import com.brironia.mobile.android.ulsinventory.persistence.entity.User
import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite
import com.brironia.mobile.android.ulsinventory.repositories.LoginRepository
import com.brironia.mobile.android.ulsinventory.repositories.UserProfileRepository
import com.brironia.mobile.android.ulsinventory.responses.LoginResponse
import com.brironia.mobile.android.ulsinventory.responses.Site
import com.brironia.mobile.android.ulsinventory.responses.Stockroom
import com.brironia.mobile.android.ulsinventory.responses.UserProfileResponse
import com.brironia.mobile.android.ulsinventory.selectStockroom.SelectStockroomFragmentDirections
import com.brironia.mobile.android.ulsinventory.selectStockroom.StockroomsViewModel
import com.brironia.mobile.android.ulsinventory.utils.AccessFeatureUtil
import com.brironia.mobile.android.ulsinventory.utils.hideKeyboard
import com.brironia.mobile.android.ulsinventory.viewmodels.LoginViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserProfileViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.GetCountriesCountry
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.GetCountriesResponse
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.concurrent.thread

/**
 * Also serves as the callback target for login, user profile and country selection results.
 *
 * The terms dialog below is shown from this fragment, and accepting it starts the profile update
 * through updateUserAPIProfile. The fragment must still be attached when it runs, because context
 * and getString both need it.
 */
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
        /**
         * Takes no arguments: nothing in this fragment reads a Bundle, and everything it needs
         * comes from injected preferences and its ViewModels.
         */
        fun newInstance() = LoginFragment()
    }

    /**
     * Injected in onAttach. Holds the stored user, the selected country and the SEL_* ids that
     * this screen writes for the screens after it.
     */
    @Inject
    lateinit var userSharedPrefs:TFSUserSharedPreferences

    private val TAG = "LoginFragment"
    /**
     * Drives the login request and the country list. It is bound to the layout in onCreateView and
     * observed by setLoginObserver, the two loginError observers and fetchActiveCountries.
     */
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Read from preferences in onViewCreated, with an empty TFSUser when nothing is stored.
     */
    private var tfsUser: TFSUser? = null
    /**
     * Null until loginViewModel.countries first emits. handleCountryTapped passes whatever this
     * holds, null included, to the country sheet.
     */
    private var activeCountries: List<GetCountriesCountry>? = null
    /**
     * An empty string means no country has been chosen. loginAuth rejects an EU sign-in by a
     * non-employee while this is null or empty. handleTfsEmpTapped resets it to empty when the
     * employee check is set, and loginCall sends it unchanged, so employees send an empty code.
     */
    private var selectedCountryCode:String? = ""

    private lateinit var svBarcodeLogin: SurfaceView
    private lateinit var scanMsgLogin: TextView
    /**
     * The detector and the camera source are built as a pair in setScanCameraCallBacks. They are
     * released there when the view is built again, or in onDestroy.
     */
    private var detector: BarcodeDetector? = null
    private var cameraSource: CameraSource? = null
    /**
     * Gate for the detector callback. It is set false on the first frame that holds a barcode, so
     * later frames are dropped. It becomes true again when the surface starts, when the permission
     * result arrives, or when the preview is tapped.
     */
    private var allowScans: Boolean = true

    private lateinit var btnSignIn: Button
    private lateinit var userNameTxt: EditText
    private lateinit var userPassTxt: EditText

    private lateinit var userProfilesViewModel: UserProfileViewModel
    private lateinit var userSiteViewModel: UserSiteViewModel
    private lateinit var stockroomsViewModel: StockroomsViewModel
    /**
     * Set by the single-stockroom branches of the profile observer before downloadStockroomItems
     * runs. downloadStockroomItems reads its siteId and the count observer reads its companyName,
     * so neither of them may run before a branch has set it.
     */
    private lateinit var defaultSite: Site
    /**
     * The stockroom being downloaded. After the download, the count observer takes its first
     * account for the home route, or passes the whole stockroom to the account picker.
     */
    private lateinit var defaultSiteStockroom: SiteStockroom
    private lateinit var downloadStockroomFragmentViewModel: DownloadStockroomFragmentViewModel
    /**
     * Scratch flag written by populateUserProfileData. It is reset for each stockroom and set when
     * any of that stockroom's accounts has backorderFlag. After that method returns it holds the
     * value for the last stockroom processed. The single-stockroom branches read it afterwards,
     * and there the last stockroom and the only one are the same.
     */
    private var isStockRoomHasBackOrders: Boolean = false
    /**
     * Mirrors the EU employee check; handleTfsEmpTapped sets it after toggling the view. While it
     * is true, loginAuth skips the country check and handleCountryTapped opens no sheet.
     */
    private var isTfsEmployee: Boolean = false
    /**
     * Created by saveSiteData. Most code that touches it checks isInitialized first, because
     * download events can arrive before any profile branch has built it.
     */
    private lateinit var downloadStockroomDialog: DownloadStockroomDialog
    /**
     * Set by showProgress each time it runs, replacing any earlier dialog. The count observer
     * dismisses whichever dialog is current.
     */
    private lateinit var alertDialog: AlertDialog
    /**
     * Holds the text true or false, chosen by the profile branch. True sends the user home after
     * the download and false sends them to the account picker. It stays null until a
     * single-stockroom profile arrives.
     */
    private var goToHomeFragment: String? = null
    /**
     * Both are lateinit. The sign-in click or a barcode scan sets them from the text fields, and
     * they must be set before loginAuth runs, because it reads them right after the network check.
     */
    private lateinit var userName: String
    private lateinit var passWord: String
    private var siteStockroomName: String? = null

    /**
     * Every ViewModel is built from this factory in onCreate, so injection in onAttach has to
     * happen first.
     */
    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that userSharedPrefs and viewModelFactory are
        // filled before onCreate asks the factory for ViewModels.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A ViewModelProvider keyed to this fragment returns the same instances across
        // configuration changes, so LiveData values and work in progress survive a rotation. The
        // same applies to the four other ViewModels below.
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

    /**
     * Inflates one of two data-binding layouts, chosen by region, and returns its root. The view
     * that super returns is not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState)
        // The region constant picks the layout. Views looked up outside the EU checks in this
        // class, such as btnSignIn, loginProgressBar, techSupportLabel and forgotUsernameBtn, are
        // expected to exist in both layouts.
        if (Constants.targetRegionEU == Constants.targetRegion) {
            val binding = DataBindingUtil.inflate<LoginLayoutEuBinding>(
                inflater,
                R.layout.login_layout_eu, container, false
            )
            // Giving the binding a lifecycle owner lets the layout's expressions on loginmodel
            // follow its LiveData and stop when the view is destroyed.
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

    /**
     * Wires the view in a fixed order: it finds the views, registers the observers, builds the
     * scanner, sets the listeners, replaces some of them in the EU build, and finally restores the
     * chosen country.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title view belongs to the hosting activity, not to this layout. The safe call leaves
        // the title unchanged when that view is absent.
        val menuTitle = activity?.findViewById<TextView>(R.id.menuTitle)
        // This label's id comes from the EU R class, while the other views use the default R. Its
        // text is a fixed literal passed as the format argument of appVersionName.
        val appVersionLabel = requireView().findViewById<TextView>(
            com.brironia.mobile.android.ulsinventory.eu.R.id.appVersionLabel
        )

        scanMsgLogin = view.findViewById(R.id.scanMsgLogin)
        svBarcodeLogin = view.findViewById(R.id.svBarcodeLogin)
        btnSignIn = view.findViewById(R.id.btnSignIn)
        userNameTxt = view.findViewById(R.id.userNameTxt)
        userPassTxt = view.findViewById(R.id.userPassTxt)

        menuTitle?.text = getString(R.string.app_menu_title)
        // A missing stored user becomes an empty TFSUser, so this field is never null after this
        // line.
        tfsUser = userSharedPrefs.retrieveUser() ?: TFSUser()
        // Puts the sign-in button in its idle state before any request runs. In the EU build,
        // fetchActiveCountries turns the busy state back on a few lines below.
        hideLoginProgressBar()

        appVersionLabel.text = getString(R.string.appVersionName, "6.3.4 (2024012301) EU")

        // setScanCameraCallBacks must run before setupControlListeners, because the latter
        // replaces the preview's click listener. setupControlListeners must run before the EU
        // lines below, which replace several of its listeners.
        setLoginObserver()
        setLoginErrorObserver()
        setLoginErrorLogObserver()
        setUserProfileObserver()
        setUserProfileErrorObserver()
        setDownloadStockRoomItemsObserver()
        setDownloadStockRoomItemsErrorObserver()
        setDownloadStockRoomItemsCountObserver()
        setStockroomDownloadObserver()
        setScanCameraCallBacks()
        setupControlListeners()
        // In EU builds the terms dialog opens as soon as the view is ready. Other regions open it
        // from onRequestPermissionsResult.
        if (Constants.targetRegion == Constants.targetRegionEU && !hasAcceptedTerms()) {
            displayTermsAndConditionsDialog()
        }

        if (Constants.targetRegionEU == Constants.targetRegion) {
            // Hidden until handleSelectCountry picks a country that has a forgot-username address.
            showForgotUsername(false)
            fetchActiveCountries()
            // The EU layout has no bsCountrySelector, tfsEmpCheck and its label toggle a check, and
            // the forgot links go by the chosen country: these views go to the handlers written
            // for that layout.
            requireView().findViewById<View>(R.id.countryValueLabel).setOnClickListener(::onCountryClicked)
            requireView().findViewById<View>(R.id.tfsEmpCheck).setOnClickListener(::onTfsEmpClicked)
            requireView().findViewById<View>(R.id.tfsEmpLabel).setOnClickListener(::onTfsEmpLinkClicked)
            requireView().findViewById<View>(R.id.forgotPasswordBtn).setOnClickListener(::onForgotPasswordClicked)
            requireView().findViewById<View>(R.id.forgotUsernameBtn).setOnClickListener(::onForgotUsernameClicked)
        }
        // The support address shows in techSupportLabel, the layouts' only view left for it.
        requireView().findViewById<View>(R.id.techSupportLabel).setOnClickListener(::onSupportEmailClicked)

        // Restores a country picked in an earlier session, so an EU user does not have to pick it
        // again. If the stored name is empty, neither the label nor selectedCountryCode is
        // touched, even when a code is stored.
        val selectedCountryName = userSharedPrefs.retrieveSelectedCountryName()
        val selectedCountryCode = userSharedPrefs.retrieveSelectedCountryCode()
        if (selectedCountryName.isNotEmpty()){
            val countryValueLabel = requireView().findViewById<TextView>(R.id.countryValueLabel)
            countryValueLabel.text = selectedCountryName
            // The local of the same name shadows the field, so this block copies the stored code
            // into the field. Example: a stored name Germany and code DE put Germany on the label
            // and DE in selectedCountryCode, which lets showCountrySelectorBS go straight to
            // loginAuth.
            selectedCountryCode.let {
                this.selectedCountryCode = it
            }
        }
    }

    /**
     * Hides the item1 entry of the options menu each time the menu is prepared while this fragment
     * is shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val menuItem = menu.findItem(R.id.item1)
        menuItem.isVisible = false
    }


    /**
     * Answers the request made with code 123 in surfaceCreated. Results with any other request
     * code go only to super.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 123) {
            // Only the first result is read, because the request asks for a single permission,
            // CAMERA.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                /* Camera permission granted: restart the scanner preview */
                if (scanMsgLogin!!.visibility == View.VISIBLE) {
                    scanMsgLogin!!.visibility = View.INVISIBLE
                }
                // Restores the normal scan prompt, which an earlier denial may have replaced.
                scanMsgLogin!!.text = getString(R.string.scan_message)
                // Checks the permission against the system again before the camera is started.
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
                // Starts the preview on the surface only if setScanCameraCallBacks has built a
                // camera source. Setting allowScans then lets the next detection through.
                cameraSource?.let { cameraSource!!.start(svBarcodeLogin!!.holder) }
                allowScans = true

            } else {
                // After a denial the preview stays stopped and this message explains why. Tapping
                // the preview does nothing until permission is granted, because the preview's
                // click listener checks the permission first.
                scanMsgLogin!!.text = getString(R.string.scan_message_no_permission)
            }
            // Display terms and conditions if they have not been accepted yet. The EU build shows
            // them from onViewCreated.
            if (Constants.targetRegion != Constants.targetRegionEU && !hasAcceptedTerms()) {
                displayTermsAndConditionsDialog()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        detector?.release()
        // The camera is stopped before it is released. The last pair is released here;
        // setScanCameraCallBacks releases the previous pair when the view is created again.
        cameraSource?.apply {
            stop()
            release()
        }
    }

    /* Scanner */

    private fun setScanCameraCallBacks() {
        // Releases any pair left from an earlier view of this same fragment before building a new
        // one. On the first call both are null and nothing is released.
        cameraSource?.release()
        detector?.release()
        // Built from the activity's base context and set to look for every barcode format the
        // library supports.
        detector = BarcodeDetector.Builder(requireActivity().baseContext)
            .setBarcodeFormats(Barcode.ALL_FORMATS)
            .build()
        detector?.setProcessor(object : Detector.Processor<Barcode> {

            // Nothing to free here: the processor holds no resources of its own.
            override fun release() {
            }

            // Called for each processed frame on the detector's thread, not the main thread. That
            // is why views and the camera are only touched inside runOnUiThread.
            override fun receiveDetections(detections: Detector.Detections<Barcode>?) {
                if (allowScans) {
                    val barcodes = detections?.detectedItems
                    if (barcodes!!.size() > 0) {
                        // Cleared on the detector thread before the hop to the UI thread. Frames
                        // processed while the hop is pending are then dropped, so one scan yields
                        // one call to handleBarcodeScan.
                        allowScans = false
                        requireActivity().runOnUiThread {
                            cameraSource?.stop()
                            scanMsgLogin!!.visibility = View.VISIBLE
                            // Only the first barcode is used when a frame holds several.
                            val barcode = barcodes.valueAt(0)
                            // Handling the scan msg which is read with some logic
                            val scanMsg = barcode.displayValue
                            handleBarcodeScan(scanMsg)
                        }
                    }
                }
            }
        })

        // Frames go straight from the camera to the detector. The builder requests 25 frames per
        // second and autofocus.
        cameraSource = CameraSource.Builder(
            requireActivity().baseContext,
            detector
        )
            .setRequestedFps(25.0f)
            .setAutoFocusEnabled(true)
            .build()

        // The preview can only start once the surface exists, so starting and stopping follow the
        // surface callbacks and not the fragment lifecycle.
        svBarcodeLogin!!.holder.addCallback(object : SurfaceHolder.Callback2 {
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                cameraSource?.stop()
            }

            // Without permission the fragment asks for it with code 123.
            // onRequestPermissionsResult then starts the camera on this surface.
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
                    requestPermissions(
                        arrayOf(Manifest.permission.CAMERA), 123)
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceRedrawNeeded(holder: SurfaceHolder) {
            }

        })

        // setupControlListeners replaces this listener on the same view, because onViewCreated
        // calls it right after this method.
        svBarcodeLogin!!.setOnClickListener { scanCameraCallBack(it) }
    }


    /*************************************************************************
     *    Function to reset the scan flag to get ready for scanning again
     *************************************************************************/
    private fun scanCameraCallBack(view: View) {
        // Restarts the preview and opens the gate so that the next barcode is handled. Hiding the
        // message clears the text left by the last scan.
        scanMsgLogin.visibility = View.INVISIBLE
        cameraSource?.stop()
        cameraSource?.start(svBarcodeLogin.holder)
        allowScans = true
    }

    /*************************************************************************
     *   Callback function that is called after each time a barcode is detected
     *   Scanned username and password are set to the appropriate EditText
     *   and proceed to call loginAuth()
     *************************************************************************/
    @SuppressLint("UseRequireInsteadOfGet")
    private fun handleBarcodeScan(scanMsg: String) {

        // check if it has username and password strings separated by "-", "|" or a tab
        if (!scanMsg.isNullOrBlank()) {
            // A blank value is ignored. Separators are tried in the order dash, bar, tab. The
            // first one that gives two or more parts wins, and only the first two parts are used.
            // Examples: u-p gives u and p; u|p gives one part on the dash split and then u and p
            // on the bar split; u-p-x gives u and p and drops x; u-p|x gives u and p|x. A value
            // with none of the three separators does nothing.
            var listSeparated = scanMsg.split("-")

            listSeparated?.let {
                if (it.isNotEmpty()) {
                    if (it.size >= 2) {
                        parseCredentialsAndAuthenticate(it)
                    } else if (it.size == 1) {
                        listSeparated = scanMsg.split("|")
                        if (listSeparated!= null) {
                            if (listSeparated?.size!! >= 2) parseCredentialsAndAuthenticate(listSeparated!!)
                            else {
                                listSeparated = scanMsg.split("\t")
                                if (listSeparated!= null) {
                                    if (listSeparated?.size!! >= 2) parseCredentialsAndAuthenticate(listSeparated!!)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /*************************************************************************
     *   Set the scanned tokens as username and password
     *   and proceed to call loginAuth()
     *************************************************************************/
    private fun parseCredentialsAndAuthenticate(it: List<String>) {
        // Each part is trimmed as it goes into its field and then read back from the field. A scan
        // therefore shows the credentials on screen and hands loginAuth the same text. Example: "
        // u " and "p " become u and p.
        userNameTxt?.setText(it[0].trim())
        userPassTxt?.setText(it[1].trim())
        userName = userNameTxt.text.toString()
        passWord = userPassTxt.text.toString()


        // A part that is empty after trimming stops here with no message. Example: u- splits into
        // u and an empty password, so loginAuth is not called.
        if (!userName.isNullOrBlank() && !passWord.isNullOrBlank()) {
            loginAuth()
        }
    }

    /*************************************************************************
     *   Callback function that is called after each time the login API
     *   is called
     *   If the returned result is valid, then proceed to call retrieveUserProfiles()
     *   Else hide progress bar and show error dialog
     *************************************************************************/
    private fun setLoginObserver() {
        // Runs on the main thread each time loginResponse changes. On success the busy state stays
        // on, because the profile request follows at once.
        loginViewModel.loginResponse.observe(viewLifecycleOwner, { response ->
            if (validateLoginResponse(response)) {

                Log.d(TAG, "Login Finished Successfully! Response = $response")
                retrieveUserProfiles()
            } else {
                hideLoginProgressBar()
                Log.d(TAG, "Login Finished With Error!")
                // Show error message according to error code, if it is a reported error
                val errorMessage = when(response.statusCode) {
                    400 -> {
                        getString(R.string.callingLoginServiceErrorMsg)
                    }
                    401 -> {
                        getString(R.string.loginDialogInvalidCredsMsg)
                    }
                    504 -> {
                        getString(R.string.loginDialogErrorMsgTimeout, response.statusCode)
                    }
                    else -> {
                        getString(R.string.somethingWentWrong)
                    }
                }
                if (errorMessage.isNotBlank()) {
                    displayErrorDialog(errorMessage)
                }
            }
        })
    }

    /*************************************************************************
     *   Function to verify the user is a Viewer only
     *************************************************************************/
    private fun checkForScanOnly(stockrooms: List<Stockroom>): Boolean {
        // Returns false at the first role that is not one of the two viewer roles. Example: roles
        // Inventory Viewer and Reports Viewer give true; Inventory Viewer plus any other role
        // gives false. An empty list, or stockrooms with no roles, also give true, so the caller
        // requires at least one stockroom first.
        for (stockroom in stockrooms) {
            for (role in stockroom.stockroomRoles) {
                if (role != "Inventory Viewer" && role != "Reports Viewer") {
                    return false
                }
            }
        }
        return true
    }

    /*************************************************************************
     *   Callback function that is called after each time the user profile
     *   API is called
     *   If the returned result is valid, route the user according to the
     *   number of sites, stockrooms and accounts
     *   Else hide progress bar and show error dialog
     *************************************************************************/
    private fun setUserProfileObserver() {
        // The branches are tried in order and the first match wins, so the viewer-only test comes
        // before the stockroom counts. Example: one site with three stockrooms whose roles are all
        // viewer roles goes to the stockroom search, not to the Download screen.
        userProfilesViewModel.getUserProfileResponse().observe(viewLifecycleOwner, {
            val isValid = validateUserProfileResponse(it)

            // Dealing with Multiple sites - Fetch companies by Alpha order
            if (isValid && it.sites.size >1) {
                Log.d(TAG, "User Profile Finished Successfully! Response = $it")
                // Writes the user, the sites, the stockrooms and their related rows to the
                // database before the company list is read.
                populateUserSiteData(it)
                // The sites are still being written when the list below is read (it held 0 or 1
                // of 3 sites), so the count is taken from the profile.
                val siteCount = it.sites.size
                // The nested observer's `it` is the company list, not the profile. Navigation
                // waits until that list is non-null, and COMPANY_COUNT is stored from siteCount
                // just before it.
                userSiteViewModel.fetchCompanyNamesAlphaOrder().observe(viewLifecycleOwner, {
                    if (it != null) {
                        // Hide the progress bar
                        hideLoginProgressBar()
                        userSharedPrefs.saveInt("COMPANY_COUNT", siteCount)
                        findNavController().navigate(R.id.next_action, bundleOf("BACK_BTN_PRESSED_STATE" to false))
                    }
                    Log.d(TAG, "Retrieved ${it.size} sites from the DB...")
                })
            }
            // Handling Viewer role
            else if (validateUserProfileResponse(it) && it.sites.size == 1 && it.sites[0].stockrooms.isNotEmpty() && checkForScanOnly(it.sites[0].stockrooms)) {
                // Only the site id is stored in this branch. populateUserSiteData is not called
                // for a viewer-only user.
                userSharedPrefs.saveIds("SEL_SITE_ID", it.sites[0].siteId)
                findNavController().navigate(R.id.action_loginFragment_to_searchStockroomsFragment2)
            }
            // Dealing with single site and no stock rooms
            else if (validateUserProfileResponse(it) && it.sites.size == 1 && it.sites[0].stockrooms.isEmpty()) {
                Log.d(TAG, "User Profile Finished Successfully and fetching company related stockrooms! Response = $it")
                // Asks for the profile scoped to this one site. The busy state stays on while it
                // loads.
                userProfilesViewModel.getCompanyRelatedUserProfile(it.sites[0].siteId)
            }
            // Multiple Stockroom and one site Handling
            else if (validateUserProfileResponse(it) && it.sites.size == 1 && it.sites[0].stockrooms.size > 1) {
                Log.d(TAG, "User Profile Finished Successfully next_action! Response = $it")
                // The database rows are written first; then the busy state ends, and the selection
                // is saved before the Download screen opens.
                populateUserSiteData(it)
                hideLoginProgressBar()
                // This is already the company profile: fetching it again fed this observer a
                // second time, which stored the profile twice and navigated from the Download
                // screen (a crash) whenever the answer came before the screen change.
                saveSiteData(it)
                // The bundle carries the site id, the company name and the stockroom list from
                // this profile, so the Download screen has everything it needs from these
                // arguments.
                findNavController().navigate(R.id.go_to_DownloadStockroomFragment, bundleOf("BACK_BTN_PRESSED_STATE" to false, "SITE_ID" to it.sites[0].siteId, "COMPANY_NAME" to it.sites[0].companyName, "USER_SITE_DATA" to it.sites[0].stockrooms))
                Log.d(TAG, "Retrieved ${it.sites.size} sites from the DB...")
            }
            // There is a single site, single stockroom, and multiple accounts
            // -> Save site data and download the stockroom items
            else if (validateUserProfileResponse(it) && it.sites.size == 1 && it.sites[0].stockrooms.size == 1
                && it.sites[0].stockrooms[0].accounts.size > 1) {
                Log.d(TAG, "User Profile Finished Successfully! Response = $it")
                // populateUserSiteData must run before siteStockRoom below, because it sets
                // isStockRoomHasBackOrders from this stockroom's accounts. saveSiteData must run
                // before downloadStockroomItems, because it builds the progress dialog that the
                // download's showDialog observer shows.
                populateUserSiteData(it)
                saveSiteData(it)
                defaultSiteStockroom = siteStockRoom(it.sites[0].stockrooms[0], it.sites[0], isStockRoomHasBackOrders)
                // False sends the user to the account picker once both the download and the
                // suggestions step have finished.
                goToHomeFragment = "false"
                defaultSite = it.sites[0]
                // The site id goes to stockroomsViewModel, and defaultSite is set before the
                // download because downloadStockroomItems reads defaultSite.siteId.
                stockroomsViewModel.siteId = it.sites[0].siteId
                downloadStockroomItems(defaultSiteStockroom)
            }
            // Dealing with single site, single stockroom and single account
            // -> Save the account and site data, then download items and go to Home fragment
            else if (validateUserProfileResponse(it) && it.sites.size == 1
                && it.sites[0].stockrooms.size == 1 && it.sites[0].stockrooms[0].accounts.size == 1) {
                Log.d(TAG, "User Profile Finished Successfully! Response = $it")
                // With a single account there is nothing to choose, so its number is stored as the
                // selection right away.
                userSharedPrefs.saveIds("SEL_ACCOUNT_NUMBER", it.sites[0].stockrooms[0].accounts[0].accountNumber)

                // Here saveSiteData runs before populateUserSiteData. Their order does not change
                // the backorder flag, which only the latter sets, and both finish before
                // siteStockRoom reads it.
                saveSiteData(it)
                populateUserSiteData(it)
                defaultSiteStockroom = siteStockRoom(it.sites[0].stockrooms[0], it.sites[0], isStockRoomHasBackOrders)
                siteStockroomName = it.sites[0].stockrooms[0].stockroomName
                // True sends the user to the home screen with the stockroom's first and only
                // account once the download ends.
                goToHomeFragment = "true"
                stockroomsViewModel.siteId = it.sites[0].siteId
                defaultSite = it.sites[0]
                // Proceed to download items and send user to the home fragment
                this.downloadStockroomItems(defaultSiteStockroom)
            } else {
                // Reached by an invalid status and also by a valid profile that matches none of
                // the branches above, such as one with no sites, or one site with one stockroom
                // and no accounts. With status 200 that shows the generic message.
                Log.d(TAG, "User Profile Finished With Error! Response = $it")

                // Hide the progress bar
                hideLoginProgressBar()

                // Same status-to-message mapping as the login observer: 401 invalid credentials,
                // 400 service error, 504 timeout with the code, anything else the generic text.
                val errorMessage = when(it.statusCode) {
                    401 -> {
                        getString(R.string.loginDialogInvalidCredsMsg)
                    }
                    400 -> {
                        getString(R.string.callingLoginServiceErrorMsg)
                    }
                    504 -> {
                        getString(R.string.loginDialogErrorMsgTimeout, it.statusCode)
                    }
                    else -> {
                        getString(R.string.somethingWentWrong)
                    }
                }
                if (errorMessage.isNotBlank()) {
                    displayErrorDialog(errorMessage)
                }
            }
        })
    }

    /*************************************************************************
     *   Function that Saves count of sites, site id, stockroom
     *   and company
     *************************************************************************/
    private fun saveSiteData(it: UserProfileResponse) {
        // Every value comes from the first site. The callers reach this method only when the
        // profile has exactly one site.
        userSharedPrefs.saveInt("COMPANY_COUNT", it.sites.size)
        userSharedPrefs.saveIds("SEL_SITE_ID", it.sites[0].siteId)
        userSharedPrefs.saveInt("STOCKROOM_COUNT", it.sites[0].stockrooms.size)
        userSharedPrefs.saveIds("SEL_COMPANY_NAME", it.sites[0].companyName)
        // Each call builds a new dialog and replaces any earlier one. The cancel listener is wired
        // on the next line, and it must come after this assignment because setCancelClickListener
        // reads the field.
        downloadStockroomDialog = DownloadStockroomDialog.newInstance(100, 0, it.sites[0].companyName)
        setCancelClickListener()
    }

    /*************************************************************************
     *   Callback function to handle login errors
     *************************************************************************/
    private fun setLoginErrorLogObserver() {
        // loginError has two observers, this one and setLoginErrorObserver, and both run for each
        // error. The busy state is reset by each, and this one adds the exception to the error
        // log.
        loginViewModel.loginError.observe(viewLifecycleOwner, { e ->
            hideLoginProgressBar()
            Log.e(TAG, "Login Error!", e)
        })
    }

    //Setup Observers
    private fun setLoginErrorObserver() {
        // Shows the service error message for any thrown exception. The status-specific messages
        // come from setLoginObserver.
        loginViewModel.loginError.observe(viewLifecycleOwner) { exception ->
            hideLoginProgressBar()
            Log.d(TAG, exception.toString())
            val errMsg = getString(com.brironia.mobile.android.ulsinventory.R.string.callingLoginServiceErrorMsg)
            displayErrorDialog(errMsg)
        }
    }

    private fun setUserProfileErrorObserver() {
        // Unlike the login error path, this leaves the busy state on. The dialog's OK button turns
        // it off through displayErrorDialog.
        userProfilesViewModel.getUserProfileError().observe(viewLifecycleOwner) { exception ->
            Log.d(TAG, exception.toString())
            val errMsg = getString(com.brironia.mobile.android.ulsinventory.R.string.userProfileErrorMsg)
            displayErrorDialog(errMsg)
        }
    }

    /**
     * Called once login succeeds. thread(true) starts a new thread at once, so the request stays
     * off the main thread. Its result comes back through getUserProfileResponse to
     * setUserProfileObserver.
     */
    override fun retrieveUserProfiles() {
        if(AccessFeatureUtil(requireContext()).isNetworkConnected()){
            Log.d(TAG, "User Profile Started!")
            thread(true) {
                userProfilesViewModel.retrieveUserProfile()
            }
        } else {
            // Without a network the dialog appears, and the busy state set by loginCall stays on
            // until its OK button is pressed.
            val errMsg = getString(com.brironia.mobile.android.ulsinventory.R.string.callingLoginServiceErrorMsg)
            displayErrorDialog(errMsg)
        }
    }

    /**
     * Starts the item download for one stockroom. It registers the dialog observer, saves the
     * selection, then queues the stockroom and starts the download.
     */
    private fun downloadStockroomItems(defaultSiteStockroom: SiteStockroom){

        // Removes every observer this view holds on showDialog first. Otherwise repeated downloads
        // would stack observers, each of which would show the dialog and start the suggestions
        // step.
        downloadStockroomFragmentViewModel.showDialog.removeObservers(viewLifecycleOwner)
        downloadStockroomFragmentViewModel.showDialog.observe(viewLifecycleOwner, Observer {
            // True shows the progress dialog once; the isAdded check stops a second show while it
            // is already on screen. If saveSiteData has not run there is no dialog to show.
            if (it == true) {
                if (::downloadStockroomDialog.isInitialized) {
                    if (!downloadStockroomDialog.isAdded)
                        downloadStockroomDialog.show(childFragmentManager, "")
                }
            } else if (it == false){
                if (::downloadStockroomDialog.isInitialized) {
                    downloadStockroomDialog.dismiss()
                }
                showProgress()
                // Both texts are read here on the main thread, while the fragment is attached, and
                // handed to the ViewModel.
                val save_order = getString(com.brironia.mobile.android.ulsinventory.R.string.save_order)
                val comment_title = getString(com.brironia.mobile.android.ulsinventory.R.string.suggestion)
                stockroomsViewModel.getSuggestionsandReceiveOrders(defaultSiteStockroom, save_order, comment_title)
            }
        })

        userSharedPrefs.saveIds("SEL_STOCKROOM_ID", defaultSiteStockroom.stockroomId)
        // Falls back to the id when the name is null or blank. Example: a blank name with id SR1
        // stores SR1 as SEL_STOCKROOM_NAME.
        val stockroomName = if (defaultSiteStockroom.stockroomName.isNullOrBlank())
            defaultSiteStockroom.stockroomId else defaultSiteStockroom.stockroomName
        userSharedPrefs.saveIds("SEL_STOCKROOM_NAME", stockroomName!!)
        // Stores true only for the exact text true; any other value, null included, stores false.
        // ADMIN_BUY_STOCKROOM on the next line keeps the raw value as text, so a null becomes the
        // text null.
        userSharedPrefs.saveBool("SEL_STOCKROOM_AB", ("true" == defaultSiteStockroom.adminBuyStockroom))
        userSharedPrefs.saveIds("ADMIN_BUY_STOCKROOM", defaultSiteStockroom.adminBuyStockroom.toString())

        // The download list is reset to just this stockroom. The count observer's total is
        // therefore 1, and the download completes when downloadedCount reaches 1.
        downloadStockroomFragmentViewModel.stockroomsToBeDownloaded.clear()
        downloadStockroomFragmentViewModel.stockroomsToBeDownloaded.add(defaultSiteStockroom)
        downloadStockroomFragmentViewModel.siteId = defaultSite.siteId
        // Started last, after the observer and the preferences are in place.
        downloadStockroomFragmentViewModel.downloadSelectedStockRoomItems()

    }

    //Login Capability
    override fun loginAuth() {

        // The checks run in this order, and the first one that fails shows its dialog and returns:
        // network, username, password, then the EU country for non-employees.
        if(!AccessFeatureUtil(requireContext()).isNetworkConnected()){
            val networkErrMsg = getString(com.brironia.mobile.android.ulsinventory.R.string.login_no_network)
            displayErrorDialog(networkErrMsg)
            return
        }

        // Reads the lateinit fields directly. A call before the sign-in click or a scan has set
        // them throws UninitializedPropertyAccessException.
        if(userName.isEmpty()){
            val errMsg = getString(com.brironia.mobile.android.ulsinventory.R.string.login_no_username)
            displayErrorDialog(errMsg)
            return
        }

        if(passWord.isEmpty()){
            val errMsg = getString(com.brironia.mobile.android.ulsinventory.R.string.login_no_password)
            displayErrorDialog(errMsg)
            return
        }

        // Example: in the EU build, with the employee check off and no country chosen, sign-in
        // stops here. With the check on, an empty code passes.
        if(Constants.targetRegion == Constants.targetRegionEU && !isTfsEmployee && (selectedCountryCode == null || selectedCountryCode!!.isEmpty() ) ){
            val errMsg = getString(com.brironia.mobile.android.ulsinventory.R.string.login_no_country)
            displayErrorDialog(errMsg)
            return
        }

        loginCall()
    }

    /**
     * Sends the credentials once loginAuth's checks have passed. Its isBlank test is stricter than
     * loginAuth's isEmpty tests.
     */
    fun loginCall(){

        // Example: a password of two spaces passes loginAuth but ends here in the generic error
        // dialog.
        if(!userName.isBlank() && !passWord.isBlank()){

            // The button turns into the spinner until a response observer or an error dialog
            // resets it.
            showLoginProgressBar()

            Log.d(TAG, "Login Started!")

            thread(true) {
                // Runs on a new thread, and the result reaches setLoginObserver or the loginError
                // observers. Outside the EU the country code is whatever was restored from
                // preferences, or empty if nothing was.
                loginViewModel.loginUser(userName, passWord, selectedCountryCode!!, isTfsEmployee)
            }

        } else{
            val errMsg = getString(com.brironia.mobile.android.ulsinventory.R.string.callingLoginServiceErrorMsg)
            displayErrorDialog(errMsg)
        }
    }
    // Hides the soft keyboard from this view's window
    fun View.hideKeyboard() {
        // Uses the view's own context and window token. Flag 0 asks for no special hide behaviour.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun setupControlListeners() {

        // The listeners here are set in every region. In the EU build, onViewCreated then replaces
        // those on forgotPasswordBtn, countryValueLabel, tfsEmpCheck, tfsEmpLabel and
        // forgotUsernameBtn with its own handlers.
        val btnForgotPassword = requireView().findViewById<Button>(com.brironia.mobile.android.ulsinventory.R.id.forgotPasswordBtn)
        val btnServiceDesk = requireView().findViewById<Button>(com.brironia.mobile.android.ulsinventory.R.id.serviceDeskBtn)

        //Scanning Login & Auth
        svBarcodeLogin.setOnClickListener {

            //Scanning Login & Auth
            if (ContextCompat.checkSelfPermission(requireActivity().baseContext,
                    Manifest.permission.CAMERA
                )== PackageManager.PERMISSION_GRANTED) {
                // A tap restarts the preview for a new scan and clears both fields, so the next
                // scan's credentials replace the old ones. Without camera permission the tap does
                // nothing.
                scanMsgLogin.visibility = View.INVISIBLE
                cameraSource?.stop()
                cameraSource?.start(svBarcodeLogin.holder)
                allowScans = true
                userNameTxt.setText("")
                userPassTxt.setText("")
            }

        }

        // The busy state and the network checks belong to loginAuth. This listener only chooses
        // between the first-login popup, the country sheet and loginAuth.
        btnSignIn.setOnClickListener {

            val userNm = userNameTxt.text.toString()
            val userPss = userPassTxt.text.toString()

            // An empty username opens the first-time-login popup instead of signing in. A username
            // with an empty password goes on and is rejected in loginAuth.
            if (userNm.isEmpty()) {

                //show popup for first time login
                val popView = layoutInflater.inflate(R.layout.dialog_first_of_first_time_login, null)

                // With focusable set to true the popup takes input. Outside touches are caught by
                // the interceptor and close it.
                PopupWindow(
                    popView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true, // focusable
                ).let { popupWindow ->
                    popupWindow.isTouchable = true
                    // Returning true consumes the outside touch that closed the popup. Any other
                    // touch returns false and goes on to the popup's own views.
                    popupWindow.setTouchInterceptor { _, motionEvent ->
                        if (motionEvent.action == MotionEvent.ACTION_OUTSIDE) {
                            popupWindow.dismiss()
                            return@setTouchInterceptor true
                        }
                        return@setTouchInterceptor false
                    }

                    // show the popup in the center of the screen
                    it.post { popupWindow.showAtLocation(it, Gravity.CENTER, 0, 0) }
                }

            } else {

                // The fields are copied before any check, so loginAuth sees the typed values
                // whether it runs now or after a country pick.
                this.userName = userNm
                this.passWord = userPss
                // EU non-employees go through showCountrySelectorBS, which signs in only once a
                // country is set. Employees and other regions go straight to loginAuth.
                if (Constants.targetRegion == Constants.targetRegionEU) {
                    //show the popup only if is_tfs_employee(CheckBox) is unchecked
                    if (!isTfsEmployee) {
                        showCountrySelectorBS()
                    } else {
                        loginAuth()
                    }
                } else {
                    loginAuth()
                }

            }

        }

        // Opens the fixed forgot-password link in a browser. If no app can handle it, the
        // exception is caught and only printed. In the EU build, onViewCreated replaces this
        // listener with the dialog flow.
        btnForgotPassword.setOnClickListener {

            val url = Constants.uLS_FORGOT_PASSWORD_LINK

            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }

        }

        // Same pattern for the service desk link. This one is not replaced in any region.
        btnServiceDesk.setOnClickListener {

            val url =  Constants.uLS_CONTACT_SERVICEDESK_LINK

            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }

        }

        // Every listener set in this block is replaced by onViewCreated right after this method
        // returns.
        if (Constants.targetRegionEU == Constants.targetRegion)
        //Bottom sheet for Country Selection
        {

            val editCountry = requireView().findViewById<TextView>(com.brironia.mobile.android.ulsinventory.R.id.countryValueLabel)
            editCountry.setOnClickListener {

                val bsCountrySelection = requireView().findViewById<View>(R.id.bsCountrySelector)
                val buttonSheetBehavior = BottomSheetBehavior.from(bsCountrySelection)
                if (buttonSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    buttonSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            val tfsEmpCheck = requireView().findViewById<CheckedTextView>(com.brironia.mobile.android.ulsinventory.R.id.tfsEmpCheck)
            // Both the check and its label open the same employee portal link in this version of
            // the listeners.
            tfsEmpCheck.setOnClickListener {
                //Open the employee portal
                var url = "https://portal.example/login/account_logon_step1.do"
                try {
                    var intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }

            val tfsEmpLabel = requireView().findViewById<TextView>(com.brironia.mobile.android.ulsinventory.R.id.tfsEmpLabel)
            tfsEmpLabel.setOnClickListener {
                //Open the employee portal
                var url = "https://portal.example/login/account_logon_step1.do"
                try {
                    var intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }

            }


            val forgotUsernameBtn = requireView().findViewById<Button>(com.brironia.mobile.android.ulsinventory.R.id.forgotUsernameBtn)
            // Inside this EU-only block the region test below always holds, so the service desk
            // link is the one opened.
            forgotUsernameBtn.setOnClickListener {
                var url = "https://portal.example/login/account_logon_step1.do"

                if (Constants.targetRegion == Constants.targetRegionEU) {
                    url = "https://servicedesk-eu.example/portal"
                }

                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }

            }
        }
    }

    // EU sign-in of a non-employee: the country sheet opens while no country is chosen; with one
    // chosen (in the sheet, or restored from SEL_COUNTRY_CODE) the login goes on.
    private fun showCountrySelectorBS() {
        // handleSelectCountry stores the pick but does not sign in, so after choosing a country
        // the user taps the sign-in button again.
        if (selectedCountryCode.isNullOrEmpty()) handleCountryTapped() else loginAuth()
    }

    private fun onSignInClicked(view: View) {
        btnSignIn.hideKeyboard()

        userName = userNameTxt.text.toString()
        passWord = userPassTxt.text.toString()

        // Debug builds sign in with a fixed test account
        if (BuildConfig.BUILD_TYPE == "debug" || BuildConfig.BUILD_TYPE == "debug_eu") {
            userName = "test_user"
            passWord = "<test_password>"
        }

        loginAuth()
    }

    /**
     * Wired in the EU build only. It asks for confirmation before leaving the app for the
     * forgot-password page.
     */
    private fun onForgotPasswordClicked(view: View) {
        displayForgotPasswordDialog()
    }

    /**
     * Wired in every region, to techSupportLabel.
     */
    private fun onSupportEmailClicked(view: View) {
        sendSupportEmail()
    }

    /**
     * Opens the country sheet; employees get nothing, because handleCountryTapped checks for them.
     */
    private fun onCountryClicked(view: View) {
        handleCountryTapped()
    }

    /**
     * The check and its label call the same toggle, so tapping either one has the same effect.
     */
    private fun onTfsEmpClicked(view: View) {
        handleTfsEmpTapped()
    }

    private fun onTfsEmpLinkClicked(view: View) {
        handleTfsEmpTapped()
    }

    /**
     * Reachable only while showForgotUsername has made the button visible.
     */
    private fun onForgotUsernameClicked(view: View) {
        displayForgotUsernameDialog()
    }

    private fun validateLoginResponse(loginResponse: LoginResponse): Boolean {
        // Example: status 200 with tokenExp 3600 is valid; status 200 with tokenExp 0, or any
        // other status, is not.
        return loginResponse.statusCode == 200 && loginResponse.authorization.tokenExp > 0
    }

    private fun validateUserProfileResponse(userProfileResponse: UserProfileResponse): Boolean {
        // A null status code counts as invalid, so a profile without one goes to the error branch.
        return userProfileResponse.statusCode?.let { statusCode ->
            statusCode == 200
        } ?: false
    }

    private fun showLoginProgressBar() {
        // Both helpers find their views through requireView, so they must run while the view
        // exists. The button's text is cleared so that only the spinner shows.
        val loginButton = requireView().findViewById<Button>(R.id.btnSignIn)
        val progressBar = requireView().findViewById<ProgressBar>(R.id.loginProgressBar)

        loginButton.isEnabled = false
        loginButton.text = null
        progressBar.visibility = View.VISIBLE
    }

    private fun hideLoginProgressBar() {
        val loginButton = requireView().findViewById<Button>(R.id.btnSignIn)
        val progressBar = requireView().findViewById<ProgressBar>(R.id.loginProgressBar)

        loginButton.isEnabled = true
        // The label is restored from the string resource, because showLoginProgressBar cleared it.
        loginButton.text = getString(R.string.btnSignIn)
        progressBar.visibility = View.INVISIBLE
    }

    private fun navigateForgotPassword() {
        // US is both the fallback country and the fallback map key. Example: no country chosen, or
        // a code missing from forgotPasswordUrlMap, opens the US address.
        val defaultCountry = "US"
        val country = if (!selectedCountryCode.isNullOrBlank()) {
            selectedCountryCode
        } else {
            defaultCountry
        }

        val defaultUrl = Constants.forgotPasswordUrlMap[defaultCountry]
        var url = if (Constants.forgotPasswordUrlMap.containsKey(country)) {
            Constants.forgotPasswordUrlMap[country]
        } else {
            defaultUrl
        }

        // Non-release builds point to the matching test host
        if (BuildConfig.BUILD_TYPE == "debug" || BuildConfig.BUILD_TYPE == "debug_eu") {
            // Non-release builds swap the www host prefix for a test host: debug and qa use qa1,
            // stage uses qa3. replace changes nothing when the address lacks that prefix, and
            // release builds keep the address as it is.
            url = url!!.replace("https://www.", "https://qa1.")
        } else if (BuildConfig.BUILD_TYPE == "qa" || BuildConfig.BUILD_TYPE == "qa_eu") {
            url = url!!.replace("https://www.", "https://qa1.")
        } else if (BuildConfig.BUILD_TYPE == "stage" || BuildConfig.BUILD_TYPE == "stage_eu") {
            url = url!!.replace("https://www.", "https://qa3.")
        }

        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun navigateForgotUsername() {
        // Returns silently when no country is chosen or the map lacks the code. The button is
        // shown only for mapped codes, so it is normally hidden in those cases.
        if (selectedCountryCode.isNullOrBlank() || !Constants.forgotUsernameUrlMap.containsKey(selectedCountryCode)) return

        var url = Constants.forgotUsernameUrlMap[selectedCountryCode]!!

        // Non-release builds point to the matching test host
        if (BuildConfig.BUILD_TYPE == "debug" || BuildConfig.BUILD_TYPE == "debug_eu") {
            // Here debug, qa and stage builds all use the qa1 prefix.
            url = url.replace("https://www.", "https://qa1.")
        } else if (BuildConfig.BUILD_TYPE == "qa" || BuildConfig.BUILD_TYPE == "qa_eu") {
            url = url.replace("https://www.", "https://qa1.")
        } else if (BuildConfig.BUILD_TYPE == "stage" || BuildConfig.BUILD_TYPE == "stage_eu") {
            url = url.replace("https://www.", "https://qa1.")
        }

        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun sendSupportEmail() {
        // The SENDTO intent with the mail_to data is set as the selector, so the chooser lists
        // apps that handle mail links, while the SEND intent still carries the recipient and
        // subject extras.
        val mailToDataUri = Intent(Intent.ACTION_SENDTO).also { intent ->
            intent.data = Uri.parse(getString(R.string.mail_to))
        }
        Intent(Intent.ACTION_SEND).apply {
            // EXTRA_EMAIL expects an array. The single recipient comes from the
            // generalInquiriesBtnTxt string.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.generalInquiriesBtnTxt)))
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.generalInquiriesSubject))
            selector = mailToDataUri
            startActivity(Intent.createChooser(this, getString(R.string.email_title)))
        }
    }

    private fun displayErrorDialog(dialogText: String) {
        // Found before the dialog opens so that the OK handler can check it later.
        val progressBar = requireView().findViewById<ProgressBar>(R.id.loginProgressBar)
        val failedLayoutView =
            LayoutInflater.from(context).inflate(R.layout.login_failed_dialog_layout, null)

        failedLayoutView.findViewById<TextView>(R.id.loginFailedDialogMsg).text = dialogText
        // Not cancelable, so only the OK button closes it.
        val dialog = AlertDialog.Builder(context)
            .setCancelable(false)
            .setView(failedLayoutView).show()

        val okBtn = failedLayoutView.findViewById<Button>(R.id.dialogFailedOkBtn)
        okBtn.setOnClickListener {
            dialog.dismiss()

            // This is how error paths that leave the busy state on, such as the profile error
            // observer and the no-network branch of retrieveUserProfiles, get the sign-in button
            // back.
            if (progressBar.visibility == View.VISIBLE) {
                hideLoginProgressBar()
            }
        }
    }

    private fun displayForgotPasswordDialog() {
        // Cancel just closes the dialog. OK closes it and leaves the app for the forgot-password
        // page.
        val dialogLAyoutView =
            LayoutInflater.from(context).inflate(R.layout.forgot_password_dialog_layout, null)
        val dialog = AlertDialog.Builder(context)
            .setCancelable(false)
            .setView(dialogLAyoutView).show()

        val okBtn = dialogLAyoutView.findViewById<Button>(R.id.dialogOkBtn)
        val cancelBtn = dialogLAyoutView.findViewById<Button>(R.id.dialogCancelBtn)

        okBtn.setOnClickListener {
            dialog.dismiss()
            navigateForgotPassword()
        }

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun displayForgotUsernameDialog() {
        val dialogLAyoutView =
            LayoutInflater.from(context).inflate(R.layout.forgot_password_dialog_layout, null)

        // Reuses the forgot-password layout and replaces its title and message, so both dialogs
        // share the same buttons and ids.
        dialogLAyoutView.findViewById<TextView>(R.id.loginDialogTxt)
            .setText(R.string.forgotUsernameDialogTitle)
        dialogLAyoutView.findViewById<TextView>(R.id.dialogMsg)
            .setText(R.string.forgotUsernameDialogMsg)

        val dialog = AlertDialog.Builder(context)
            .setCancelable(false)
            .setView(dialogLAyoutView).show()

        val okBtn = dialogLAyoutView.findViewById<Button>(R.id.dialogOkBtn)
        val cancelBtn = dialogLAyoutView.findViewById<Button>(R.id.dialogCancelBtn)

        okBtn.setOnClickListener {
            dialog.dismiss()
            navigateForgotUsername()
        }

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun displayTermsAndConditionsDialog() {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.terms_conditions_dialog_layout, null)
        // The region decides which terms text is passed as the format argument of
        // termsAndConditions.
        if(Constants.targetRegionEU == Constants.targetRegion) {
            dialogView.findViewById<TextView>(R.id.termsAndConditionsTxt).text = getString(R.string.termsAndConditions,"ULS Inventory Manager\n" +
                    "TERMS OF USE\n" +
                    "November 25, 2019 \n" +
                    "GENERAL\n" +
                    "\n" +
                    "These terms of use (\"Terms\") are entered into by and between Acme Labs L.L.C , (\"Acme Labs\", \"we\", \"us\" or \"our\") and you, the person registering for access to our proprietary infrastructure, software, applications and services (the \"Platform\"), or the organization or entity that has authorized you to register for access to the Platform for its benefit (in either case \"you\", \"your\"), and govern your access to and use of the Platform as an application made available by us (the \"Service\"). \n" +
                    "\n" +
                    "PLEASE READ THESE TERMS CAREFULLY.  IT IS IMPORTANT TO UNDERSTAND THAT THIS IS A LEGALLY BINDING AGREEMENT BETWEEN YOU AND ACME LABS.  BY REGISTERING FOR, ACCESSING OR USING THE SERVICE, YOU CONFIRM THAT:\n" +
                    "\n" +
                    "(1) YOU HAVE READ THESE TERMS, \n" +
                    "(2) YOU ARE AT LEAST 18 YEARS OLD, \n" +
                    "(3) YOU, AND THE ORGANIZATION OR ENTITY ON WHOSE BEHALF YOU ARE ACCEPTING THESE TERMS AND/OR USING THE SERVICE, ACCEPT THESE TERMS, and \n" +
                    "(4) WHEN REGISTERING FOR THE SERVICE, YOU READ AND UNDERSTOOD OUR PRIVACY POLICY (available at http://www.company.example/privacy-policy.html) (\"Privacy Policy\"), AND YOU HAVE ACCEPTED OUR PRIVACY POLICY WHERE APPLICABLE LAWS REQUIRE YOUR CONSENT.  NOTE IF YOU HAVE ANY QUESTIONS ABOUT OUR PRIVACY POLICY OR WOULD LIKE TO EXERCISE ANY RIGHTS APPLICABLE TO YOU, PLEASE CONTACT privacy@company.example. \n" +
                    "\n"+
                    "USING THIS SERVICE INDICATES THAT YOU CONFIRM EACH OF 1-4 ABOVE, AND ACCEPT AND INTEND TO BE BOUND BY THESE TERMS, AND CONSENT TO ENTER INTO THESE TERMS IN ELECTRONIC FORM. IF YOU DO NOT ACCEPT THESE TERMS, DO NOT REGISTER FOR OR USE THE SERVICE NOR CLICK \"I ACCEPT\". \n"+
                    "\n"+
                    "We may modify these Terms from time to time and at any time, in which case we will post a new version on the applicable site (\"Site\") shop.example, and update the \"effective date\" above. Changes to these Terms are effective when posted to the Site.  Your continued use of the Service following posting of any changes constitutes your acceptance of such changes, and if you do not agree with these changes, you must immediately stop using the Service. \n"+
                    "We may modify the Service at any time in our sole and absolute discretion without notice, in which case your sole remedy is to close your account and stop using the Service.  However, if we modify storage Services, we will notify you at least 90 days in advance.\n"+
                    "Please print these Terms for your records.\n"+
                    "          BINDING ARBITRATION\n"+
                    "\n"+
                    "ANY CLAIM, DISPUTE OR CONTROVERSY OF WHATEVER NATURE BETWEEN YOU AND ACME LABS ARISING OUT OF OR RELATING TO THESE TERMS OR THE SERVICE WILL BE RESOLVED BY FINAL AND BINDING ARBITRATION IN ACCORDANCE WITH SECTION 13 BELOW.  PLEASE READ SECTION 13 CAREFULLY.\n"+
                    "\n"+
                    "          DATA AND PRIVACY \n"+
                    "\n"+
                    "A.       Privacy.  Our Privacy Policy explains how we protect your privacy when you visit and use the Site and use the Service.  Our Privacy Policy applies to your use of the Site and the Service, and its terms are made a part of these Terms by this reference.  If there is a conflict between these Terms and the Privacy Policy, these Terms will control with respect to the Service.  Also, by using the Service or the Site, you acknowledge and agree that internet transmissions are never completely private or secure.\n"+
                    "\n"+
                    "B.       Consent to Use of Data.  Acme Labs may collect and use technical data and related information, including but not limited to technical information about your device, system and application software, and peripherals, that is gathered periodically to facilitate the provision of software updates, product support and other services related to the Application. Acme Labs may use this information, as long as it is in a form that does not personally identify customers, to improve its products or to provide services or technologies to you.\n" +
                    "C.       Acknowledgement.  By clicking the \"ACCEPT\" button, you consent (unless you live in a country or region where applicable law requires otherwise (e.g. European Union or Economic Area) to the transfer of data you submit to the Service to countries that may have a lower standard of protection of such data than the standard of the country in which you are located, and (2) you consent to the transfer of such information by us to our third party service providers, and (3) you accept that these Terms PROHIBIT your use of Personal Information in connection with the Service. \n" +
                    "IF YOU DO NOT ACCEPT THIS ACKNOWLEDGMENT, DO NOT REGISTER FOR OR USE THE SERVICE NOR CLICK \"I ACCEPT\" ABOVE OR BELOW.\n" +
                    "D.       Processing Your Data.  You agree that you will remain the owner of all data that you process in connection with the Service (\"Your Data\"), and that we will only process Your Data on your behalf in accordance with these Terms.  Note the only Personal Data (as defined by European Union Data Protection Laws including the General Data Protection Regulation) we require from you to fulfill the Service is strictly limited to Customer Relationship Management and Payment Information and any such data will be processed by us as Data Controller for the purpose of applicable European Union Data Protection Laws. You should not provide us any additional Personal Data.  We will use Your Data only in accordance with these Terms and the Privacy Policy.  Also, if you make Your Data publicly available, then notwithstanding provisions in these Terms or in the Privacy Policy that restrict our use of Your Data, we may thereafter use Your Data that is publicly disclosed in all manners permitted under applicable laws.  Subject to complying with applicable laws where applicable, and use commercially reasonable efforts to keep Your Data generally available to you while you use the Service, we do not represent that Your Data will be available to you at any given time, or will not be altered, lost or damaged, and we recommend that you make regular back-up copies of Your Data independently of the Service, and that you not rely on the Service as the sole repository for Your Data.  If you remove Your Data from the Service, we may not be able to recover it.  You acknowledge that, Your Data may be hosted anywhere in the world as permitted in our Privacy Policy and in accordance with applicable laws, using appropriate safeguards where necessary.  \n"+
                    "\n" +
                    "E.       Other Users.  The Service may allow you to transmit Your Data to other registered users of the Service (\"Other Users\").  When you transfer Your Data to an Other User, you acknowledge that you will no longer have control over that data.  For example, an Other User may copy, download, modify, store, use and further transfer that information, even if you have changed that information, changed your sharing settings, or later remove that information.  If you permit an Other User to transmit his/her data to you through the Service (\"Other User Data\"), then you are responsible and liable for your use of Other User Data, and you must use the Other User Data in accordance with these Terms and in accordance with all applicable laws, and we will have no obligation or responsibility for your use of Other User Data.  Your interactions with Other Users are solely between you and the Other Users, and, subject to applicable laws, we will not be responsible for any loss or claim relating to such dealings or with respect to any other person’s or entity’s use or disclosure of Your Data.  If there is a dispute between you and an Other User, we are under no obligation to become involved, and you will manage any such dispute or disagreement directly, and you will not make any claims against us with respect to these dealings.\n"+
                    "\n" +
                    "F.       License; Warranties.  By submitting Your Data to the Service, you represent and warrant to us that (i) you have all necessary rights to do so, either because you are the author of Your Data and have the right to distribute the same, or because you have the appropriate distribution rights, licenses, consents, and/or permissions to use, in writing, from the copyright or other owner of Your Data; (ii) all information that you provide to us is accurate and truthful, (iii) your acceptance and performance of these Terms does not violate any applicable law or any contract or obligation to which you are bound, and (iv) Your Data and its use does not infringe or misappropriate the intellectual property rights, including any copyrights, trademarks, trade secrets, right of privacy, or right of publicity, of any person.  You hereby grant to us and our affiliates, suppliers, licensors and agents, a worldwide, royalty-free, fully-paid, non-exclusive, transferable, sublicensable license to copy, modify, publicly display and distribute Your Data in furtherance of our providing the Service as described in these Terms and in as permitted in the Privacy Policy.  This license ends when Your Data is no longer stored within the Service.  \n"+
                    "          GRANT OF RIGHTS; ACCOUNTS\n" +
                    "A.       Limited License.  Subject to these Terms, we grant you a nonexclusive, non-sublicensable, limited time, non-transferable right to access and use the Service, and any associated or supporting content or data, hardware, user manuals or other documentation related to the Service (including without limitation associated sample files or programs, media, printed materials, patches, upgrades, utilities, tools, and/or \"online\" or electronic documentation) (\"Associated Materials\"), for your research use only and not for use in diagnostic or therapeutic procedures and, if you are an organization or entity, then you may use the Service and Associated Materials solely for your business purposes, and solely by your authorized employees and agents.  \n" +
                    "B.       Account and Login.  If you have registered for the Service as an individual, to gain access to and use the Service, you must establish a unique user ID and associated password (\"Login Credentials\"), and you cannot share Login Credentials with anyone else.  If you have registered an account for the Service on behalf of a group of individuals, then each member of the group must register for the Service, and the group’s use of a single set of Login Credentials is restricted to the physical site where each person within the group is located.  You are entirely responsible for maintaining the confidentiality of the information you hold for your account, including your Login Credentials, and for any and all activity that occurs under your account as a result of your failing to keep this information secure and confidential.  If your account information changes, you must update your account promptly.  Except as we may otherwise expressly allow, you may not use the profile, username, or password of another Service user.  Multiple accounts held by the same individual are subject to termination by us.  If we have reason to believe that your account information is untrue, inaccurate, out-of-date or incomplete, we may suspend or terminate your account. \n"+
                    "          RESTRICTIONS\n" +
                    "A.       Restrictions.  You shall not use or allow the use of the Services or Associated Materials: (i) for rental or in the operation of a service bureau, including without limitation, providing third party hosting, or third party application integration or application provider services; (ii) by persons not employed by or under employment-type contracts (e.g. contractors, etc.) with you or the organization or entity on whose behalf you have accepted these Terms. You may not modify, adapt, sublicense, translate, sell, reverse engineer, decompile or disassemble any portion of the Service. You may not download any open source software to the Service.  \n"+
                    "B.       Acceptable Use.  You may not use the Service for illegal or unlawful or malicious activities, or for activities that we deem improper for any reason whatsoever in our sole judgment.  You must use the Service in compliance with all applicable laws.  We may take preventative or corrective actions relating to your use of the Service to protect Acme Labs, our affiliates, licensors, partners, suppliers and users. Your use of the Service is conditioned on your compliance with the following rules of conduct.  You may not: (a) impersonate any person or entity, falsely state or otherwise misrepresent your affiliation with any person or entity, or use or provide any fraudulent, misleading or inaccurate information; (b) defame, abuse, harass, stalk, intimidate, bully, threaten or otherwise violate the rights of others, including without limitation others’ privacy rights or rights of publicity; (c) access or use (or attempt to access or use) another user’s account without permission, or solicit another user’s login information; (d) transmit any software or materials that contain any viruses, worms, trojan horses, defects, or other items of a destructive nature; (e) \"frame\" or \"mirror\" any portion of the Service; (f) use any robot, spider, site search/retrieval application or other manual or automatic device or process to retrieve, index, \"data mine\" or in any way reproduce or circumvent the navigational structure or presentation of the Service; (g) harvest or collect information about or from other users of the Service (except as otherwise permitted herein); (h) use Service for any illegal activity; (i) probe, scan or test the vulnerability of the Service, nor breach the security or authentication measures on the Service, monitor data or traffic on the Service, or take any action that imposes an unreasonable or disproportionately large load on the infrastructure of the Service, such as a denial of service attack; (j) send or otherwise post unauthorized commercial communications (such as spam); (k) engage in unlawful activities; (l) post content that is hateful, threatening, or pornographic; incites violence; or contains nudity or graphic or gratuitous violence; (m) facilitate or encourage any violations of this Section. \n"+
                    "          TERM AND TERMINATION\n" +
                    "A.       Termination.  You may terminate these Terms at any time by discontinuing use of the Service and/or closing your account.  We may terminate your access to the Service if you do not comply with these Terms.  Further, we reserve the right to discontinue the Service and/or close your account in our sole discretion at any time.   \n" +
                    "B.       Effect of Termination.  Upon termination of your use of the Service or of these Terms, you must discontinue using the Service and Associated Materials.  Upon discontinuation or termination of the Service, you will no longer have rights to access or use the Service or Your Data, and except as may be required by law, we will delete Your Data or otherwise render it inaccessible.  Sections 2, 3, 6, 8, 9, 10, 11, 12, 13, and 14, and any other provisions and terms that by their nature extend beyond termination, shall survive the termination or expiration of these Terms. \n"+
                    "          THIRD PARTY APPLICATIONS\n" +
                    "The Service may also, from time to time, make Acme Labs or third party software applications available to you through use of the Service (\"App(s)\").  If you elect to download an App, then you will need to agree to separate terms and conditions governing your use of the App.  Apps are provided solely as a convenience to you.  Third party Apps are not under our control, and we are not responsible for and do not endorse the content or functions of third party Apps, and you must exercise independent judgment regarding your interaction with all Apps.  You should review all terms and policies governing Apps, including privacy and data gathering practices, and should make whatever investigation you feel necessary or appropriate before downloading or using any Apps.\n"+
                    "\n" +
                    "          OWNERSHIP; NO TRANSFER OF THE SERVICE\n" +
                    "A.       Ownership. You acknowledge that the Associated Materials and the Service (including its structure, sequence, organization, text, graphics, user interfaces, visual interfaces, photographs, trademarks, logos, sounds, artwork and computer code, including but not limited to the design, structure, \"look and feel\" and arrangement of the content of the Service), are owned, controlled or licensed by or to us, are and remain the proprietary information of Acme Labs  and our affiliates, suppliers and licensors, and are protected by intellectual property laws.  You acknowledge that all intellectual property rights relating to the Service (other than Your Data) and the Associated Materials are, as between you and Acme Labs, solely and exclusively owned by Acme Labs.  All modifications, enhancements or changes to the Service and the Associated Materials are and shall remain the property of Acme Labs and our licensors and suppliers, without regard to the origin of such modifications, enhancements or changes. No ownership rights in the Service or Associated Materials are granted, and we reserve all right, title and interest therein and thereto.  Use of the Service does not grant you a license to intellectual property or other rights of Acme Labs or its affiliates or licensors or any third parties, whether express, implied, by estoppel or otherwise, or grant you the right to make or have made any products, or to use the Service or Associated Materials beyond the scope of these Terms. You will not challenge the ownership or rights in and to the Service and the Associated Materials, including without limitation all copyrights and other proprietary rights.  Nothing in these Terms limits our ability to enforce our intellectual property rights.\n" +
                    "B.       Feedback.  If you have comments regarding the Site or Service or ideas on how to improve them (\"Service Improvements and Feedback\"), please note that by doing so, you also assign, and hereby assign, all right, title, and interest worldwide in the Service Improvements and Feedback to Acme Labs and agree to assist Acme Labs , at Acme Labs  s expense, in perfecting and enforcing Acme Labs’s rights thereto and ownership thereof. You acknowledge and agree that Acme Labs may use and incorporate the Service Improvements and Feedback into the Site and/or Service or for other business purposes without compensation and without restriction.\n" +
                    "          DISCLAIMERS \n" +
                    "TO THE MAXIMUM EXTENT PERMITTED UNDER APPLICABLE LAW, THE SERVICE, ASSOCIATED MATERIALS AND ANY SUPPORT AND INFORMATION PROVIDED BY US IN CONNECTION WITH THE SITE AND SERVICE, IS ALL PROVIDED \"AS IS\" AND ON AN \"AS AVAILABLE BASIS\" \"WITH ALL FAULTS\" AND WITHOUT WARRANTY OF ANY KIND.  \n"+
                    "TO THE FULLEST EXTENT PERMITTED BY LAW, ACME LABS, ITS AFFILIATES, SERVICE PROVIDERS, AGENTS, PARTNERS AND LICENSORS DISCLAIM ALL WARRANTIES AND REPRESENTATIONS OF ANY KIND, WHETHER EXPRESS, IMPLIED, OR STATUTORY, INCLUDING BUT NOT LIMITED TO ANY IMPLIED OR OTHER WARRANTIES OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE, TITLE, NON-INFRINGEMENT OR NON-MISAPPROPRIATION OF INTELLECTUAL PROPERTY OR PROPRIETARY RIGHTS OF A THIRD PARTY, CUSTOM, TRADE, QUIET ENJOYMENT, ACCURACY OF INFORMATIONAL CONTENT, OR SYSTEM INTEGRATION.  NO WARRANTY IS MADE THAT THE SITE OR SERVICE WILL BE OPERABLE OR ACCESSIBLE, OPERATE IN AN ERROR FREE, BUG FREE, UNINTERRUPTED OR SECURE MANNER, IN COMBINATION WITH THIRD PARTY HARDWARE OR SOFTWARE PRODUCTS, OR THAT OUR SECURITY PROCEDURES AND MECHANISMS WILL PREVENT LOSS OR ALTERATION OF OR IMPROPER ACCESS TO YOUR INFORMATION OR DATA.\n" +
                    "YOU ACKNOWLEDGE THAT WE HAVE NO CONTROL OVER THE SPECIFIC CONDITIONS UNDER WHICH YOU USE THE SERVICE.  ACME LABS CANNOT AND DOES NOT WARRANT THE PERFORMANCE OF THE SERVICE OR RESULTS THAT MAY BE OBTAINED BY THE USE OF THE SERVICE.  THE SERVICE AND ANY SUPPORT OFFERED BY US DOES NOT REPLACE YOUR OBLIGATION TO EXERCISE YOUR INDEPENDENT JUDGMENT IN USING THE SERVICE.   \nCertain states and/or jurisdictions do not allow certain warranty disclaimers, so the disclaimers in this Section 9 may not apply to you.\n" +
                    "          LIMITATIONS OF LIABILITY \n" +
                    "A.       Limitation of Liability.  TO THE FULLEST EXTENT ALLOWED BY LAW, IN NO EVENT SHALL ACME LABS OR ITS AFFILIATES, SUPPLIERS OR LICENSORS BE LIABLE, WHETHER IN CONTRACT, TORT, WARRANTY, OR UNDER ANY STATUTE (INCLUDING WITHOUT LIMITATION ANY TRADE PRACTICE, UNFAIR COMPETITION OR OTHER STATUTE OR REGULATION OF SIMILAR IMPORT) OR ON ANY OTHER BASIS FOR SPECIAL, INCIDENTAL, INDIRECT, PUNITIVE, MULTIPLE OR CONSEQUENTIAL DAMAGES SUSTAINED BY YOU OR ANY OTHER PERSON OR ENTITY, WHETHER OR NOT FORESEEABLE AND WHETHER OR NOT ACME LABS IS ADVISED OF THE POSSIBILITY OF SUCH DAMAGES, INCLUDING WITHOUT LIMITATION DAMAGES ARISING FROM OR RELATED TO THE ASSOCIATED MATERIALS, LOSS OF USE, LOSS OF DATA, DOWNTIME, OR FOR LOSS OF REVENUE, PROFITS, GOODWILL, OR BUSINESS OR OTHER FINANCIAL LOSS.  \n"+
                    "B.       Damage Cap.  IN ANY CASE, THE ENTIRE LIABILITY OF ACME LABS AND ITS AFFILIATES, SUPPLIERS AND LICENSORS UNDER THESE TERMS, OR ARISING OUT OF THE SERVICE, SHALL NOT EXCEED THE AMOUNTS ACTUALLY PAID BY YOU FOR THE SERVICE DURING THE THREE (3) MONTHS IMMEDIATELY PRECEDING THE CAUSE OF ACTION.\n" +
                    "C.       Acknowledgement.  You agree that the limitations of liability set forth in this Section 10 shall be effective despite any failure of consideration or of an exclusive remedy.  You acknowledge that the Service fees (if any) have been set and these Terms are accepted by Acme Labs in reliance upon these limitations of liability and that these limitations form an essential basis of the bargain between the parties.  Certain states and/or jurisdictions do not allow the limitation of liability for incidental, consequential or certain other types of damages, so the exclusions and limitations set forth in this Section 10 may not apply to you.\n" +
                    "          INDEMNITY\n" +
                    "If a third party makes a claim against Acme Labs  or its affiliates, agents, licensors or suppliers for infringement or misappropriation of intellectual property rights based on your use of the Service, or in connection with your data or information (including without limitation Your Data), or in connection with your use of Other User Data, then you will indemnify and hold the foregoing persons and entities harmless from and against any and all claims, losses, damages, liabilities, costs and expenses (including reasonable attorneys' fees and other costs of defending and/or settling any action) that we or they may suffer or incur as a result of the claim.  You will defend such action, at your expense, if instructed by us.\n" +
                    "          US GOVERNMENT END USERS\n" +
                    "The Service and Associated Materials are copyright protected Commercial Computer Software and Computer Software Documentation as those terms are defined in 48 C.F.R. 2.101.  The Government shall obtain only those rights to the Service and Associated Materials as are authorized by 48 C.F.R. 12.212 or 48 C.F.R. 227.7202-3, as applicable.  Any use, modification, reproduction, release, performance, display or disclosure of the Service and Associated Materials by the U.S. Government shall be governed solely by these Terms.\n" +
                    "          EXPORT RESTRICTIONS\n" +
                    "You agree to adhere to all applicable export control laws and regulations with respect to your use of the Service, and you will not export or re-export or permit access to the Service or Associated Materials, in whole or in part, directly or indirectly, to any country to which such export or re-export is restricted by any laws or regulations of the U.S. or the country in which you obtained the Service or Associated Materials, or unless properly authorized by the U.S. Government or other applicable regulatory authority as provided by law or regulation. You represent that you are not named on any U.S. or other applicable government denied-party list. \n" +
                    "          ARBITRATION\n" +
                    "A.       Arbitration. Any claim or cause of action arising out of, related to or connected with these Terms or the Service that cannot be resolved through negotiation and settlement (a \"Dispute\") may only be heard by an arbitrator pursuant to binding arbitration as described in this Section 13.  Arbitration shall be conducted by and submitted to a single arbitrator (\"Arbitrator\") as determined by Acme Labs and selected from and administered by the Boston office of JAMS in accordance with its then-existing Comprehensive Arbitration Rules & Procedures, and you consent to this as the sole and exclusive venue and jurisdiction for resolving Disputes.  The Arbitrator may award compensatory damages, but may not award non-economic damages, such as for emotional distress, or pain and suffering or punitive or indirect, incidental or consequential damages.  Each party shall bear its own attorneys’ fees, cost and disbursements arising out of the arbitration, and shall pay an equal share of the fees and costs of the Arbitrator and JAMS; however, the Arbitrator may award to the prevailing party reimbursement of its reasonable attorneys’ fees and costs (including, for example, expert witness fees and travel expenses), and/or the fees and costs of the Arbitrator. Within fifteen (15) calendar days after conclusion of the arbitration, the Arbitrator shall issue a written award and a written statement of decision describing the material factual findings and conclusions on which the award is based, including the calculation of any damages awarded.  Judgment on the award may be entered by any court of competent jurisdiction.   \n"+
                    "B.       Restrictions.  To the fullest extent permitted by applicable law, no arbitration under these Terms shall be joined to an arbitration involving any other party, whether through class action proceedings or otherwise.  Also, regardless of any statute or law to the contrary, any Dispute must be filed within one (1) year after such claim or cause of action arose or be forever banned.  \n"+
                    "C.       Acknowledgement.  By agreeing to this binding arbitration provision, you understand that you are waiving certain rights and protections which may otherwise be available if a claim or dispute were determined by litigation in court, including, without limitation, the right to seek or obtain certain types of damages precluded by this arbitration provision, the right to a jury trial, certain rights of appeal, the right to bring a claim as a class member in any purported class or representative proceeding, and the right to invoke formal rules of procedure and evidence. \n" +
                    "D.       Injunctive Relief.  Notwithstanding Section14.A., if you infringe or threaten to infringe our intellectual property rights, we may seek injunctive or other appropriate relief in any court having jurisdiction, and you hereby consent to, and waive all defenses of lack of personal jurisdiction and forum non conveniens with respect to venue and jurisdiction in such courts.\n" +
                    "          MISCELLANEOUS\n" +
                    "These Terms shall be governed by the internal substantive laws of the Commonwealth of Pennsylvania, without respect to any conflict of laws principles that would dictate a different body of law. The United Nations Convention on the International Sale of Goods is excluded from these Terms.  If any provision of these Terms shall be deemed unlawful, void, or for any reason unenforceable, then that provision shall be deemed severable from these Terms and shall not affect the validity and enforceability of any remaining provisions.  No waiver of any term or condition of these Terms shall be deemed a further or continuing waiver of such term or any other term, and our failure to assert any right or provision under these Terms shall not constitute a waiver of such right or provision.  These Terms and the Privacy Policy contain the entire agreement between you and Acme Labs with respect to the subject matter hereof and supersede all prior or other agreements between you and Acme Labs concerning this subject matter. These Terms shall prevail notwithstanding any different, conflicting, or additional terms or conditions which may appear in any purchase order or other document submitted by you, and such additional or inconsistent terms are deemed rejected by us.  You may not sublicense, assign or transfer your rights to use the Service, in whole or in part, without our prior consent.  Any attempted assignment or sublicense without such consent shall be void.  We may assign this Agreement (including your user registration), without your consent in connection with a merger, acquisition, corporate reorganization, or sale of all or substantially all of our assets, or to an affiliate or partner, or in connection with a change in control.   These Terms are binding upon the parties’ successors and permitted assigns.  All notices and consents made hereunder shall be in writing and shall be deemed to have been given upon: (i) personal delivery, (ii) the second business day after sending by confirmed facsimile, or (iii) the first business day after sending by email.  Notices to Acme Labs must be sent in writing to the following address: Acme Labs, 100 Example Street, Sampletown, PA 00000 Attention: Legal Department, and notices to you will be sent to the latest email address you provide to us." )
        } else {
            // Text used in every region other than EU.
            dialogView.findViewById<TextView>(R.id.termsAndConditionsTxt).text = getString(R.string.termsAndConditions,"ULS Inventory Manager Software and Kiosks \n" +
                    "TERMS OF USE \n" +
                    "Effective Date: June 15, 2018 \n" +
                    "These terms of use (“Terms”) are entered into by and between Acme Labs L.L.C. (“Acme Labs”, “we”, “us” or “our”) and you, the person registering for, downloading, using or accessing our proprietary infrastructure, software, applications, products, services or equipment, including any components, updates and upgrades thereof (collectively, our “Platform”), or the organization or entity that has authorized you to register for, download, use or access our Platform for its benefit (in either case “you”, “your”). These Terms govern your access to and use of our Platform. \n" +
                    "PLEASE READ THESE TERMS CAREFULLY. IT IS IMPORTANT TO UNDERSTAND THAT THIS IS A LEGALLY BINDING AGREEMENT BETWEEN YOU AND ACME LABS. BY REGISTERING FOR, ACCESSING OR USING THE PLATFORM, YOU CONFIRM THAT (1) YOU HAVE READ THESE TERMS, (2) YOU ARE AT LEAST 18 YEARS OLD, (3) YOU, AND THE ORGANIZATION OR ENTITY ON WHOSE BEHALF YOU ARE ACCEPTING THESE TERMS AND/OR USING THE PLATFORM, ACCEPT THESE TERMS, and (4) WHEN REGISTERING FOR THE PLATFORM, YOU READ, UNDERSTOOD AND ACCEPTED OUR PRIVACY POLICY (available at http://www.company.example/privacy-policy.html) (“Privacy Policy”). CLICKING ON THE “I ACCEPT” BUTTON BELOW OR OTHERWISE ACCESSING OR USING OUR PLATFORM INDICATES THAT YOU CONFIRM EACH OF 1-4 ABOVE, AND ACCEPT AND INTEND TO BE BOUND BY THESE TERMS, AND CONSENT TO ENTER INTO THESE TERMS IN ELECTRONIC FORM. IF YOU DO NOT ACCEPT THESE TERMS, DO NOT REGISTER FOR OR USE THE PLATFORM NOR CLICK “I ACCEPT”. \n" +
                    "We may modify these Terms from time to time and at any time, in which case we will post a new version on the applicable site, https://www.shop.example, (“Site”), and update the “effective date” above. Changes to these Terms are effective when posted to the Site. Your continued access or use of the Platform following the posting of any changes to the Terms constitutes your acceptance of such changes, and if you do not agree with these changes, you must immediately stop using the Platform. \n" +
                    "We may modify the Platform at any time in our sole and absolute discretion without notice, in which case your sole remedy is to close your account and stop using the Platform. However, if we modify our storage services, we will notify you at least 90 days in advance. \n" +
                    "Please print these Terms for your records. \n" +
                    "1. BINDING ARBITRATION \n" +
                    "ANY CLAIM, DISPUTE OR CONTROVERSY OF WHATEVER NATURE BETWEEN YOU AND ACME LABS ARISING OUT OF OR RELATING TO THESE TERMS OR THE PLATFORM WILL BE RESOLVED BY FINAL AND BINDING ARBITRATION IN ACCORDANCE WITH SECTION 16 BELOW. PLEASE READ SECTION 16 CAREFULLY. \n" +
                    "2. DATA AND PRIVACY \n" +
                    "A. \tPrivacy. Our Privacy Policy explains how we protect your privacy when you visit and use the Site and use the Platform. Our Privacy Policy applies to your use of the Site and the Platform, and its terms are made a part of these Terms by this reference. If there is a conflict between these Terms and the Privacy Policy, these Terms will control with respect to the Platform. Also, by using the Platform or the Site, you acknowledge and agree that \n" +
                    "internet transmissions are never completely private or secure. You have the option to input pricing information for products you are managing which you procure from other suppliers. By using this functionality, you acknowledge that Acme Labs will have access to this information. We will not share this information with other parties. \n" +
                    "B. \tProhibition of Personal Data. YOU MAY NOT SUBMIT ANY DATA RELATING TO PATIENTS, CLINICAL STUDIES, MEDICAL TREATMENT, PERSONALLY IDENTIFIABLE INFORMATION (except with respect to your contact information that you submit during the registration process or through your account settings), PERSONAL HEALTH INFORMATION, OR OTHER SENSITIVE PERSONAL DATA (as such terms may be defined below) (collectively “Personal Data”) IN CONNECTION WITH YOUR USE OF THE PLATFORM. ANY PERSONAL DATA MUST BE DE-IDENTIFIED IN ACCORDANCE WITH STATE-OF-THE-ART REQUIREMENTS BEFORE BEING SUBMITTED TO THE PLATFORM. \n" +
                    "You will indemnify and hold Acme Labs and its affiliates, licensors and suppliers harmless from and against any and all claims, losses, damages, liabilities, costs and expenses (including reasonable attorneys’ fees) that Acme Labs and its affiliates, licensors and suppliers may incur as a result of or arising from the receipt and handling of Personal Data. \n" +
                    "C. \tAcknowledgement. By clicking the “ACCEPT” button, you consent to the transfer of data you submit to the Platform to countries that may have a lower standard of protection of such data than the standard of the country in which you are located, and (2) you consent to the transfer of such information by us to our third party service providers, and (3) you accept that these Terms PROHIBIT your use of Personal Information in connection with the Platform, and (4) you agree that your use of the Platform is for RESEARCH USE ONLY. \n" +
                    "IF YOU DO NOT ACCEPT THIS ACKNOWLEDGMENT, DO NOT REGISTER FOR OR USE THE PLATFORM NOR CLICK “I ACCEPT” ABOVE OR BELOW. \n" +
                    "D. \tProcessing Your Data. You agree that you will remain the controller of all data that you process in connection with the Platform (“Your Data”), and that we will only process Your Data on your behalf in accordance with these Terms. We will use Your Data only in accordance with these Terms and the Privacy Policy. Also, if you make Your Data publicly available, then notwithstanding provisions in these Terms or in the Privacy Policy that restrict our use of Your Data, we may thereafter use Your Data that is publicly disclosed in all manners permitted under applicable laws. Although we will use commercially reasonable efforts to keep Your Data generally available to you while you use the Platform, we do not represent that Your Data will be available to you at any given time, or will not be altered, lost or damaged, and we recommend that you make regular back-up copies of Your Data independently of the Platform, and that you not rely on the Platform as the sole repository for Your Data. If you remove Your Data from the Platform, we may not be able to recover it. You acknowledge that, unless specified otherwise in the Privacy Policy Your Data may be hosted anywhere in the world. \n" +
                    "E. \tOther Users. The Platform may allow you to transmit Your Data to other registered users of the Platform (“Other Users”). When you transfer Your Data to an Other User, you acknowledge that you may no longer have control over that data. For example, an Other User may copy, download, modify, store, use and further transfer that information, even if you have changed that information, changed your sharing settings, or later remove that information. If you permit an Other User to transmit his/her data to you through the Platform (“Other User Data”), then you are responsible and liable for your use of Other User Data, and you must use the Other User Data in accordance with these Terms and in accordance with all applicable laws, and we will have no obligation or responsibility for your use of Other User Data. Your interactions with Other Users are solely between you and the Other Users, and we will not be responsible for any loss or claim relating to such dealings or with respect to any other person’s or entity’s use or disclosure of Your Data. If there is a dispute between you and an Other User, we are under no obligation to become involved, and you will manage any such dispute or disagreement directly, and you will not make any claims against us with respect to these dealings. \n" +
                    "F. \tLicense; Warranties. By submitting Your Data to the Platform, you represent and warrant to us that (i) you have all necessary rights to do so, either because you are the author of Your Data and have the right to distribute the same, or because you have the appropriate distribution rights, licenses, consents, and/or permissions to use, in writing, from the copyright or other owner of Your Data; (ii) all information that you provide to us is accurate and truthful, (iii) your acceptance and performance of these Terms does not violate any applicable law or any contract or obligation to which you are bound, and (iv) Your Data and its use does not infringe or misappropriate the intellectual property rights, including any copyrights, trademarks, trade secrets, right of privacy, or right of publicity, of any person. You hereby grant to us and our affiliates, suppliers, licensors and agents, a worldwide, royalty-free, fully-paid, non-exclusive, transferable, sublicensable license to copy, modify, publicly display and distribute Your Data in furtherance of our providing the Platform as described in these Terms and in as permitted in the Privacy Policy. This license ends when Your Data is no longer stored within the Platform. \n" +
                    "3. GRANT OF RIGHTS; ACCOUNTS \n" +
                    "A. \tLimited License. Subject to these Terms, we grant you a nonexclusive, non-sublicensable, limited time, non-transferable right to access and use the Platform, and any associated or supporting content or data, hardware, user manuals or other documentation related to the Platform (including without limitation associated sample files or programs, media, printed materials, patches, upgrades, utilities, tools, and/or “online” or electronic documentation) (“Associated Materials”), for your research use only and not for use in diagnostic or therapeutic procedures and, if you are an organization or entity, then you may use the Platform and Associated Materials solely for your business purposes, and solely by your authorized employees and agents. \n" +
                    "B. \tAccount and Login. If you have registered for the Platform as an individual, to gain access to and use the Platform, you must establish a unique user ID and associated password (“Login Credentials”), and you cannot share Login Credentials with anyone else. If you have registered an account for our Service on behalf of a group of individuals, then each member of the group must register for the Platform, and the group’s use of a single set of Login Credentials is restricted to the physical site where each person within the group is located. You are entirely responsible for maintaining the confidentiality of the information you hold for your account, including your Login Credentials, and for any and all activity that occurs under your account as a result of your failing to keep this information secure and confidential. If your account information changes, you must update your account promptly. Except as we may otherwise expressly allow, you may not use the profile, username, or password of another user of the Platform. Multiple accounts held by the same individual are subject to termination by us. If we have reason to believe that your account information is untrue, inaccurate, out-of-date or incomplete, we may suspend or terminate your account. \n" +
                    "4. RESTRICTIONS \n" +
                    "A. \tRegulatory. The Platform has not received any governmental approval, clearance, or similar designation (“Approvals”), and does not necessarily satisfy the requirements of any governmental body or other organization. As such, the Platform has not been cleared for diagnostic, therapeutic or clinical procedures. You are solely responsible for compliance with any and all applicable laws, and regulations, and governmental policies that pertain to your use of the Platform and Your Data including, but not limited to, obtaining any necessary Approvals and conforming with any regional, territorial or other regulatory requirements, including but not limited to any submissions to or approvals required by applicable regulatory authorities, that pertain to your procedures and uses of the Platform. \n" +
                    "B. \tRestrictions. You shall not use or allow the use of the Platform or Associated Materials: (i) for rental or in the operation of a service bureau, including without limitation, providing third party hosting, or third party application integration or application provider services; (ii) by persons not employed by or under employment-type contracts (e.g. contractors, etc.) with you or the organization or entity on whose behalf you have accepted these Terms; (iii) as essential equipment in the operation of any nuclear facility, aircraft navigation or communication systems or air traffic control machines, or (iv) any other use in which failure of the Platform could lead to death, personal injury or severe physical or environmental damage. You shall not use the Platform for, or in substitution of, medical advice, or to aid in diagnosis, treatment, or testing recommendations, or medical decision making of any kind. You shall not modify, adapt, sublicense, translate, sell, reverse engineer, decompile or disassemble any portion \n" +
                    "of the Platform that would nullify the validated state. You shall not download any open source software to the Platform. \n" +
                    "C. \tAcceptable Use. You shall not use the Platform for illegal or unlawful or malicious activities, or for activities that we deem improper for any reason whatsoever in our sole judgment. You must use the Platform in compliance with all applicable laws. We may take preventative or corrective actions relating to your use of the Platform to protect Acme Labs, our affiliates, licensors, partners, suppliers and users. Your use of the Platform is conditioned on your compliance with the following rules of conduct. You shall not: (a) impersonate any person or entity, falsely state or otherwise misrepresent your affiliation with any person or entity, or use or provide any fraudulent, misleading or inaccurate information; (b) defame, abuse, harass, stalk, intimidate, bully, threaten or otherwise violate the rights of others, including without limitation others’ privacy rights or rights of publicity; (c) access or use (or attempt to access or use) another user’s account without permission, or solicit another user’s login information; (d) transmit any software or materials that contain any viruses, worms, trojan horses, defects, or other receiveOrderItems of a destructive nature; (e) “frame” or “mirror” any portion of the Platform; (f) use any robot, spider, site search/retrieval application or other manual or automatic device or process to retrieve, index, “data mine” or in any way reproduce or circumvent the navigational structure or presentation of the Platform; (g) harvest or collect information about or from other users of the Platform (except as otherwise permitted herein); (h) use the Platform for any illegal activity; (i) probe, scan or test the vulnerability of the Platform, nor breach the security or authentication measures on the Platform, monitor data or traffic on the Platform, or take any action that imposes an unreasonable or disproportionately large load on the infrastructure of the Platform, such as a denial of service attack; (j) send or otherwise post unauthorized commercial communications (such as spam); (k) engage in unlawful activities; (l) post content that is hateful, threatening, or pornographic; incites violence; or contains nudity or graphic or gratuitous violence; (m) facilitate or encourage any violations of this Section; or (n) violate the Amazon Web Services Acceptable Use Policy found at http://aws.amazon.com/aup/. \n" +
                    "5. KIOSKS \n" +
                    "A. \tProvision of ULS Inventory Manager Kiosk Equipment. If you have registered to use ULS Inventory Manager Kiosk Equipment (as hereinafter defined) to record the removal of products from your designated stocking locations, we will provide the following pieces of equipment to you in accordance with the terms of any Statement of Work between you and us (“ULS Inventory Manager Kiosk Equipment”): (i) check-out kiosk (consisting of a tablet with an enclosure); (ii) Bluetooth scanner; and (iii) connecting cables. ULS Inventory Manager Kiosk Equipment is a component of the Platform and all of the provision of these Terms apply to your access and use of ULS Inventory Manager Kiosk Equipment. \n" +
                    "B. \tAcme Labs Property. Unless otherwise agreed in writing, ULS Inventory Manager Kiosk Equipment is and shall remain our property, regardless of where it has been installed. ULS Inventory Manager Kiosk Equipment shall not be considered a fixture or an addition to the land or your premises. You shall not take any action that would directly or indirectly impair our title to ULS Inventory Kiosk Equipment, or permit or expose Acme Labs to any claim, lien, encumbrance, or legal process in respect of ULS Inventory Manager Kiosk Equipment. You shall immediately notify us in the event that ULS Inventory Manager Kiosk Equipment is levied, has a lien attached, or is threatened with seizure. \n" +
                    "C. \tInstallation. If you require our assistance in installing ULS Inventory Manager Kiosk Equipment, you agree to allow us onto your premises so that you and we can mutually agree on an appropriate location in which to install ULS Inventory Manager Kiosk Equipment. \n" +
                    "D. \tMaintenance. You agree to notify us immediately of any malfunction affecting ULS Inventory Manager Kiosk Equipment, damage to ULS Inventory Manager Kiosk Equipment, or any technical problems with ULS Inventory Manager Kiosk Equipment. In the event that we notify you of any malfunction or technical problems relating to ULS Inventory Manager Kiosk Equipment that we may become aware of, you must take all reasonable precautions to prevent or mitigate any loss of or damage to ULS Inventory Manager Kiosk Equipment. We will repair or replace components of the ULS Inventory Manager Kiosk Equipment as needed in our sole discretion. We shall bear the cost of repair or replacement of any component of ULS Inventory Manager Kiosk Equipment as a result of \n" +
                    "ordinary wear and tear. In all other cases, you are responsible for any loss or damage to ULS Inventory Manager Kiosk Equipment from the time that we transfer possession of it to you until the time that we regain possession of it. \n" +
                    "E. \tInventory and Operation. You must: \n" +
                    "1. Ensure that other members of your organization comply with these Terms when using ULS Inventory Manager Kiosk Equipment; \n" +
                    "2. Place replenishment orders for Acme Labs products managed by ULS Inventory Manager Kiosk Equipment; \n" +
                    "3. Manage stocking levels for Acme Labs products managed by ULS Inventory Manager Kiosk Equipment; \n" +
                    "4. Dispose of any products and packaging associated with Acme Labs products ordered through ULS Inventory Manager Kiosk Equipment in accordance with applicable laws; \n" +
                    "5. Conduct regular cycle counts of your inventory to correct for and adjust any non-compliant usage by your users; and \n" +
                    "6. Allow Acme Labs personnel to perform periodic spot checks of ULS Inventory Manager Kiosk Equipment at intervals of our choosing in order to ensure that ULS Inventory Manager Kiosk Equipment is working correctly and efficiently. \n" +
                    "F. \tTermination. Upon the termination or expiration of these Terms, you will notify us if you have possession of any ULS Inventory Manager Kiosk Equipment. You agree to keep ULS Inventory Manager Kiosk Equipment secure until we regain possession of it, which we will make efforts to do in a reasonably prompt manner. You will be responsible for any loss or damage to ULS Inventory Manager Kiosk Equipment between the termination or expiration of these Terms and the time that we regain possession of it. \n" +
                    "6. VENDING EQUIPMENT. If you have registered to use the ULS Inventory Manager vending solution as part of your use of the Platform, you agree to the separate terms and conditions provided by our service provider. The vending solution is a component of the Platform and all of the provision of these Terms apply to your access and use of the vending solution. \n" +
                    "7. PURCHASES OF ACME LABS PRODUCTS. If you purchase any Acme Labs products using the Platform, you will be responsible for the payment of such products in accordance with the pricing schedule set forth in our product agreement with your organization (the “Product Contract”). You will be responsible for placing orders of products purchased through other suppliers directly within the supplier ordering systems. Any product warranty relating to Acme Labs products ordered using the Platform shall be governed by the Product Contract. The purchase of Acme Labs products using the Platform is governed by: (i) these Terms, (ii) our General Terms and Conditions of Sale available at https://www.shop.example/us/en/footer/sales_terms_and_conditions.html (“Sales Terms”), and if applicable, (iii) the terms and conditions contained in the Product Contract. In the event of a conflict between these Terms, the Sales Terms, or the Product Contract, the Product Contract shall control over these Terms, and these Terms shall control over the Sales Terms. For the avoidance of doubt, all other non-conflicting terms will remain in effect. \n" +
                    "8. TERM AND TERMINATION \n" +
                    "A. \tTermination. You may terminate these Terms at any time by discontinuing use of the Platform and/or closing your account. We may terminate your access to the Platform if you do not comply with these Terms. Further, we reserve the right to discontinue the Platform and/or close your account in our sole discretion at any time. \n" +
                    "B.       Effect of Termination. Upon termination of your use of the Platform or of these Terms, you must discontinue using the Platform and Associated Materials. Upon discontinuation or termination of the Platform, you will no longer have rights to access or use the Platform or Your Data, and except as may be required by law, we will delete Your Data or otherwise render it inaccessible. Sections 2, 3, 5(f) and 6 to 13, and any other provisions and terms that by their nature extend beyond termination, shall survive the termination or expiration of these Terms. \n" +
                    "9. THIRD PARTY APPLICATIONS \n" +
                    "The Platform may also, from time to time, make Acme Labs or third party software applications available to you through use of the Platform (“App(s)”). If you elect to download an App, then you will need to agree to separate terms and conditions governing your use of the App. Apps are provided solely as a convenience to you. Third party Apps are not under our control, and we are not responsible for and do not endorse the content or functions of third party Apps, and you must exercise independent judgment regarding your interaction with all Apps. You should review all terms and policies governing Apps, including privacy and data gathering practices, and should make whatever investigation you feel necessary or appropriate before downloading or using any Apps. \n" +
                    "10. OWNERSHIP; NO TRANSFER OF THE PLATFORM \n" +
                    "A. \tOwnership. You acknowledge that the Associated Materials and the Platform (including its structure, sequence, organization, text, graphics, user interfaces, visual interfaces, photographs, trademarks, logos, sounds, artwork and computer code, including but not limited to the design, structure, “look and feel” and arrangement of the content of the Platform), are owned, controlled or licensed by or to us, are and remain the proprietary information of Acme Labs and our affiliates, suppliers and licensors, and are protected by intellectual property laws. You acknowledge that all intellectual property rights relating to the Platform (other than Your Data) and the Associated Materials are, as between you and Acme Labs, solely and exclusively owned by Acme Labs. All modifications, enhancements or changes to the Platform and the Associated Materials are and shall remain the property of Acme Labs and our licensors and suppliers, without regard to the origin of such modifications, enhancements or changes. No ownership rights in the Platform or Associated Materials are granted, and we reserve all right, title and interest therein and thereto. Use of the Platform does not grant you a license to intellectual property or other rights of Acme Labs or its affiliates or licensors or any third parties, whether express, implied, by estoppel or otherwise, or grant you the right to make or have made any products, or to use the Platform or Associated Materials beyond the scope of these Terms. You will not challenge the ownership or rights in and to the Platform and the Associated Materials, including without limitation all copyrights and other proprietary rights. Nothing in these Terms limits our ability to enforce our intellectual property rights. \n" +
                    "B. \tFeedback. If you have comments regarding the Site or the Platform or ideas on how to improve them (“Service Improvements and Feedback”), please note that by doing so, you also assign, and hereby assign, all right, title, and interest worldwide in the Platform Improvements and Feedback to Acme Labs and agree to assist Acme Labs, at Acme Labs’s expense, in perfecting and enforcing Acme Labs’s rights thereto and ownership thereof. You acknowledge and agree that Acme Labs may use and incorporate the Platform Improvements and Feedback into the Site and/or the Platform or for other business purposes without compensation and without restriction. \n" +
                    "11. DISCLAIMERS \n" +
                    "TO THE MAXIMUM EXTENT PERMITTED UNDER APPLICABLE LAW, THE PLATFORM, ASSOCIATED MATERIALS AND ANY SUPPORT AND INFORMATION PROVIDED BY US IN CONNECTION WITH THE SITE AND THE PLATFORM, IS ALL PROVIDED “AS IS” AND ON AN “AS AVAILABLE BASIS” “WITH ALL FAULTS” AND WITHOUT WARRANTY OF ANY KIND. \n" +
                    "TO THE FULLEST EXTENT PERMITTED BY LAW, ACME LABS, ITS AFFILIATES, SERVICE PROVIDERS, AGENTS, PARTNERS AND LICENSORS DISCLAIM ALL WARRANTIES, CONDITIONS AND REPRESENTATIONS OF ANY KIND, WHETHER EXPRESS, IMPLIED, OR STATUTORY, INCLUDING BUT NOT LIMITED TO ANY IMPLIED OR OTHER WARRANTIES OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE, TITLE, NON-INFRINGEMENT OR NON-MISAPPROPRIATION OF INTELLECTUAL PROPERTY OR PROPRIETARY RIGHTS OF A THIRD PARTY, CUSTOM, TRADE, QUIET ENJOYMENT, ACCURACY OF INFORMATIONAL CONTENT, OR SYSTEM INTEGRATION. NO WARRANTY IS MADE THAT THE SITE OR SERVICE WILL BE OPERABLE OR ACCESSIBLE, OPERATE IN AN ERROR FREE, BUG FREE, UNINTERRUPTED OR SECURE MANNER, IN COMBINATION WITH THIRD PARTY HARDWARE OR SOFTWARE PRODUCTS, OR THAT OUR SECURITY PROCEDURES AND MECHANISMS WILL PREVENT LOSS OR ALTERATION OF OR IMPROPER ACCESS TO YOUR INFORMATION OR DATA. \n" +
                    "YOU ACKNOWLEDGE THAT WE HAVE NO CONTROL OVER THE SPECIFIC CONDITIONS UNDER WHICH YOU USE THE PLATFORM. ACME LABS CANNOT AND DOES NOT WARRANT THE PERFORMANCE OF THE PLATFORM OR RESULTS THAT MAY BE OBTAINED BY THE USE OF THE PLATFORM. THE PLATFORM AND ANY SUPPORT OFFERED BY US DO NOT REPLACE YOUR OBLIGATION TO EXERCISE YOUR INDEPENDENT JUDGMENT IN USING THE PLATFORM. \n" +
                    "Certain states and/or jurisdictions do not allow certain disclaimers, so the disclaimers in this Section 11 may not apply to you. \n" +
                    "12. LIMITATIONS OF LIABILITY \n" +
                    "A. \tLimitation of Liability. TO THE FULLEST EXTENT ALLOWED BY APPLICABLE LAW, IN NO EVENT SHALL ACME LABS OR ITS AFFILIATES, AGENTS, LICENSORS, SERVICE PROVIDERS OR SUPPLIERS, OR THEIR RESPECTIVE DIRECTORS, OFFICERS, EMPLOYEES, AGENTS AND REPRESENTATIVES (EACH A “ACME LABS PARTY”) BE LIABLE, WHETHER IN CONTRACT, TORT, WARRANTY, OR UNDER ANY STATUTE (INCLUDING WITHOUT LIMITATION ANY TRADE PRACTICE, UNFAIR COMPETITION OR OTHER STATUTE OR REGULATION OF SIMILAR IMPORT) OR ON ANY OTHER BASIS FOR SPECIAL, INCIDENTAL, INDIRECT, PUNITIVE, MULTIPLE OR CONSEQUENTIAL DAMAGES SUSTAINED BY YOU OR ANY OTHER PERSON OR ENTITY, WHETHER OR NOT FORESEEABLE AND WHETHER OR NOT ACME LABS IS ADVISED OF THE POSSIBILITY OF SUCH DAMAGES, INCLUDING WITHOUT LIMITATION DAMAGES ARISING FROM OR RELATED TO THE ASSOCIATED MATERIALS, LOSS OF USE, LOSS OF DATA, DOWNTIME, OR FOR LOSS OF REVENUE, PROFITS, GOODWILL, OR BUSINESS OR OTHER FINANCIAL LOSS. \n" +
                    "B.\t Damage Cap. IN ANY CASE, THE ENTIRE LIABILITY OF ACME LABS AND ITS AFFILIATES, SUPPLIERS AND LICENSORS UNDER THESE TERMS, OR ARISING OUT OF THE PLATFORM, SHALL NOT EXCEED THE AMOUNTS ACTUALLY PAID BY YOU FOR THE PLATFORM DURING THE THREE (3) MONTHS IMMEDIATELY PRECEDING THE CAUSE OF ACTION. \n" +
                    "C. \tAcknowledgement. You agree that the limitations of liability set forth in this Section 12 shall be effective despite any failure of consideration or of an exclusive remedy. You acknowledge that the fees for your use of the Platform (if any) have been set and these Terms are accepted by Acme Labs in reliance upon these limitations of liability and that these limitations form an essential basis of the bargain between the parties. Certain states and/or jurisdictions do not allow the limitation of liability for incidental, consequential or certain other types of damages, so the exclusions and limitations set forth in this Section 12 may not apply to you. \n" +
                    "D. \tResponsibility for Connecting to Platform. You are responsible for all hardware, software, telephone or other communications equipment and/or services you need to access, use or connect to the Platform. You are also responsible for all Internet access charges or other fees or charges you incur in connecting to the Internet and accessing or interacting with the Platform. \n" +
                    "13. INDEMNITY \n" +
                    "A. \tIntellectual Property Infringement by You. If a third party makes a claim against one or more Acme Labs Parties for infringement or misappropriation of intellectual property rights based on your use of the Platform, or in connection with your data or information (including without limitation Your Data), or in connection with your use of Other User Data, then you will indemnify and hold Acme Labs Indemnified Persons harmless from and against any and all claims, losses, damages, liabilities, costs and expenses (including reasonable attorneys' fees and other costs of defending and/or settling any action) that we or they may suffer or incur as a result of the claim. You will defend such action, at your expense, if instructed by us. \n" +
                    "B.\t Breach of Terms. Unless prohibited by applicable law, you shall indemnify Acme Labs Parties from and against any and all claims, losses, damages, liabilities, costs and expenses (including reasonable attorneys' fees and other costs of defending and/or settling any action) arising from or related to any claim, demand, complaint or action by a third party arising out of or incident to: (i) your actions or failure to act under or related to these Terms; or (b) your breach of any third party terms incorporated herein by reference, including but not limited to those referenced in Section 6 above. \n" +
                    "14. US GOVERNMENT END USERS \n" +
                    "The Platform and Associated Materials are copyright protected Commercial Computer Software and Computer Software Documentation as those terms are defined in 48 C.F.R. 2.101. The Government shall obtain only those rights to the Platform and Associated Materials as are authorized by 48 C.F.R. 12.212 or 48 C.F.R. 227.7202-3, as applicable. Any use, modification, reproduction, release, performance, display or disclosure of the Platform and Associated Materials by the U.S. Government shall be governed solely by these Terms. \n" +
                    "15. EXPORT RESTRICTIONS \n" +
                    "You agree to adhere to all applicable export control laws and regulations with respect to your use of the Platform, and you will not export or re-export or permit access to the Platform or Associated Materials, in whole or in part, directly or indirectly, to any country to which such export or re-export is restricted by any laws or regulations of the U.S. or the country in which you obtained the Platform or Associated Materials, or unless properly authorized by the U.S. Government or other applicable regulatory authority as provided by law or regulation. You represent that you are not named on any U.S. or other applicable government denied-party list. \n" +
                    "16. ARBITRATION \n" +
                    "A.\t Arbitration. Any claim or cause of action arising out of, related to or connected with these Terms or the Platform that cannot be resolved through negotiation and settlement (a “Dispute”) may only be heard by an arbitrator pursuant to binding arbitration as described in this Section 16. Arbitration shall be conducted by and submitted to a single arbitrator (“Arbitrator”) as determined by Acme Labs and selected from and administered by the Boston office of JAMS in accordance with its then-existing Comprehensive Arbitration Rules & Procedures, and you consent to this as the sole and exclusive venue and jurisdiction for resolving Disputes. The Arbitrator may award compensatory damages, but shall not award non-economic damages, such as for emotional distress, or pain and suffering or punitive or indirect, incidental or consequential damages. Each party shall bear its own attorneys’ fees, cost and disbursements arising out of the arbitration, and shall pay an equal share of the fees and costs of the Arbitrator and JAMS; however, the Arbitrator may award to the prevailing party reimbursement of its reasonable attorneys’ fees and costs (including, for example, expert witness fees and travel expenses), and/or the fees and costs of the Arbitrator. Within fifteen (15) calendar days after conclusion of the arbitration, the Arbitrator shall issue a written award and a written statement of decision describing the material factual findings and conclusions on which the award is based, including the calculation of any damages awarded. Judgment on the award may be entered by any court of competent jurisdiction. \n" +
                    "B.\t Restrictions. To the fullest extent permitted by applicable law, no arbitration under these Terms shall be joined to an arbitration involving any other party, whether through class action proceedings or otherwise. Also, regardless of any statute or law to the contrary, any Dispute must be filed within one (1) year after such claim or cause of action arose or be forever banned. \n" +
                    "C.\tAcknowledgement. By agreeing to this binding arbitration provision, you understand that you are waiving certain rights and protections which may otherwise be available if a claim or dispute were determined by litigation in court, including, without limitation, the right to seek or obtain certain types of damages precluded by this arbitration provision, the right to a jury trial, certain rights of appeal, the right to bring a claim as a class member in any purported class or representative proceeding, and the right to invoke formal rules of procedure and evidence. \n" +
                    "D. Injunctive Relief. Notwithstanding Section 16A, if you infringe or threaten to infringe our intellectual property rights, we may seek injunctive or other appropriate relief in any court having jurisdiction, and you hereby consent to, and waive all defenses of lack of personal jurisdiction and forum non conveniens with respect to venue and jurisdiction in such courts. \n" +
                    "17. MISCELLANEOUS \n" +
                    "These Terms shall be governed by the internal substantive laws of the Commonwealth of Pennsylvania, without respect to any conflict of laws principles that would dictate a different body of law. The United Nations Convention on the International Sale of Goods is excluded from these Terms. If any provision of these Terms shall be deemed unlawful, void, or for any reason unenforceable, then that provision shall be deemed severable from these Terms and shall not affect the validity and enforceability of any remaining provisions. No waiver of any term or condition of these Terms shall be deemed a further or continuing waiver of such term or any other term, and our failure to assert any right or provision under these Terms shall not constitute a waiver of such right or provision. These Terms and the Privacy Policy contain the entire agreement between you and Acme Labs with respect to the subject matter hereof and supersede all prior or other agreements between you and Acme Labs concerning this subject matter. These Terms shall prevail notwithstanding any different, conflicting, or additional terms or conditions which may appear in any purchase order or other document submitted by you, and such additional or inconsistent terms are deemed rejected by us. You shall not sublicense, assign or transfer your rights to use the Platform, in whole or in part, without our prior consent. Any attempted assignment or sublicense without such consent shall be void. We may assign this Agreement (including your user registration), without your consent in connection with a merger, acquisition, corporate reorganization, or sale of all or substantially all of our assets, or to an affiliate or partner, or in connection with a change in control. These Terms are binding upon the parties’ successors and permitted assigns. All notices and consents made hereunder shall be in writing and shall be deemed to have been given upon: (i) personal delivery, (ii) the second business day after sending by confirmed facsimile, or (iii) the first business day after sending by email. Notices to Acme Labs must be sent in writing to the following address: Acme Labs, 100 Example Street, Sampletown, PA 00000 Attention: Legal Department, and notices to you will be sent to the latest email address you provide to us.")

        }
        // Not cancelable, so back presses and outside taps leave it open. The only listener this
        // code sets is on the accept button.
        val dialog = AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show()

        dialogView.findViewById<Button>(R.id.acceptTermsBtn).setOnClickListener {
            // Terms accepted: update the user profile and close the dialog
            hideKeyboard()
            // Busy state on, store the acceptance, busy state off: all three run synchronously on
            // the main thread before the dialog is cancelled.
            fetchingProfileViewState()
            updateUserAPIProfile()
            dialog.cancel()

        }
    }

    // The sign-in button shows the busy state while the acceptance is stored.
    private fun fetchingProfileViewState() = showLoginProgressBar()

    // No gateway endpoint takes the acceptance: it is stored on the device, so the terms dialog is
    // not shown again.
    private fun updateUserAPIProfile() {
        saveDidAcceptTermsToSharedPrefs()
        hideLoginProgressBar()
    }

    private fun hasAcceptedTerms(): Boolean {
        // Any stored value counts as accepted. Only a missing key makes the dialog appear again.
        return getDidAcceptTermsFromSharedPrefs() != null
    }

    private fun saveDidAcceptTermsToSharedPrefs() {
        // apply writes the default preferences in the background, but the new value is visible to
        // getDidAcceptTermsFromSharedPrefs at once.
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit().apply {
                putString(
                    "didAcceptTerms",
                    "true"
                )
                apply()
            }
    }

    private fun getDidAcceptTermsFromSharedPrefs(): String? {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString("didAcceptTerms", null)
    }

    /**
     * Walks every site, stockroom and account in the response and stores each part through
     * userSiteViewModel. It returns nothing and sets isStockRoomHasBackOrders as a side effect.
     */
    private fun populateUserProfileData(response: UserProfileResponse) {
        // Falls back to an empty user. With no username, every site is skipped and nothing is
        // stored.
        var user = userSharedPrefs.retrieveUser()
        if (user == null) {
            user = TFSUser()
        }
        response.sites.forEach { site ->
            if (!site.siteId.isNullOrBlank()) {
                if (!user.username.isNullOrBlank()) {
                    // Site-level master POs are stored with the site id each one carries.
                    if (site.masterPOs.isNotEmpty()) {
                        site.masterPOs.forEach { master ->
                            userSiteViewModel.insertMasterPoValue(
                                MasterPoValues(
                                    masterPoNumber = master.masterPONumber, masterPOSiteId = master.siteId
                                )
                            )
                        }
                    }
                    // Per-site flag. It becomes true when any account of any stockroom of this
                    // site has backorderFlag, and it is stored on the UserSite row at the end.
                    var isSiteHasBackOrders = false
                    if (site.stockrooms.isNotEmpty()) {
                        site.stockrooms.forEach { stockrooms ->
                            isStockRoomHasBackOrders = false
                            if (stockrooms.accessFeatures.isNotEmpty())
                            {
                                // Each feature is stored with the stockroom id in accessFeatureId,
                                // which ties it to its stockroom.
                                stockrooms.accessFeatures.forEach { accessFeatures ->

                                    // The ad hoc stock feature is not stored per stockroom
                                    if(accessFeatures.id!=AccessFeatureUtil.stockAdhoc)
                                    {
                                        userSiteViewModel.insertStockroomAccessFeature(
                                            StockroomAccessFeature(
                                                id = accessFeatures.id, enabled = accessFeatures.enabled, accessFeatureId = stockrooms.stockroomId

                                            )
                                        )
                                    }

                                }
                            }
                            // One row per role string, keyed by the stockroom id.
                            if (stockrooms.stockroomRoles.isNotEmpty()) {
                                stockrooms.stockroomRoles.forEach { stockroomRoles ->
                                    userSiteViewModel.insertStockroomRolesValue(
                                        StockroomRolesValues(
                                            stockRoomRole = stockroomRoles, stockRoomRoleId = stockrooms.stockroomId
                                        )
                                    )
                                }
                            }
                            stockrooms.accounts.forEach {
                                // Example: a stockroom whose accounts carry the flags false and
                                // true is stored with isBackOrders true, and so is its site. A
                                // site whose accounts all carry false stays false.
                                if (it.backorderFlag) {
                                    isSiteHasBackOrders = true
                                    isStockRoomHasBackOrders = true
                                }
                                // Header-level fields keep the user values from the response and
                                // are marked with headerLevel true.
                                if (it.headerCsdFields.isNotEmpty()) {
                                    it.headerCsdFields.forEach { header_csd ->
                                        header_csd.apply {
                                            // A null or empty list of valid values becomes an
                                            // empty list, so every stored row has a non-null list.
                                            val fieldValidValues = validValues
                                            val csdFieldValidValueList: List<String> =
                                                if (fieldValidValues.isNullOrEmpty()) ArrayList() else fieldValidValues
                                            userSiteViewModel.insertAccountCsd(
                                                AccountCsd(
                                                    csdId = id,
                                                    label = label,
                                                    defaultValue = defaultValue,
                                                    mask = mask,
                                                    siteId = site.siteId,
                                                    stockroomId = stockrooms.stockroomId,
                                                    regExPattern = regExPattern,
                                                    example = example,
                                                    maxValue = maxValue,
                                                    minValue = minValue,
                                                    length = length,
                                                    decimalLength = decimalLength,
                                                    sequence = sequence,
                                                    useIndicator = useIndicator,
                                                    headerLevel = true,
                                                    csdAccountNumber = it.accountNumber,
                                                    validValues = csdFieldValidValueList.toMutableList(),
                                                    userValues = userValues,
                                                    required = required
                                                )
                                            )
                                        }
                                    }
                                }
                                // Line-level fields are stored the same way, but with headerLevel
                                // false and no user values.
                                if (it.lineCsdFields.isNotEmpty()) {
                                    it.lineCsdFields.forEach { header_csd ->
                                        header_csd.apply {
                                            val fieldValidValues = validValues
                                            val csdFieldValidValueList: List<String> =
                                                if (fieldValidValues.isNullOrEmpty()) ArrayList() else fieldValidValues
                                            userSiteViewModel.insertAccountCsd(
                                                AccountCsd(
                                                    csdId = id,
                                                    label = label,
                                                    defaultValue = defaultValue,
                                                    mask = mask,
                                                    regExPattern = regExPattern,
                                                    example = example,
                                                    maxValue = maxValue,
                                                    minValue = minValue,
                                                    siteId = site.siteId,
                                                    stockroomId = stockrooms.stockroomId,
                                                    length = length,
                                                    decimalLength = decimalLength,
                                                    sequence = sequence,
                                                    useIndicator = useIndicator,
                                                    headerLevel = false,
                                                    csdAccountNumber = it.accountNumber,
                                                    validValues = csdFieldValidValueList.toMutableList(),
                                                    userValues = emptyList(),
                                                    required = required
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            // Stored after the accounts loop, because the backorder flag passed
                            // here is final only once every account has been checked.
                            userSiteViewModel.insertStockroomValue(
                                siteStockRoom(stockrooms, site,isStockRoomHasBackOrders)
                            )
                            if (stockrooms.stockroomMasterPos.isNotEmpty()) {
                                stockrooms.stockroomMasterPos.forEach { stockroomMasterPo ->
                                    userSiteViewModel.insertStockroomMasterPO(
                                        StockroomMasterPO(
                                            masterPo = stockroomMasterPo.masterPo,
                                            orderEnabled = stockroomMasterPo.orderEnabled,
                                            takeStockEnabled = stockroomMasterPo.takeStockEnabled,
                                            takeStockDefault = stockroomMasterPo.takeStockDefault,
                                            enrollmentRequired = stockroomMasterPo.enrollmentRequired,
                                            fundTracked = stockroomMasterPo.fundTracked,
                                            replenishDefault = stockroomMasterPo.replenishDefault,
                                            stockroomSiteId = site.siteId,
                                            stockroomId = stockrooms.stockroomId,
                                            releaseNumberAutoGenerated = stockroomMasterPo.releaseNumberAutoGenerated,
                                            userEnrolled = stockroomMasterPo.userEnrolled
                                        )
                                    )
                                }
                            }
                            if (stockrooms.supplierPos.isNotEmpty()) {
                                // Supplier POs share the same insert call as stockroom master POs.
                                // They are stored as SupplierMasterPO, with the vendor name and
                                // number in its vendor fields.
                                stockrooms.supplierPos.forEach { stockroomMasterPo ->
                                    userSiteViewModel.insertStockroomMasterPO(
                                        SupplierMasterPO(
                                            masterPo = stockroomMasterPo.masterPo,
                                            vendorName = stockroomMasterPo.vendorName,
                                            vendorNo = stockroomMasterPo.vendorNo,
                                            replenishDefault = stockroomMasterPo.replenishDefault,
                                            stockroomSiteId = site.siteId,
                                            stockroomId = stockrooms.stockroomId
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Inserted after all stockrooms, so isBackOrders covers every one of them. The
                    // username is non-null here because of the blank check above. Country and
                    // currency symbol default to empty.
                    userSiteViewModel.insertUserSite(
                        UserSite(
                            siteId = site.siteId,
                            companyName = site.companyName,
                            siteUserName = user.username!!,
                            isBackOrders = isSiteHasBackOrders,
                            country = site.country.orEmpty(),
                            currencySymbol = site.currencySymbol.orEmpty(),
                            decimalFormatFlag = site.decimalFormatFlag
                        )
                    )
                }
            }
        }
    }


    private fun populateUserData() {
        // A stored user without a name is saved under the fixed name testUser.
        var user = userSharedPrefs.retrieveUser()
        if (user == null) {
            user = TFSUser()
        }
        val userData = if (user.username.isNullOrBlank()) {
            User(username = "testUser")
        } else {
            User(username = user.username!!)
        }
        userSiteViewModel.insertUser(userData)
    }

    private fun populateUserSiteData(response: UserProfileResponse) {
        // The user row is written before the site rows that name it.
        populateUserData()
        populateUserProfileData(response)
    }

    private fun siteStockRoom(
        stockRoom: Stockroom,
        site: Site,
        isStockHasBackOrder: Boolean
    ): SiteStockroom {
        // Copies the response stockroom field for field and adds the site id and the backorder
        // flag the caller computed. A null ediGoodsReceipt becomes empty.
        return SiteStockroom(
            stockroomId = stockRoom.stockroomId,
            stockroomName = stockRoom.stockroomName,
            adminBuyStockroom = stockRoom.adminBuyStockroom,
            emailRequester = stockRoom.emailRequester,
            emailApprover = stockRoom.emailApprover,
            orderCorrectionsCount = stockRoom.orderCorrectionsCount,
            defaultMasterPO = stockRoom.defaultMasterPO,
            enrollmentRequired = stockRoom.enrollmentRequired,
            fundTracked = stockRoom.fundTracked,
            orderEnabled = stockRoom.orderEnabled,
            releaseNumberAutoGenerated = stockRoom.releaseNumberAutoGenerated,
            takeStockEnabled = stockRoom.takeStockEnabled,
            sendScanOrderEmails = stockRoom.sendScanOrderEmails,
            stockroomSiteId = site.siteId,
            partsCount = stockRoom.partsCount,
            zeroQohFlag = stockRoom.zeroQohFlag,
            stockroomRoles = stockRoom.stockroomRoles,
            accessFeatures = stockRoom.accessFeatures,
            accounts = stockRoom.accounts,
            isBackOrders = isStockHasBackOrder,
            ediToCustErp = stockRoom.ediToCustErp,
            ediGoodsReceipt = stockRoom.ediGoodsReceipt ?: ""

        )
    }

  private  fun showProgress() {
        // Must run while the fragment is attached, because activity is cast to Activity without a
        // null check.
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity as Activity)
        // Each call builds a new dialog and overwrites alertDialog. The count observer later
        // dismisses the one stored here.
        alertDialog = builder.create()
        val view: View = layoutInflater.inflate(R.layout.pop_up_progress_bar, null)
        val tempText = view.findViewById<TextView>(R.id.txtMessage)
        tempText.text = getString(R.string.please_wait)
        alertDialog.setView(view)
        alertDialog.setCancelable(false)

        // Not cancelable: it stays until the suggestions step reports showDialog false.
        alertDialog.show()
    }

    /**
     * Completion path of a single-stockroom download: update progress, detect the end of the
     * download, wait for the suggestions step, then navigate.
     */
    private fun setDownloadStockRoomItemsCountObserver() {
        // Runs for each new downloadedCount. Example: one stockroom queued and downloadedCount 1
        // give totalCount 1 and complete; downloadedCount 0 never completes.
        downloadStockroomFragmentViewModel.downloadedCount.observe(viewLifecycleOwner) { downloadedCount ->
            // Treat an empty download list as a single stockroom so progress has a non-zero total
            val totalCount = if (downloadStockroomFragmentViewModel.stockroomsToBeDownloaded.size == 0) 1
                else downloadStockroomFragmentViewModel.stockroomsToBeDownloaded.size

            if (this::downloadStockroomDialog.isInitialized) {
                // Progress is shown only if saveSiteData has built the dialog.
                downloadStockroomDialog.updateProgressDialogInfo(totalCount, downloadedCount)
            }

            if (downloadedCount != 0 && downloadedCount == totalCount) {
                // Uses the site id saved by saveSiteData.
                userSiteViewModel.getIntAdminEmails(userSharedPrefs.getIds("SEL_SITE_ID"))
                downloadStockroomFragmentViewModel.downloadComplete()

                // Registered each time the download completes. Navigation waits until the
                // suggestions step started in downloadStockroomItems sets showDialog false.
                // alertDialog must exist by then, and showProgress creates it on that same path.
                stockroomsViewModel.showDialog.observe(viewLifecycleOwner) { showDialog ->
                    if (!showDialog) {
                        alertDialog.dismiss()
                        // True comes from the single-account branch and sends the user home with
                        // the stockroom's first account.
                        if (goToHomeFragment == "true") {
                            // TFS employees in the EU region don't keep a selected country
                            if (Constants.targetRegionEU == Constants.targetRegion &&
                                requireView().findViewById<CheckedTextView>(R.id.tfsEmpCheck).isChecked) {
                                // Employees sign in without a country, so the stored country is
                                // blanked and is not restored on the next visit.
                                userSharedPrefs.saveCountryName("SEL_COUNTRY_NAME", "")
                                userSharedPrefs.saveCountryCode("SEL_COUNTRY_CODE", "")
                            }
                            val directions: NavDirections =
                                LoginFragmentDirections.goToHomeActivity(defaultSiteStockroom.accounts[0])
                            findNavController().navigate(directions)
                        } else {
                            // Three flags tell the account picker it was opened from login, not
                            // from the stockroom or company screens.
                            userSharedPrefs.saveIds("IS_FROM_SELECTSTOCKROOM_TO_SELECTACCOUNT_FRAGMENT", "false")
                            userSharedPrefs.saveIds("IS_FROM_SELECTCOMPANY_TO_SELECTACCOUNT_FRAGMENT", "false")
                            userSharedPrefs.saveIds("IS_FROM_LOGIN_TO_SELECTACCOUNT_FRAGMENT", "true")
                            val directions: NavDirections =
                                SelectStockroomFragmentDirections.goToSelectAccountFragment(
                                    defaultSiteStockroom,
                                    defaultSite.companyName
                                )
                            findNavController().navigate(directions)
                        }
                    }
                }
            }
        }
    }

    private fun setDownloadStockRoomItemsObserver() {
        // Despite the method's name, this handles the error responses from the item download.
        downloadStockroomFragmentViewModel.getStockroomItemsErrorResponse().observe(viewLifecycleOwner) { response ->

            if (this::downloadStockroomDialog.isInitialized) {
                downloadStockroomDialog.dismiss()
            }
            Log.d(TAG, "Download Stockroom Finished With Error! Response = $response")
            val statusCode = response.statusCode
            var statusCodeText = ""

            when(statusCode) {
                // A 417 only resets the busy state and shows no dialog.
                417 -> {
                    hideLoginProgressBar()
                    return@observe
                }
                400 -> {
                    statusCodeText = getString(R.string.callingServiceErrorMsg)
                }
                else -> {
                    statusCodeText = getString(R.string.somethingWentWrong)
                }
            }

            hideLoginProgressBar()
            if (!statusCodeText.isNullOrBlank()) {
                // The response's status description is the dialog's title, and the chosen message
                // is its body.
                val dialog = DisplayErrorDialog.newInstance(
                    response.statusDescription!!,
                    statusCodeText
                )
                dialog.show(childFragmentManager, "")
            }
        }
    }

    private fun setDownloadStockRoomItemsErrorObserver() {
        // Handles a thrown failure of the download, as opposed to an error response. The dialog
        // uses a fixed title and message.
        downloadStockroomFragmentViewModel.getStockroomItemsError().observe(viewLifecycleOwner) {
            Log.d(TAG, it.toString())
            if (this::downloadStockroomDialog.isInitialized) {
                downloadStockroomDialog.dismiss()
            }
            hideLoginProgressBar()
            val title = getString(R.string.download_failed_title)
            val message = getString(R.string.callingStockroomServiceErrorMsg)
            val dialog = DisplayErrorDialog.newInstance(title, message)
            dialog.show(childFragmentManager, "")
        }
    }

    private fun handleCountryTapped() {
        // Employees get no sheet. activeCountries may still be null if the list has not arrived
        // yet.
        if ( ! isTfsEmployee) {
            val selCountryBS: SelectCountryBSheet =
                SelectCountryBSheet(this, activeCountries)
            selCountryBS.show(childFragmentManager, "selCtryBS")
        }
    }

    private fun handleTfsEmpTapped() {
        val tfsEmpCheck: CheckedTextView = requireView().findViewById(R.id.tfsEmpCheck)
        var countryLabel: TextView = requireView().findViewById(R.id.countryLabel)
        var countryValueLabel:TextView = requireView().findViewById(R.id.countryValueLabel)

        // The check is toggled by hand here, which is why both the check and its label call this
        // method.
        tfsEmpCheck.isChecked = !tfsEmpCheck.isChecked

        if (tfsEmpCheck.isChecked) { // If user checks TFS employee check box
            // Checking clears the in-memory code and hides the country views, but leaves the
            // stored country in preferences.
            countryValueLabel.text = getString(R.string.login_eu_select_country)
            selectedCountryCode = ""
            countryLabel.visibility = View.GONE
            countryValueLabel.visibility = View.GONE
        } else {
            countryLabel.visibility = View.VISIBLE
            countryValueLabel.visibility = View.VISIBLE

            // Unchecking restores the stored country, if there is one. Example: a name and code
            // from an earlier pick come back on the label and in selectedCountryCode. With nothing
            // stored, the label keeps the select-country prompt and the code stays empty.
            val countryName = userSharedPrefs.retrieveSelectedCountryName()
            val countryCode = userSharedPrefs.retrieveSelectedCountryCode()

            if (countryName.isNotEmpty()) {
                val countryValueLabel: TextView =
                    requireView().findViewById(R.id.countryValueLabel)
                countryValueLabel.text = countryName
                selectedCountryCode = countryCode
            }
        }
        // Read from the view after the toggle, so the field and the check always agree.
        isTfsEmployee = tfsEmpCheck.isChecked
        // Hidden on every toggle; it shows again only after a new country pick.
        showForgotUsername(false) // Hide the Forgot your username link by default
    }

    /**
     * Called by the country sheet with the user's pick.
     */
    override fun handleSelectCountry(countryCode: String, countryName: String) {
        // Update selected countryName label
        val countryValueLabel: TextView = requireView().findViewById(R.id.countryValueLabel)

        countryValueLabel.text = countryName

        selectedCountryCode = countryCode

        // Save selected country to shared prefs
        userSharedPrefs.saveCountryName("SEL_COUNTRY_NAME", countryName)
        userSharedPrefs.saveCountryCode("SEL_COUNTRY_CODE", countryCode)

        // Example: a code present in forgotUsernameUrlMap shows the link; any other code hides it.
        showForgotUsername(Constants.forgotUsernameUrlMap.containsKey(selectedCountryCode))
    }

    private fun fetchActiveCountries() {

        // The busy state lasts until the first country list arrives, so sign-in stays disabled
        // until then.
        showLoginProgressBar()

        loginViewModel.countries.observe(viewLifecycleOwner) { response: GetCountriesResponse ->
            activeCountries = response.countries
            hideLoginProgressBar()

        }
    }

    private fun showForgotUsername(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden link takes no space in the layout.
        val forgotUsernameBtn: View = requireView().findViewById(R.id.forgotUsernameBtn)

        forgotUsernameBtn.visibility = when(show) {
            false -> View.GONE
            else -> View.VISIBLE
        }

    }

    private fun setStockroomDownloadObserver() {
        // Passes each stockroom description reported by the download to the progress dialog that
        // saveSiteData built.
        downloadStockroomFragmentViewModel.getStockroomDownloadingLiveData()
            .observe(viewLifecycleOwner) {
                stockRoomDescription -> downloadStockroomDialog.updateStockroomDownloading(stockRoomDescription)
        }
    }

    private fun setCancelClickListener() {
        // Called by saveSiteData right after the dialog is built. Cancelling the dialog asks the
        // ViewModel to stop the download.
        downloadStockroomDialog.setOnClickListener {
            downloadStockroomFragmentViewModel.cancelDownloadRequest()
        }
    }
}
