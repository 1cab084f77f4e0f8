package com.brironia.mobile.android.ulsinventory.fragments

import android.app.AlertDialog
import android.util.Log
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.dialogs.DownloadStockroomDialog
import com.brironia.mobile.android.ulsinventory.downloadStockRoom.DownloadStockroomFragmentViewModel
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.repositories.LoginRepository
import com.brironia.mobile.android.ulsinventory.repositories.UserProfileRepository
import com.brironia.mobile.android.ulsinventory.responses.Site
import com.brironia.mobile.android.ulsinventory.selectStockroom.SelectStockroomFragmentDirections
import com.brironia.mobile.android.ulsinventory.selectStockroom.StockroomsViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.LoginViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.GetCountriesCountry
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.GetCountriesResponse

class LoginFragment : Fragment(), LoginRepository,UserProfileRepository, SelectCountryBSheetListener {
    companion object {
        fun newInstance() = LoginFragment()
    }

    private val TAG = LoginFragment::class.java.simpleName

    private lateinit var userSiteViewModel: UserSiteViewModel
    private lateinit var downloadStockroomDialog: DownloadStockroomDialog
    private lateinit var downloadStockroomFragmentViewModel: DownloadStockroomFragmentViewModel
    private var activeCountries: List<GetCountriesCountry>? = null
    private lateinit var goToHomeFragment: String
    private var selectedCountryCode: String? = null
    private lateinit var defaultSite: Site
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var defaultSiteStockroom: SiteStockroom
    private lateinit var alertDialog: AlertDialog
    private var isTfsEmployee = false
    private lateinit var stockroomsViewModel: StockroomsViewModel

