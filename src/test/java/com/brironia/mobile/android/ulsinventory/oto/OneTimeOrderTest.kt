/*
 * Drives the one-time order and Scan & Go flows end to end under Robolectric, against the stub
 * gateway and the app's SQLite databases that AppTest provides. Each test starts in enter, which
 * signs in, waits for the Stock tab's data and then calls one of StockHomeFragment's private
 * handlers by reflection. The helpers then search or scan, open a product's details, pick a unit
 * and a quantity, and move on to the order info screen. Assertions check the requests the gateway
 * accepted, the rows in the scan session database and the dialogs on show. The main looper is
 * advanced by hand so the status polls can be timed to the second.
 */
package com.brironia.mobile.android.ulsinventory.oto

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.SearchView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.AppTest
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.fragments.stock.home.StockHomeFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.OneTimeOrderFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.OneTimeOrderInfoFragViewModel
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.OneTimeOrderInfoFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.ProductDetailsFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.ScanAndGoSummaryFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.ScannedItemsAdapter
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** One-time order and Scan & Go, entered from the Stock tab's own handlers (greyed out in the EU build). */
class OneTimeOrderTest : AppTest() {

    /**
     * Set by enter; current() and the chooser check in the last test read it, so those helpers can
     * only run after enter.
     */
    private lateinit var home: HomeActivity

