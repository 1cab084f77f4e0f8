/*
 * Robolectric tests that drive the Replenish tab of HomeActivity through real view clicks and
 * check two things: what the screens show, and what the gateway accepted, logged or now stores.
 * Every test starts with openReplenish. It signs in, sets the shared home activity and waits for
 * the list, so it must run before any helper that reads home. From there openDetails, orderInfo
 * and the dialog helpers walk a suggestion through its details, order-info and confirmation
 * screens. The helpers find dialogs as the latest showing ShadowDialog and read them by walking
 * their visible TextViews.
 */
package com.brironia.mobile.android.ulsinventory.replenish

import android.app.Dialog
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.AppTest
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.home.replenish.ReplenishFragment
import com.brironia.mobile.android.ulsinventory.home.replenish.RequestReplenishFragment
import com.brironia.mobile.android.ulsinventory.home.replenish.SuggestionsListAdapter
import com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation.SugRepOrderInfoFragment
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.EmailDialogFragment
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.SuggestionDetailsAdapter
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.SuggestionDetailsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Suggestions and their details, order info and send, and the e-mail dialog. */
class ReplenishTest : AppTest() {

    /**
     * Set only by openReplenish. current(), the badge checks and navController all read it, so
     * using them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var home: HomeActivity

    /**
     * The first child of the home nav host's child fragment manager is treated as the screen on
     * display. The !! fails if the nav host is missing, and first() throws if it holds no
     * fragment.
     */
    private fun current(): Fragment =
        home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_home)!!.childFragmentManager.fragments.first()

    /** Signs in (GB), opens the Replenish tab and waits for its suggestion headers, or [loaded]. */
    private fun openReplenish(
        user: String = "single.site", password: String = "Single#2024", loaded: (ReplenishFragment) -> Boolean = { headers(it).isNotEmpty() }
    ): ReplenishFragment {
        // Each test starts a fresh main activity, so the sign-in and tab choice below repeat per
        // test.
        val main = launch()
        signIn(main, user, password, "United Kingdom")
        home = follow(main, HomeActivity::class.java)
        val nav = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Menu item index 2 is the Replenish tab; the badge assertions read the same item.
        nav.selectedItemId = nav.menu.getItem(2).itemId
        // The safe cast keeps the wait going while another screen is still on top. The default
        // condition needs at least one header, so callers that expect none pass their own check,
        // such as the empty-state view being shown.
        waitUntil("replenish list") { (current() as? ReplenishFragment)?.let(loaded) == true }
        return current() as ReplenishFragment
    }

    /**
     * requireView throws if the fragment has no view yet, so call this only once the fragment is
     * resumed.
     */
    private fun list(f: Fragment, id: Int) = f.requireView().findViewById<RecyclerView>(id)

    /**
     * Reads order numbers from the adapter's items rather than from bound rows, so rows scrolled
     * off screen count too. A null items list reads as empty.
     */
    private fun headers(f: ReplenishFragment) =
        (list(f, R.id.replenishRecyclerView).adapter as SuggestionsListAdapter).items.orEmpty().map { it.orderNumber }

    /** Taps the header row of [orderNumber] and waits for its details with their lines. */
    private fun openDetails(orderNumber: String): SuggestionDetailsFragment {
        val f = current() as ReplenishFragment
        val rv = list(f, R.id.replenishRecyclerView)
        // An unknown order number gives -1, so findViewHolderForAdapterPosition returns null and
        // the !! below fails the test.
        val position = headers(f).indexOf(orderNumber)
        // Scrolling, then idling, lays the row out so it has a view holder to click.
        rv.scrollToPosition(position)
        idle()
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Waiting for both resumed and at least one line keeps later row lookups from running
        // before the details have loaded.
        waitUntil("details of $orderNumber") {
            (current() as? SuggestionDetailsFragment)?.let { d -> d.isResumed && (lines(d).adapter?.itemCount ?: 0) > 0 } == true
        }
        idle()
        return current() as SuggestionDetailsFragment
    }

    private fun lines(d: SuggestionDetailsFragment) = list(d, R.id.suggestionItemRecyclerView)

    /**
     * Scrolls and idles first so that off-screen lines get a holder. A position past the end fails
     * at the !!.
     */
    private fun row(d: SuggestionDetailsFragment, position: Int): View {
        lines(d).scrollToPosition(position)
        idle()
        return lines(d).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The idle after the click lets posted work run before the caller asserts on the result.
     */
    private fun click(f: Fragment, id: Int) {
        f.requireView().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Only the most recently created dialog is seen, and takeIf makes a dismissed one read as
     * null. So dialogTexts() turns empty once it closes, which the request-screen test relies on.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * Depth-first walk that appends the trimmed text of every shown, non-empty TextView in child
     * order into one shared list. Buttons and EditTexts are TextView subclasses, so their labels
     * and contents are collected too.
     */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.isShown && v is TextView && v.text.isNotEmpty()) out += v.text.toString().trim()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /**
     * No showing dialog gives an empty list; a dialog without a window fails at the !!.
     */
    private fun dialogTexts(): List<String> = dialog()?.let { texts(it.window!!.decorView) }.orEmpty()

    /** Clicks the button [id] of the dialog shown last. */
    private fun inDialog(id: Int) {
        // Fails with an exception when no dialog is showing or the dialog has no view with that
        // id.
        dialog()!!.findViewById<View>(id).performClick()
        idle()
    }

    /** Changes the suggested quantity of a line through its quantity dialog. */
    private fun editQuantity(d: SuggestionDetailsFragment, position: Int, quantity: String) {
        // Tapping the row's quantity area opens a dialog; the new value goes into its text field
        // and Save applies it.
        row(d, position).findViewById<View>(R.id.clQuantity).performClick()
        idle()
        dialog()!!.findViewById<EditText>(R.id.etxtQuantity).setText(quantity)
        inDialog(R.id.btnSave)
    }

    /** Swipes the line at [position] to the left, which asks whether to delete it. */
    private fun swipeLine(d: SuggestionDetailsFragment, position: Int) {
        // The swipe is delivered by calling the private callback of ItemTouchHelper, read by
        // reflection, instead of faking touch gestures. ItemTouchHelper is an ItemDecoration, so
        // single() asserts that exactly one is attached to the lines list.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
        val touch = (0 until lines(d).itemDecorationCount).map { lines(d).getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        (callback.get(touch) as ItemTouchHelper.Callback).onSwiped(lines(d).getChildViewHolder(row(d, position)), ItemTouchHelper.LEFT)
        // Idling lets the delete confirmation dialog appear before the caller clicks in it.
        idle()
    }

    /** Taps Request Approval and returns the e-mail dialog it opens. */
    private fun requestApproval(d: SuggestionDetailsFragment): EmailDialogFragment {
        click(d, R.id.btnRequestApproval)
        // The e-mail dialog is a child of the details fragment, not of the nav host, so it is
        // looked up in d's own child fragment manager.
        waitUntil("e-mail dialog") { d.childFragmentManager.fragments.any { it is EmailDialogFragment && it.isResumed } }
        return d.childFragmentManager.fragments.filterIsInstance<EmailDialogFragment>().single()
    }

    /**
     * Callers use this both after Place Order and after the e-mail dialog's OK, since both lead to
     * the same screen.
     */
    private fun orderInfo(): SugRepOrderInfoFragment {
        // Loaded once the requested-for row heads the header CSDs.
        waitUntil("order info") {
            (current() as? SugRepOrderInfoFragment)?.let { it.isResumed && it.requireView().findViewById<ViewGroup>(R.id.llt_header_csd).childCount > 0 } == true
        }
        return current() as SugRepOrderInfoFragment
    }

    private fun po(o: SugRepOrderInfoFragment) = o.requireView().findViewById<EditText>(R.id.etxtPONumber)

    /**
     * Takes child index 1 of the header CSD container. Index 0 is the requested-for row (see
     * orderInfo), and the tests type the cost centre into this one.
     */
    private fun costCentre(o: SugRepOrderInfoFragment) =
        o.requireView().findViewById<ViewGroup>(R.id.llt_header_csd).getChildAt(1).findViewById<EditText>(R.id.header_csd_field_value)

    /**
     * Matches by prefix, so a title or a message's opening words are enough, for example
     * "Suggestion check in progress".
     */
    private fun waitForDialog(text: String) = waitUntil("dialog '$text'") { dialogTexts().any { it.startsWith(text) } }

    private fun backOnReplenish() = waitUntil("replenish") { (current() as? ReplenishFragment)?.isResumed == true }

    /**
     * Waits for at least one accepted call, then single() requires exactly one. A second send to
     * the same endpoint within a test therefore fails here.
     */
    private fun sent(endpoint: String): JsonObject {
        waitUntil(endpoint) { gateway.accepted(endpoint).isNotEmpty() }
        return gateway.accepted(endpoint).single()
    }

    /**
     * Returns null when the stockroom no longer has that order number, which is how a placed
     * suggestion is shown to be gone.
     */
    private fun header(room: String, orderNumber: String) = gateway.suggestions(room).find { it.get("OrderNumber").asString == orderNumber }

    // ------------------------------------------------------------------------ suggestions

    @Test
    fun suggestionsAreListedFilteredBySupplierAndChecked() {
        val f = openReplenish()
        // The submitted order SO-809999 is left out; the badge counts the headers shown.
        assertEquals(setOf("PR-710001", "SO-810001", "SO-810002", "PR-710002"), headers(f).toSet())
        // The badge reads 4 here, matching the four headers, and 2 after the supplier filter.
        val nav = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(4, nav.getBadge(nav.menu.getItem(2).itemId)!!.number)

        val suppliers = f.requireView().findViewById<Spinner>(R.id.spSuppliers)
        // The spinner offers "All" first, then the suppliers; index 2 selects "Main Supplier".
        assertEquals(listOf("All", "Chem Supplier", "Main Supplier"), (0 until suppliers.count).map { suppliers.getItemAtPosition(it) })
        suppliers.setSelection(2)
        waitUntil("filtered") { headers(f).toSet() == setOf("PR-710001", "SO-810002") }
        assertEquals(2, nav.getBadge(nav.menu.getItem(2).itemId)!!.number)

        // With headers present, the button starts a suggestion check that shows a progress dialog.
        click(f, R.id.btnSuggestions)
        waitForDialog("Suggestion check in progress")
        assertEquals(1, gateway.accepted("requestReplenish").size)
        // The count is taken before OK, so the reload that OK triggers shows up as a larger count.
        val asked = gateway.requestLog().count { it == "getSuggestions" }
        inDialog(R.id.dialogFailedOkBtn)
        waitUntil("suggestions asked again") { gateway.requestLog().count { it == "getSuggestions" } > asked }
        // Four headers are expected back after the reload, even though the supplier spinner was
        // last set to index 2.
        waitUntil("list again") { headers(f).size == 4 }
    }

    @Test
    fun requestReplenishScreenAsksForACheckAndShowsARefusal() {
        // Order Store (SR-220) has no suggestion headers, so the tab offers a check for them.
        val f = openReplenish("cat.buyer", "Orders#2024") { it.requireView().findViewById<View>(R.id.llt_no_data).isShown }
        assertEquals(app.getString(R.string.check_suggestions), f.requireView().findViewById<Button>(R.id.btnSuggestions).text)
        click(f, R.id.btnSuggestions)
        waitForDialog("Suggestion check in progress")
        inDialog(R.id.dialogFailedOkBtn)
        // The check found nothing to suggest, so the request screen opens and asks for its own check.
        waitUntil("request screen") { current() is RequestReplenishFragment }
        // Two accepted checks: one from the tab and one from the request screen.
        waitUntil("check") { gateway.accepted("requestReplenish").size == 2 }
        // Waits until the progress text is gone, then asserts that no dialog is left showing at
        // all.
        waitUntil("answer") { app.getString(R.string.check_sugg_pop_up) !in dialogTexts() }
        assertEquals(emptyList<String>(), dialogTexts())

        // Back on the tab, its last answer (no headers) opens the request screen again before the
        // tab's new answer comes; that screen's check, asked for while the first runs, is refused.
        whileHeld({ it.path.endsWith("/getSuggestions") }, { navController(home, R.id.nav_host_fragment_home).navigateUp() }) {
            waitForDialog("Download failed")
            assertTrue(dialogTexts().contains("The suggestion check could not be started (status code 400)."))
            inDialog(R.id.dialogFailedOkBtn)
        }
        // OK clears the check, so the tab stays on its empty state.
        waitUntil("empty state") { (current() as? ReplenishFragment)?.requireView()?.findViewById<View>(R.id.llt_no_data)?.isShown == true }
        // Three checks were logged but only two accepted; the third is the one refused with status
        // 400 above.
        assertEquals(3, gateway.requestLog().count { it == "requestReplenish" })
        assertEquals(2, gateway.accepted("requestReplenish").size)
    }

    @Test
    fun placedSuggestionGoesThroughOrderInfoAndOpensAnOrder() {
        openReplenish()
        val d = openDetails("PR-710001")
        // TT orders get the supplier's prices: 6.90 less the account's 5 %, in the site's currency.
        waitUntil("prices") { gateway.accepted("getFisherPrices").isNotEmpty() }
        // The estimate rises from £111.52 to £131.20, a step of £19.68. That is 3 × £6.56, the 5 %
        // discount on £6.90 (6.555) rounded to the penny.
        waitUntil("estimate") { d.requireView().findViewById<TextView>(R.id.txtEstimated).text == "£111.52" }
        editQuantity(d, 0, "20")
        assertEquals("£131.20", d.requireView().findViewById<TextView>(R.id.txtEstimated).text.toString())

        click(d, R.id.btnPlaceOrder)
        val o = orderInfo()
        // The PO field is filled from the supplier's PO, not typed by the test.
        waitUntil("supplier's PO") { po(o).text.toString() == "SUP-PO-100" }
        click(o, R.id.btnSave)

        val order = sent("sendReplenishOrder")
        // A placed order is sent with OnHold empty; a saved order (next test) sends "X".
        assertEquals("", order.get("OnHold").asString)
        assertEquals("SUP-PO-100", order.get("CustomerPO").asString)
        assertEquals(20, order.getAsJsonArray("OrderPartsSet")[0].asJsonObject.get("Quantity").asInt)
        // The newest open order of SR-200 gives the number expected in the confirmation message.
        val number = gateway.openOrders("SR-200").last()
        waitForDialog("Order number $number is created")
        inDialog(R.id.dialogFailedOkBtn)
        backOnReplenish()
        // Placing removes the suggestion header from the stockroom.
        assertEquals(null, header("SR-200", "PR-710001"))
    }

    @Test
    fun savedOrderIsLoadedEditedAndSavedAgain() {
        openReplenish()
        val d = openDetails("SO-810001")
        // Opening a saved order fetches its details exactly once.
        assertEquals(1, gateway.accepted("getSuggestionDetails").size)
        waitUntil("prices") { gateway.accepted("getFisherPrices").isNotEmpty() }
        // Save stays off until something changes.
        assertFalse(d.requireView().findViewById<Button>(R.id.btnSaveOrder).isEnabled)
        editQuantity(d, 0, "5")
        click(d, R.id.btnSaveOrder)

        val o = orderInfo()
        // The order-info button is labelled by the path taken, here saving rather than placing.
        assertEquals("Save Order", o.requireView().findViewById<Button>(R.id.btnSave).text.toString())
        waitUntil("saved order's PO") { po(o).text.toString() == "PO-SAVED-1" }
        click(o, R.id.btnSave)
        val order = sent("sendReplenishOrder")
        assertEquals("X", order.get("OnHold").asString)
        waitForDialog("Order number SO-810001 is saved")
        // The stored header now carries the edited quantity 5 on its first item.
        assertEquals(5, header("SR-200", "SO-810001")!!.getAsJsonArray("Items")[0].asJsonObject.get("SuggestedQty").asInt)
    }

    @Test
    fun approvalRequestAsksForTheApproverAddress() {
        openReplenish()
        val d = openDetails("PR-710001")
        waitUntil("prices") { gateway.accepted("getFisherPrices").isNotEmpty() }
        val email = requestApproval(d)
        // The stockroom's approver is filled in, stored and offered.
        assertEquals("approver@beta.example", email.email.text.toString())
        waitUntil("stored addresses") { email.email.adapter?.count == 1 }
        assertEquals("approver@beta.example", email.email.adapter.getItem(0))

        // An address without a dotted domain leaves OK disabled; the full one enables it.
        email.email.setText("buyer@beta")
        assertFalse(email.okBtn.isEnabled)
        email.email.setText("buyer@beta.example")
        assertTrue(email.okBtn.isEnabled)
        email.okBtn.performClick()
        idle()

        val o = orderInfo()
        assertEquals("Request Approval", o.requireView().findViewById<Button>(R.id.btnSave).text.toString())
        waitUntil("supplier's PO") { po(o).text.isNotEmpty() }
        click(o, R.id.btnSave)
        val request = sent("requestReplenishApproval")
        // The typed address, not the pre-filled approver, is sent as EmailApprover.
        assertEquals("buyer@beta.example", request.get("EmailApprover").asString)
        backOnReplenish()
        // The suggestion is now a saved order awaiting approval.
        assertEquals("Save Order", gateway.suggestions("SR-200").single { it.get("OrderType").asString == "TT" && it.get("PurchaseGroup").asString == "A01" }
            .get("ServiceType").asString)
        // The used address ends up stored in the local database.
        waitUntil("address stored") { storedAddresses().contains("buyer@beta.example") }
    }

    @Test
    fun aPlaceholderApproverIsNotOfferedAsAnAddress() {
        openReplenish("admin.buyer", "Buyer#2024")
        // The stockroom's approver is the placeholder "N/A": it is filled in and stored, but not
        // offered.
        val first = requestApproval(openDetails("PR-720003"))
        assertEquals("N/A", first.email.text.toString())
        first.email.setText("buyer@epsilon.example")
        first.okBtn.performClick()
        idle()
        orderInfo()
        // Going up from order info returns to the same suggestion's details, which then reload
        // their lines.
        navController(home, R.id.nav_host_fragment_home).navigateUp()
        waitUntil("details again") { (current() as? SuggestionDetailsFragment)?.let { it.isResumed && (lines(it).adapter?.itemCount ?: 0) > 0 } == true }

        val second = requestApproval(current() as SuggestionDetailsFragment)
        // The adapter can be null before the addresses load, so the count falls back to 0.
        val offered = { (0 until (second.email.adapter?.count ?: 0)).map { second.email.adapter.getItem(it) } }
        waitUntil("stored address offered") { offered().contains("buyer@epsilon.example") }
        // Only the typed address is offered; the stored "N/A" is not.
        assertEquals(listOf("buyer@epsilon.example"), offered())
    }

    private fun storedAddresses(): List<String> {
        // Reads the e-mail table straight from the app's SQLite file in read-only mode. use closes
        // the cursor, and the database is closed after. The sequence ends when the cursor has no
        // more rows.
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("usersite_database").path, null, SQLiteDatabase.OPEN_READONLY)
        return db.rawQuery("select emailAddress from EmailAddress", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }.also { db.close() }
    }

    @Test
    fun rescindWithdrawsTheApprovalRequestThatBlocksPlacing() {
        openReplenish()
        val d = openDetails("SO-810002")
        val approval = d.requireView().findViewById<Button>(R.id.btnRequestApproval)
        // An order already awaiting approval shows Rescind Request in place of Request Approval.
        assertEquals("Rescind Request", approval.text.toString())
        // An EDI order awaiting approval cannot be placed.
        click(d, R.id.btnPlaceOrder)
        // Placing is refused without leaving the details screen.
        assertTrue(current() is SuggestionDetailsFragment)

        approval.performClick()
        idle()
        sent("rescindRequest")
        backOnReplenish()
        // Rescinding clears the header's PurchaseGroup and sends no order.
        assertEquals("", header("SR-200", "SO-810002")!!.get("PurchaseGroup").asString)
        assertTrue(gateway.accepted("sendReplenishOrder").isEmpty())
    }

    @Test
    fun stockroomTransferIsSentAtOnce() {
        openReplenish()
        val d = openDetails("PR-710002")
        // Approval cannot be requested for this transfer, and placing sends it without the
        // order-info screen.
        assertFalse(d.requireView().findViewById<Button>(R.id.btnRequestApproval).isEnabled)
        click(d, R.id.btnPlaceOrder)
        val order = sent("sendReplenishOrder")
        assertEquals("Stockroom Transfer", order.get("OrderType").asString)
        assertEquals("SR-210", order.get("FromStockroom").asString)
        val number = gateway.openOrders("SR-200").last()
        waitForDialog("Order number $number is created")
        // The details screen stays underneath until the confirmation is dismissed.
        assertTrue(current() is SuggestionDetailsFragment)
        inDialog(R.id.dialogFailedOkBtn)
        backOnReplenish()
    }

    // ------------------------------------------------------------------------------------ admin stockroom

    @Test
    fun adminStockroomListsAdminOrdersAndSendsConsignedItemsAtOnce() {
        val f = openReplenish("admin.buyer", "Buyer#2024")
        // The TT suggestion PR-720001 is not an admin order.
        assertEquals(setOf("SO-820001", "PR-720002", "PR-720003", "PR-720004"), headers(f).toSet())

        val d = openDetails("PR-720003")
        click(d, R.id.btnPlaceOrder)
        val order = sent("sendReplenishOrder")
        // The admin flag is sent as the string "true", and the consigned line carries its supplier
        // part number.
        assertEquals("true", order.get("AdminBuyStockroom").asString)
        assertEquals("CN-30001", order.getAsJsonArray("OrderPartsSet")[0].asJsonObject.get("SupplierPartNumber").asString)
        assertTrue(current() is SuggestionDetailsFragment)
    }

    @Test
    fun discontinuedItemsBlockTheOrderUntilRemovedAndLineCsdsAreScanned() {
        openReplenish("admin.buyer", "Buyer#2024")
        val d = openDetails("PR-720004")
        // The discontinued line is expected in first position, so the swipe below at position 0
        // removes it.
        waitUntil("discontinued line first") {
            (lines(d).adapter as SuggestionDetailsAdapter).items!!.first().partNumber == "DC-40001"
        }
        click(d, R.id.btnPlaceOrder)
        waitForDialog("Discontinued items")
        assertTrue(dialogTexts().contains("Please remove the discontinued items before placing the order."))
        inDialog(R.id.dialogFailedOkBtn)

        // Swipe the discontinued line away and confirm.
        swipeLine(d, 0)
        // Confirming the delete leaves one line, as the total shows.
        inDialog(R.id.dialogOkBtn)
        assertEquals("1", d.requireView().findViewById<TextView>(R.id.txtTotalItems).text.toString())

        // The line's project CSD is scanned through its dialog.
        row(d, 0).findViewById<ViewGroup>(R.id.itemCsd).getChildAt(0).performClick()
        idle()
        inDialog(R.id.replenish_line_csd_icn_scan)
        assertTrue(d.requireView().findViewById<View>(R.id.csdScanLayout).isShown)
        scanBarcode(d, "P123")
        assertEquals("P123", dialog()!!.findViewById<EditText>(R.id.et_user_field_value).text.toString())
        inDialog(R.id.tv_ok)

        click(d, R.id.btnPlaceOrder)
        val o = orderInfo()
        po(o).setText("PO-77")
        costCentre(o).setText("C100")
        click(o, R.id.btnSave)
        val order = sent("sendReplenishOrder")
        assertEquals("C100", order.getAsJsonArray("HeaderCSDSet")[0].asJsonObject.get("CSDText").asString)
        val parts = order.getAsJsonArray("OrderPartsSet")
        // Only the remaining line is sent, with the scanned project CSD as its first item CSD.
        assertEquals(1, parts.size())
        val csd = parts[0].asJsonObject.getAsJsonArray("ItemCSDSet")[0].asJsonObject
        assertEquals("P123", csd.get("CSDText").asString)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // tall enough to show both lines
    fun aLinesCsdStaysOnThatLineWhenTheRowsAreRedrawn() {
        openReplenish("admin.buyer", "Buyer#2024")
        val d = openDetails("PR-720004")
        val adapter = lines(d).adapter as SuggestionDetailsAdapter
        waitUntil("discontinued line first") { adapter.items!!.first().partNumber == "DC-40001" }
        // Row 1 is the second line; its first CSD is given a value, while the first line's stays
        // empty.
        row(d, 1).findViewById<ViewGroup>(R.id.itemCsd).getChildAt(0).performClick()
        idle()
        dialog()!!.findViewById<EditText>(R.id.et_user_field_value).setText("P123")
        inDialog(R.id.tv_ok)

        // Declining the swipe of a line redraws every row, top first: the second redraw binds the
        // first line after the second one's value.
        repeat(2) {
            swipeLine(d, 0)
            inDialog(R.id.dialogCancelBtn)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // a frame lays the list out again
        }

        // Both the model and the redrawn first row keep the first line's CSD empty.
        assertEquals(listOf("", "P123"), adapter.items!!.map { it.itemCSDSet[0].csdText })
        assertEquals("", row(d, 0).findViewById<ViewGroup>(R.id.itemCsd).getChildAt(0).findViewById<TextView>(R.id.fieldValue).text.toString())
    }

    // ------------------------------------------------------------------------ order info rules

    @Test
    fun orderInfoChecksThePoAndReportsARefusedOrder() {
        openReplenish("admin.buyer", "Buyer#2024")
        val d = openDetails("SO-820001")
        click(d, R.id.btnPlaceOrder)
        val o = orderInfo()
        // 41 characters are rejected on screen; 40 (below) pass the length check.
        po(o).setText("P".repeat(41))
        click(o, R.id.btnSave)
        assertNotNull(findText(home.window.decorView, "The PO number can have up to 40 letters, digits or symbols."))
        // The stockroom's master PO needs an enrolment that this user lacks.
        po(o).setText("MPO-5005")
        click(o, R.id.btnSave)
        waitForDialog("Alert")
        assertTrue(dialogTexts().contains("You are not enrolled to use this PO number. Please enter a different PO number."))
        inDialog(R.id.dialogFailedOkBtn)
        assertTrue(gateway.requestLog().none { it == "sendReplenishOrder" })

        // The required cost centre (header CSD) is checked against its format.
        po(o).setText("P".repeat(40))
        click(o, R.id.btnSave)
        waitForDialog("Invalid value")
        assertTrue(dialogTexts().contains("Cost centre must match the format C999."))
        // Yes dismisses the format error, and nothing is sent.
        inDialog(R.id.dialogYes)
        assertTrue(gateway.requestLog().none { it == "sendReplenishOrder" })

        // The order awaits approval, so the server refuses to place it.
        costCentre(o).setText("C100")
        click(o, R.id.btnSave)
        waitForDialog("Send failed")
        assertTrue(dialogTexts().contains("SAP error message"))
        assertTrue(gateway.accepted("sendReplenishOrder").isEmpty())
        inDialog(R.id.dialogFailedOkBtn)
        backOnReplenish()
    }
}
