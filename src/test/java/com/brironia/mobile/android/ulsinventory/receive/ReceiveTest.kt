/*
 * Exercises Receive under Robolectric against the stub gateway: listing, sorting and searching
 * open orders, scanning, the buyers' queue, receiving items and lots, pick lists, access rights
 * and refused receipts. openReceive signs in and reaches the orders list, and openOrder taps one
 * order and returns its item list. The quantity and lot helpers drive dialogs found in the current
 * screen's child fragment manager and return what the field holds after typing, which shows any
 * cutting back. confirm answers the confirmation alert and returns the answer dialog. Assertions
 * read the gateway's accepted requests, its stock levels and open orders, and the app's
 * usersite_database.
 */
package com.brironia.mobile.android.ulsinventory.receive

import android.app.DatePickerDialog
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.SearchView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.AppTest
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayAlertDialog
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.dialogs.QuantityToReceiveDialog
import com.brironia.mobile.android.ulsinventory.dialogs.ReceiveAddLotAddNewDialog
import com.brironia.mobile.android.ulsinventory.dialogs.ReceiveEditLotDialog
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.stub.StubGateway
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Open orders (list, sort, search, scan, buyers' queue) and receiving items and pick lists. */
@Config(qualifiers = "w411dp-h891dp") // a phone tall enough to show the order details' item list
class ReceiveTest : AppTest() {

    /**
     * Set by openReceive; every helper that finds views or the nav controller reads it, so
     * openReceive must run first.
     */
    private lateinit var home: HomeActivity

    /** Signs in and opens Receive from Home's button, or from the bottom navigation's Receive tab. */
    private fun openReceive(user: String = "single.site", password: String = "Single#2024", tab: Boolean = false): RecyclerView {
        val main = launch()
        signIn(main, user, password, "United Kingdom")
        home = follow(main, HomeActivity::class.java)
        if (tab) {
            val nav = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)
            // The fourth menu item is the Receive tab; selecting it switches screens as a tap
            // would.
            nav.selectedItemId = nav.menu.getItem(3).itemId
        } else {
            val button = home.findViewById<View>(R.id.receiveStockButton)
            // Home attaches its button listeners only after loading, so tapping before this wait
            // would do nothing.
            waitUntil("Home's buttons") { button.hasOnClickListeners() }
            button.performClick()
        }
        idle()
        val list = home.findViewById<RecyclerView>(R.id.list_receiving_orders)
        waitUntil("orders listed") { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    /**
     * The nav host's primary navigation fragment is the screen on show; the !! throws while there
     * is none.
     */
    private fun screen(): Fragment =
        home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_home)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Taking the last match picks the dialog added most recently, which is the one the preceding
     * tap opened.
     */
    private inline fun <reified T : DialogFragment> dialog(): T = screen().childFragmentManager.fragments.filterIsInstance<T>().last()

    /**
     * Reads the current destination id from the nav controller of the home nav host.
     */
    private fun destination() = navController(home, R.id.nav_host_fragment_home).currentDestination?.id

    /** The row at [pos], scrolled into view. */
    private fun row(list: RecyclerView, pos: Int): View {
        // Measuring and laying out at the list's current size runs the layout pass at once, so the
        // row scrolled to is bound without idling the looper.
        list.scrollToPosition(pos)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Reads every row's order number, scrolling each into view, in adapter order.
     */
    private fun orders(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { text(row(list, it), R.id.order_number_value) }

    /** Taps the order whose number is [number] and waits for its details. */
    private fun openOrder(list: RecyclerView, number: String): RecyclerView {
        row(list, orders(list).indexOf(number)).performClick()
        waitUntil("order details") { destination() == R.id.receiveOrderDetailsFragment }
        return home.findViewById(R.id.order_items_list)
    }

    /**
     * Counts the rows of a table in the app's user-site database; the table name is put straight
     * into the SQL.
     */
    private fun rowsIn(table: String): Int =
        SQLiteDatabase.openDatabase(app.getDatabasePath("usersite_database").path, null, SQLiteDatabase.OPEN_READONLY)
            .use { db -> db.rawQuery("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) } }

    private fun button(id: Int) = home.findViewById<Button>(id)

    /** Types [value] into the focused quantity field of a dialog, as the keyboard would. */
    private fun type(field: EditText, value: String): String {
        // The field takes focus before the text is set, as when typing. The value read back shows
        // what the dialog's watchers kept, for example 6 when 9 was typed on a line with 6 open.
        field.requestFocus()
        field.setText(value)
        return field.text.toString()
    }

    private fun enterItemQuantity(items: RecyclerView, pos: Int, value: String): String {
        // Tapping the quantity label opens the QuantityToReceiveDialog.
        row(items, pos).findViewById<View>(R.id.qtyReceiveValueLabel_i).performClick()
        idle()
        val quantity = dialog<QuantityToReceiveDialog>()
        val typed = type(quantity.requireView().findViewById(R.id.et_quantity_available_value), value)
        quantity.requireView().findViewById<View>(R.id.tv_save).performClick()
        idle()
        return typed
    }

    /** Adds a lot on the lot-controlled row at [pos]; returns the quantity the dialog kept. */
    private fun addLot(items: RecyclerView, pos: Int, lot: String, value: String): String {
        // The add-lot image appears only on lot-controlled rows.
        row(items, pos).findViewById<View>(R.id.addLotInformationImage_lc).performClick()
        idle()
        val add = dialog<ReceiveAddLotAddNewDialog>().requireView()
        add.findViewById<EditText>(R.id.lotNumberValue).setText(lot)
        add.findViewById<View>(R.id.expDateValue).performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at 0, so 4 is the fifth month, which is how the lot's expiry
        // appears in the request below.
        picker.datePicker.updateDate(2031, 4, 20)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The quantity is typed after the date is picked.
        val typed = type(add.findViewById(R.id.qtyReceiveValue), value)
        add.findViewById<View>(R.id.btnSave).performClick()
        idle()
        return typed
    }

    /** Edits the quantity of the lot row at [pos]; returns the quantity the dialog kept. */
    private fun editLot(items: RecyclerView, pos: Int, value: String): String {
        // Only lot rows have the edit button; position 2 is a lot row added under the
        // lot-controlled line.
        row(items, pos).findViewById<View>(R.id.lotEditButton).performClick()
        idle()
        val edit = dialog<ReceiveEditLotDialog>().requireView()
        val typed = type(edit.findViewById(R.id.qtyReceiveValue), value)
        edit.findViewById<View>(R.id.btnSave).performClick()
        idle()
        return typed
    }

    /** Answers Yes to the confirmation and waits for the answer's dialog. */
    private fun confirm(): DisplayErrorDialog {
        // Exactly one alert must be present, so a leftover alert from an earlier step would fail
        // here.
        assertEquals(1, screen().childFragmentManager.fragments.filterIsInstance<DisplayAlertDialog>().size)
        dialog<DisplayAlertDialog>().requireView().findViewById<View>(R.id.dialogYes).performClick()
        // The same DisplayErrorDialog carries both the success message and the failure message.
        waitUntil("the answer") { screen().childFragmentManager.fragments.any { it is DisplayErrorDialog } }
        return dialog()
    }

    private fun dialogText(d: DialogFragment, id: Int) = d.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun openOrdersAreListedWithTheirStatusAndOpened() {
        val list = openReceive()

        // The pick list's number carries a second reference after the hyphen.
        assertEquals(listOf("4500000302", "4500000303-D8003003", "4500000304", "4500000305", "4500000301"), orders(list))
        assertEquals(listOf("Ready to Receive", "Open", "Buyer's Queue", "Buyer's Queue", "Ready to Receive"),
            (0 until 5).map { text(row(list, it), R.id.order_status) })
        // On the pick list's row, the order number field shows "Pick List".
        assertEquals("Pick List", text(row(list, 1), R.id.fisher_order_number_value))

        val items = openOrder(list, "4500000302")

        // The details are requested by system order number.
        assertEquals("4500000302", gateway.accepted("getReceivingOrderDetails").single().get("SystemOrderNumber").asString)
        assertEquals("F9003002", home.findViewById<TextView>(R.id.fisher_order_number_value).text.toString())
        // FB-10001 is a plain line; LC-20001 came without lots and is lot-controlled in the stockroom's items.
        assertEquals("6", text(row(items, 0), R.id.qtyAvailToReceiveValueLabel_i))
        assertEquals("LC-20001", text(row(items, 1), R.id.partNumberValueLabel_lc))
        assertTrue(row(items, 1).findViewById<View>(R.id.addLotInformationImage_lc).isShown)
        // The fetched details are stored as one row in the user-site database.
        waitUntil("details stored") { rowsIn("ReceivingOrdersDetailsResponse") == 1 }
    }

    @Test
    fun theSortSheetAndEachSearchTypeNarrowTheList() {
        val list = openReceive()
        val spinner = home.findViewById<Spinner>(R.id.dropDownSpinner)
        val search = home.findViewById<SearchView>(R.id.search_view)
        // The spinner index picks the search type. Types 1 and 2 filter as the text is set; types
        // 3 and 4 need a submit, which asks the gateway.
        fun searchBy(type: Int, query: String, submit: Boolean = false): List<String> {
            spinner.setSelection(type)
            idle()
            search.setQuery(query, submit)
            // Typing first filters locally, which these two types leave empty, until the gateway answers.
            if (submit) waitUntil("search answered") { (list.adapter?.itemCount ?: 0) > 0 }
            idle()
            return orders(list)
        }

        home.findViewById<View>(R.id.tv_filter).performClick()
        idle()
        // Picking "Order total" on the sort sheet sets the label and reorders the list.
        chooseInLatestDialog("Order total")
        assertEquals("Order Total", home.findViewById<TextView>(R.id.tv_filter_item).text.toString())
        assertEquals(listOf("4500000302", "4500000301", "4500000304", "4500000305", "4500000303-D8003003"), orders(list))

        assertEquals(listOf("4500000302"), searchBy(1, "F9003002"))
        assertEquals(listOf("4500000304"), searchBy(2, "po-3004"))
        assertEquals(listOf("4500000302"), searchBy(3, "LC-20001", submit = true))
        // A part-number search sends PartNumber to searchOrders.
        assertEquals("LC-20001", gateway.accepted("searchOrders").last().get("PartNumber").asString)
        assertEquals(listOf("4500000301"), searchBy(4, "D8003001", submit = true))
        assertEquals("D8003001", gateway.accepted("searchOrders").last().get("ReferenceNumber").asString)
    }

    @Test
    fun aScannedValueFiltersTheOrdersAndASingleMatchOpens() {
        openReceive()
        // Back from the scanner, the list screen has a new view.
        fun list() = home.findViewById<RecyclerView>(R.id.list_receiving_orders)
        fun scan(type: Int, value: String) {
            home.findViewById<Spinner>(R.id.dropDownSpinner).setSelection(type)
            idle()
            home.findViewById<View>(R.id.icn_scan).performClick()
            idle()
            assertEquals(R.id.scanOrderInfoFieldFragment, destination())
            // scanBarcode feeds the value to the scanner screen, which returns to the list.
            scanBarcode(screen(), value)
        }

        // A partial PO value filters the list down to four orders.
        scan(2, "PO-300")
        waitUntil("orders filtered") { destination() == R.id.receiveFragment && list().adapter?.itemCount == 4 }
        assertEquals(listOf("4500000302", "4500000304", "4500000305", "4500000301"), orders(list()))

        // When the scanned order number matches one order, its details open directly.
        scan(1, "F9003002")
        waitUntil("order details") { destination() == R.id.receiveOrderDetailsFragment }
        assertEquals("4500000302", gateway.accepted("getReceivingOrderDetails").single().get("SystemOrderNumber").asString)
    }

    @Test
    fun anOrderInTheBuyersQueueOpensOnlyOnceReleased() {
        val list = openReceive()

        // 4500000304 is in the buyers' queue. Tapping it asks getBuyQueueStatus by its other order
        // number, and no details are requested.
        row(list, orders(list).indexOf("4500000304")).performClick()
        waitUntil("buyers' queue answer") { screen().childFragmentManager.fragments.any { it is DisplayErrorDialog } }
        assertEquals(app.getString(R.string.order_status_message), dialogText(dialog<DisplayErrorDialog>(), R.id.loginFailedDialogMsg))
        assertEquals("F9003004", gateway.accepted("getBuyQueueStatus").single().get("MfOrderNumber").asString)
        assertFalse(gateway.requestLog().contains("getReceivingOrderDetails"))
        dialog<DisplayErrorDialog>().dismiss()

        // 4500000305 also shows Buyer's Queue, yet it opens, so its status check must report it as
        // released.
        openOrder(list, "4500000305")
        assertEquals("F9003005", gateway.accepted("getBuyQueueStatus").last().get("MfOrderNumber").asString)
    }

    @Test
    fun receivedItemsAndLotsReachTheStockroom() {
        val items = openOrder(openReceive(), "4500000302")

        // The plain line has 6 open.
        enterItemQuantity(items, 0, "6")
        // The lot number is typed in lower case, and the request below carries it in upper case.
        addLot(items, 1, "l2470", "2")
        editLot(items, 2, "4")
        // The edited lot row shows its new quantity of 4.
        assertEquals("4", text(row(items, 2), R.id.qtyReceiveValueLabel))
        button(R.id.btnReceiveSelected).performClick()
        idle()
        val answer = confirm()

        assertEquals(app.getString(R.string.success_items_received), dialogText(answer, R.id.loginFailedDialogMsg))
        val sent = gateway.accepted("sendReceivedItems").single().getAsJsonArray("Items").map { it.asJsonObject }
        assertEquals(6, sent[0].get("QtyReceived").asInt)
        val lot = sent[1].getAsJsonArray("Lots").single().asJsonObject
        assertEquals(listOf("L2470", "2031-05-20", "4"), listOf("LotReceived", "ExpReceived", "QtyReceived").map { lot.get(it).asString })
        // FB-10001 goes from 12, the level left after a rejected pick list, to 18 after receiving
        // 6.
        assertEquals(18, gateway.qoh("SR-200", "FB-10001"))
        assertEquals(6, gateway.qoh("SR-200", "LC-20001"))
        assertFalse(gateway.openOrders("SR-200").contains("4500000302"))

        // The count is taken before OK, so the wait below can see the list being reloaded.
        val listings = gateway.requestLog().count { it == "getReceivingOrders" }
        answer.requireView().findViewById<View>(R.id.dialogFailedOkBtn).performClick()
        waitUntil("list reloaded and the order reopened") {
            // A second details request means the order was opened again after the reload.
            gateway.requestLog().count { it == "getReceivingOrders" } > listings && gateway.accepted("getReceivingOrderDetails").size == 2 &&
                destination() == R.id.receiveOrderDetailsFragment
        }
        val reopened = home.findViewById<RecyclerView>(R.id.order_items_list)
        waitUntil("received quantities shown") { text(row(reopened, 0), R.id.qtyReceivedValueLabel_i) == "6" }
        // With everything received, both buttons are disabled.
        assertFalse(button(R.id.btnReceiveSelected).isEnabled)
        assertFalse(button(R.id.btnSetAll).isEnabled)
    }

    @Test
    fun quantitiesAboveWhatIsStillOpenAreCutBack() {
        val items = openOrder(openReceive(), "4500000302")

        // Typing 9 on a line with only 6 open leaves 6.
        assertEquals("6", enterItemQuantity(items, 0, "9"))
        // The first lot, with 7 typed, is cut to the 4 open on the lot-controlled line, and the
        // lot row is then edited down to 3.
        assertEquals("4", addLot(items, 1, "L1", "7").also { editLot(items, 2, "3") })
        // The second lot gets the 1 left, 4 less 3.
        assertEquals("1", addLot(items, 1, "L2", "2"))
        // The edited lot is capped at 3, the 4 open less the other lot's 1.
        assertEquals("3", editLot(items, 2, "9"))
    }

    @Test
    fun setAllFillsTheOpenQuantitiesAndRemoveAllClearsThem() {
        val items = openOrder(openReceive(), "4500000302")
        assertEquals(app.getString(R.string.btn_set_all), button(R.id.btnSetAll).text.toString())

        // Set All fills every open quantity and relabels the button Remove All; a second tap
        // clears the quantities and restores the label.
        button(R.id.btnSetAll).performClick()
        idle()
        assertEquals("6", text(row(items, 0), R.id.qtyReceiveValueLabel_i))
        assertTrue(button(R.id.btnReceiveSelected).isEnabled)
        assertEquals(app.getString(R.string.btn_remove_all), button(R.id.btnSetAll).text.toString())

        button(R.id.btnSetAll).performClick()
        idle()
        assertEquals("0", text(row(items, 0), R.id.qtyReceiveValueLabel_i))
        assertFalse(button(R.id.btnReceiveSelected).isEnabled)
        assertEquals(app.getString(R.string.btn_set_all), button(R.id.btnSetAll).text.toString())
    }

    /**
     * On a pick list, the two buttons become reject and confirm; both paths need the confirmation
     * and leave the order no longer open.
     */
    private fun decidePickList(reject: Boolean): String {
        openOrder(openReceive(), "4500000303-D8003003")
        assertEquals(app.getString(R.string.reject_pickList), button(R.id.btnSetAll).text.toString())
        assertEquals(app.getString(R.string.confirm_pickList), button(R.id.btnReceiveSelected).text.toString())
        button(if (reject) R.id.btnSetAll else R.id.btnReceiveSelected).performClick()
        idle()
        val answer = confirm()
        assertEquals(reject, gateway.accepted("processPicklist").single().get("RejectPicklist").asBoolean)
        assertFalse(gateway.openOrders("SR-200").contains("4500000303"))
        val message = dialogText(answer, R.id.loginFailedDialogMsg)
        answer.requireView().findViewById<View>(R.id.dialogFailedOkBtn).performClick()
        waitUntil("back at the orders") { destination() == R.id.receiveFragment }
        return message
    }

    @Test
    fun approvingAPickListTakesItsStock() {
        assertEquals(app.getString(R.string.pickList_approved), decidePickList(reject = false))
        // Approval takes 2 from FB-10001's 12, leaving 10.
        assertEquals(10, gateway.qoh("SR-200", "FB-10001"))
    }

    @Test
    fun rejectingAPickListLeavesTheStock() {
        assertEquals(app.getString(R.string.pickList_rejected), decidePickList(reject = true))
        assertEquals(12, gateway.qoh("SR-200", "FB-10001"))
    }

    @Test
    fun receivingNeedsTheStockroomsReceiveItemsAccess() {
        // The limited user reaches Receive through the tab.
        val items = openOrder(openReceive("limited", "Limited#2024", tab = true), "4500000311")

        enterItemQuantity(items, 0, "5")
        assertEquals("5", text(row(items, 0), R.id.qtyReceiveValueLabel_i))
        // A quantity can still be entered, but both buttons stay disabled, and a click brings no
        // alert and sends nothing.
        assertFalse(button(R.id.btnReceiveSelected).isEnabled)
        assertFalse(button(R.id.btnSetAll).isEnabled)
        button(R.id.btnReceiveSelected).performClick()
        idle()
        assertTrue(screen().childFragmentManager.fragments.none { it is DisplayAlertDialog })
        assertFalse(gateway.requestLog().contains("sendReceivedItems"))
    }

    @Test
    fun aReceiptTheGatewayRefusesIsReportedAndChangesNothing() {
        val items = openOrder(openReceive(), "4500000302")
        // Meanwhile another device receives the whole plain line.
        val token = app.tfsUserSharedPreferences.retrieveUser()!!.token
        // The item with ItemNo 10 is received in full, 6 units, before the app tries the same
        // receipt.
        val body = """{"Authorization":{"AccessToken":"$token"},"StockroomId":"SR-200","SystemOrderNumber":"4500000302",
            "Items":[{"ItemNo":"10","QtyReceived":6,"Lots":[]}]}"""
        // The request goes straight to the stub's sendReceivedItems path; the response is closed
        // unread.
        OkHttpClient().newCall(Request.Builder().url(gateway.url + StubGateway.GATEWAY_PATH + "sendReceivedItems")
            .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close()

        enterItemQuantity(items, 0, "6")
        button(R.id.btnReceiveSelected).performClick()
        idle()
        val answer = confirm()

        assertEquals(app.getString(R.string.receive_failed_title), dialogText(answer, R.id.errorDialogTxt))
        // The message ends with the status code, 400.
        assertTrue(dialogText(answer, R.id.loginFailedDialogMsg).endsWith(app.getString(R.string.status_code) + 400))
        // Stock stays at 18, the 12 plus the other device's 6; the refused receipt adds nothing.
        assertEquals(18, gateway.qoh("SR-200", "FB-10001"))
        // Only the direct request was accepted.
        assertEquals(1, gateway.accepted("sendReceivedItems").size)
    }
}
