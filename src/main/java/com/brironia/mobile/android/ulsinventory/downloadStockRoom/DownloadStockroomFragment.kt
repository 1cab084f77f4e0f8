/*
 * Lets the user pick stockrooms of the selected site and download either the checked ones or all
 * of them, showing progress in a shared dialog. onCreate reads the site and company from shared
 * preferences and builds the view models, onCreateView wires the buttons to the download view
 * model, and onViewCreated attaches LiveData observers that feed the list, the selected count and
 * the progress. When the downloaded count reaches the queue size, a single stockroom leads to a
 * suggestions-and-orders request whose end routes to account selection or home. More stockrooms go
 * straight to next_action with the list. The search menu filters the shown rows by stockroom name.
 */
package com.brironia.mobile.android.ulsinventory.downloadStockRoom

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.activities.MainActivity
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.databinding.DownloadStockroomLayoutBinding
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.dialogs.DownloadStockroomDialog
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.selectStockroom.StockroomsViewModel
import com.brironia.mobile.android.ulsinventory.utils.AccessFeatureUtil
import com.brironia.mobile.android.ulsinventory.viewmodels.LoginViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.MainActivityViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import dagger.android.support.AndroidSupportInjection
import java.util.Locale
import javax.inject.Inject

/**
 * Screen for choosing and downloading stockrooms; the fields below are filled across onAttach,
 * onCreate, onCreateView, onViewCreated and onCreateOptionsMenu, in that order.
 */
class DownloadStockroomFragment : Fragment() {

    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences

    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    private val TAG = "DownloadStockroomFrag"

    /**
     * Scoped to the activity, so changes to back-button visibility and the menu title reach
     * MainActivity's shared state.
     */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()

    /**
     * Holds the site list, the selection, the download queue and the progress LiveData that every
     * observer in this class reads.
     */
    lateinit var downloadStockroomFragmentViewModel: DownloadStockroomFragmentViewModel
    private lateinit var stockroomsViewModel: StockroomsViewModel
    private lateinit var userSiteViewModel: UserSiteViewModel

    private lateinit var downloadStockroomLayoutBinding: DownloadStockroomLayoutBinding

    /**
     * One dialog instance serves every download run; the view model's showDialog LiveData shows
     * and dismisses it, and its cancel click is wired in setCancelClickListener.
     */
    private lateinit var downloadStockroomDialog: DownloadStockroomDialog
    /**
     * Recomputed on each downloadedCount update as the queue size, but at least 1;
     * navigateToNextScreen uses it to choose between the single and multiple stockroom paths.
     */
    private var totalToBeDownloaded = 0

    private lateinit var loginViewModel: LoginViewModel

    /**
     * Iterated by the clear-all handler to unset isSelected, and copied by filterSiteStockroomList
     * when the search text is empty.
     */
    var siteStockroomList: MutableList<SiteStockroom> = ArrayList()
    /**
     * Search results; cleared and refilled on every filter call, then handed to the adapter.
     */
    var mutableSiteStockroomList: MutableList<SiteStockroom> = ArrayList()

    /**
     * Set from SEL_COMPANY_NAME in onCreate for the header and the progress dialog, then
     * overwritten from COMPANY_NAME in onViewCreated; the later value goes into the next_action
     * bundle.
     */
    private lateinit var companyName: String

    /**
     * Assigned only when the menu holds menu_Search; it must be set before the multi-account
     * branch calls onActionViewCollapsed.
     */
    private lateinit var searchView: SearchView

    private lateinit var stockroomsAdapter: StockroomsAdapter
    /**
     * Created by showProgress; the isInitialized check in the showDialog observer keeps it from
     * being read before the first single-stockroom download.
     */
    private lateinit var alertDialog: AlertDialog

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so userSharedPrefs and viewModelFactory exist
        // before onCreate reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These view models are scoped to this fragment, so they outlive view recreation but not
        // the fragment itself.
        downloadStockroomFragmentViewModel = ViewModelProvider(this, viewModelFactory).get(
            DownloadStockroomFragmentViewModel::class.java
        )
        stockroomsViewModel =
            ViewModelProvider(this, viewModelFactory).get(StockroomsViewModel::class.java)
        loginViewModel =
            ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
        val siteId = userSharedPrefs.getIds("SEL_SITE_ID")
        // The site id must reach the view model before downloadSiteStockRooms runs in
        // onViewCreated.
        downloadStockroomFragmentViewModel.siteId = siteId
        companyName = userSharedPrefs.getIds("SEL_COMPANY_NAME")
        downloadStockroomDialog = DownloadStockroomDialog.newInstance(100, 0, companyName)
        // Needed for onCreateOptionsMenu to be called, which builds the search view.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        downloadStockroomLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.download_stockroom_layout, container, false)
        // Lets LiveData bound in the layout update while the view is alive.
        downloadStockroomLayoutBinding.setLifecycleOwner(this)
        downloadStockroomLayoutBinding.setStockroomitemsviewModelDownload(
            downloadStockroomFragmentViewModel
        )
        // Created here because the downloadedCount observer in onViewCreated calls it to fetch
        // admin emails.
        userSiteViewModel =
            ViewModelProvider(this, viewModelFactory).get(UserSiteViewModel::class.java)

