package com.brironia.mobile.android.ulsinventory.fragments

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.gms.vision.CameraSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.dialogs.DownloadStockroomDialog
import com.brironia.mobile.android.ulsinventory.downloadStockRoom.DownloadStockroomFragmentViewModel
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.repositories.LoginRepository
import com.brironia.mobile.android.ulsinventory.repositories.UserProfileRepository
import com.brironia.mobile.android.ulsinventory.responses.Site
import com.brironia.mobile.android.ulsinventory.selectStockroom.StockroomsViewModel
import com.brironia.mobile.android.ulsinventory.utils.AccessFeatureUtil
import com.brironia.mobile.android.ulsinventory.viewmodels.LoginViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.UserProfileViewModel
import kotlin.concurrent.thread

class LoginFragment : Fragment(), LoginRepository, UserProfileRepository, SelectCountryBSheetListener {

    private val TAG = "LoginFragment"

    private lateinit var userName: String

    private lateinit var passWord: String

    private lateinit var userNameTxt: EditText

    private lateinit var userPassTxt: EditText

    private var isTfsEmployee = false

    private lateinit var btnSignIn: Button

    private lateinit var svBarcodeLogin: SurfaceView

    private lateinit var scanMsgLogin: TextView

    private var cameraSource: CameraSource? = null

    private var allowScans = false

    private lateinit var loginViewModel: LoginViewModel

    private lateinit var userProfilesViewModel: UserProfileViewModel

    private lateinit var stockroomsViewModel: StockroomsViewModel

    private lateinit var defaultSite: Site

    private lateinit var downloadStockroomDialog: DownloadStockroomDialog

    private lateinit var downloadStockroomFragmentViewModel: DownloadStockroomFragmentViewModel

    private var selectedCountryCode: String? = null

    //Setup Observers
    private fun setLoginErrorObserver() {
        // Only the login error path hides the progress bar; the user profile error observer leaves
        // it as it is.
        loginViewModel.loginError.observe(viewLifecycleOwner) { exception ->
            hideLoginProgressBar()
            Log.d(TAG, exception.toString())
            val errMsg = getString(com.brironia.mobile.android.ulsinventory.R.string.callingLoginServiceErrorMsg)
            displayErrorDialog(errMsg)
        }
    }

    private fun setUserProfileErrorObserver() {
        userProfilesViewModel.userProfileError.observe(viewLifecycleOwner) { exception ->
            Log.d(TAG, exception.toString())
            val errMsg = getString(com.brironia.mobile.android.ulsinventory.R.string.userProfileErrorMsg)
            displayErrorDialog(errMsg)
        }
    }

    override fun retrieveUserProfiles() {
        if(AccessFeatureUtil(requireContext()).isNetworkConnected()){
            Log.d(TAG, "User Profile Started!")
            thread(true) {
                userProfilesViewModel.retrieveUserProfile()
            }
        } else {
            // When offline, this shows the login service error rather than the login_no_network
            // message.
            val errMsg = getString(com.brironia.mobile.android.ulsinventory.R.string.callingLoginServiceErrorMsg)
            displayErrorDialog(errMsg)
        }
    }