    /**
     * The screen on show is the nav host's first child fragment. This throws while the host has no
     * child, so the waits test the result with `is`.
     */
    private fun current(): Fragment =
        home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_home)!!.childFragmentManager.fragments.first()

    /** Signs in, opens the Stock tab and runs its one-time order or Scan & Go handler, which saves the session and navigates. */
    private fun enter(handler: String, user: String = "single.site", password: String = "Single#2024"): OneTimeOrderFragment {
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // launch, signIn and follow come from AppTest. Signing in as United Kingdom is why the
        // order totals asserted below are in pounds.
        val main = launch()
        signIn(main, user, password, "United Kingdom")
        home = follow(main, HomeActivity::class.java)
        // Reading siteStockroom throws until the activity has loaded it, so runCatching turns the
        // read into a readiness check.
        waitUntil("stockroom loaded") { runCatching { home.siteStockroom }.isSuccess }
        // Setting selectedItemId selects the tab as a tap would, so the navigation listener
        // switches screens.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.stockFragment
        waitUntil("stock tab") { current() is StockHomeFragment }
        val stock = current()
        // The handler needs the stockroom and site rows the tab loads, and its new (still empty) session must come
        // after the tab has deleted the empty sessions, which the session list waits for.
        val loaded = listOf("userSite", "defaultMasterPO", "scanSessionWithItemCountList")
            .map { StockHomeFragment::class.java.getDeclaredField(it).apply { isAccessible = true } }
        // Each reflected field stays null until the tab has loaded it, so the handler below runs
        // only once all three are set.
        waitUntil("stock tab loaded") { loaded.all { it.get(stock) != null } }
        // getDeclaredMethod with no parameter types, so handler must name a no-argument method
        // declared on StockHomeFragment itself.
        StockHomeFragment::class.java.getDeclaredMethod(handler).apply { isAccessible = true }.invoke(stock)
        waitUntil("order screen") { current() is OneTimeOrderFragment }
        return current() as OneTimeOrderFragment
    }

    /**
     * Passing true as submit fires the query listener's submit, as the keyboard's search key
     * would. The cast fails if another screen is on show.
     */
    private fun search(keyword: String) =
        (current() as OneTimeOrderFragment).requireView().findViewById<SearchView>(R.id.search_one_time_order_view).setQuery(keyword, true)

    private fun results(): RecyclerView = current().requireView().findViewById(R.id.list_one_time_orders)

    /**
     * After scrollToPosition, idle lets the layout pass bind the row. Without it,
     * findViewHolderForAdapterPosition returns null for rows that were off screen.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens the first search result and fills its first item: the unit from the unit sheet (when [unit] is given) and the quantity. */
    private fun pickFirstResult(unit: Int?, qty: String): View {
        // The list must be shown and have rows before row 0 can be tapped.
        waitUntil("results") { results().isShown && (results().adapter?.itemCount ?: 0) > 0 }
        row(results(), 0).performClick()
        waitUntil("details") { current() is ProductDetailsFragment }
        val items = current().requireView().findViewById<RecyclerView>(R.id.rcvDetails)
        // The code uses position 1 as the first item, so at least two rows must be bound.
        waitUntil("product items") { (items.adapter?.itemCount ?: 0) > 1 }
        if (unit != null) {
            row(items, 1).findViewById<View>(R.id.txtUnits).performClick()
            idle()
            // unit is a view id inside the unit sheet that the click above opened, for example
            // R.id.countStockOption.
            ShadowDialog.getLatestDialog().findViewById<View>(unit).performClick()
            idle()
        }
        // The row is fetched again after the sheet, so the returned view is the one now bound at
        // position 1.
        return row(items, 1).apply {
            findViewById<EditText>(R.id.etxtQty).setText(qty)
            // IME_ACTION_DONE is delivered as the keyboard would send it, so the field's
            // editor-action listener commits the typed quantity.
            findViewById<EditText>(R.id.etxtQty).onEditorAction(EditorInfo.IME_ACTION_DONE)
            idle()
        }
    }

    private fun orderInfo(): OneTimeOrderInfoFragment {
        waitUntil("order info") { current() is OneTimeOrderInfoFragment }
        val info = current() as OneTimeOrderInfoFragment
        // The requested-for field shows that the info layout has been inflated.
        waitUntil("order info loaded") { info.requireView().findViewById<View>(R.id.requested_for_field_value) != null }
        return info
    }

    /**
     * idleFor moves the main looper's clock forward and runs every task that falls due, so delayed
     * polls fire at their set times.
     */
    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Counts requests by operation name in the stub gateway's log, whether they were accepted or
     * not.
     */
    private fun statusPolls() = gateway.requestLog().count { it == "getScanGoStatus" }

    /**
     * Returns null when there is no dialog, when the latest dialog was dismissed, or when it has
     * no such view.
     */
    private fun dialogText(id: Int): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(id)?.text?.toString()

    /**
     * Each row becomes its columns joined by "|", with SQL NULL as "null". For example, type 3
     * with a timestamp set gives "3|1". A new read-only handle on each call sees what the app has
     * committed.
     */
    private fun scanRows(sql: String): List<String> =
        SQLiteDatabase.openDatabase(app.getDatabasePath("ScanSessionDatabase").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, null).use { c -> generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "null" } else null }.toList() }
        }

    @Test
    fun oneTimeOrderIsPlacedPolledAndConfirmed() {
        // Enters through the one-time order handler rather than the Scan & Go one.
        val oto = enter("oneTimeOrderItemClicked")
        scanBarcode(oto, "CAT-50001")
        // The count-stock option chooses the EA unit, as the label asserted next shows.
        val item = pickFirstResult(R.id.countStockOption, "3")
        // The contract price (list 4.20 less the account's 5 %) replaced the list price.
        assertEquals("EA for $3.99", item.findViewById<TextView>(R.id.txtUnits).text.toString())
        item.findViewById<View>(R.id.btnPlaceOrder).performClick()
        val info = orderInfo()
        waitUntil("item stored in the session") {
            // The one-time order stores the part number without its hyphen, at the contract price.
            scanRows("SELECT partNumber, uom, qoh, price, `desc` FROM SessionItem") == listOf("CAT50001|EA|3|3.99|Beaker 250 mL")
        }

        info.requireView().findViewById<View>(R.id.btnSave).performClick()
        val vm = ViewModelProvider(info)[OneTimeOrderInfoFragViewModel::class.java]
        // The view model's response LiveData turns non-null once the gateway has answered the
        // save.
        waitUntil("order answered") { vm.placeOrderResponseLiveData().value != null }
        val order = gateway.accepted("sendScanOrder").single()
        assertEquals(2, order.get("OrderType").asInt)
        assertEquals(listOf("B-6001", "SR-200", "2002", "MPO-2002"), listOf("AccountNumber", "StockroomId", "SiteId", "PoNumber").map { order.get(it).asString })
        // The quantity of 3 typed above is sent as Count in the EA unit.
        assertEquals("""[{"Max":0,"ItemCsdFields":[],"Uom":"EA","Notes":"","PartNumber":"CAT50001","Count":3,"Rop":0}]""", order.get("Items").toString())
        // The session is stored as type 3, and its sent timestamp is filled once the order is
        // accepted.
        assertEquals(listOf("3|1"), scanRows("SELECT SessionType, TimeStampSent IS NOT NULL FROM ScanSession"))

        // At 31 seconds no status poll has run yet; one more second brings the first poll and the
        // confirmation.
        advance(31)
        assertEquals(0, statusPolls())
        advance(1)
        waitUntil("confirmation") { dialogText(R.id.scan_go_conf_msg) != null }
        assertEquals("2002", gateway.accepted("getScanGoStatus").single().get("CompanyId").asString)
        // The total 11.97 is 3 items at 3.99.
        assertTrue(dialogText(R.id.scan_go_conf_msg)!!.matches(Regex("Order F\\d+ was placed\\. Order total: £11\\.97")))
        // Cancelling the confirmation returns to the Stock tab.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnScanGoCancel).performClick()
        waitUntil("back to Stock") { current() is StockHomeFragment }
    }

    @Test
    fun scanAndGoListIsEditedAndEmailed() {
        enter("scanAndGoItemClicked")
        search("beaker")
        // The take-stock option gives this row the CS unit, which is checked in the session table
        // below. Add to cart then returns to the search screen.
        pickFirstResult(R.id.takeStockOption, "2").findViewById<View>(R.id.btnAddCart).performClick()
        waitUntil("back to the search") { current() is OneTimeOrderFragment }
        // Back on the search screen, the old results list is hidden.
        assertFalse(results().isShown)
        search("serological")
        // Placing the second item leads to the summary, which lists both items.
        pickFirstResult(R.id.countStockOption, "1").findViewById<View>(R.id.btnPlaceOrder).performClick()

        waitUntil("summary") { current() is ScanAndGoSummaryFragment }
        val summary = current()
        val list = summary.requireView().findViewById<RecyclerView>(R.id.list_scan_go_items)
        waitUntil("two rows") { list.adapter?.itemCount == 2 }
        assertEquals("Scanned items: 2", summary.requireView().findViewById<TextView>(R.id.txtScannedItems).text.toString())
        // The beaker row's quantity is lowered from 2 to 1, then the pipette row is swiped away.
        row(list, 0).performClick()
        idle()
        // The quantity dialog opened by the tap is the last DialogFragment in the summary's child
        // fragment manager.
        val quantity = summary.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()
        quantity.findViewById<EditText>(R.id.et_quantity_available_value).setText("1")
        quantity.findViewById<View>(R.id.tv_save).performClick()
        // Scan & Go keeps the hyphen in the part number, unlike the one-time order above.
        waitUntil("quantity saved") { scanRows("SELECT qoh FROM SessionItem WHERE partNumber = 'CAT-50001'") == listOf("1") }
        (list.adapter as ScannedItemsAdapter).handleDelete(1)
        idle()
        chooseInLatestDialog("Yes")
        waitUntil("row deleted") { list.adapter?.itemCount == 1 }
        // Only the beaker row is left, still in CS and at the lowered quantity of 1.
        assertEquals(listOf("CAT-50001|CS|1"), scanRows("SELECT partNumber, uom, qoh FROM SessionItem"))

        summary.requireView().findViewById<View>(R.id.btnPlaceOrder).performClick()
        idle()
        // Placing the order from the summary asks for confirmation first.
        chooseInLatestDialog("Yes")
        val info = orderInfo()
        // The stockroom accounts are read from the app's own user-site database.
        val accounts = ViewModelProvider(info)[OneTimeOrderInfoFragViewModel::class.java].stockroomAccountMutableLiveData()
        waitUntil("stockroom accounts read") { accounts.value != null }
        val stored = SQLiteDatabase.openDatabase(app.getDatabasePath("usersite_database").path, null, SQLiteDatabase.OPEN_READONLY)
            .use { db -> db.rawQuery("SELECT AccountNumber FROM StockroomAccount", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() } }
        // The list offered must match the stored accounts, in the same order.
        assertEquals(stored, accounts.value!!.map { it.accountNumber })
        info.requireView().findViewById<View>(R.id.btnSave).performClick()
        idle()
        val email = info.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()
        val address = email.findViewById<EditText>(R.id.emailAddress)
        val ok = email.findViewById<View>(R.id.okBtn)
        // The stockroom's approver is offered and stored for later suggestions.
        assertEquals("approver@beta.example", address.text.toString())
        // The cast reaches the suggestion adapter; a count of 1 means the stored address is
        // offered.
        waitUntil("stored address offered") { (address as android.widget.AutoCompleteTextView).adapter?.count == 1 }
        address.setText("buyer@beta")
        // OK stays disabled until the field holds an address with a dotted domain, as the next two
        // checks show.
        assertFalse(ok.isEnabled)
        address.setText("buyer@beta.example")
        assertTrue(ok.isEnabled)
        ok.performClick()

        waitUntil("sent") { dialogText(R.id.loginFailedDialogMsg) == "The email has been sent." }
        val sent = gateway.accepted("sendScanGoEmail").single()
        assertEquals(listOf("B-6001", "MPO-2002", "en"), listOf("AccountNumber", "PoNumber", "LangCode").map { sent.get(it).asString })
        assertEquals("""["buyer@beta.example"]""", sent.get("ToAddresses").toString())
        assertEquals("""[{"PartNumber":"CAT-50001","Uom":"CS","Qty":1,"Description":"Beaker 250 mL"}]""", sent.get("Items").toString())
        // Scan & Go only emails the list; no order is sent to the gateway.
        assertEquals(0, gateway.requestLog().count { it == "sendScanOrder" })
    }

    @Test
    fun searchWithoutResultsAndAStockedPartAreRefused() {
        // cat.buyer signs in to a stockroom different from single.site's.
        enter("oneTimeOrderItemClicked", "cat.buyer", "Orders#2024")
        search("microscope")
        waitUntil("no results") { dialogText(R.id.loginFailedDialogMsg) == "No products match your search." }
        assertEquals(0, results().adapter!!.itemCount)
        // The no-results dialog is dismissed before the next search.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogFailedOkBtn).performClick()

        // This stockroom stocks the pipettes under their condensed number, the form the check looks up.
        search("serological")
        pickFirstResult(R.id.countStockOption, "1").findViewById<View>(R.id.btnPlaceOrder).performClick()
        waitUntil("refused") { dialogText(R.id.loginFailedDialogMsg) == "This item is already stocked in the stockroom." }
        // A refused item keeps the user on the details screen; nothing is stored and no order is
        // sent.
        assertTrue(current() is ProductDetailsFragment)
        assertEquals(emptyList<String>(), scanRows("SELECT * FROM SessionItem"))
        assertFalse(gateway.requestLog().contains("sendScanOrder"))
    }

    @Test
    fun anOrderThatCannotBeSentStaysUnsent() {
        val oto = enter("oneTimeOrderItemClicked")
        scanBarcode(oto, "CAT-50001")
        pickFirstResult(R.id.countStockOption, "2").findViewById<View>(R.id.btnPlaceOrder).performClick()
        val info = orderInfo()
        // The gateway is stopped only after the order info screen is ready, so only the save
        // fails.
        gateway.shutdown()

        info.requireView().findViewById<View>(R.id.btnSave).performClick()
        waitUntil("failure shown") { dialogText(R.id.errorDialogTxt) == "Send failed" }
        // The session stays with a null sent timestamp and keeps its one item.
        assertEquals(listOf("null|1"), scanRows("SELECT s.TimeStampSent, COUNT(i.id) FROM ScanSession s JOIN SessionItem i ON i.scanSessionId = s.id"))
        // Forty seconds is past the time the first poll fired in the first test, yet an unsent
        // order is never polled.
        advance(40)
        assertEquals(0, statusPolls())
    }

    @Test
    fun aHeldOrderIsPolledThreeTimesThenOffersSupportEmail() {
        enter("oneTimeOrderItemClicked")
        search("centrifuge")
        // With a null unit the unit sheet is skipped and the item keeps its default unit.
        pickFirstResult(null, "4").findViewById<View>(R.id.btnPlaceOrder).performClick()
        orderInfo().requireView().findViewById<View>(R.id.btnSave).performClick()
        waitUntil("order placed") { gateway.accepted("sendScanOrder").isNotEmpty() }
        // Each wait advances the clock one second at a time until the poll count reaches that
        // step's number, so exactly three polls are seen.
        for (poll in 1..3) waitUntil("status poll $poll") { advance(1); statusPolls() == poll }

        waitUntil("failure dialog") { dialogText(R.id.scan_go_conf_fail_msg) != null }
        // The document number is the first run of digits in the reference text, and the message
        // and the email are matched against it.
        val document = Regex("\\d+").find(dialogText(R.id.scan_go_conf_fail_SAP_number)!!)!!.value
        assertEquals("Order $document is on hold: CAT50003 awaiting supplier confirmation", dialogText(R.id.scan_go_conf_fail_msg))
        // After the third poll, 100 more seconds bring no further poll.
        advance(100)
        assertEquals(3, statusPolls())

        val contact = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.scan_go_conf_supp_cont)
        (contact.text as Spanned).getSpans(0, contact.text.length, ClickableSpan::class.java).single().onClick(contact)
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("SAP Reference number : $document"))
    }
}