        downloadStockroomLayoutBinding.txtCompanyName.text = companyName

        // Unsets the flag on each row, redraws the adapter and clears the view model's selection,
        // so the rows and the count stay in step.
        downloadStockroomLayoutBinding.txtClearAll.setOnClickListener {
            for (i in siteStockroomList) {
                i.isSelected = false
            }
            stockroomsAdapter.notifyDataSetChanged()
            downloadStockroomFragmentViewModel.clearAllSelectedItems()
        }
        downloadStockroomLayoutBinding.btnDownloadSelected.setOnClickListener {
            // The network check comes first; offline, an error dialog is shown and no download
            // starts.
            if (AccessFeatureUtil(requireContext()).isNetworkConnected()) {
                // IS_ALL_CLICKED records which button started the run, and clearing isErrorOccured
                // keeps a failure from an earlier run from carrying over.
                userSharedPrefs.saveBool("IS_ALL_CLICKED", false)
                downloadStockroomFragmentViewModel.isErrorOccured = false
                downloadStockroomFragmentViewModel.downloadSelectedStockRoomItems()
            } else {
                DisplayErrorDialog.newInstance(
                    getString(R.string.download_failed_title),
                    getString(R.string.callingStockroomServiceErrorMsg)
                )
                    .show(childFragmentManager, "")
            }
        }

        downloadStockroomLayoutBinding.btnDownloadAll.setOnClickListener {
            if (AccessFeatureUtil(requireContext()).isNetworkConnected()) {
                // Same flow as the selected-items button, but flags an all-stockrooms run and
                // queues every stockroom.
                userSharedPrefs.saveBool("IS_ALL_CLICKED", true)
                downloadStockroomFragmentViewModel.isErrorOccured = false
                downloadStockroomFragmentViewModel.downloadAllStockRoomItems()
            } else {
                DisplayErrorDialog.newInstance(
                    getString(R.string.download_failed_title),
                    getString(R.string.callingStockroomServiceErrorMsg)
                )
                    .show(childFragmentManager, "")
            }
        }

        // True shows the progress dialog, false dismisses it, and null leaves it as it is.
        downloadStockroomFragmentViewModel.showDialog.observe(viewLifecycleOwner) { showDialog ->
            if (showDialog == true) {
                downloadStockroomDialog.show(childFragmentManager, "")
            } else if (showDialog == false) {
                downloadStockroomDialog.dismiss()
            }
        }



