/*
 * Shows the lines of one inbound order taken from the navigation arguments and lets the user enter
 * quantities, fill or clear them all at once, and submit them as a receipt, or approve or reject
 * the order when it is a pick list. A deep copy of the starting lines kept in newReceiveOrderList
 * is the template that Set All rebuilds from, while the adapter holds the lines being edited. A
 * tap on an action button opens a yes/no dialog whose Yes click comes back to onClick, which shows
 * a progress dialog and calls the view model. The send-response observer then dismisses that
 * dialog, updates local quantities and statuses, and shows a result dialog whose click also
 * returns to onClick and navigates back to the order list. The adapter reports quantity changes
 * through its LiveData and through handleButtonState, and both lead to the enabled state of the
 * two action buttons being re-evaluated.
 */
package com.brironia.mobile.android.ulsinventory.home.receiveStock

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayAlertDialog
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.dialogs.ProgressDialog
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.UpdateItemsCountInterface
import com.brironia.mobile.android.ulsinventory.requests.ReceivedItem
import com.brironia.mobile.android.ulsinventory.requests.ReceivedLot
import com.brironia.mobile.android.ulsinventory.responses.ItemLot
import com.brironia.mobile.android.ulsinventory.responses.ReceiveOrderItem
import com.brironia.mobile.android.ulsinventory.utils.AccessFeatureUtil
import com.brironia.mobile.android.ulsinventory.utils.ApiErrorManager
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.receive_order_details.*
import javax.inject.Inject

/**
 * Listens for clicks from its own dialogs and from btnSetAll, and acts as the adapter's
 * ButtonStateHandler, so onClick and handleButtonState are entered both from the UI and from the
 * adapter.
 */
class ReceiveOrderDetailsFragment : Fragment(), View.OnClickListener, ReceiveOrderItemsAdapter.ButtonStateHandler {

    private val TAG = "ReceiveOrderDetailsFragment"

    companion object {
        fun newInstance() = ReceiveOrderDetailsFragment()
    }

    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    /**
     * Scoped to this fragment through ViewModelProvider(this), so its LiveData and any request in
     * flight last as long as the fragment does.
     */
    private lateinit var stockViewModel: ReceiveStockViewModel


    private lateinit var receiveOrderItemsAdapter: ReceiveOrderItemsAdapter

    /**
     * Assigned only in showProgressDialog, so the observers check isInitialized before dismissing,
     * since a response can arrive when no progress dialog was ever shown.
     */
    private lateinit var progressDialog: ProgressDialog

    val safeArgs: ReceiveOrderDetailsFragmentArgs by navArgs()

    /**
     * Running counter filled by disableSetAllReceiveSelectedButton, which adds to it without
     * resetting it, so each caller must set it back to zero first.
     */
    private var noOfItems: Int = 0

    /**
     * Latest total reported by the adapter's LiveData, parsed to an Int.
     */
    private var quantityToReceive = 0

    /**
     * Taken from the host activity in onAttach; the cast throws if the activity does not implement
     * UpdateItemsCountInterface.
     */
    private lateinit var updateCountInterface: UpdateItemsCountInterface

    /**
     * Set to true by a Set All tap on a pick list and to false when the receive-selected
     * confirmation is shown; it is sent with the pick-list request and picks the rejected or
     * approved success message.
     */
    private var isRejectPickList = false

    /**
     * Deep copies of the order lines, lots included, that edits made through the adapter do not
     * reach; Set All rebuilds the lines from them, and each successful details response replaces
     * them.
     */
    private var newReceiveOrderList = mutableListOf<ReceiveOrderItem>()