    private fun downloadStockroomItems(defaultSiteStockroom: SiteStockroom){

        // The observer is registered before the download starts so the first showDialog change is
        // not missed. A null value is ignored, because only an exact true or false is handled.
        downloadStockroomFragmentViewModel.showDialog.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                if (::downloadStockroomDialog.isInitialized) {
                    // Skipped when the dialog is already added, so a repeated true does not show
                    // it twice.
                    if (!downloadStockroomDialog.isAdded)
                        downloadStockroomDialog.show(childFragmentManager, "")
                }
            } else if (it == false){
                if (::downloadStockroomDialog.isInitialized) {
                    downloadStockroomDialog.dismiss()
                }
                // The order is fixed: the dialog is dismissed first, then suggestions and receive
                // orders are fetched for the same stockroom.
                showProgress()
                val save_order = getString(com.brironia.mobile.android.ulsinventory.R.string.save_order)
                val comment_title = getString(com.brironia.mobile.android.ulsinventory.R.string.suggestion)
                stockroomsViewModel.getSuggestionsandReceiveOrders(defaultSiteStockroom, save_order, comment_title)
            }
        })

        userSharedPrefs.saveIds("SEL_STOCKROOM_ID", defaultSiteStockroom.stockroomId)
        // A blank name falls back to the id, so a stockroom with id "S1" and an empty name is
        // saved with the name "S1".
        val stockroomName = if (defaultSiteStockroom.stockroomName.isNullOrBlank())
            defaultSiteStockroom.stockroomId else defaultSiteStockroom.stockroomName
        userSharedPrefs.saveIds("SEL_STOCKROOM_NAME", stockroomName!!)
        // This is true only when the field equals the exact string "true" (case-sensitive); the
        // raw value is also stored as text below.
        userSharedPrefs.saveBool("SEL_STOCKROOM_AB", ("true" == defaultSiteStockroom.adminBuyStockroom))
        userSharedPrefs.saveIds("ADMIN_BUY_STOCKROOM", defaultSiteStockroom.adminBuyStockroom.toString())

        downloadStockroomFragmentViewModel.stockroomsToBeDownloaded.add(defaultSiteStockroom)
        // defaultSite is lateinit and must be set before this call.
        downloadStockroomFragmentViewModel.setSiteId(defaultSite.siteId)
        downloadStockroomFragmentViewModel.downloadSelectedStockRoomItems()

    }

    //Login Capability
    override fun loginAuth() {

        // Checks run in this order and stop at the first failure, so only one error dialog is
        // shown: network, then username, then password, then country.
        if(!AccessFeatureUtil(requireContext()).isNetworkConnected()){
            val networkErrMsg = getString(com.brironia.mobile.android.ulsinventory.R.string.login_no_network)
            displayErrorDialog(networkErrMsg)
            return
        }

        // userName and passWord are lateinit and are set only by the sign-in handler; calling this
        // before that handler has run throws UninitializedPropertyAccessException.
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

        // Country is required only in the EU build and only for non-employees; a null and an empty
        // code are rejected alike, before any network call.
        if(Constants.targetRegion == Constants.targetRegionEU && !isTfsEmployee && (selectedCountryCode == null || selectedCountryCode!!.isEmpty() ) ){
            val errMsg = getString(com.brironia.mobile.android.ulsinventory.R.string.login_no_country)
            displayErrorDialog(errMsg)
            return
        }

        loginCall()
    }

    fun loginCall(){

        // isBlank is stricter than the isEmpty checks in loginAuth, so a whitespace-only username
        // or password gets past loginAuth but is refused here with the generic service error.
        if(!userName.isBlank() && !passWord.isBlank()){

            showLoginProgressBar()

            Log.d(TAG, "Login Started!")

            // thread(true) starts the call at once off the main thread; the outcome comes back
            // through the view model's LiveData, such as loginError.
            thread(true) {
                loginViewModel.loginUser(userName, passWord, selectedCountryCode, isTfsEmployee)
            }

        } else{
            val errMsg = getString(com.brironia.mobile.android.ulsinventory.R.string.callingLoginServiceErrorMsg)
            displayErrorDialog(errMsg)
        }
    }
    // Hides the soft keyboard from this view's window
    fun View.hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A flags value of 0 hides the keyboard whatever way it was opened.
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun setupControlListeners() {

        val btnForgotPassword = requireView().findViewById<Button>(com.brironia.mobile.android.ulsinventory.R.id.forgotPasswordBtn)
        val btnServiceDesk = requireView().findViewById<Button>(com.brironia.mobile.android.ulsinventory.R.id.serviceDeskBtn)

        //Scanning Login & Auth
        svBarcodeLogin.setOnClickListener {

            //Scanning Login & Auth
            if (ContextCompat.checkSelfPermission(requireActivity().baseContext,
                    Manifest.permission.CAMERA
                )== PackageManager.PERMISSION_GRANTED) {
                scanMsgLogin.visibility = View.INVISIBLE
                cameraSource?.stop()
                cameraSource?.start(svBarcodeLogin.holder)
                allowScans = true
                userNameTxt.setText("")
                userPassTxt.setText("")
            }

        }

        btnSignIn.setOnClickListener {

            val userNm = userNameTxt.text.toString()
            val userPss = userPassTxt.text.toString()

            // An empty username opens the first-time login popup instead of an error, and the
            // password is not looked at on this path.
            if (userNm.isEmpty()) {

                //show popup for first time login
                val popView = layoutInflater.inflate(R.layout.dialog_first_of_first_time_login, null)

                PopupWindow(
                    popView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true, // focusable
                ).let { popupWindow ->
                    popupWindow.isTouchable = true
                    // A tap outside the full-screen popup dismisses it and consumes the event;
                    // every other touch is passed on.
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

                this.userName = userNm
                this.passWord = userPss
                // In the EU build a non-employee is sent to the country selector first, so the
                // login is not started from this handler.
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

        btnForgotPassword.setOnClickListener {

            val url = Constants.uLS_FORGOT_PASSWORD_LINK

            // Without an app able to open the link, the tap only prints the stack trace.
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }

        }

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

        // These views are looked up and wired only in the EU build.
        if (Constants.targetRegionEU == Constants.targetRegion)
        //Bottom sheet for Country Selection
        {

            val editCountry = requireView().findViewById<TextView>(com.brironia.mobile.android.ulsinventory.R.id.countryValueLabel)
            editCountry.setOnClickListener {

                val bsCountrySelection = requireView().findViewById<View>(R.id.bsCountrySelector)
                val buttonSheetBehavior = BottomSheetBehavior.from(bsCountrySelection)
                // Only a collapsed sheet is expanded; a sheet in any other state is left
                // unchanged.
                if (buttonSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    buttonSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            val tfsEmpCheck = requireView().findViewById<CheckedTextView>(com.brironia.mobile.android.ulsinventory.R.id.tfsEmpCheck)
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
}