        return downloadStockroomLayoutBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured by the downloadedCount observer for the admin email lookup once all downloads
        // finish.
        val siteId = userSharedPrefs.getIds("SEL_SITE_ID")
        val mainActivity = requireActivity() as MainActivity
        // With exactly one company the back button is hidden and logout is shown and wired; with
        // any other count logout is hidden and back is shown.
        if (userSharedPrefs.getInt("COMPANY_COUNT") == 1) {
            mainActivityViewModel.setBackButtonVisibility(false)
            requireView().findViewById<Button>(R.id.btnDownloadLogout).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btnDownloadLogout).setOnClickListener {
                displayLogOut()
            }
        } else {
            requireView().findViewById<Button>(R.id.btnDownloadLogout).visibility = View.GONE
            mainActivityViewModel.setBackButtonVisibility(true)
        }
        mainActivityViewModel.setMenuTitle(getString(R.string.download_stockrooms_title))


        requireView().findViewById<RecyclerView>(R.id.stockroomRecyclerView)
            .setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(R.id.stockroomRecyclerView).addItemDecoration(
            DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        )

        // Row clicks reach the view model through mInterface.
        stockroomsAdapter = StockroomsAdapter(requireContext(), mInterface)
        requireView().findViewById<RecyclerView>(R.id.stockroomRecyclerView)
            .setAdapter(stockroomsAdapter)

        // The download is started before observing; the observer gets the current list value once
        // it becomes active.
        downloadStockroomFragmentViewModel.downloadSiteStockRooms()
        downloadStockroomFragmentViewModel.siteStockroomList.observe(viewLifecycleOwner) { stockroomList ->
            stockroomsAdapter.replace(
                stockroomList
            )
        }
        // A null count is treated as 0. For example, 3 enables the download-selected button with
        // the colored background, while 0 disables it and uses the disabled drawable.
        downloadStockroomFragmentViewModel.displaySelectedCount.observe(viewLifecycleOwner) { selectedCount ->
            var count = 0
            if (selectedCount != null) {
                count = selectedCount
            }

            requireView().findViewById<TextView>(R.id.txtSelectedCount).text =
                getString(R.string.selected_items, count)
            requireView().findViewById<Button>(R.id.btnDownloadSelected).setEnabled((count > 0))
            requireView().findViewById<Button>(R.id.btnDownloadSelected)
                .setBackgroundResource(if (count > 0) R.drawable.colored_bg_button else R.drawable.view_disable)
            Log.d(TAG, "Retrieved $count stockrooms from the DB...")
        }

        // Example: with 4 queued stockrooms, counts 1 to 3 only update the dialog; at 4 the admin
        // emails are fetched, the download is marked complete and navigation runs. An empty queue
        // gives a total of 1, and a count of 0 is never treated as done.
        downloadStockroomFragmentViewModel.downloadedCount.observe(viewLifecycleOwner) { downloadedCount ->
            totalToBeDownloaded =
                if (downloadStockroomFragmentViewModel.stockroomsToBeDownloaded.size == 0) 1 else downloadStockroomFragmentViewModel.stockroomsToBeDownloaded.size


            downloadStockroomDialog.updateProgressDialogInfo(
                totalToBeDownloaded,
                downloadedCount
            )


            if (downloadedCount != 0) {

                if (downloadedCount == totalToBeDownloaded) {
                    userSiteViewModel.getIntAdminEmails(siteId)
                    downloadStockroomFragmentViewModel.downloadComplete()
                    navigateToNextScreen()

                }
            }
        }

        companyName = userSharedPrefs.getIds("COMPANY_NAME")


        // The error, progress, cancel and suggestions observers all need the view lifecycle owner,
        // so they are set up here rather than in onCreate.
        retrieveStockRoomItemsErrorResponse()
        setStockRoomItemsErrorObserver()
        setStockroomDownloadObserver()
        setCancelClickListener()
        setSuggestionsAndReceiveOrdersDialogObserver()

    }

    /**
     * Builds the logout confirmation from popup_logout; the button ids come from the eu R class.
     * Confirming clears the stored user and the database, then goes to loginFragment with
     * BACK_BTN_PRESSED_STATE false.
     */
    private fun displayLogOut() {
        val builder = AlertDialog.Builder(activity as Activity)
        val dialog: AlertDialog = builder.create()
        var inflater = layoutInflater
        var dialogLayout = inflater.inflate(R.layout.popup_logout, null)
        dialog.setView(dialogLayout)
        val logoutButton =
            dialogLayout.findViewById<Button>(com.brironia.mobile.android.ulsinventory.eu.R.id.dialogOkBtn)
        val cancelButton =
            dialogLayout.findViewById<Button>(com.brironia.mobile.android.ulsinventory.eu.R.id.dialogCancelBtn)
        logoutButton.setOnClickListener {
            Toast.makeText(
                activity as Activity,
                getString(R.string.logout_successfull),
                Toast.LENGTH_LONG
            ).show()

            loginViewModel.removeUserFromSharedPrefs()
            loginViewModel.clearDataBase()
            findNavController().navigate(
                R.id.loginFragment, bundleOf(
                    "BACK_BTN_PRESSED_STATE" to false,

                    )
            )
            dialog.dismiss()
        }
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }


    /**
     * Finishes the single-stockroom path started by navigateToNextScreen. It acts only when
     * showDialog turns false while the progress dialog from showProgress is up, so false values
     * outside that window are ignored. It then stores the chosen stockroom in preferences and
     * picks the next screen.
     */
    private fun setSuggestionsAndReceiveOrdersDialogObserver() {
        stockroomsViewModel.showDialog.observe(
            getViewLifecycleOwner()
        ) { showDialog ->
            if (!showDialog && ::alertDialog.isInitialized && alertDialog.isShowing) {
                alertDialog.dismiss()
                // The single path always uses the first queued stockroom.
                val stockroom = downloadStockroomFragmentViewModel.stockroomsToBeDownloaded.get(0)
                val companyName = userSharedPrefs.getIds("SEL_COMPANY_NAME")
                userSharedPrefs.saveIds("SEL_STOCKROOM_ID", stockroom.stockroomId)
                userSharedPrefs.saveIds(
                    "SEL_STOCKROOM_NAME",
                    (if (stockroom.stockroomName.isNullOrBlank()) stockroom.stockroomId else stockroom.stockroomName)!!
                )
                // The admin-buy value is stored both as a boolean, true only for the exact string
                // "true", and as its raw string.
                userSharedPrefs.saveBool(
                    "SEL_STOCKROOM_AB",
                    "true" == stockroom.adminBuyStockroom
                )
                userSharedPrefs.saveIds(
                    "ADMIN_BUY_STOCKROOM",
                    stockroom.adminBuyStockroom.toString()
                )
                // Example: 3 accounts with adminBuyStockroom "false" go to account selection; 3
                // accounts with "true", or a single account, go home with accounts[0], so at least
                // one account is required.
                if (stockroom.accounts.size > 1 && !stockroom.adminBuyStockroom.equals("true")) {
                    searchView.onActionViewCollapsed()
                    // These three flags tell the account screen that it was reached from stockroom
                    // selection.
                    userSharedPrefs.saveIds(
                        "IS_FROM_SELECTSTOCKROOM_TO_SELECTACCOUNT_FRAGMENT",
                        "true"
                    )
                    userSharedPrefs.saveIds(
                        "IS_FROM_SELECTCOMPANY_TO_SELECTACCOUNT_FRAGMENT",
                        "false"
                    )
                    userSharedPrefs.saveIds(
                        "IS_FROM_LOGIN_TO_SELECTACCOUNT_FRAGMENT",
                        "false"
                    )
                    findNavController().navigate(
                        DownloadStockroomFragmentDirections.goToSelectAccountFragment(
                            stockroom,
                            companyName
                        )
                    )
                } else {
                    userSharedPrefs.saveIds(
                        "SEL_ACCOUNT_NUMBER",
                        stockroom.accounts[0].accountNumber
                    )
                    findNavController().navigate(
                        DownloadStockroomFragmentDirections.actionDownloadStockroomFragmentToHomeActivity(
                            stockroom.accounts[0]
                        )
                    )
                }
            }
        }
    }

    /**
     * The progress dialog's cancel click only asks the view model to cancel; the dialog itself is
     * closed through showDialog.
     */
    private fun setCancelClickListener() {
        downloadStockroomDialog.setOnClickListener {
            downloadStockroomFragmentViewModel.cancelDownloadRequest()
        }
    }

    /**
     * Each emitted value updates the dialog's label for the stockroom currently downloading.
     */
    private fun setStockroomDownloadObserver() {
        downloadStockroomFragmentViewModel.getStockroomDownloadingLiveData().observe(
            viewLifecycleOwner
        ) { downloadingStockroom ->

            downloadStockroomDialog.updateStockroomDownloading(downloadingStockroom)
        }
    }

    /**
     * Each error first ends the download state. Status 400 maps to the service error text, 417
     * returns with no dialog, and any other status gets the generic text. The heading comes from
     * statusDescription, which !! requires to be non-null.
     */
    private fun retrieveStockRoomItemsErrorResponse() {
        downloadStockroomFragmentViewModel.getStockroomItemsErrorResponse().observe(
            viewLifecycleOwner,
            Observer {
                downloadStockroomFragmentViewModel.downloadComplete()
                Log.d(
                    TAG,
                    "Download Stockroom Finished With Error! Response = $it"
                )
                var message: String = ""
                if (it.statusCode == 400) {
                    message = getString(R.string.callingServiceErrorMsg)
                } else if (it.statusCode == 417) {
                    return@Observer
                } else {
                    message = getString(R.string.somethingWentWrong)
                }
                if (message.isNotBlank()) {
                    val heading: String = it.statusDescription!!
                    DisplayErrorDialog.newInstance(
                        heading, message
                    )
                        .show(childFragmentManager, "")
                }
            })
    }


    /**
     * Unlike the response observer, any error emitted here gets the same fixed failure dialog
     * after the download is ended.
     */
    private fun setStockRoomItemsErrorObserver() {

        downloadStockroomFragmentViewModel.getStockroomItemsError()
            .observe(viewLifecycleOwner,
                Observer {
                    Log.d(
                        TAG,
                        it.toString()
                    )
                    downloadStockroomFragmentViewModel.downloadComplete()
                    DisplayErrorDialog.newInstance(
                        getString(R.string.download_failed_title),
                        getString(R.string.callingStockroomServiceErrorMsg)
                    )
                        .show(childFragmentManager, "")
                })
    }

    /**
     * Builds the search action: sets the input type and hint on its text field, filters on each
     * text change, and swaps the title out while the search field has focus.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.options_menu, menu)

        val menuItem: MenuItem? = menu.findItem(R.id.menu_Search)
        if (menuItem != null) {
            searchView = menuItem.getActionView() as SearchView

            searchView.let {
                val searchEt: EditText = it.findViewById(R.id.search_src_text)
                searchEt.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                searchEt.hint = getString(R.string.SearchStockroomsHint)
                it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Returning true marks submit as handled; filtering already happens on each
                    // change, so nothing more is needed.
                    override fun onQueryTextSubmit(query: String?): Boolean {

                        return true
                    }

                    // Non-empty text shows the filtered copy; empty text restores the view model's
                    // full list; null text is ignored.
                    override fun onQueryTextChange(searchTxt: String?): Boolean {
                        // Filter for the particular listitem that matches with the search query
                        searchTxt?.let {
                            if (it.length > 0) {
                                filterSiteStockroomList(it)
                                stockroomsAdapter.replace(mutableSiteStockroomList)
                                stockroomsAdapter.notifyDataSetChanged()
                            } else if (it.length == 0) {
                                stockroomsAdapter.replace(downloadStockroomFragmentViewModel.siteStockroomList.value)
                                stockroomsAdapter.notifyDataSetChanged()

                            }
                        }
                        return true
                    }
                })
            }
            // The title is hidden while the search field has focus and shown again when it loses
            // focus.
            searchView.setOnQueryTextFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
                if (v == searchView) {
                    val mainActivity = requireActivity() as MainActivity
                    if (hasFocus) {
                        mainActivity.hideTitle()
                    } else {

                        mainActivity.showTitle()

                    }
                }
            })
        }


    }

    /**
     * Adapter callback passed in onViewCreated; it forwards each clicked row to the view model's
     * selection.
     */
    var mInterface: StockRoomCount =
        object : StockRoomCount {
            override fun itemClicked(siteStockroom: SiteStockroom) {
                downloadStockroomFragmentViewModel.setItemSelected(siteStockroom)
            }
        }

    /**
     * Matches are a case-insensitive substring test on stockroomName in the default locale, and
     * rows with a null name never match. For example, "main" keeps "Main Store" and "Domain". The
     * !! makes null text throw, and empty text copies siteStockroomList.
     */
    fun filterSiteStockroomList(stockroomText: String?) {
        mutableSiteStockroomList.clear()
        if (stockroomText!!.length > 0) {
            downloadStockroomFragmentViewModel.siteStockroomList.value?.let { it ->
                it.forEach {
                    if (it.stockroomName?.lowercase(Locale.getDefault())
                            ?.contains(stockroomText.lowercase(Locale.getDefault())) == true
                    ) {
                        mutableSiteStockroomList.add(it)
                    }
                }
            }

        } else {

            mutableSiteStockroomList.addAll(siteStockroomList)

        }
    }

    /**
     * A total of 1 shows the progress dialog and requests suggestions and receive orders, and the
     * showDialog observer finishes the navigation. Larger totals navigate to next_action at once
     * with the site, the company and the queued stockrooms.
     */
    private fun navigateToNextScreen() {
        if (totalToBeDownloaded == 1) {
            showProgress()
            val stockroom = downloadStockroomFragmentViewModel.stockroomsToBeDownloaded[0]
            val save_order = getString(R.string.save_order)
            val suggestion = getString(R.string.suggestion)
            stockroomsViewModel.getSuggestionsandReceiveOrders(stockroom, save_order, suggestion)
        } else {
            findNavController().navigate(
                R.id.next_action, bundleOf(
                    "BACK_BTN_PRESSED_STATE" to false,
                    "SITE_ID" to downloadStockroomFragmentViewModel.siteId,
                    "COMPANY_NAME" to companyName,
                    "STOCKROOMS" to downloadStockroomFragmentViewModel.stockroomsToBeDownloaded


                )
            )
        }


    }

    /**
     * Not cancelable, so it stays up until the showDialog observer, which checks isShowing,
     * dismisses it and navigates.
     */
    private fun showProgress() {
        val builder = AlertDialog.Builder(activity as Activity)
        alertDialog = builder.create()
        var inflater = layoutInflater
        var dialogLayout = inflater.inflate(R.layout.pop_up_progress_bar, null)
        dialogLayout.findViewById<TextView>(R.id.txtMessage).text = getString(R.string.please_wait)
        alertDialog.setView(dialogLayout)
        alertDialog.setCancelable(false)
        alertDialog.show()
    }


    /**
     * Returns a new instance with no arguments; the fragment reads its inputs from shared
     * preferences.
     */
    companion object {
        fun newInstance() = DownloadStockroomFragment()
    }

}