    override fun onAttach(context: Context) {
        // Injection has to run before onCreate, because onCreate needs viewModelFactory to build
        // the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        updateCountInterface = requireActivity() as UpdateItemsCountInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Depends on the injection done in onAttach; creating the view model any earlier would hit
        // an uninitialized lateinit.
        stockViewModel = ViewModelProvider(this, viewModelFactory).get(ReceiveStockViewModel::class.java)
        // Without this, onPrepareOptionsMenu is never called and the notification item stays
        // visible.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.receive_order_details, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the activity's back button and the up arrow here; onActivityCreated runs after
        // this method and turns the up arrow back on.
        activity?.findViewById<ImageButton>(R.id.btnBack)?.visibility = View.GONE
        (activity as? HomeActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // For a pick list this button is the reject action, so it records a rejection and asks for
        // confirmation. Otherwise it marks the adapter's quantities as updated and forwards the
        // tap, with this button as the view, to onClick, which dispatches on the btnSetAll id.
        view.findViewById<Button>(R.id.btnSetAll).setOnClickListener{

            if (!btnSetAll.isEnabled){
                return@setOnClickListener
            }

            if (safeArgs.selectedOrder.picklist){
                isRejectPickList = true
                val title = getString(R.string.reject_pickList)
                val sub_title =  getString(R.string.reject_pickList_dialog_message)
                displayAlertDialog(title, sub_title)

            }else{
                receiveOrderItemsAdapter.isQuantityUpdated = true
                onClick(it)
            }

        }

        // Pending orders in the EU region get both action buttons disabled and drawn at half
        // opacity. The receive listener below also skips its dialog for these orders.
        if(safeArgs.selectedOrder.pending && Constants.targetRegionEU == Constants.targetRegion) {
            btnReceiveSelected.isEnabled = false
            btnReceiveSelected.isClickable = false
            btnReceiveSelected.alpha = 0.5F


            btnSetAll.isEnabled = false
            btnSetAll.isClickable = false
            btnSetAll.alpha = 0.5F
        }

        // The toolbar's navigation arrow returns to the order list with autoLoad false.
        activity?.findViewById<Toolbar>(R.id.toolbar_home)
            ?.setNavigationOnClickListener{
                navigateToOrdersScreen(false)
            }

        // Each line is deep-copied so the template keeps the starting quantities while the user
        // edits the lines in the adapter.
        for(items in safeArgs.receiveOrdersDetails.receiveOrderItems){
            newReceiveOrderList.add(newReceiveOrderItem(items))
        }
        //show item list
        safeArgs.itemList.getOrNull(0)?.reasonCode
        // The adapter gets the copied lines through its constructor and the navigation-argument
        // lines through setReceiveOrderItemList just below.
        receiveOrderItemsAdapter = ReceiveOrderItemsAdapter(
            requireContext(),
            safeArgs.userSite,
            safeArgs.selectedOrder,
            this,
            newReceiveOrderList)

        receiveOrderItemsAdapter.childFragmentManager = this.childFragmentManager

        view.findViewById<RecyclerView>(R.id.order_items_list).apply {
            adapter = receiveOrderItemsAdapter
        }

        receiveOrderItemsAdapter.setReceiveOrderItemList(safeArgs.receiveOrdersDetails.receiveOrderItems)
        // Reports the number of copied lines to the host activity.
        updateCountInterface.updateCount(newReceiveOrderList.size, 3)
        view.findViewById<RecyclerView>(R.id.order_items_list).addItemDecoration(
            DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL
            )
        )

        if(Constants.targetRegion == Constants.targetRegionUS) {
            // Splits the account number after its sixth character with the hyphen string, e.g.
            // "1234567890" becomes "123456" + hyphen + "7890". A number of six characters or
            // fewer is followed by the hyphen alone.
            account_number_value.text = safeArgs.selectedAccount.accountNumber.take(6) +
                    getString(R.string.hyphen_symbol) + safeArgs.selectedAccount.accountNumber.drop(6)
        }else{

            account_number_value.text = safeArgs.selectedAccount.accountNumber
        }

        // Pick lists show a fixed label in place of the order number.
        fisher_order_number_value.text = safeArgs.selectedOrder.fisherOrderNumber
        if (safeArgs.selectedOrder.picklist) {
            fisher_order_number_value.text = getString(R.string.pick_List)
        }

        order_number_value.text = safeArgs.selectedOrder.systemOrderNumber

        // SS orders, and HS orders whose PO number equals the stockroom_to_stockroom string, show
        // the system order number joined to the delivery number with a hyphen. For example, "4500"
        // and "12" give "4500-12", and a missing delivery number leaves "4500" alone.
        if(safeArgs.selectedOrder.orderType == getString(R.string.order_type_SS) ||
            (safeArgs.selectedOrder.orderType == getString(R.string.order_type_HS) &&
                    safeArgs.selectedOrder.poNumber == getString(R.string.stockroom_to_stockroom))) {

            if (!safeArgs.selectedOrder.deliveryNumber.isNullOrEmpty()){
                order_number_value.text = safeArgs.selectedOrder.systemOrderNumber +"-"+
                        safeArgs.selectedOrder.deliveryNumber
            } else if (safeArgs.selectedOrder.deliveryNumber.isNullOrEmpty()){
                order_number_value.text = safeArgs.selectedOrder.systemOrderNumber
            }
        }

        // TR, PR and STS orders hide price information in the rows.
        if (safeArgs?.selectedOrder?.orderType == getString(R.string.order_type_TR) ||
            safeArgs?.selectedOrder?.orderType == getString(R.string.order_type_PR) ||
            safeArgs?.selectedOrder?.orderType == getString(R.string.order_type_STS)) {
            receiveOrderItemsAdapter.isPriceInfoHidden = true
        }

        // ST, STS and SS orders hide lot entry, and TR, PR, AB and TT orders show it. Any other
        // order type keeps whatever the adapter's default is.
        if (safeArgs.selectedOrder.orderType == getString(R.string.order_type_ST) ||
            safeArgs.selectedOrder.orderType == getString(R.string.order_type_STS) ||
            safeArgs.selectedOrder?.orderType == getString(R.string.order_type_SS)) {
            receiveOrderItemsAdapter.isAddLotInformationHidden = true
        }else if(safeArgs.selectedOrder?.orderType == getString(R.string.order_type_TR) ||
            safeArgs?.selectedOrder?.orderType == getString(R.string.order_type_PR) ||
            safeArgs?.selectedOrder?.orderType == getString(R.string.order_type_AB) ||
            safeArgs?.selectedOrder?.orderType == getString(R.string.order_type_TT)){
            receiveOrderItemsAdapter.isAddLotInformationHidden = false
        }

        // The comparison is case-sensitive, so only the exact text "true" hides the account rows.
        // displayWarehouseCode, called at the end of this method, can make them visible again
        // under a warehouse label.
        if (safeArgs.selectedSiteStockRoom.adminBuyStockroom.equals("true",ignoreCase = false)){
            account_number.visibility = View.GONE
            account_number_value.visibility = View.GONE
        }

        // A non-blank release number shows the release comment label and value, which are
        // otherwise left as the layout declares them.
        if (safeArgs.selectedOrder.relNumber.isNotBlank()) {
            view.findViewById<TextView>(R.id.release_comments).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.release_comments_value).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.release_comments_value).text =  safeArgs.selectedOrder.relNumber

        }

        // A PO number equal to the literal text "null" hides the value. INVISIBLE still keeps the
        // view's space in the layout.
        if (safeArgs.selectedOrder.poNumber == "null"){
            po_number_value.visibility = View.INVISIBLE

        }else{
            po_number_value.text = safeArgs.selectedOrder.poNumber
        }

        // The count comes from the navigation-argument lines, not from a later details response.
        view.findViewById<TextView>(R.id.tv_number_order_items).text =
            getString(R.string.number_order_items, safeArgs.receiveOrdersDetails.receiveOrderItems.size)

        view.findViewById<TextView>(R.id.supplier_value).text = safeArgs.selectedOrder.supplierName

        // In the EU region only non-pending orders get the confirmation dialog, and in the US
        // region every order does. In any other region the tap does nothing.
        view.findViewById<Button>(R.id.btnReceiveSelected).setOnClickListener {

            if (!btnReceiveSelected.isEnabled){
                return@setOnClickListener
            }

            // Only the region's own check asks for confirmation, so one tap asks once.
            if (Constants.targetRegionEU == Constants.targetRegion){
                if (!safeArgs.selectedOrder.pending) {
                    displayAlertDialog()
                }
            }
            
            if (Constants.targetRegionUS == Constants.targetRegion) {
                displayAlertDialog()
            }
            
        }

        // The adapter reports its total as a string, and toInt throws on text that is not numeric.
        // "0" disables the receive button and any other value enables it;
        // enableReceiveEnteredButton also switches the Set All label.
        receiveOrderItemsAdapter.quantityAvailableToReceiveLiveData.observe(viewLifecycleOwner) {
            quantityToReceive = it.toInt()
            if (it == "0") enableReceiveEnteredButton(false)
            else enableReceiveEnteredButton(true)
        }

        // Acts only while the progress dialog is showing, so a response that arrives with no
        // visible progress dialog is ignored. On status 200 a pick list gets an approved or
        // rejected message. A receipt first has its local quantities updated, its rows rebuilt and
        // its buttons re-evaluated.
        stockViewModel.getSendReceivedItemsResponseLiveData().observe(viewLifecycleOwner) { response ->
            if (::progressDialog.isInitialized && progressDialog.isAdded && progressDialog.isVisible && response.statusCode == 200) {
                progressDialog.dismiss()
                val displayErrorDialog = when {
                    safeArgs.selectedOrder.picklist &&  isRejectPickList-> {
                        DisplayErrorDialog.newInstance(getString(R.string.success_title),
                            getString(R.string.pickList_rejected),clickListener = true)
                    }
                    safeArgs.selectedOrder.picklist && !isRejectPickList-> {
                        DisplayErrorDialog.newInstance(getString(R.string.success_title),
                            getString(R.string.pickList_approved),clickListener = true)
                    }
                    else -> {
                        // The quantities must be updated before setRowData rebuilds the rows and
                        // before validateForButtons recounts the receivable and entered lines.
                        updateQuantitiesAfterSendReceiveSuccess()
                        receiveOrderItemsAdapter.isQuantityUpdated = false
                        receiveOrderItemsAdapter.setRowData()
                        // Set All is disabled first; validateForButtons then turns it back on only
                        // when a receivable line is still left.
                        enableSelectAllButton(false)
                        validateForButtons()
                        DisplayErrorDialog.newInstance(getString(R.string.success_title),
                            getString(R.string.success_items_received), true)
                    }
                }
                // Routes a click on the result dialog to onClick, which handles dialogFailedOkBtn
                // by navigating back.
                displayErrorDialog.onClickListener = this
                displayErrorDialog.show(childFragmentManager, "")
            } else if (::progressDialog.isInitialized && progressDialog.isAdded && progressDialog.isVisible) {
                progressDialog.dismiss()
                // The message is the status description, a line break, the status_code string, and
                // then the numeric code.
                val errorMessage = response.statusDescription + "\n" + getString(R.string.status_code) + response.statusCode
                // No click listener is set on the failure dialog, so dismissing it leaves the user
                // on this screen.
                if (safeArgs.selectedOrder.picklist){
                    DisplayErrorDialog.newInstance(getString(R.string.failed),
                        errorMessage).show(childFragmentManager, "")
                }else{
                    DisplayErrorDialog.newInstance(getString(R.string.receive_failed_title),
                        errorMessage).show(childFragmentManager, "")
                }

            }
        }


        // HS and SS orders relabel the PO and supplier rows as receiving and shipping stockrooms,
        // with values in the form "id / name", for example "S01 / Main". This runs after those
        // rows were filled above, so it replaces their text.
        if (safeArgs.selectedOrder.orderType == resources.getString(R.string.order_type_HS) ||
            safeArgs?.selectedOrder?.orderType == resources.getString(R.string.order_type_SS)){
            //resolve stockroom names
            var receivingStockroom =  safeArgs.receiveOrdersDetails.stockroomId + " / "+ safeArgs.receiveOrdersDetails.stockroomName
            var shippingStockroom =  safeArgs.receiveOrdersDetails.fromStockroom + " / "+ safeArgs.receiveOrdersDetails.fromStockroomName

            view.findViewById<TextView>(R.id.po_number).text = getString(R.string.receiving_Stockroom)
            view.findViewById<TextView>(R.id.supplier).text = getString(R.string.shipping_Stockroom)
            view.findViewById<TextView>(R.id.supplier_value).text = shippingStockroom
            view.findViewById<TextView>(R.id.po_number_value).text = receivingStockroom
        }

        // The observers are registered after the adapter exists, because their callbacks use it.
        setReceivingOrdersDetailsObserver()

        setReceivingOrdersErrorObserver()

        // Runs last so that its warehouse label overrides the account rows set earlier.
        displayWarehouseCode()
    }


    /**
     * For a pick list it resets isRejectPickList, so that the Yes click sends an approval rather
     * than a rejection left over from an earlier Set All tap.
     */
    private fun displayAlertDialog() {

        if (safeArgs.selectedOrder.picklist){
            isRejectPickList = false
            val title = getString(R.string.confirm_pickList)
            val sub_title = getString(R.string.approve_pickList_dialog_message)

            displayAlertDialog(title, sub_title)
        }else{
            val title = getString(R.string.receive_items)
            val sub_title = getString(R.string.receive_items_message)

            displayAlertDialog(title, sub_title)
        }
    }

    /**
     * Pops this screen and then navigates to the global receive destination, passing the
     * stockroom, account and order. autoLoad is true only after the result dialog of a successful
     * non-pick-list submission.
     */
    private fun navigateToOrdersScreen(autoLoad: Boolean){
        if (autoLoad){
            val action = ReceiveStockFragmentDirections.actionGlobalReceiveFragment(true,
                safeArgs.selectedSiteStockRoom, safeArgs.selectedAccount, safeArgs.selectedOrder)
            findNavController().popBackStack()
            findNavController().navigate(action)

        } else{
            val action = ReceiveStockFragmentDirections.actionGlobalReceiveFragment(false,
                safeArgs.selectedSiteStockRoom, safeArgs.selectedAccount, safeArgs.selectedOrder)
            findNavController().popBackStack()
            findNavController().navigate(action)
        }
    }

    /**
     * The condition reads as TR, or STS, or HS with the stockroom_to_stockroom PO, because &&
     * binds tighter than ||. The warehouse code of the first line then replaces the account row's
     * label and value.
     */
    private fun displayWarehouseCode(){

        if (safeArgs.selectedOrder.orderType == resources.getString(R.string.order_type_TR) ||
            safeArgs.selectedOrder.orderType == resources.getString(R.string.order_type_STS) ||
            safeArgs.selectedOrder.orderType == resources.getString(R.string.order_type_HS) &&
            safeArgs.selectedOrder.poNumber == resources.getString(R.string.stockroom_to_stockroom)){
            val warehouseCode = safeArgs.receiveOrdersDetails.receiveOrderItems[0].warehouseCode

            if (!warehouseCode.isNullOrEmpty()){
                account_number.visibility = View.VISIBLE
                account_number_value.visibility = View.VISIBLE
                account_number.text = getString(R.string.warehouse_code)
                account_number_value.text = safeArgs.receiveOrdersDetails.receiveOrderItems[0].warehouseCode
            }

        }

    }

    /**
     * A data class copy() is shallow, so the copied line would share its lot list with the
     * original. For lot-controlled lines a new list of copied lots is built, so that edits to lots
     * do not reach the template. Lines that are not lot-controlled keep the same lots reference.
     */
    private fun newReceiveOrderItem(receivedOrderItem: ReceiveOrderItem): ReceiveOrderItem{
        var newReceivedOrderItem = receivedOrderItem.copy()
        if (receivedOrderItem.lotControlled) {
            var newLots = arrayListOf<ItemLot>()
            for (lot in receivedOrderItem.lots) {
                var newLot = lot.copy()
                newLots.add(newLot)
            }
            newReceivedOrderItem.lots = newLots
        }

        return newReceivedOrderItem
    }

    /**
     * Builds a dialog with No as the first button and Yes as the second. Its clicks return to
     * onClick, which acts on dialogYes.
     */
    private fun displayAlertDialog(title : String, subTitle: String ){
        val dialogAlertBtn = getString(R.string.dialogNo)
        val dialogAlertOkBtn = getString(R.string.dialogYes)
        val progressDialog = DisplayAlertDialog.newInstance(title,subTitle,dialogAlertBtn, dialogAlertOkBtn,false)
        progressDialog.clickListener = this
        progressDialog.show(childFragmentManager, "")

    }


    /**
     * An enabled button gets the rounded drawable and a disabled one gets a flat light blue
     * background, so the look follows isEnabled.
     */
    private fun enableSelectAllButton(enable: Boolean) {
        if (enable) {
            btnSetAll.background = ResourcesCompat.getDrawable(resources, R.drawable.rounded_corner_btn, null)
        } else {
            btnSetAll.setBackgroundColor(resources.getColor(R.color.lightColorBlue, null))
        }
        btnSetAll.isEnabled = enable
    }

    /**
     * Does nothing for pick lists, so the reject label set in onActivityCreated stays. Otherwise
     * true shows Remove All on light blue, and false restores Set All with white text on the
     * rounded drawable.
     */
    private fun enableSetAllRemoveAll(enable: Boolean) {
        if (safeArgs.selectedOrder.picklist){
            return
        }

        if (enable) {
            btnSetAll.text = getString(R.string.btn_remove_all)
            btnSetAll.setTextColor(resources.getColorStateList(R.drawable.button_text_color, null))
            btnSetAll.setBackgroundColor(resources.getColor(R.color.lightColorBlue, null))
        } else {
            btnSetAll.text = getString(R.string.btn_set_all)
            btnSetAll.setTextColor(Color.parseColor("#FFFFFF"))
            btnSetAll.background = ResourcesCompat.getDrawable(resources, R.drawable.rounded_corner_btn, null)
        }
    }

    /**
     * Function to enable and disable the receive selected button
     * @param enable if true button is enabled else disabled
     */
    private fun enableReceiveEnteredButton(enable: Boolean) {
        // Because this also calls enableSetAllRemoveAll, the Set All button reads Remove All
        // exactly when receiving is enabled.
        if (enable) {
            btnReceiveSelected.background = ResourcesCompat.getDrawable(resources, R.drawable.rounded_corner_btn, null)
        } else {
            btnReceiveSelected.setBackgroundColor(resources.getColor(R.color.lightColorBlue, null))
        }
        btnReceiveSelected.isEnabled = enable
        enableSetAllRemoveAll(enable)

    }

    /**
     * This function validates all receive buttons
     */
    private fun validateForButtons() {
        // Both buttons need the receive-items access for the selected stockroom. Set All also
        // needs at least one receivable line, and receive needs at least one entered quantity. The
        // receive check runs second, so its label change on Set All wins.
        val selectedStockroom = safeArgs.selectedSiteStockRoom
        when {
            !AccessFeatureUtil.accessForStockroom(selectedStockroom, AccessFeatureUtil.receiveItems) ||
                    getAllReceivableItemsCount() <= 0 -> {
                enableSelectAllButton(false)
            }
            else -> {
                enableSelectAllButton(true)
            }
        }
        when {
            !AccessFeatureUtil.accessForStockroom(selectedStockroom, AccessFeatureUtil.receiveItems) ||
                    getAllEnteredItemsCount() <= 0 -> {
                enableReceiveEnteredButton(false)
            }
            else -> {
                enableReceiveEnteredButton(true)
            }
        }
    }

    /**
     * Function that iterates through items on page
     * @return number of allReceivableItems
     */
    private fun getAllReceivableItemsCount(): Int {
        // A line counts when ordered and received quantities differ and its status is not "C". For
        // example, 10 ordered with 4 received counts, while 10 ordered with 10 received does not.
        var allReceivableItems = 0

        receiveOrderItemsAdapter.receiveOrderItemList
            .forEach{
                if ((it.qtyOrdered != it.qtyReceived) && (it.itemStatus != "C")) allReceivableItems++
            }

        return allReceivableItems
    }

    /**
     * Function to get all receivable items
     * @return All receivable items list
     */
    private fun getAllReceivableItems(): List<ReceiveOrderItem> {
        var list = ArrayList<ReceiveOrderItem>()
        receiveOrderItemsAdapter.receiveOrderItemList
            .forEach {
                if ((it.qtyOrdered != it.qtyReceived) && (it.itemStatus != "C")) list.add(it)
            }

        return list
    }

    /**
     * Function to count items to receive
     * @return number of items and lots that have a quantity entered to receive
     */
    private fun getAllEnteredItemsCount(): Int {
        // Each lot with an entered quantity counts once on lot-controlled lines that still have a
        // remaining quantity, and each other line counts when it has an entered quantity. For
        // example, a lot line with two entered lots adds 2. When the adapter's list is empty, its
        // newReceiveOrderList is counted instead.
        var enteredItems = 0
        if (receiveOrderItemsAdapter.receiveOrderItemList.size != 0) {
            receiveOrderItemsAdapter.receiveOrderItemList.forEach {
                if (it.lotControlled) {
                    if (it.qtyOrdered - it.qtyReceived > 0) {
                        it.lots.forEach {
                            if (it.userEnteredLotReceive > 0) {
                                enteredItems++
                            }
                        }
                    }
                }
                if (!it.lotControlled && it.userEnteredReceive > 0) enteredItems++
            }
        } else {
            receiveOrderItemsAdapter.newReceiveOrderList.forEach {
                if (it.lotControlled) {
                    if (it.qtyOrdered - it.qtyReceived > 0) {
                        it.lots.forEach {
                            if (it.userEnteredLotReceive > 0) {
                                enteredItems++
                            }
                        }
                    }
                }
                if (!it.lotControlled && it.userEnteredReceive > 0) enteredItems++
            }
        }

        return enteredItems
    }

    /**
     * Builds the request lines from the adapter's selected lines. For lot-controlled lines,
     * setItemQtyToReceiveFromLots first overwrites the line's qtyToReceive with the sum of its
     * lots. That sum, not the user-entered value, becomes the item's received quantity. Lot
     * numbers are upper-cased.
     */
    private fun getAllEnteredItems(): List<ReceivedItem> {
        var list = ArrayList<ReceivedItem>()
        receiveOrderItemsAdapter.selectedReceiveOrderItemList.forEach {
            if (it.lotControlled) {
                var lotList = ArrayList<ReceivedLot>()
                var item =setItemQtyToReceiveFromLots(it)
                item.apply {
                    lots.forEach {
                        // The grouping is (HS and stockroom_to_stockroom) or SS. In that case
                        // every lot is sent with its qtyToReceive, zero included. Otherwise only
                        // lots with a positive user-entered quantity are sent.
                        if (safeArgs.selectedOrder.orderType == getString(R.string.order_type_HS) &&
                            safeArgs.selectedOrder.poNumber == getString(R.string.stockroom_to_stockroom) ||
                            safeArgs?.selectedOrder?.orderType == getString(R.string.order_type_SS)) {

                            lotList.add(ReceivedLot(it.expiryDate, item.itemNo,it.lotNumber.toUpperCase(),
                                it.SAPBatch,it.deliveryItem, it.qtyToReceive))

                        }else{
                            var receivedLot = ReceivedLot(it.expiryDate, item.itemNo,it.lotNumber.toUpperCase(), it.SAPBatch,
                                it.deliveryItem,it.userEnteredLotReceive)
                            if (receivedLot.qtyReceived > 0) lotList.add(receivedLot)
                        }
                    }
                    list.add(ReceivedItem(it.deliveryItem.orEmpty(), it.deliveryNumber.orEmpty(),
                        it.consolidatedDeliveries.orEmpty(),item.itemNo,lotList, item.partNumber,
                        item.price, item.qtyOrdered, item.qtyToReceive, item.uom))
                }
            } else {
                // Lines that are not lot-controlled send their qtyToReceive as the received
                // quantity and carry no lots.
                var receivedItem = ReceivedItem(it.deliveryItem.orEmpty(), it.deliveryNumber.orEmpty(),
                    it.consolidatedDeliveries.orEmpty(), it.itemNo, partNumber = it.partNumber, price = it.price,
                    qtyOrdered = it.qtyOrdered, qtyReceived = it.qtyToReceive, uom = it.uom)
                list.add(receivedItem)
            }

        }

        return list
    }

    /**
     * Runs after onViewCreated, so the adapter and the buttons already exist here. It sets the
     * toolbar title, restores the up arrow and checks the fourth bottom-navigation item.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isAdded) {
            (activity as HomeActivity).findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.order_details)
            (activity as HomeActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            (activity as HomeActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation)
                    .menu.getItem(3).isChecked = true
        }

        val receiveOrdersDetails = safeArgs.receiveOrdersDetails
        // all returns true on an empty list, so an order with no lines also has both buttons
        // disabled.
        val allItemsAreClosed = receiveOrdersDetails.receiveOrderItems.all { it.itemStatus == "C" }
        if (allItemsAreClosed) {
            disableSetAllReceiveButton()
        }

        // case of picklist
        if (safeArgs.selectedOrder.picklist){
            btnSetAll.text = getString(R.string.reject_pickList)
            btnReceiveSelected.text = getString(R.string.confirm_pickList)

            enableReceiveEnteredButton(true)
        }

        // case of stockroom to stockroom
        if (!safeArgs.selectedOrder.picklist) {
            // Stockroom-to-stockroom orders (HS with the stockroom_to_stockroom PO, or SS) enable
            // receiving when any line is not closed. The Set All label and state are written after
            // the loop, because enableReceiveEnteredButton(true) had switched the label to Remove
            // All.
            if (safeArgs.selectedOrder.orderType == getString(R.string.order_type_HS) &&
                safeArgs.selectedOrder.poNumber == getString(R.string.stockroom_to_stockroom) ||
                safeArgs?.selectedOrder?.orderType == getString(R.string.order_type_SS)
            ) {
                for (item in safeArgs.receiveOrdersDetails.receiveOrderItems) {
                    if (item.itemStatus != "C") {
                        enableReceiveEnteredButton(true)
                        break
                    }
                }


                btnSetAll.text = getString(R.string.btn_set_all)
                btnSetAll.setBackgroundColor(resources.getColor(R.color.lightColorBlue, null))
                btnSetAll.isEnabled = false
                return
            }
        }
    }

    /**
     * Disable receive selected button
     */
    private fun disableReceiveSelectedButton(){
        // Disables receiving when the stockroom's EDI goods receipt is inbound on a TT order, or
        // when the order's goods receipt is inbound on an AB order.
        if (safeArgs?.selectedSiteStockRoom?.ediGoodsReceipt == getString(R.string.inbound) &&
            safeArgs?.selectedOrder?.orderType == getString(R.string.order_type_TT) ||
            safeArgs?.receiveOrdersDetails?.goodsReceipt == getString(R.string.inbound) &&
            safeArgs?.selectedOrder?.orderType == getString(R.string.order_type_AB)){

            disableReceiveButton()
        }
    }

    /**
     * Also tells the adapter that receiving is off; the Set All button is left as it is.
     */
    private fun disableReceiveButton(){
        btnReceiveSelected.setBackgroundColor(resources.getColor(R.color.lightColorBlue, null))
        btnReceiveSelected.isEnabled = false
        receiveOrderItemsAdapter.isReceiveSelectedButtonEnabled = false
    }

    /**
     * The throwable's cause is passed to ApiErrorManager. The result's type name, with underscores
     * turned into spaces, becomes the title; for example, NO_CONNECTION becomes "NO CONNECTION".
     */
    private fun setReceivingOrdersErrorObserver() {
        stockViewModel.getReceivingOrdersResponseErrorLiveData().observe(viewLifecycleOwner) {
            if (::progressDialog.isInitialized) progressDialog.dismiss()
            val type: String? = ApiErrorManager.manageException(it.cause!!).type!!.name.replace("_", " ")
            val errorMessage: String? = ApiErrorManager.manageException(it.cause!!).errorMessage!!
            DisplayErrorDialog.newInstance(type!!, errorMessage!!).show(childFragmentManager, "")
        }
    }

    /**
     * Disable setall receive selected button
     */
    private fun disableSetAllReceiveSelectedButton(){
        // A line counts when it has nothing left to receive, is closed, or is lot-controlled. When
        // every line counts, both buttons are disabled. For example, 3 lines with 2 closed and 1
        // lot-controlled give 3, which equals the size. An empty list also matches, because 0
        // equals 0.
        receiveOrderItemsAdapter.receiveOrderItemList.let {
            it.forEach {
                if (it.qtyToReceive == 0 || it.itemStatus == "C" || it.lotControlled){
                    noOfItems++
                }
            }
        }
        if (receiveOrderItemsAdapter.receiveOrderItemList.size == noOfItems)
            disableSetAllReceiveButton()

    }

    /**
     * Disables both buttons with the flat background and leaves their labels unchanged.
     */
    private fun disableSetAllReceiveButton(){

        btnReceiveSelected.setBackgroundColor(resources.getColor(R.color.lightColorBlue, null))
        btnReceiveSelected.isEnabled = false
        btnSetAll.setBackgroundColor(resources.getColor(R.color.lightColorBlue, null))
        btnSetAll.isEnabled = false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both branches show the progress dialog before sending, because the send-response
            // observer acts only while that dialog is visible. A pick list sends the approve or
            // reject flag, and a receipt sends the entered lines built by getAllEnteredItems.
            R.id.dialogYes -> {
                if (safeArgs.selectedOrder.picklist){
                    showProgressDialog(getString(R.string.please_wait))
                    stockViewModel.sendPickListRequest(safeArgs.siteID, safeArgs.selectedSiteStockRoom.stockroomId,
                        safeArgs.selectedOrder.systemOrderNumber, safeArgs.selectedOrder.deliveryNumber,isRejectPickList)

                }else{
                    showProgressDialog(getString(R.string.receiving_orders_message))
                    stockViewModel.sendReceivedItems(safeArgs.siteID, safeArgs.selectedSiteStockRoom.stockroomId,
                        safeArgs.selectedOrder.systemOrderNumber, safeArgs.selectedOrder.fisherOrderNumber,
                        safeArgs.selectedAccount.accountNumber, safeArgs.selectedOrder.poNumber, safeArgs.selectedOrder.deliveryNumber, getAllEnteredItems())
                }


            }
            // After the result dialog, pick lists return without autoLoad and receipts return with
            // autoLoad true.
            R.id.dialogFailedOkBtn -> {
                if (safeArgs.selectedOrder.picklist){
                    navigateToOrdersScreen(false)
                }else{
                    navigateToOrdersScreen(true)
                }

            }
            // When receiving is enabled, this button acts as Remove All and zeroes the to-receive
            // and entered quantities on every row. Otherwise it acts as Set All: it rebuilds the
            // lines from fresh copies of the template, dropping any edits, and fills each entered
            // quantity from the remaining quantity.
            R.id.btnSetAll -> {
                if (btnReceiveSelected.isEnabled) {
                    receiveOrderItemsAdapter.rowData.forEach {
                        when (it.viewType) {
                            ReceiveOrderItemsAdapter.ViewType.ITEM -> {
                                it.orderItem?.qtyToReceive = 0
                                it.orderItem?.userEnteredReceive = 0
                            }
                            ReceiveOrderItemsAdapter.ViewType.LOT -> {
                                it.itemLot?.qtyToReceive = 0
                                it.itemLot?.userEnteredLotReceive = 0
                            }
                            ReceiveOrderItemsAdapter.ViewType.LOTITEM -> {
                                it.orderItem?.qtyToReceive = 0
                                it.orderItem?.lots?.forEach { it.userEnteredLotReceive = 0 }
                            }
                        }
                    }

                    // Calls the fragment's own notifyDataSetChanged, which also runs
                    // validateForButtons. Receiving is then forced off and the label reset to Set
                    // All, whatever that check decided.
                    notifyDataSetChanged()
                    btnReceiveSelected.setBackgroundColor(resources.getColor(R.color.lightColorBlue, null))
                    btnReceiveSelected.isEnabled = false
                    enableSetAllRemoveAll(false)
                } else {
                    receiveOrderItemsAdapter.receiveOrderItemList.clear()
                    receiveOrderItemsAdapter.notifyItemRangeRemoved(0, receiveOrderItemsAdapter.itemCount)
                    safeArgs.receiveOrdersDetails.receiveOrderItems.clear()
                    receiveOrderItemsAdapter.rowData.clear()
                    newReceiveOrderList.forEach{
                        var item = newReceiveOrderItem(it)
                        safeArgs.receiveOrdersDetails.receiveOrderItems.add(item)
                    }

                    // For example, a line with 5 left to receive gets 5 entered. A lot with a
                    // positive remaining quantity gets the same treatment and is also marked
                    // isReceiveSet.
                    safeArgs.receiveOrdersDetails.receiveOrderItems.forEach {
                        if (!it.lotControlled)
                            it.userEnteredReceive = it.qtyToReceive

                        if (it.lotControlled) {
                            it.lots.forEach {
                                if (it.qtyToReceive > 0) {
                                    it.isReceiveSet = true
                                    it.userEnteredLotReceive = it.qtyToReceive
                                }

                            }

                            // This runs once for each lot-controlled line, and each call re-runs
                            // validateForButtons.
                            notifyDataSetChanged()
                        }
                        if(it.itemStatus != "C" && it.lotControlled){
                            handleButtonState()
                        }
                    }
                }
                // Both branches hand the navigation-argument lines back to the adapter so that it
                // rebuilds its rows from them.
                receiveOrderItemsAdapter.setReceiveOrderItemList(safeArgs.receiveOrdersDetails.receiveOrderItems)
            }
        }
    }

    /**
     * Function to show progress dialog
     */
    private fun showProgressDialog(message: String) {
        // Each call creates a new dialog and replaces the reference, so the observers dismiss only
        // the most recent one.
        progressDialog = ProgressDialog.newInstance(message)
        progressDialog.show(childFragmentManager, "")

    }

    /**
     * Function to listen to response and post update
     * all items recycler view
     */
    private fun setReceivingOrdersDetailsObserver() {
        // A null or non-200 status shows an error with the code. Otherwise every
        // navigation-argument item is compared with every response line. Lines with lots become
        // lot-controlled, and other lines that match any of four part numbers take the item's
        // lotControlled flag. A line matched by several items keeps the flag of the last one.
        stockViewModel.getReceivingOrdersDetailsResponseLiveData().observe(viewLifecycleOwner) { response ->

            if (response.statusCode == null || response.statusCode != 200) {
                // display error dialog
                Log.d(TAG, "Order Details Finished With Error! Response = $response")
                val errorTitle = getString(R.string.download_failed_title)
                val subTitle = getString(R.string.receiving_order_details_failed_format, response.statusCode)
                DisplayErrorDialog.newInstance(errorTitle, subTitle).show(childFragmentManager, "")
            } else {

                val receiveOrdersDetails = safeArgs.itemList

                receiveOrdersDetails.forEach { orderItem ->

                    response.receiveOrderItems.forEach { ReceiveOrderdetail ->

                        if (ReceiveOrderdetail.lots.isNotEmpty()) {
                            ReceiveOrderdetail.lotControlled = true
                        }else if (ReceiveOrderdetail.partNumber == orderItem.supplierPartNumber ||
                            ReceiveOrderdetail.partNumber == orderItem.sapPartNumber ||
                            ReceiveOrderdetail.partNumber == orderItem.manufacturerPartNumber ||
                            ReceiveOrderdetail.partNumber == orderItem.alternatePartNumber) {
                            ReceiveOrderdetail.lotControlled = orderItem.lotControlled

                            if (ReceiveOrderdetail.lotControlled)
                                // Lot-controlled lines start at zero, so their quantity comes from
                                // the lots, as setItemQtyToReceiveFromLots computes it.
                                ReceiveOrderdetail.qtyToReceive = 0
                        }
                    }
                }

                if (::progressDialog.isInitialized) progressDialog.dismiss()
                newReceiveOrderList.clear()
                response.receiveOrderItems.forEach{
                    // These copies are shallow, so the template's lines share their lot objects
                    // with the lines handed to the adapter below.
                    newReceiveOrderList.add(it.copy())
                }

                // The old lines and rows are cleared before the new list is set, so rows from the
                // earlier load do not remain.
                receiveOrderItemsAdapter.receiveOrderItemList.clear()

                // remove previous items
                receiveOrderItemsAdapter.notifyItemRangeRemoved(0, receiveOrderItemsAdapter.itemCount)

                receiveOrderItemsAdapter.rowData.clear()

                receiveOrderItemsAdapter.setReceiveOrderItemList(response.receiveOrderItems)

                // Reset here because disableSetAllReceiveSelectedButton adds to the counter
                // instead of starting it from zero.
                noOfItems = 0

                //check if set all and receive selected buttons are to be disabled
                disableSetAllReceiveSelectedButton()
            }
        }
    }

    /**
     * Refreshes every row and then re-evaluates both buttons from the updated quantities.
     */
    fun notifyDataSetChanged() {
        receiveOrderItemsAdapter.notifyDataSetChanged()
        validateForButtons()
    }

    /**
     * The adapter calls this after a quantity changes. The inbound goods-receipt rule runs after
     * validateForButtons, so it can turn receiving off again after the general check enabled it.
     */
    override fun handleButtonState() {
        validateForButtons()
        disableReceiveSelectedButton()
    }

    /**
     * For each selected line, received becomes received plus to-receive, and to-receive becomes
     * shipped minus received. For example, shipped 10, received 4 and to-receive 3 give received 7
     * and to-receive 3. The line's status is then set from the new received quantity.
     */
    private fun updateQuantitiesAfterSendReceiveSuccess(){
        if (receiveOrderItemsAdapter!!.selectedReceiveOrderItemList.isNotEmpty()){
            var currentTotalQtyToReceive: Int
            receiveOrderItemsAdapter!!.selectedReceiveOrderItemList.forEach {

                currentTotalQtyToReceive = 0
                it.qtyReceived = it.qtyReceived + it.qtyToReceive
                it.qtyToReceive = it.qtyShipped - it.qtyReceived

                debugLog(it)

                var currentOrderItem = it
                if ((currentOrderItem != null) && (currentOrderItem.lots.isNotEmpty())){
                    currentOrderItem.lots.forEach {currentLot->
                        Log.d(TAG,"lot qty-received = ${currentLot.receivedQuantity}")
                        // A lot's new remaining quantity is its shipped amount minus received, or
                        // 0 when qtyShipped is -1. It is then capped so the running total stays
                        // within the line's qtyToReceive. For example, with a line total of 3 and
                        // lots having 2 and 4 left, the lots get 2 and 1.
                        currentLot.receivedQuantity = currentLot.qtyToReceive + currentLot.receivedQuantity
                        currentLot.qtyToReceive = if (currentLot.qtyShipped != -1){
                            currentLot.qtyShipped - currentLot.receivedQuantity
                        } else { 0 }
                        //if quantity to receive is greater then original quantity entered
                        if (currentTotalQtyToReceive + currentLot.qtyToReceive >= currentOrderItem.qtyToReceive){
                            currentLot.qtyToReceive =
                                currentOrderItem.qtyToReceive - currentTotalQtyToReceive
                        }

                        currentTotalQtyToReceive += currentLot.qtyToReceive
                    }

                    Log.d(TAG,"currentTotalQtyToReceive = $currentTotalQtyToReceive")
                }
                // update status
                when {
                    (it.qtyReceived == 0) -> it.itemStatus = "O"
                    (it.qtyReceived < it.qtyOrdered) -> it.itemStatus = "P"
                    else -> it.itemStatus = "C"
                }
            }

            // Rows are rebuilt only when there were selected lines to update.
            receiveOrderItemsAdapter!!.setRowData()
        }
    }

    /**
     * Changes and returns the same object, not a copy. Lots with 2 and 3 to receive set the line
     * to 5, and a line with no lots ends at 0.
     */
    private fun setItemQtyToReceiveFromLots(orderItem: ReceiveOrderItem):ReceiveOrderItem {
        var currentOrderItem = orderItem
        currentOrderItem.qtyToReceive = 0
        if (currentOrderItem.lots.isNotEmpty()){
            currentOrderItem.lots.forEach {currentLot->
                currentOrderItem.qtyToReceive += currentLot.qtyToReceive
            }
        }
        return currentOrderItem
    }

    private fun debugLog(currentOrderItem: ReceiveOrderItem){
        Log.d(TAG,"item part number = ${currentOrderItem.partNumber}")
        Log.d(TAG,"item description = ${currentOrderItem.description}")
        Log.d(TAG,"item qty-to-received = ${currentOrderItem.qtyToReceive}")
        Log.d(TAG,"item qty-shipped = ${currentOrderItem.qtyShipped}")
        Log.d(TAG,"item qty-received = ${currentOrderItem.qtyReceived}")
    }

    /**
     * Hides the notification action on this screen only; it depends on the setHasOptionsMenu call
     * in onCreate.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val notification = menu.findItem(R.id.item_notification)
        notification?.isVisible = false
    }
}
