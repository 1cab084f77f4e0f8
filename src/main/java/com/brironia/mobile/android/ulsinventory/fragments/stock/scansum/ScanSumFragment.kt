/*
 * Shows the signed-in user's scan sessions for the selected site and stockroom, and lets the user
 * filter, open, delete or start sessions. onAttach injects the preference store and view-model
 * factory, and keeps the host activity as the unsent-scan counter. onCreateView builds the view
 * models and inflates the layout. onViewCreated wires the toolbar, filter spinner and list, then
 * purges empty sessions before loading the list. It also caches the default master PO and the
 * user's site, which handleNewScanSession later copies into each new session. The list adapter and
 * the scan bottom sheet get this fragment as their listener, and its callbacks do the navigation.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.scansum

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayAlertDialog
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.home.UpdateUnsentScansInterface
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession
import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserProfileViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ScanSumFragment : Fragment(), ScanSumListener {

    private lateinit var scanSumViewModel: ScanSumViewModel
    private lateinit var userProfilesViewModel: UserProfileViewModel
    private lateinit var userSiteViewModel: UserSiteViewModel
    private lateinit var scanSumListAdapter: ScanSumListAdapter
    /**
     * Set only by the site observer in onViewCreated and read in handleNewScanSession, so a new
     * session can be built only after that observer has delivered a site.
     */
    private lateinit var userSite: UserSite
    /**
     * Host activity cast to this interface, so attaching to an activity that doesn't implement it
     * throws ClassCastException; used after a delete to refresh the unsent-scan count.
     */
    internal lateinit var updateUnsentScansInterface: UpdateUnsentScansInterface

    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences

    override fun onAttach(context: Context) {
        // Injection runs before anything else so viewModelFactory and userSharedPrefs are filled
        // before onCreateView builds view models with them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        updateUnsentScansInterface = activity as UpdateUnsentScansInterface
    }

    /**
     * Navigation arguments; selectedSiteStockRoom and selectedAccount from here are passed
     * unchanged to every destination this fragment opens.
     */
    val safeArgs: ScanSumFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // The profile and site view models come from the injected factory, while ScanSumViewModel
        // below uses the default provider factory.
        userProfilesViewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(UserProfileViewModel::class.java)
        userSiteViewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(UserSiteViewModel::class.java)

        // Assumes the host is HomeActivity; shows the up arrow and replaces the shared toolbar
        // title with this screen's title.
        val actionBar = (activity as HomeActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as HomeActivity).findViewById<TextView>(R.id.toolbar_title).text =
            this.getString(
                R.string.stock_scansum_title)

        rootView.apply {
            scanSumViewModel = ViewModelProvider(this@ScanSumFragment).get(ScanSumViewModel::class.java)
        }

        // Inflated with attachToRoot false, so the view has no parent and view.rootView is the
        // inflated view itself.
        val view = inflater.inflate(
            R.layout.stock_scansum_fragment,
            container,
            false
        )
        // Needed so onPrepareOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true)

        return view.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            val toolbar = it.findViewById<Toolbar>(R.id.toolbar_home)
            // Up navigation pops this screen, then opens the stock screen through the global
            // action, with username and site id read fresh from preferences.
            toolbar?.setNavigationOnClickListener {
                val direction = MainGraphDirections.actionGlobalStockFragment(
                    userName = userSharedPrefs.retrieveUsername(),
                    siteID = userSharedPrefs.retrieveSelectedSiteId(),
                    selectedSiteStockRoom = safeArgs.selectedSiteStockRoom,
                    selectedAccount = safeArgs.selectedAccount
                )
                findNavController().popBackStack()
                findNavController().navigate(direction)
            }
        }

        val backButton: ImageButton? = activity?.findViewById(R.id.btnBack)
        // Throws NullPointerException if the activity layout has no btnBack view.
        backButton!!.visibility = View.GONE
        // Initialize spinner
        val filterOptionSelectedListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner position goes straight to the adapter as the filter index, so
                // adapter filter codes must follow the order of stock_scansum_filter_options.
                scanSumListAdapter.setFilter(position)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        val adapter = ArrayAdapter.createFromResource(requireContext(),
            R.array.stock_scansum_filter_options, android.R.layout.simple_spinner_item)

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<Spinner>(R.id.stockSumDropdown).adapter = adapter
        requireView().findViewById<Spinner>(R.id.stockSumDropdown).onItemSelectedListener = filterOptionSelectedListener

        // The label uses the activity's selected stockroom rather than the one in safeArgs.
        val stockroomName = (requireActivity() as HomeActivity).selectedSiteStockroom.stockroomName
        requireView().findViewById<TextView>(R.id.stcokroomLabel).text =
            String.format(this.getString(R.string.stock_scansum_stockroom_format), stockroomName)


        // Initialize ss session list
        val context = requireContext()
        // Passing this fragment as listener routes row selection and deletion back to
        // handleSelectSession and handleDeleteSession.
        scanSumListAdapter = ScanSumListAdapter(context, this)
        requireView().findViewById<RecyclerView>(R.id.stockScanSumListView).adapter =
            scanSumListAdapter
        requireView().findViewById<RecyclerView>(R.id.stockScanSumListView).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.stockScanSumListView).addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        // Empty sessions are removed before the list is first loaded, so the list and the
        // empty-state view only reflect sessions that have items.
        deleteEmptySessions()

        getStockroomByStockroomId()

        requireView().findViewById<Button>(R.id.scanButton)
            .setOnClickListener {
                // the bottom sheet gets the selected stockroom from this fragment's safeArgs
                val bottomSheet =
                    ScanSumScanBSheet(this, safeArgs.selectedSiteStockRoom)
                bottomSheet.show(
                    childFragmentManager,
                    "scanBSheet")
            }

        // Caches the selected site; its companyName becomes the site name of new sessions.
        userSiteViewModel.getUserSite(userSharedPrefs.retrieveSelectedSiteId()).observe(viewLifecycleOwner) {
            userSite = it
        }
    }

    /**
     * Deletes empty sessions, then, in the view model's completion callback, starts observing the
     * sessions with item counts for the current user, site and stockroom from preferences.
     */
    internal fun deleteEmptySessions(){
        scanSumViewModel.deleteEmptySessions {
            scanSumViewModel.getLdAllScanSessionsWithItemCount(userSharedPrefs.retrieveUsername(), userSharedPrefs.retrieveSelectedSiteId(), userSharedPrefs.retrieveSelectedStockroomId())
                .observe(viewLifecycleOwner) { scanSessions ->
                    scanSessions?.let {
                        // A non-empty list shows the list layout and hands the rows to the
                        // adapter. An empty list only swaps in the no-scans layout and leaves the
                        // adapter's earlier rows untouched. A null emission changes nothing.
                        if(it.isNotEmpty()){
                            requireView().findViewById<RelativeLayout>(R.id.scansLayout).visibility = View.VISIBLE
                            requireView().findViewById<RelativeLayout>(R.id.noScansLayout).visibility = View.GONE
                            scanSumListAdapter.setScanSessions(it)
                        }else{
                            requireView().findViewById<RelativeLayout>(R.id.scansLayout).visibility = View.GONE
                            requireView().findViewById<RelativeLayout>(R.id.noScansLayout).visibility = View.VISIBLE
                        }
                    }
                }
        }
    }
    /**
     * Null until the stockroom response arrives. handleNewScanSession copies it into poNumber only
     * when set.
     */
    private var defaultMasterPO : String? = null
    fun getStockroomByStockroomId() {
        // Only the first stockroom in the response is used; an empty list or a null
        // defaultMasterPO on that entry leaves the PO unset.
        userProfilesViewModel.getStockroomResponse().observe(viewLifecycleOwner, {
            // You will have the response object here
            defaultMasterPO = it?.firstOrNull()?.defaultMasterPO
        })
    }

    // navigate to the screen matching the selected session's type
    override fun handleSelectSession(scanSessionId: Long, sessionType: Int) {
        // SCANANDGO opens its summary with empty product id, search string and part number.
        if (ScanSession.Types.SCANANDGO.value == sessionType){
            val action =
                ScanSumFragmentDirections.actionStockScanSumFragmentToScanAndGoSummaryFragment(
                    selectedSiteStockRoom = safeArgs.selectedSiteStockRoom,
                    selectedAccount = safeArgs.selectedAccount,
                    isOneTimeOrderFragment = false,
                    scanSessionId = scanSessionId,
                    productId = "",
                    searchString = "",
                    partNumber = ""
                )
            findNavController().navigate(action)
        } else if (ScanSession.Types.ONETIMEORDER.value == sessionType) {
            val action = ScanSumFragmentDirections.actionStockScanSumFragmentToOneTimeOrderInfo(
                false,
                scanSessionId,
                "",
                "",
                "",
                safeArgs.selectedSiteStockRoom,
                safeArgs.selectedAccount
            )
            findNavController().navigate(action)
        } else {
            // Every type other than SCANANDGO and ONETIMEORDER opens the session detail screen,
            // with an empty trailing string argument.
            val action = ScanSumFragmentDirections.actionStockScanSumFragmentToStockSessDetFragment(
                scanSessionId,
                safeArgs.selectedSiteStockRoom,
                safeArgs.selectedAccount,
                ""
            )
            findNavController().navigate(action)
        }
    }

    /**
     * Asks for confirmation before deleting; nothing is removed unless the positive button is
     * pressed.
     */
    override fun handleDeleteSession(scanSessionId: Long) {
        val dialogTitle = getString(R.string.stock_sum_delete_session_title)
        val dialogText = getString(R.string.stock_sum_delete_session_conf)
        val noText = getString(R.string.dialogNo)
        val yesText = getString(R.string.dialogYes)
        val dialog = DisplayAlertDialog.newInstance(
            dialogTitle,
            dialogText,
            noText,
            yesText,
            false
        )

        // On confirm, the session is deleted first. The completion work moves to the UI thread
        // because it touches views and the dialog: refresh the unsent count, close the dialog and
        // reload the list through deleteEmptySessions.
        dialog.clickListener = View.OnClickListener ({
            scanSumViewModel.deleteScanSession(scanSessionId){
                requireActivity().runOnUiThread {
                    updateUnsentScansInterface.updateUnsentScansCount()
                    dialog.dismiss()
                    deleteEmptySessions()
                }
            }
        })

        dialog.negativeClickListener = View.OnClickListener {
            // redraw the list when the delete is cancelled
            scanSumListAdapter.notifyDataSetChanged()
            dialog.dismiss()
        }
        // Shown through the activity's fragment manager with an empty tag.
        dialog.show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Builds a new session stamped with the current time, from preference values, the cached site
     * and the account in safeArgs, then saves it and opens the matching scanning screen.
     */
    override fun handleNewScanSession(sessionType: Int) {
        val currentTime = System.currentTimeMillis()
        val username = userSharedPrefs.retrieveUsername()
        val siteId = userSharedPrefs.retrieveSelectedSiteId()
        val siteName = userSite.companyName
        val stockRoomId = userSharedPrefs.retrieveSelectedStockroomId()
        // A null stockroom in safeArgs falls back to the literal name "stockroom".
        val stockRoomName = safeArgs.selectedSiteStockRoom?.stockroomName ?: "stockroom"
        val accountNumber = userSharedPrefs.retrieveSelectedAccountNumber()

        val newScanSession = ScanSession(
            sessionType,
            currentTime,
            username,
            siteId,
            siteName,
            stockRoomId,
            stockRoomName,
            accountNumber,
            userSharedPrefs.retrieveIsAdminBuyStockroom(),
            safeArgs.selectedAccount.headerCsdFields,
            safeArgs.selectedAccount.email,
            safeArgs.selectedAccount.attentionLine
        )

        defaultMasterPO?.let { newScanSession.poNumber = it }

        // The save callback supplies the new row id. A COUNT session opens the count screen, and
        // any other type opens the take-stock screen, both with false for the second argument.
        scanSumViewModel.saveScanSession(newScanSession){ newScanSessionId : Long ->
            requireActivity().runOnUiThread {
                // transition
                val action : NavDirections =
                    if(sessionType == ScanSession.Types.COUNT.value){
                        ScanSumFragmentDirections.actionStockScanSumFragmentToCountStockFragment(
                            newScanSessionId,
                            false,
                            safeArgs.selectedSiteStockRoom,
                            safeArgs.selectedAccount
                        )
                    }else{
                        ScanSumFragmentDirections.actionStockScanSumFragmentToTakeStockFragment(
                            newScanSessionId,
                            false,
                            safeArgs.selectedSiteStockRoom,
                            safeArgs.selectedAccount
                        )
                    }

                findNavController().navigate(action)
            }
        }
    }

    // no notifications on the SS page
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The safe call leaves menus without a notification item unchanged.
        menu.findItem(R.id.item_notification)?.isVisible = false
    }
}
