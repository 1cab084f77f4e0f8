package com.brironia.mobile.android.ulsinventory.fragments

import android.annotation.SuppressLint
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.vision.CameraSource
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.dialogs.DownloadStockroomDialog
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.repositories.LoginRepository
import com.brironia.mobile.android.ulsinventory.repositories.UserProfileRepository
import com.brironia.mobile.android.ulsinventory.responses.Site
import com.brironia.mobile.android.ulsinventory.responses.Stockroom
import com.brironia.mobile.android.ulsinventory.responses.UserProfileResponse
import com.brironia.mobile.android.ulsinventory.selectStockroom.StockroomsViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.LoginViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.UserProfileViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel

class LoginFragment: Fragment(),
    LoginRepository,
    UserProfileRepository, SelectCountryBSheetListener {

    private val TAG: String = ""

    // Obtain Login & User Site ViewModels
    private lateinit var stockroomsViewModel: StockroomsViewModel
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var userSiteViewModel: UserSiteViewModel
    private lateinit var userProfilesViewModel: UserProfileViewModel

    // Views
    private lateinit var svBarcodeLogin: SurfaceView
    private lateinit var userPassTxt: EditText
    private lateinit var userNameTxt: EditText
    private var cameraSource: CameraSource? = null
    private lateinit var scanMsgLogin: TextView
    private lateinit var userName: String
    private lateinit var passWord: String
    private var downloadStockroomDialog: DownloadStockroomDialog? = null
    private lateinit var defaultSiteStockroom: SiteStockroom
    private lateinit var defaultSite: Site
    private var goToHomeFragment: String? = null
    private var siteStockroomName: String? = null
    private var isStockRoomHasBackOrders: Boolean = false

    private var allowScans = false

    /*************************************************************************
     *    Function to reset the scan flag to get ready for scanning again
     *************************************************************************/
    private fun scanCameraCallBack(view: View) {
        scanMsgLogin.visibility = View.INVISIBLE
        // The source is stopped before restarting on the same holder. Setting allowScans
        // afterwards re-enables barcode handling.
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
            // The separators are tried in a fixed order: "-", then "|", then tab. A scan of
            // "ab-cd|ef" splits on "-" and gives user "ab" and password "cd|ef". split() always
            // returns at least one element, so a size of 1 means that separator was absent.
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
        // Only the first two tokens are used, so "u-p-x" logs in as "u" with password "p". Reading
        // the values back from the EditTexts keeps the fields and the credentials identical.
        userNameTxt?.setText(it[0].trim())
        userPassTxt?.setText(it[1].trim())
        userName = userNameTxt.text.toString()
        passWord = userPassTxt.text.toString()


        // A blank token, such as a scan of "-p" or "u-", fills the fields but never calls
        // loginAuth().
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
                        // The timeout message takes the status code as its format argument.
                        getString(R.string.loginDialogErrorMsgTimeout, response.statusCode)
                    }
                    else -> {
                        getString(R.string.somethingWentWrong)
                    }
                }
                // A blank resource string shows no dialog.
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
        // An empty stockroom list, or stockrooms with no roles, returns true. The caller checks
        // isNotEmpty() first so that an empty list is not treated as viewer-only.
        for (stockroom in stockrooms) {
            for (role in stockroom.stockroomRoles) {
                // A single role other than the two viewer roles, in any stockroom, disqualifies
                // the user.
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
        userProfilesViewModel.userProfileResponse.observe(viewLifecycleOwner, {
            val isValid = validateUserProfileResponse(it)

            // Dealing with Multiple sites - Fetch companies by Alpha order
            if (isValid && it.sites.size >1) {
                Log.d(TAG, "User Profile Finished Successfully! Response = $it")
                populateUserSiteData(it)
                // The progress bar is hidden and navigation happens only once a non-null company
                // list arrives.
                userSiteViewModel.fetchCompanyNamesAlphaOrder().observe(viewLifecycleOwner, {
                    if (it != null) {
                        // Hide the progress bar
                        hideLoginProgressBar()
                        userSharedPrefs.saveInt("COMPANY_COUNT",it.size)
                        findNavController().navigate(R.id.next_action, bundleOf("BACK_BTN_PRESSED_STATE" to false))
                    }
                    Log.d(TAG, "Retrieved ${it.size} sites from the DB...")
                })
            }
            // Handling Viewer role
            else if (validateUserProfileResponse(it) && it.sites.size == 1 && it.sites[0].stockrooms.isNotEmpty() && checkForScanOnly(it.sites[0].stockrooms)) {
                userSharedPrefs.saveIds("SEL_SITE_ID", it.sites[0].siteId)
                findNavController().navigate(R.id.action_loginFragment_to_searchStockroomsFragment2)
            }
            // Dealing with single site and no stock rooms
            else if (validateUserProfileResponse(it) && it.sites.size == 1 && it.sites[0].stockrooms.isEmpty()) {
                Log.d(TAG, "User Profile Finished Successfully and fetching company related stockrooms! Response = $it")
                userProfilesViewModel.getCompanyRelatedUserProfile(it.sites[0].siteId)
            }
            // Multiple Stockroom and one site Handling
            else if (validateUserProfileResponse(it) && it.sites.size == 1 && it.sites[0].stockrooms.size > 1) {
                Log.d(TAG, "User Profile Finished Successfully next_action! Response = $it")
                populateUserSiteData(it)
                hideLoginProgressBar()
                userProfilesViewModel.getCompanyRelatedUserProfile(it.sites[0].siteId)
                saveSiteData(it)
                findNavController().navigate(R.id.go_to_DownloadStockroomFragment, bundleOf("BACK_BTN_PRESSED_STATE" to false, "SITE_ID" to it.sites[0].siteId, "COMPANY_NAME" to it.sites[0].companyName, "USER_SITE_DATA" to it.sites[0].stockrooms))
                Log.d(TAG, "Retrieved ${it.sites.size} sites from the DB...")
            }
            // There is a single site, single stockroom, and multiple accounts
            // -> Save site data and download the stockroom items
            else if (validateUserProfileResponse(it) && it.sites.size == 1 && it.sites[0].stockrooms.size == 1
                && it.sites[0].stockrooms[0].accounts.size > 1) {
                Log.d(TAG, "User Profile Finished Successfully! Response = $it")
                populateUserSiteData(it)
                saveSiteData(it)
                defaultSiteStockroom = siteStockRoom(it.sites[0].stockrooms[0], it.sites[0], isStockRoomHasBackOrders)
                // The "false" here and the "true" in the single-account branch record whether this
                // is the multi-account or single-account case.
                goToHomeFragment = "false"
                defaultSite = it.sites[0]
                // The site id is set on the stockrooms view model before the download starts.
                stockroomsViewModel.setSiteId(it.sites[0].siteId)
                downloadStockroomItems(defaultSiteStockroom)
            }
            // Dealing with single site, single stockroom and single account
            // -> Save the account and site data, then download items and go to Home fragment
            else if (validateUserProfileResponse(it) && it.sites.size == 1
                && it.sites[0].stockrooms.size == 1 && it.sites[0].stockrooms[0].accounts.size == 1) {
                Log.d(TAG, "User Profile Finished Successfully! Response = $it")
                // With exactly one account there is no choice to make, so it is stored as the
                // selected account.
                userSharedPrefs.saveIds("SEL_ACCOUNT_NUMBER", it.sites[0].stockrooms[0].accounts[0].accountNumber)

                saveSiteData(it)
                populateUserSiteData(it)
                defaultSiteStockroom = siteStockRoom(it.sites[0].stockrooms[0], it.sites[0], isStockRoomHasBackOrders)
                siteStockroomName = it.sites[0].stockrooms[0].stockroomName
                goToHomeFragment = "true"
                stockroomsViewModel.setSiteId(it.sites[0].siteId)
                defaultSite = it.sites[0]
                // Proceed to download items and send user to the home fragment
                this.downloadStockroomItems(defaultSiteStockroom)
            } else {
                Log.d(TAG, "User Profile Finished With Error! Response = $it")

                // Hide the progress bar
                hideLoginProgressBar()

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
        // Only the first site is recorded. The callers reach this with exactly one site.
        userSharedPrefs.saveInt("COMPANY_COUNT", it.sites.size)
        userSharedPrefs.saveIds("SEL_SITE_ID", it.sites[0].siteId)
        userSharedPrefs.saveInt("STOCKROOM_COUNT", it.sites[0].stockrooms.size)
        userSharedPrefs.saveIds("SEL_COMPANY_NAME", it.sites[0].companyName)
        downloadStockroomDialog = DownloadStockroomDialog.newInstance(100, 0, it.sites[0].companyName)
        // The cancel listener is registered after the dialog instance is created.
        setCancelClickListener()
    }

    /*************************************************************************
     *   Callback function to handle login errors
     *************************************************************************/
    private fun setLoginErrorObserver() {
        // Only the progress bar is hidden and the error logged. No dialog is shown for this path.
        loginViewModel.loginError.observe(viewLifecycleOwner, { e ->
            hideLoginProgressBar()
            Log.e(TAG, "Login Error!", e)
        })
    }
}
