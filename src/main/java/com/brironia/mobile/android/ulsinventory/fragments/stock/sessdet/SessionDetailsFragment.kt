/*
 * Shows one scan session's items in a list and lets the user open an item for editing, delete an
 * item or the whole session, or confirm submission and go on to the order info screen. Data
 * arrives through LiveData observers on the view lifecycle: one for the session with its items,
 * one for the stockroom's master PO list, and one for the stockroom record. The stockroom observer
 * stores the first stockroom and then requests master PO values. When those values arrive, the
 * code combines them with the stored stockroom and master PO list to set isUserEnrolled and fill
 * the PO number field. On submit, that field's text and both flags are read at click time and
 * passed to the order info screen.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.sessdet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayAlertDialog
import com.brironia.mobile.android.ulsinventory.fragments.stock.sessdetails.SessionDetailsViewModel
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.home.UpdateUnsentScansInterface
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomMasterPO
import com.brironia.mobile.android.ulsinventory.utils.hideKeyboard
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import com.brironia.mobile.android.ulsinventory.viewmodels.UserProfileViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import dagger.android.support.AndroidSupportInjection
import java.util.Date
import javax.inject.Inject

class SessionDetailsFragment:Fragment() {

    /**
     * Builds UserSiteViewModel and UserProfileViewModel; SessionDetailsViewModel is obtained
     * without it, so the default provider factory creates that one.
     */
    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    /**
     * Supplies the username, selected site and stockroom ids used for queries and for every return
     * to the stock screen.
     */
    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences

    private lateinit var sessionDetailsViewModel:SessionDetailsViewModel
    private lateinit var sessionDetailsListAdapter: SessionDetailsListAdapter
    private lateinit var updateUnsentScansInterface:UpdateUnsentScansInterface
    private lateinit var userSiteViewModel: UserSiteViewModel
    private lateinit var userProfilesViewModel: UserProfileViewModel
    /**
     * Set true only when the take-stock default master PO fails every enrollment check; nothing
     * here resets it to false, and it is passed to the order info screen on submit.
     */
    private var isDefaultPONumberEmpty = false
    /**
     * Becomes true when any received master PO value matches the stockroom's default master PO;
     * like the flag above, it is only ever raised here.
     */
    private var isUserEnrolled = false
    private val TAG = "SessDetFragment"

    private val args:SessionDetailsFragmentArgs by navArgs()
    private var userEnteredPONumber = ""
    /**
     * Stays null until the stockroom master PO observer delivers; while null, master PO value
     * responses leave the PO number field untouched.
     */
    private var listOfStockroomMasterPO: List<StockroomMasterPO>? = null
    /**
     * The first stockroom from the stockroom response; read when master PO values arrive.
     */
    private var selectedSiteStockroom: SiteStockroom ? = null

    /**
     * Injection runs before super.onAttach so the injected fields are set before any later
     * callback uses them; the host activity is cast to UpdateUnsentScansInterface, so an activity
     * that does not implement it makes this cast throw ClassCastException.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        updateUnsentScansInterface = activity as UpdateUnsentScansInterface
        setHasOptionsMenu(true)
    }

    /**
     * Hides the notification action on this screen; the safe call skips the change when the menu
     * has no such item.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val notificationItem = menu.findItem(R.id.item_notification)
        notificationItem?.isVisible = false
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        sessionDetailsViewModel = ViewModelProvider(this).get(SessionDetailsViewModel::class.java)
        userSiteViewModel = ViewModelProvider(this, viewModelFactory).get(UserSiteViewModel::class.java)
        userProfilesViewModel = ViewModelProvider(this, viewModelFactory).get(UserProfileViewModel::class.java)
        (activity as HomeActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.getItem(1).isChecked = true
        // With attachToRoot false the inflated view has no parent, so rootView is the inflated
        // layout itself.
        return inflater.inflate(R.layout.stock_sessdet_fragment,container,false).rootView
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are bound to viewLifecycleOwner, so they stop delivering once this
        // fragment's view is destroyed.
        setStockroomMasterPOObserver()
        setMasterPOValueObserver()

        // Back in the toolbar pops this screen and then opens the stock screen with the stored
        // username, site id and the stockroom and account this screen received.
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.setNavigationOnClickListener {
            hideKeyboard()
            val directions = MainGraphDirections.actionGlobalStockFragment(userSharedPrefs.retrieveUsername(),
                    userSharedPrefs.retrieveSelectedSiteId(), args.selectedSiteStockRoom, args.selectedAccount)
            findNavController().popBackStack()
            findNavController().navigate(directions)
        }
        // Registers the stockroom observer; the next line starts the request whose response it
        // receives, using the stockroom id saved under SEL_STOCKROOM_ID.
        getStockroomByStockroomId()
        userProfilesViewModel.getSiteStockroomsByStockroomId(userSharedPrefs.getIds("SEL_STOCKROOM_ID"))

        // Callbacks the adapter invokes for taps and delete requests on rows.
        val listener = object:SessionDetailsListener {
            override fun handleSelectSessionItem(itemId: Long, sessionType: Int, qoh: Int, partNumber: String) {
                // COUNT sessions open the count edit screen; every other session type opens the
                // take-stock edit screen, both with the item id and account.
                if (sessionType == ScanSession.Types.COUNT.value) {
                    //send to edit item screen for count types
                    val directions = SessionDetailsFragmentDirections.actionStockSessDetFragmentToStockEditItemCsFragment(itemId, args.selectedAccount)
                    findNavController().navigate(directions)
                } else {
                    val directions = SessionDetailsFragmentDirections.actionStockSessDetFragmentToStockEditItemTsFragment(itemId, args.selectedAccount)
                    findNavController().navigate(directions)
                }
            }

            //deletes the session item from the list
            override fun handleDeleteSessionItem(itemId: Long) {
                // On Yes the item is deleted through the view model, and the dialog is dismissed
                // inside runOnUiThread so it runs on the main thread whichever thread the view
                // model calls back on.
                val deleteWarningPopup = getDeleteWarningPopup()
                deleteWarningPopup.clickListener = View.OnClickListener {
                    sessionDetailsViewModel.deleteSessionItem(itemId) {
                        activity!!.runOnUiThread {
                            deleteWarningPopup.dismiss()
                        }
                    }
                }

                // On No every row is rebound, so the list again shows its unchanged data before
                // the dialog closes.
                deleteWarningPopup.negativeClickListener = View.OnClickListener {
                    sessionDetailsListAdapter.notifyDataSetChanged()
                    deleteWarningPopup.dismiss()
                }

                deleteWarningPopup.show(activity!!.supportFragmentManager, "")
            }

            //delete the session from the session list
            override fun handleDeleteScanSession() {
                // Deleting the whole session then refreshes the activity's unsent scan count,
                // closes the dialog and leaves for the stock screen, popping this screen first so
                // it is not returned to.
                val deleteWarningPopup = getDeleteWarningPopup()
                deleteWarningPopup.clickListener = View.OnClickListener {
                    sessionDetailsViewModel.deleteScanSession(args.scanSessionId) {
                        activity!!.runOnUiThread {
                            updateUnsentScansInterface.updateUnsentScansCount()
                            deleteWarningPopup.dismiss()
                            val directions = MainGraphDirections.actionGlobalStockFragment(userSharedPrefs.retrieveUsername(), userSharedPrefs.retrieveSelectedSiteId(), args.selectedSiteStockRoom, args.selectedAccount)
                            findNavController().popBackStack()
                            findNavController().navigate(directions)
                        }
                    }
                }

                deleteWarningPopup.negativeClickListener = View.OnClickListener {
                    sessionDetailsListAdapter.notifyDataSetChanged()
                    deleteWarningPopup.dismiss()
                }

                deleteWarningPopup.show(activity!!.supportFragmentManager, "")
            }
        }

        // The adapter must exist before the session observer below calls setSessionItems on it.
        sessionDetailsListAdapter = SessionDetailsListAdapter(requireContext(), listener)
        requireView().findViewById<RecyclerView>(R.id.stockSessDetListView).adapter = sessionDetailsListAdapter
        requireView().findViewById<RecyclerView>(R.id.stockSessDetListView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.stockSessDetListView).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // Runs on every change to the session or its items, so the labels, button and list are all
        // rebuilt from the latest data.
        sessionDetailsViewModel.getLdScanSessionWithItems(args.scanSessionId).observe(viewLifecycleOwner) {
            if (it != null) {

                userEnteredPONumber = it.scanSession?.poNumber!!
                // In the US build, the account number gets a hyphen after
                // its sixth character, e.g. "123456789" becomes "123456-789". A number of six
                // characters or fewer is followed by the hyphen alone.
                if (Constants.targetRegion == Constants.targetRegionUS) {
                    requireView().findViewById<TextView>(R.id.accountNumberValue).text = it.scanSession!!.accountNumber.take(6) + getString(R.string.hyphen_symbol) + it.scanSession!!.accountNumber.drop(6)
                }
                else {
                    requireView().findViewById<TextView>(R.id.accountNumberValue).text = it.scanSession!!.accountNumber
                }


                // An account number equal to the admin string hides both account views; no branch
                // makes them visible again on later updates.
                val inputAccountNumber = it.scanSession?.accountNumber!!
                if (inputAccountNumber == getString(R.string.admin_by_accountnumber)){
                    requireView().findViewById<TextView>(R.id.accountNumberTitle).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.accountNumberValue).visibility = View.GONE
                }

                val scanSession = it.scanSession!!
                // COUNT sessions are titled as count stock; any other type as take stock.
                val sessionTitle = if (scanSession.sessionType == ScanSession.Types.COUNT.value) {
                    getString(R.string.stock_sessdet_count_stock)
                } else {
                    getString(R.string.stock_sessdet_take_stock)
                }

                val scanSessionItems = it.sessionItems!!
                // The singular format is chosen only for exactly one item; zero or several items
                // use the plural, e.g. 3 items fills the plural format with the title and 3.
                val sessionReviewFormat = if (scanSessionItems.size == 1) {
                    getString(R.string.stock_sessdet_item_count_format)
                } else {
                    getString(R.string.stock_sessdet_items_count_format)
                }

                requireView().findViewById<TextView>(R.id.itemCountLabel).text = String.format(sessionReviewFormat, sessionTitle, scanSessionItems.size)

                // An unsent session gets a submit label matching its type; a sent one gets the
                // resubmit label, a light blue background and is disabled, and nothing here
                // enables it again.
                if (scanSession.timestampSent == null) {
                    if (scanSession.sessionType == ScanSession.Types.COUNT.value) {
                        requireView().findViewById<Button>(R.id.submitCountButton).text = getString(R.string.stock_sessdet_submit_count)
                    } else {
                        requireView().findViewById<Button>(R.id.submitCountButton).text = getString(R.string.stock_sessdet_submit_take)
                    }
                } else {
                    requireView().findViewById<Button>(R.id.submitCountButton).text = getString(R.string.stock_sessdet_resubmit_count)
                    requireView().findViewById<Button>(R.id.submitCountButton).setBackgroundColor(resources.getColor(R.color.lightColorBlue, null))
                    requireView().findViewById<Button>(R.id.submitCountButton).isEnabled = false
                }


                (activity as HomeActivity).findViewById<TextView>(R.id.toolbar_title).text = this.getString(R.string.summary_title, sessionTitle)

                // The session type goes with the items so the adapter can present them for that
                // type.
                sessionDetailsListAdapter.setSessionItems(scanSessionItems, scanSession.sessionType)

                // confirm the submission, then continue to the order info screen
                requireView().findViewById<Button>(R.id.submitCountButton).setOnClickListener { _ ->
                    val submitConfPopup = getSubmitConfPopup(it.scanSession!!)
                    // Yes closes the dialog and navigates with the PO text and enrollment flags as
                    // they are at that moment; if master PO data has not arrived, both flags are
                    // still false.
                    submitConfPopup.clickListener = View.OnClickListener {
                        submitConfPopup.dismiss()
                        val directions = SessionDetailsFragmentDirections
                                .actionStockSessDetFragmentToStockOrderInfoFragment(args.scanSessionId, args.selectedSiteStockRoom,
                                        args.selectedAccount, sessionTitle, requireView().findViewById<TextView>(R.id.poNumberValue).text.toString(),
                                        isUserEnrolled, isDefaultPONumberEmpty)
                        findNavController().navigate(directions)
                    }
                    // Shown on the activity's fragment manager with an empty tag.
                    submitConfPopup.show(requireActivity().supportFragmentManager, "")
                }
            }
        }
    }

    /**
     * Two passes: the first sets isUserEnrolled if any value matches the stockroom's default
     * master PO. The second stops at the first takeStockDefault entry whatever the outcome.
     * Enrollment required with the user enrolled shows its master PO, whether fund tracked or not.
     * No enrollment required also shows it. Otherwise the field is blanked and
     * isDefaultPONumberEmpty is set. Example: enrollmentRequired true and userEnrolled false gives
     * a blank field and the flag true. With no default entry the field is left as is.
     */
    private fun setMasterPOValueObserver() {
        userProfilesViewModel.getMasterPoValueResponse().observe(viewLifecycleOwner) { listOfMasterPoValues ->
            for (eachMasterPO in listOfMasterPoValues) {
                // selectedSiteStockroom is set by the stockroom observer, which is what requests
                // these values.
                if (eachMasterPO.masterPoNumber == selectedSiteStockroom!!.defaultMasterPO) {
                    isUserEnrolled = true
                }
            }

            if (listOfStockroomMasterPO != null) {
                for (eachMasterPo in listOfStockroomMasterPO!!) {
                    if (eachMasterPo.takeStockDefault) {
                        if (eachMasterPo.enrollmentRequired && eachMasterPo.fundTracked && eachMasterPo.userEnrolled) {
                            requireView().findViewById<TextView>(R.id.poNumberValue).text = eachMasterPo.masterPo
                            break
                        }

                        if (eachMasterPo.enrollmentRequired && eachMasterPo.fundTracked.not() && eachMasterPo.userEnrolled) {
                            requireView().findViewById<TextView>(R.id.poNumberValue).text = eachMasterPo.masterPo
                            break
                        }

                        if (eachMasterPo.enrollmentRequired.not()) {
                            requireView().findViewById<TextView>(R.id.poNumberValue).text = eachMasterPo.masterPo
                            break
                        }

                        requireView().findViewById<TextView>(R.id.poNumberValue).text = ""
                        isDefaultPONumberEmpty = true
                        break
                    }
                }
            }
        }
    }

    /**
     * Only stores the list; the PO number is chosen when master PO values arrive, not when this
     * list changes.
     */
    private fun setStockroomMasterPOObserver() {
        userSiteViewModel.getStockroomMasterPO(userSharedPrefs.retrieveSelectedSiteId(),
                userSharedPrefs.retrieveSelectedStockroomId()).observe(viewLifecycleOwner, {
            listOfStockroomMasterPO = it
        })
    }

    /**
     * The same title and message serve both item and whole-session deletion.
     */
    private fun getDeleteWarningPopup(): DisplayAlertDialog {
        val deleteConfTitle = this.getString(R.string.stock_sessdet_delete_item_title)
        val deleteConfMessage = this.getString(R.string.stock_sessdet_delete_item_conf)
        val negativeBtnLabel = this.getString(R.string.dialogNo)
        val positiveBtnLabel = this.getString(R.string.dialogYes)
        return DisplayAlertDialog.newInstance(deleteConfTitle, deleteConfMessage, negativeBtnLabel, positiveBtnLabel, false)
    }

    /**
     * Unsent sessions get the submit wording; sent ones get resubmit wording with the send time,
     * read as epoch milliseconds, formatted by the application's shared date format.
     */
    private fun getSubmitConfPopup(scanSession: ScanSession): DisplayAlertDialog {
        val simpleDateFormat = ULSInventoryApplication.ulsInventoryApplication.simpleDateFormat
        val title: String
        val message: String
        if (scanSession.timestampSent == null) {
            title = getString(R.string.stock_sessdet_submit_conf_title)
            message = getString(R.string.stock_sessdet_submit_conf_message)
        } else {
            title = getString(R.string.stock_sessdet_resubmit_conf_title)
            val messageTemplate = getString(R.string.stock_sessdet_resubmit_conf_message)
            message = String.format(messageTemplate, simpleDateFormat.format(Date(scanSession.timestampSent!!)))

        }
        val negativeBtnLabel = getString(R.string.dialogNo)
        val positiveBtnLabel = getString(R.string.dialogYes)

        return DisplayAlertDialog.newInstance(title, message, negativeBtnLabel, positiveBtnLabel, false)
    }

    /**
     * Stores the first stockroom in the response and only then requests master PO values, so that
     * stockroom is already set when the values are compared against its default master PO.
     */
    private fun getStockroomByStockroomId() {
        userProfilesViewModel.getStockroomResponse().observe(viewLifecycleOwner) {
            selectedSiteStockroom = it[0]
            userProfilesViewModel.getMasterPoValues()
        }
    }
}