    private fun setDownloadStockRoomItemsCountObserver() {
        downloadStockroomFragmentViewModel.stockroomItemsDownloadedCount.observe(viewLifecycleOwner) { downloadedCount ->
            // Treat an empty download list as a single stockroom so progress has a non-zero total
            val totalCount = if (downloadStockroomFragmentViewModel.stockroomsToBeDownloaded.size == 0) 1
                else downloadStockroomFragmentViewModel.stockroomsToBeDownloaded.size

            // The dialog may not be created yet when counts arrive. The check avoids an
            // UninitializedPropertyAccessException.
            if (this::downloadStockroomDialog.isInitialized) {
                downloadStockroomDialog.updateProgressDialogInfo(totalCount, downloadedCount)
            }

            // Completion fires only once the count reaches the total. With an empty download list
            // the total is 1, so the initial zero never counts as done.
            if (downloadedCount != 0 && downloadedCount == totalCount) {
                // Admin emails are requested for the site id saved under SEL_SITE_ID before the
                // download is marked complete.
                userSiteViewModel.getIntAdminEmails(getUserSharedPrefs().getIds("SEL_SITE_ID"))
                downloadStockroomFragmentViewModel.downloadComplete()

                // Navigation waits until stockroomsViewModel reports showDialog as false, so
                // alertDialog must be initialized before that value arrives.
                stockroomsViewModel.showDialog.observe(viewLifecycleOwner) { showDialog ->
                    if (!showDialog) {
                        alertDialog.dismiss()
                        // goToHomeFragment must be initialized by now. Only the exact string
                        // "true" goes home; any other value goes to account selection.
                        if (goToHomeFragment == "true") {
                            // TFS employees in the EU region don't keep a selected country
                            if (Constants.targetRegionEU == Constants.targetRegion &&
                                requireView().findViewById<CheckedTextView>(R.id.tfsEmpCheck).isChecked) {
                                getUserSharedPrefs().saveCountryName("SEL_COUNTRY_NAME", "")
                                getUserSharedPrefs().saveCountryCode("SEL_COUNTRY_CODE", "")
                            }
                            val directions: NavDirections =
                                LoginFragmentDirections.goToHomeActivity(defaultSiteStockroom.accounts[0])
                            findNavController().navigate(directions)
                        } else {
                            // These flags tell the account screen that it was reached from login
                            // rather than from stockroom or company selection.
                            getUserSharedPrefs().saveIds("IS_FROM_SELECTSTOCKROOM_TO_SELECTACCOUNT_FRAGMENT", "false")
                            getUserSharedPrefs().saveIds("IS_FROM_SELECTCOMPANY_TO_SELECTACCOUNT_FRAGMENT", "false")
                            getUserSharedPrefs().saveIds("IS_FROM_LOGIN_TO_SELECTACCOUNT_FRAGMENT", "true")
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
        downloadStockroomFragmentViewModel.stockroomItemsErrorResponse.observe(viewLifecycleOwner) { response ->

            if (this::downloadStockroomDialog.isInitialized) {
                downloadStockroomDialog.dismiss()
            }
            Log.d(TAG, "Download Stockroom Finished With Error! Response = $response")
            val statusCode = response.StatusCode
            var statusCodeText = ""

            when(statusCode) {
                // A 417 only hides the progress bar and shows no error dialog.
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

            // Both remaining branches set a message, so the dialog is shown for every status
            // except 417. StatusDescription must be non-null here, or !! throws.
            if (!statusCodeText.isNullOrBlank()) {
                val dialog = DisplayErrorDialog.newInstance(
                    response.StatusDescription!!,
                    statusCodeText
                )
                dialog.show(childFragmentManager, "")
            }
        }
    }

    private fun setDownloadStockRoomItemsErrorObserver() {
        downloadStockroomFragmentViewModel.stockroomItemsError.observe(viewLifecycleOwner) {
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
        // TFS employees don't choose a country, so the sheet opens only for other users.
        // activeCountries is still null until the countries response arrives.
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

        // The checkbox is toggled here, not by the view itself, so each tap flips it exactly once.
        tfsEmpCheck.isChecked = !tfsEmpCheck.isChecked

        if (tfsEmpCheck.isChecked) { // If user checks TFS employee check box
            countryValueLabel.text = getString(R.string.login_eu_select_country)
            // A checked box clears the country code so no country is sent for employees.
            selectedCountryCode = ""
            countryLabel.visibility = View.GONE
            countryValueLabel.visibility = View.GONE
        } else {
            countryLabel.visibility = View.VISIBLE
            countryValueLabel.visibility = View.VISIBLE

            val countryName = getUserSharedPrefs().retrieveSelectedCountryName()
            val countryCode = getUserSharedPrefs().retrieveSelectedCountryCode()

            // The saved country is restored only if a name was saved. Otherwise
            // selectedCountryCode keeps its previous value, which is "" after checking the box.
            if (countryName.isNotEmpty()) {
                val countryValueLabel: TextView =
                    requireView().findViewById(R.id.countryValueLabel)
                countryValueLabel.text = countryName
                selectedCountryCode = countryCode
            }
        }
        // handleCountryTapped reads this flag, so it must match the checkbox after the toggle.
        isTfsEmployee = tfsEmpCheck.isChecked
        showForgotUsername(false) // Hide the Forgot your username link by default
    }

    override fun handleSelectCountry(countryCode: String, countryName: String) {
        // Update selected countryName label
        val countryValueLabel: TextView = requireView().findViewById(R.id.countryValueLabel)

        countryValueLabel.text = countryName

        selectedCountryCode = countryCode

        // Save selected country to shared prefs
        getUserSharedPrefs().saveCountryName("SEL_COUNTRY_NAME", countryName)
        getUserSharedPrefs().saveCountryCode("SEL_COUNTRY_CODE", countryCode)

        // The forgot username link appears only for countries that have an entry in
        // forgotUsernameUrlMap.
        showForgotUsername(Constants.forgotUsernameUrlMap.containsKey(selectedCountryCode))
    }

    private fun fetchActiveCountries() {

        showLoginProgressBar()

        // The progress bar shown above is hidden only when a countries response arrives.
        loginViewModel.countries.observe(viewLifecycleOwner) { response: GetCountriesResponse ->
            activeCountries = response.countries
            hideLoginProgressBar()

        }
    }

    private fun showForgotUsername(show: Boolean) {
        val forgotUsernameBtn: View = requireView().findViewById(R.id.forgotUsernameBtn)

        forgotUsernameBtn.visibility = when(show) {
            false -> View.GONE
            else -> View.VISIBLE
        }

    }

    private fun setStockroomDownloadObserver() {
        // downloadStockroomDialog must be initialized before the first stockroom description is
        // emitted, since it is used here without a check.
        downloadStockroomFragmentViewModel.getStockroomDownloadingLiveData()
            .observe(viewLifecycleOwner) {
                stockRoomDescription -> downloadStockroomDialog.updateStockroomDownloading(stockRoomDescription)
        }
    }

    private fun setCancelClickListener() {
        // Requires downloadStockroomDialog to be initialized before this is called.
        downloadStockroomDialog.setOnClickListener {
            downloadStockroomFragmentViewModel.cancelDownloadRequest()
        }
    }

}
