/*
 * Runs the suggested-replenish check for the stockroom stored in shared preferences and reports a
 * failed check. onCreateView sets the host's toolbar title and bottom-navigation selection and
 * inflates the data-bound layout. onActivityCreated then builds the view model, reads the
 * stockroom and site ids, registers the response and error observers, shows a blocking progress
 * dialog and starts the request. Both observers close that dialog through the shared alertDialog
 * field. A response whose status is not 200 opens an error dialog whose OK button calls
 * checkForSuggestionsClicked with false for the stockroom and then leaves the screen with
 * navigateUp.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.databinding.RequestReplenishLayoutBinding
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.persistence.entity.RequestReplenishResponse
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.login_failed_dialog_layout.view.*
import javax.inject.Inject

class RequestReplenishFragment: Fragment() {

    private val TAG: String = "RequestReplenishFragment"

    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences

    private lateinit var requestReplenishLayoutBinding: RequestReplenishLayoutBinding
    private lateinit var viewModel: ReplenishViewModel

    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    private var companyName: String? = null
    /**
     * Assigned in onActivityCreated before the observers are registered, so the error dialog's OK
     * handler can read it.
     */
    private lateinit var stockroomId: String

    /**
     * Replaced on each showProgress call; the observers check isInitialized because a result could
     * arrive before any dialog exists.
     */
    private lateinit var alertDialog: AlertDialog

    companion object {
        fun newInstance() = RequestReplenishFragment()
    }

    /**
     * Dependency Injection
     */
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that userSharedPrefs and viewModelFactory are
        // set before onCreate reads the preferences.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        companyName =
            userSharedPrefs.getIds("SEL_COMPANY_NAME")

        // Without this, onPrepareOptionsMenu below would not be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The safe call leaves the menu unchanged when the host menu has no notification item.
        menu.findItem(R.id.item_notification)?.isVisible = false
    }

    /**
     * Casting the activity to HomeActivity throws if the fragment is hosted elsewhere; getItem(2)
     * marks the third bottom-navigation item as checked.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as HomeActivity).findViewById<TextView>(R.id.toolbar_title).text =
            getString(R.string.suggested_replenish)

        (activity as HomeActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.getItem(2).isChecked =
            true
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        requestReplenishLayoutBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.request_replenish_layout,
            container,
            false
        )
        // Lets LiveData expressions in the layout follow this fragment's lifecycle.
        requestReplenishLayoutBinding.lifecycleOwner = this
        return requestReplenishLayoutBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so a new fragment instance gets its own ReplenishViewModel from
        // the injected factory.
        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(ReplenishViewModel::class.java)

        stockroomId = userSharedPrefs.getIds("SEL_STOCKROOM_ID")
        viewModel.siteId = userSharedPrefs.getIds("SEL_SITE_ID")

        // Both observers read viewModel, so they must follow its assignment; they are bound to
        // viewLifecycleOwner and stop when the view is destroyed.
        retrieveRequestSuggestedResponse()
        setRequestReplenishErrorObserver()
        // The screen asks for the suggestion check itself; the observers above show its outcome.
        showProgress()
        viewModel.getRequestReplenish(stockroomId)
    }

    /**
     * The dialog cannot be cancelled, so the dismiss in the response or error observer is the
     * only way it closes.
     */
    private fun showProgress() {
        alertDialog = AlertDialog.Builder(activity as Activity).create()
        // The parent is null because the dialog, not a view group, hosts this layout.
        val alertLayout = layoutInflater.inflate(R.layout.pop_up_progress_bar, null)
        alertLayout.findViewById<TextView>(R.id.txtMessage).text =
            getString(R.string.check_sugg_pop_up)
        alertDialog.setView(alertLayout)
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    private fun retrieveRequestSuggestedResponse() {
        viewModel.getRequestReplenishResponse().observe(viewLifecycleOwner, Observer {
            // the progress dialog is only present if it was shown before
            if (::alertDialog.isInitialized) alertDialog.dismiss()
            // A status of 200 passes silently; a null status becomes 0, fails the check and is
            // shown through the formatted failure message.
            if (!validateRequestReplenishResponse(it)) {
                Log.d(TAG, "Suggested Replenish Finished With Error! Response = ${it}")

                showErrorDialog(getString(R.string.download_failed_title),
                    getString(R.string.request_replenish_failed_format, it.statusCode))
            }
        })

    }

    fun showErrorDialog(title: String, message:  String) {
        // A separate local dialog, so the progress-dialog checks in the observers never touch it.
        val alertDialogLogin = AlertDialog.Builder(activity as Activity).create()
        val dialogLayoutLogin = layoutInflater.inflate(R.layout.login_failed_dialog_layout, null)
        alertDialogLogin.setView(dialogLayoutLogin)
        alertDialogLogin.setCancelable(false)

        val loginFailedDialogMsg = dialogLayoutLogin.loginFailedDialogMsg
        val errorDialogTxt = dialogLayoutLogin.errorDialogTxt
        errorDialogTxt.text =  title
        loginFailedDialogMsg.text = message

        val dialogOKButton = dialogLayoutLogin.dialogFailedOkBtn
        dialogOKButton.setOnClickListener {
            // The flag is reset before the dialog closes and the screen is popped with navigateUp.
            userSharedPrefs.checkForSuggestionsClicked(stockroomId, false)
            alertDialogLogin.dismiss()
            findNavController().navigateUp()
        }
        alertDialogLogin.show()
    }

    /**
     * Only an exact 200 returns true; for example, 201 returns false, and a null status maps to 0
     * and returns false.
     */
    private fun validateRequestReplenishResponse(response: RequestReplenishResponse): Boolean {
        // right now, just validate the HTTP status code of 200.
        return (response.statusCode?.toInt() ?: 0) == 200
    }

    /**
     * Errors on this stream are logged and close the progress dialog; no other dialog is shown.
     */
    private fun setRequestReplenishErrorObserver() {
        viewModel.getRequestReplenishError().observe(viewLifecycleOwner, Observer {
            if (::alertDialog.isInitialized) alertDialog.dismiss()
             Log.d(TAG,it.toString())

        })
    }
}
