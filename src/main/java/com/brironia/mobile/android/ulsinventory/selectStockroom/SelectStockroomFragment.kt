/*
 * Shows the stockrooms of the site saved in shared preferences and lets the user search them,
 * refresh their items, or pick one to continue. onCreate reads the site id and company name and
 * builds the download dialog. onCreateView obtains three fragment-scoped view models.
 * onViewCreated wires the list adapter, the observers and the refresh button, and asks for the
 * stockroom list only when none is held yet. selectedSiteStockroomList is shared state: it fills
 * the adapter, feeds the search filter and sets the progress total. Picking a stockroom shows a
 * blocking spinner until StockroomsViewModel.showDialog turns false, then saves the selection and
 * navigates.
 */
package com.brironia.mobile.android.ulsinventory.selectStockroom

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.activities.MainActivity
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.databinding.SelectStockroomsLayoutBinding
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.dialogs.DownloadStockroomDialog
import com.brironia.mobile.android.ulsinventory.downloadStockRoom.DownloadStockroomFragmentViewModel
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SelectStockroomFragment : Fragment() {
    private val TAG = "SelectStockroomFragment"
    /**
     * Filled by AndroidSupportInjection in onAttach, so it is ready before onCreate builds the
     * dialog.
     */
    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory
    private lateinit var stockroomsViewModel: StockroomsViewModel
    private lateinit var userSiteViewModel: UserSiteViewModel
    private lateinit var stockroomItemsAdapter: StockroomItemsAdapter
    /**
     * Set only in onItemClick. onResume reads it only while isSugstnDownloading is true, and that
     * flag is set only by the same click, so the lateinit is initialized whenever it is read.
     */
    private lateinit var siteStockroom: SiteStockroom
    private lateinit var selectStockroomsLayoutBinding: SelectStockroomsLayoutBinding
    private var siteId: String? = null
    private var companyName: String? = null
    /**
     * The full list last delivered by downloadedList. The search filter reads from it, and the
     * progress observer uses its size as the total.
     */
    var selectedSiteStockroomList: List<SiteStockroom> = ArrayList()
    /**
     * Rebuilt on every query change by filterSiteStockroomList and handed to the adapter, so the
     * search never alters the full list.
     */
    var selectedMutablesiteStockroomList: MutableList<SiteStockroom> = ArrayList()

    private lateinit var downloadStockroomFragmentViewModel: DownloadStockroomFragmentViewModel

    companion object {
        fun newInstance(): SelectStockroomFragment {
            return SelectStockroomFragment()
        }
    }

    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences


    /**
     * Built once in onCreate and shown again on every refresh, so its cancel listener only needs
     * to be attached once per view.
     */
    lateinit var downloadStockroomDialog: DownloadStockroomDialog
    /**
     * True from a stockroom click until showDialog reports false. It lets onResume re-issue a
     * request whose spinner onPause dismissed.
     */
    private var isSugstnDownloading = false

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so userSharedPrefs exists when onCreate reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        siteId = userSharedPrefs.getIds("SEL_SITE_ID")
        companyName = userSharedPrefs.getIds("SEL_COMPANY_NAME")
        isSugstnDownloading = false
        // companyName!! throws if no company name was read from preferences.
        downloadStockroomDialog =
                DownloadStockroomDialog.newInstance(100, 0, companyName!!)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The factory builds view models scoped to this fragment, so they keep their LiveData
        // across view recreation.
        stockroomsViewModel =
                ViewModelProvider(this, viewModelFactory).get(StockroomsViewModel::class.java)
        userSiteViewModel =
                ViewModelProvider(this, viewModelFactory).get(UserSiteViewModel::class.java)

        downloadStockroomFragmentViewModel =
                ViewModelProvider(this, viewModelFactory).get(DownloadStockroomFragmentViewModel::class.java)

        selectStockroomsLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.select_stockrooms_layout, container, false)

        // Setting a lifecycle owner lets LiveData expressions in the bound layout update the
        // views.
        selectStockroomsLayoutBinding.lifecycleOwner = this

        selectStockroomsLayoutBinding.txtCompanyName.text = companyName

        return selectStockroomsLayoutBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back button is shown only when the saved company count is exactly 1.
        if (userSharedPrefs.getInt("COMPANY_COUNT") == 1){
            (requireActivity() as MainActivity).showBackButton()
        }

        requireView().findViewById<RecyclerView>(R.id.stockroomRecyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.stockroomRecyclerView).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        stockroomItemsAdapter = StockroomItemsAdapter(requireContext(), mInterface)
        requireView().findViewById<RecyclerView>(R.id.stockroomRecyclerView).adapter = stockroomItemsAdapter

        // siteId!! throws if no site id was saved, so the site must be chosen before this screen
        // opens.
        stockroomsViewModel.siteId = siteId!!

        downloadStockroomFragmentViewModel.siteId = siteId!!

        // The list field lives as long as the fragment, so a recreated view reuses it and skips a
        // new request. The observer below still receives the last downloaded value when it
        // attaches.
        if (selectedSiteStockroomList.isEmpty()) {
            downloadStockroomFragmentViewModel.downloadSiteStockRoomsForList()
        }

        downloadStockroomFragmentViewModel.downloadedList.observe(viewLifecycleOwner,
                Observer {
                    selectedSiteStockroomList = it
                    stockroomItemsAdapter.setStockrooms(selectedSiteStockroomList)
                })

        // The error flag and counter are reset to 0 before the dialog shows, so the progress
        // observer starts fresh and does not dismiss at once. Stored item responses are deleted,
        // then items are downloaded for every stockroom in the full list, not the filtered one.
        requireView().findViewById<Button>(R.id.btnRefresh).setOnClickListener {
            stockroomsViewModel.isErrorOccured = false
            stockroomsViewModel.stockroomItemsdownloadedCount.value = 0
            downloadStockroomDialog.show(childFragmentManager, "")
            userSiteViewModel.deleteStockroomItemResponsesInDB()
            stockroomsViewModel.downloadStockRoomItems(selectedSiteStockroomList)
        }
        retrieveStockRoomItemsResponse()
        setStockRoomItemsErrorObserver()
        setProgressDialogStatus()
        setStockroomDownloadObserver()
        setCancelClickListener()

        // A false value means the suggestion request finished. The spinner closes and the app
        // moves on with the view model's selectedStockRoom, not the local siteStockroom.
        stockroomsViewModel.showDialog.observe(viewLifecycleOwner, Observer { showDialog ->
            if (!showDialog) {
                isSugstnDownloading = false
                alertDialog.dismiss()
                navigateToNextScreen(stockroomsViewModel.selectedStockRoom)
            }
        })
    }

    /**
     * A click shows a spinner that cannot be cancelled, marks the request as in flight and keeps
     * the stockroom so onResume can repeat the same request.
     */
    var mInterface = object : StockroomItemListener {
        override fun onItemClick(msiteStockroom: SiteStockroom) {
            showProgress()
            isSugstnDownloading = true
            siteStockroom = msiteStockroom
            stockroomsViewModel.getSuggestionsandReceiveOrders(siteStockroom, getString(R.string.save_order), getString(R.string.suggestion))
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).setTitle(getString(R.string.select_stockroom_title))

        // The listener is set again on each resume. It navigates back with the back-pressed flag,
        // the site id, the company name and empty user-site data.
        val btnAddStockroom = requireView().findViewById<Button>(R.id.btnAddStockroom)
        btnAddStockroom?.setOnClickListener {
            findNavController().navigate(
                    R.id.reverse_action,
                    bundleOf(Pair("BACK_BTN_PRESSED_STATE", true),
                            Pair("SITE_ID", siteId),
                            Pair("COMPANY_NAME", companyName),
                            Pair("USER_SITE_DATA", "")
                    )
            )
        }
        // If the fragment was paused mid-request, onPause closed the spinner, so it is shown again
        // and the request is repeated.
        if (isSugstnDownloading) {
            showProgress()
            stockroomsViewModel.getSuggestionsandReceiveOrders(siteStockroom, getString(R.string.save_order), getString(R.string.suggestion))
        }
    }

    private fun setProgressDialogStatus() {
        stockroomsViewModel.stockroomItemsdownloadedCount.observe(viewLifecycleOwner, Observer { downloadedCount ->
            val totalSize = selectedSiteStockroomList.size
            downloadStockroomDialog.updateProgressDialogInfo(totalSize, downloadedCount)
            if (downloadedCount != 0 && downloadedCount == totalSize) {
                downloadStockroomDialog.dismiss()
            }
        })
    }

    private fun setStockroomDownloadObserver() {
        stockroomsViewModel.stockroomDownloadingLiveData.observe(viewLifecycleOwner, Observer { stockroomNumber ->
            downloadStockroomDialog.updateStockroomDownloading(stockroomNumber)
        })
    }

    private fun setCancelClickListener() {
        // Cancel in the dialog asks the view model to stop the running downloads.
        downloadStockroomDialog.setOnClickListener {
            stockroomsViewModel.cancelDownloadRequest()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.options_menu, menu)

        val searchItem = menu.findItem(R.id.menu_Search)
        if (searchItem != null) {
            val searchView = searchItem.actionView as SearchView
            val searchBar = searchView.findViewById<EditText>(R.id.search_src_text)
            searchBar.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            searchBar.hint = getString(R.string.SearchStockroomsHint)

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Each keystroke rebuilds the filtered list and shows it, so the list narrows as
                // the user types.
                override fun onQueryTextChange(stockroomText: String?): Boolean {
                    //filtering the list by the search text
                    filterSiteStockroomList(stockroomText)
                    //updating the list with search results
                    stockroomItemsAdapter.setStockrooms(selectedMutablesiteStockroomList)
                    return true
                }

                // Submit is consumed with no action, since filtering already happens on every
                // change.
                override fun onQueryTextSubmit(text: String?): Boolean {
                    return true
                }
            })

            // The activity title hides while the search field has focus and shows again when focus
            // leaves.
            searchView.setOnQueryTextFocusChangeListener { focusedView, hasFocus ->
                if (focusedView == searchView) {
                    val activity = requireActivity() as MainActivity
                    if (hasFocus) {
                        activity.hideTitle()
                    } else {
                        activity.showTitle()
                    }
                }
            }
        }
    }

    /**
     * A non-empty query keeps stockrooms whose name contains it, ignoring case: "north" keeps
     * "North Lab" and "Northwest". Stockrooms with a null name never match. An empty query copies
     * the whole list. A null query throws at the !! check.
     */
    fun filterSiteStockroomList(stockroomText: String?) {
        //clear the editted sitestockroomlist before adding elements to it
        selectedMutablesiteStockroomList.clear()
        //if the search text is empty, update the mutablelist with original list
        if (stockroomText!!.isNotEmpty()) {
            //iterating throught original sitestockroomlist and comparing it with search text
            for (stockroom in selectedSiteStockroomList) {
                //if the stockroom name from the list matches the search text, then we add that element to the editted mutablesiteStockroomList
                if (stockroom.stockroomName?.toLowerCase()?.contains(stockroomText.toLowerCase()) == true) {
                    selectedMutablesiteStockroomList.add(stockroom)
                }
            }
        } else {
            selectedMutablesiteStockroomList.addAll(selectedSiteStockroomList)
        }
    }

    private fun retrieveStockRoomItemsResponse() {
        // Every error response first closes the download dialog. Status 400 gets the service error
        // message and 417 returns with no dialog. Any other status gets the generic message. The
        // dialog title is statusDescription!!, which throws if it is null.
        stockroomsViewModel.downloadStockroomItemsErrorResponse.observe(viewLifecycleOwner, androidx.lifecycle.Observer { stockroomItem ->
            downloadStockroomDialog.dismiss()

            Log.d(TAG, "Download Stockroom Finished With Error! Response = $stockroomItem")

            val errorMsg = when (stockroomItem.statusCode) {
                400 -> {
                    getString(R.string.callingServiceErrorMsg)
                }
                417 -> {
                    return@Observer
                }
                else -> getString(R.string.somethingWentWrong)
            }

            // Both messages come from string resources, so this check only matters if a resource
            // is blank.
            if (errorMsg.isNotBlank()) {
                val dialog = DisplayErrorDialog.newInstance(stockroomItem.statusDescription!!, errorMsg)
                dialog.show(childFragmentManager, "")
            }
        })
    }

    private fun setStockRoomItemsErrorObserver() {
        // A thrown exception, unlike an error response, always shows a fixed download-failed title
        // and message.
        stockroomsViewModel.downloadStockroomItemsError.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer { exception ->
                    Log.d(TAG, exception.toString())

                    downloadStockroomDialog.dismiss()

                    val errorTitle = getString(R.string.download_failed_title)
                    val errorMsg = getString(R.string.callingStockroomServiceErrorMsg)

                    val dialog = DisplayErrorDialog.newInstance(errorTitle, errorMsg)
                    dialog.show(childFragmentManager, "")
                }
        )
    }

    /**
     * The stockroom id, name and admin-buy flag are saved before navigating, so later screens can
     * read them from preferences.
     */
    fun navigateToNextScreen(siteStockroom: SiteStockroom) {
        userSharedPrefs.saveIds(
                "SEL_STOCKROOM_ID",
                siteStockroom.stockroomId)

        // A null or blank name falls back to the id: name "" with id "SR12" saves "SR12". The !!
        // throws only if both are null.
        val stockroomName =
                if (siteStockroom.stockroomName.isNullOrBlank() == false) {
                    siteStockroom.stockroomName

                } else {
                    siteStockroom.stockroomId
                }

        userSharedPrefs.saveIds(
                "SEL_STOCKROOM_NAME",
                stockroomName!!
        )

        // The boolean is true only for the exact string "true". The string form is saved as well,
        // and a null flag becomes "null".
        userSharedPrefs.saveBool("SEL_STOCKROOM_AB", "true" == siteStockroom.adminBuyStockroom)

        userSharedPrefs.saveIds("ADMIN_BUY_STOCKROOM", siteStockroom.adminBuyStockroom.toString())

        //If accounts list from stockroom is more than 1 and admin buy flag is not true we navigate to Select account screen
        if (siteStockroom.accounts.size > 1 && siteStockroom.adminBuyStockroom.equals("true", ignoreCase = false) == false) {
            userSharedPrefs.saveIds("IS_FROM_SELECTSTOCKROOM_TO_SELECTACCOUNT_FRAGMENT", "true")
            userSharedPrefs.saveIds("IS_FROM_SELECTCOMPANY_TO_SELECTACCOUNT_FRAGMENT", "false")
            userSharedPrefs.saveIds("IS_FROM_LOGIN_TO_SELECTACCOUNT_FRAGMENT", "false")

            val action = SelectStockroomFragmentDirections.goToSelectAccountFragment(siteStockroom, companyName!!)
            findNavController().navigate(action)
        } else {
            userSharedPrefs.saveIds(
                    "SEL_ACCOUNT_NUMBER",
                    siteStockroom.accounts[0].accountNumber)
            val action = SelectStockroomFragmentDirections.actionSelectStockroomFragmentToHomeActivity(siteStockroom.accounts[0])

            findNavController().navigate(action)
        }
    }

    override fun onPause() {
        super.onPause()
        // The check is needed because the dialog is created only on the first showProgress.
        if (this::alertDialog.isInitialized) {
            alertDialog.dismiss()
        }
    }

    private lateinit var alertDialog: AlertDialog
    private fun showProgress() {
        // Each call builds a new dialog and replaces the reference, so onPause and showDialog
        // dismiss only the latest one. setCancelable(false) makes the user wait for the result.
        alertDialog = AlertDialog.Builder(activity as Activity).create()
        val dialogLayout = layoutInflater.inflate(R.layout.pop_up_progress_bar, null)
        dialogLayout.findViewById<TextView>(R.id.txtMessage).text = getString(R.string.please_wait)
        alertDialog.setView(dialogLayout)
        alertDialog.setCancelable(false)
        alertDialog.show()
    }
}
