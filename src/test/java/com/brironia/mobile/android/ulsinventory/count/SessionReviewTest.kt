/*
 * Robolectric tests of what follows a count: session details and item editing, order info and
 * sending to the stub gateway, and the stock and scan summary lists. Sessions come either from
 * counting through the app (countedSession) or from storeSession, which writes them to the
 * database before sign-in. Sending is checked three ways: the requests the gateway accepted, the
 * quantity it then holds, and the timestampSent column. Deletion through swipes and confirm
 * dialogs is checked in both the database and the lists.
 */
package com.brironia.mobile.android.ulsinventory.count

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication
import com.brironia.mobile.android.ulsinventory.fragments.stock.ScanOrderInfoFieldFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.home.StockHomeFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.edititem.EditItemCsFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.OneTimeOrderInfoFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.orderinf.OrderInfoFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.scansum.ScanSumFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.sessdet.SessionDetailsFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.stocksum.StockSumFragment
import com.brironia.mobile.android.ulsinventory.home.takeStock.TakeStockFragment
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class SessionReviewTest : ScanFlowTest() {

    /**
     * The Stock tab's badge, or null when none was created; in these tests it carries the count of
     * unsent sessions.
     */
    private fun stockBadge() = home.findViewById<BottomNavigationView>(R.id.bottom_navigation).getBadge(R.id.stockFragment)

    private fun orderInfo(details: SessionDetailsFragment): OrderInfoFragment {
        // The details must have loaded the session before Submit acts on it.
        waitUntil("session loaded") { text(details, R.id.itemCountLabel).isNotEmpty() }
        tap(details.requireView().findViewById(R.id.submitCountButton))
        chooseInLatestDialog("Yes")
        val info = await<OrderInfoFragment>()
        // More than five rows are awaited because the tests use rows up to position 6.
        waitUntil("order rows") { info.requireView().findViewById<RecyclerView>(R.id.stockOrderInfoListView).adapter!!.itemCount > 5 }
        return info
    }

    private fun submit(info: OrderInfoFragment) {
        tap(info.requireView().findViewById(R.id.submitButton))
        // The success and the failure dialogs both carry OK, so this waits for either.
        waitUntil("send answered") { dialogText().contains("OK") }
    }

    @Test
    fun aSubmittedCountReachesTheServerAndIsMarkedSent() {
        signedIn()
        val info = orderInfo(countedSession("FB-10002", "8"))
        waitUntil("unsent session counted") { stockBadge()?.number == 1 }
        submit(info)

        assertEquals("Success | The session was submitted successfully. | OK", dialogText())
        // single() also asserts that exactly one order was accepted.
        val order = gateway.accepted("sendScanOrder").single()
        assertEquals("MPO-2002", order["PoNumber"].asString)
        // The gateway's quantity for the part is now the counted 8.
        assertEquals(8, gateway.qoh("SR-200", "FB-10002"))
        assertNotNull(query("ScanSessionDatabase", "SELECT timestampSent FROM ScanSession")[0][0])
        chooseInLatestDialog("OK")
        await<StockHomeFragment>()
        // Once the session is sent, the badge is hidden or gone.
        waitUntil("badge cleared") { stockBadge()?.isVisible != true }
    }

    @Test
    fun aRefusedOrderShowsTheFailureAndStaysUnsent() {
        signedIn()
        val info = orderInfo(countedSession())
        // With access revoked, the gateway refuses the order.
        gateway.revokeAccess("single.site", "SR-200")
        submit(info)
        assertEquals("Send failed", dialogText().substringBefore(" |"))
        chooseInLatestDialog("OK")
        assertEquals(info, screen())
        // A refused order leaves the session unsent.
        assertNull(query("ScanSessionDatabase", "SELECT timestampSent FROM ScanSession")[0][0])
    }

    @Test
    fun aScannedOrderFieldIsShownAndSent() {
        signedIn()
        val info = orderInfo(countedSession())
        // Row 3's scan icon opens the barcode scanner for that order field.
        row(info.requireView().findViewById(R.id.stockOrderInfoListView), 3).findViewById<View>(R.id.icn_scan).performClick()
        val scanner = await<ScanOrderInfoFieldFragment>()
        scanBarcode(scanner, "LAB-7")
        val back = await<OrderInfoFragment>()
        // The scanned value travels back through the application's scanInfoList, keyed by row
        // position 3.
        assertEquals("LAB-7", ULSInventoryApplication.scanInfoList[3])
        val backRows = back.requireView().findViewById<RecyclerView>(R.id.stockOrderInfoListView)
        waitUntil("order rows") { backRows.adapter!!.itemCount > 5 }
        assertNotNull(findText(row(backRows, 3), "LAB-7"))
        submit(back)
        // The field scanned at row 3 is sent as the order's AttentionLine.
        assertEquals("LAB-7", gateway.accepted("sendScanOrder").single()["AttentionLine"].asString)
    }

    /**
     * Counts only rows whose view type is 1 or 2; rows of any other view type are left out.
     */
    private fun sessionsShown(list: RecyclerView): Int =
        (0 until list.adapter!!.itemCount).count { list.adapter!!.getItemViewType(it) in 1..2 }

    @Test
    fun theStockSummaryFiltersCountSessionsByDurationOpensAndDeletesThem() {
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        // Three count sessions (10 days old, 40 days old, and 1 hour old but sent) plus one take
        // session.
        storeSession(ScanSession.Types.COUNT.value, now - 10 * day)
        storeSession(ScanSession.Types.COUNT.value, now - 40 * day)
        storeSession(ScanSession.Types.COUNT.value, now - 3600_000, sentAt = now)
        storeSession(ScanSession.Types.TAKE.value, now)
        signedIn()
        tapWhenLoaded(R.id.countStockButton)
        val sum = await<StockSumFragment>()
        val list = sum.requireView().findViewById<RecyclerView>(R.id.stockSumRecyclerView)
        // Only the three count sessions are listed; the take session is not.
        waitUntil("sessions listed") { sessionsShown(list) == 3 }
        val duration = sum.requireView().findViewById<Spinner>(R.id.durationSpinner)
        // Duration position 1 leaves one of the three sessions and position 2 leaves two.
        pick(duration, 1)
        assertEquals(1, sessionsShown(list))
        pick(duration, 2)
        assertEquals(2, sessionsShown(list))
        // Position 4 opens a range dialog: 45 to 35 days ago holds only the 40-day-old session.
        pick(duration, 4)
        ShadowDialog.getLatestDialog().apply {
            pickDate(findViewById(R.id.fromDateTV), 45)
            pickDate(findViewById(R.id.toDateTV), 35)
            findViewById<View>(R.id.okayBtn).performClick()
        }
        assertEquals(1, sessionsShown(list))

        swipe(list, 1)
        chooseInLatestDialog("Yes")
        // The swiped session is gone from the database, leaving two sessions of type 0.
        waitUntil("deleted") { query("ScanSessionDatabase", "SELECT id FROM ScanSession WHERE sessionType = 0").size == 2 }
        waitUntil("list updated") { sessionsShown(list) == 2 }
        row(list, 1).performClick()
        await<SessionDetailsFragment>()
    }

    @Test
    fun theScanSummaryFiltersSessionsAndOpensEachByItsType() {
        val now = System.currentTimeMillis()
        storeSession(ScanSession.Types.COUNT.value, now - 3600_000, sentAt = now)
        val take = storeSession(ScanSession.Types.TAKE.value, now)
        storeSession(ScanSession.Types.ONETIMEORDER.value, now - 60_000, part = "CAT-50001")
        signedIn()
        stockTab().requireView().findViewById<View>(R.id.viewScanSummariesActionLabel).performClick()
        val sum = await<ScanSumFragment>()
        val list = sum.requireView().findViewById<RecyclerView>(R.id.stockScanSumListView)
        val filter = sum.requireView().findViewById<Spinner>(R.id.stockSumDropdown)
        // By default the filter lists the two unsent sessions, the take and the one-time order.
        waitUntil("unsent listed") { list.adapter!!.itemCount == 2 }
        pick(filter, 1)
        assertEquals(1, list.adapter!!.itemCount)
        pick(filter, 2)
        // Filter position 1 shows one session and position 2 shows all three.
        assertEquals(3, list.adapter!!.itemCount)

        swipe(list, 0)
        chooseInLatestDialog("Yes")
        waitUntil("deleted") { list.adapter!!.itemCount == 2 }
        // The swiped row 0 was the take session, now deleted.
        assertEquals(emptyList<Any>(), query("ScanSessionDatabase", "SELECT id FROM ScanSession WHERE id = ?", take.toString()))
        row(list, 1).performClick()
        val sent = await<SessionDetailsFragment>()
        waitUntil("session loaded") { text(sent, R.id.itemCountLabel).isNotEmpty() }
        // Row 1 is the sent count, whose details show Submitted with the button disabled.
        assertEquals("Submitted", text(sent, R.id.submitCountButton))
        assertFalse(sent.requireView().findViewById<View>(R.id.submitCountButton).isEnabled)
        home.onBackPressed()
        idle()
        val again = await<ScanSumFragment>()
        val list2 = again.requireView().findViewById<RecyclerView>(R.id.stockScanSumListView)
        waitUntil("listed") { list2.adapter!!.itemCount > 0 }
        row(list2, 0).performClick()
        // A one-time-order session opens its own info screen rather than the details.
        await<OneTimeOrderInfoFragment>()
        home.onBackPressed()
        val third = await<ScanSumFragment>()
        // Scan is tapped only once the screen has loaded its site, which the scan handler reads.
        waitUntil("site loaded") { ScanSumFragment::class.java.getDeclaredField("userSite").apply { isAccessible = true }.get(third) != null }
        tap(third.requireView().findViewById(R.id.scanButton))
        chooseInLatestDialog("Take stock")
        await<TakeStockFragment>()
    }

    @Test
    fun sessionDetailsEditAndDeleteItems() {
        signedIn()
        // FB-10001 is stored first with its loaded quantity 12; FB-10002 is then counted at 8.
        val details = countedSession("FB-10002", "8", saveFirst = "FB-10001")
        val list = details.requireView().findViewById<RecyclerView>(R.id.stockSessDetListView)
        waitUntil("items listed") { list.adapter!!.itemCount == 2 }
        row(list, 1).performClick()
        val edit = await<EditItemCsFragment>()
        waitUntil("item loaded") { text(edit, R.id.qohValue) == "8" }
        tap(edit.requireView().findViewById(R.id.qohValue))
        // Tapping the quantity asks for confirmation before the quantity dialog opens.
        chooseInLatestDialog("Yes")
        enterQuantity(edit, "5")
        tap(edit.requireView().findViewById(R.id.saveButton))
        val back = await<SessionDetailsFragment>()
        // Only the edited item changes, from 8 to 5.
        waitUntil("updated") { sessionItems().map { it.take(2) } == listOf(listOf("FB-10001", "12"), listOf("FB-10002", "5")) }

        val backList = back.requireView().findViewById<RecyclerView>(R.id.stockSessDetListView)
        waitUntil("items listed") { backList.adapter!!.itemCount == 2 }
        swipe(backList, 0)
        chooseInLatestDialog("Yes")
        waitUntil("item deleted") { sessionItems().size == 1 }
        waitUntil("list updated") { backList.adapter!!.itemCount == 1 }
        // Deleting the session's last item deletes the session and returns to the Stock home.
        swipe(backList, 0)
        chooseInLatestDialog("Yes")
        await<StockHomeFragment>()
        assertEquals(emptyList<Any>(), query("ScanSessionDatabase", "SELECT id FROM ScanSession"))
    }

    @Test
    fun editingAnItemWithABlankRopStoresZero() {
        signedIn()
        val details = countedSession("FB-10002", "8")
        val list = details.requireView().findViewById<RecyclerView>(R.id.stockSessDetListView)
        waitUntil("items listed") { list.adapter!!.itemCount == 1 }
        row(list, 0).performClick()
        val edit = await<EditItemCsFragment>()
        // The item is loaded once its stored ROP, 4, shows.
        waitUntil("item loaded") { text(edit, R.id.ropValue) == "4" }
        edit.requireView().findViewById<EditText>(R.id.ropValue).apply { requestFocus(); setText("") }
        tap(edit.requireView().findViewById(R.id.saveButton))
        await<SessionDetailsFragment>()
        // A blank ROP is stored as 0, and the quantity keeps its 8.
        waitUntil("rop stored") { query("ScanSessionDatabase", "SELECT rop, qoh FROM SessionItem") == listOf(listOf("0", "8")) }
    }

    @Test
    fun orderInfoOffersTheStockroomMasterPoAndSendsHeaderCsdsAndAdminEmails() {
        signedIn("multi.acct")
        val info = orderInfo(countedSession())
        val rows = info.requireView().findViewById<RecyclerView>(R.id.stockOrderInfoListView)
        val po = row(rows, 2).findViewById<EditText>(R.id.requested_for_field_value)
        // Row 2 starts with the stockroom's master PO.
        assertEquals("SMPO-100", po.text.toString())
        po.setText("")
        tap(info.requireView().findViewById(R.id.submitButton))
        // An empty PO shows the inline rule text, and no order is sent.
        assertNotNull(findText(home.window.decorView, "The PO number can have up to 40 letters, digits or symbols."))
        assertEquals(emptyList<Any>(), gateway.accepted("sendScanOrder"))
        po.setText("SMPO-100")
        // Picking entry 1 in row 6's spinner sets the header field that is sent as C200.
        pick(row(rows, 6).findViewById(R.id.fieldValue), 1)
        submit(info)
        val order = gateway.accepted("sendScanOrder").single()
        assertEquals("SMPO-100", order["PoNumber"].asString)
        // The app stores and reads the site's admin e-mails in no set order.
        assertEquals(listOf("purchasing@alpha.example", "stockroom.admin@alpha.example"), order["AdminEmails"].asJsonArray.map { it.asString }.sorted())
        assertEquals("C200", order["HeaderCsdFields"].asJsonArray[0].asJsonObject["Value"].asString)
    }

    @Test
    fun anAccountThatNeedsRequestedForRefusesTheOrderWithoutIt() {
        // Account A-5002 requires Requested For, which starts empty.
        signedIn("multi.acct", "A-5002")
        val info = orderInfo(countedSession())
        tap(info.requireView().findViewById(R.id.submitButton))
        assertEquals("Requested For | Please select a requester from the list. | OK", dialogText())
        chooseInLatestDialog("OK")
        val rows = info.requireView().findViewById<RecyclerView>(R.id.stockOrderInfoListView)
        row(rows, 5).findViewById<EditText>(R.id.requested_for_field_value).setText("R1 - Meyer - Ada")
        submit(info)
        // Only the requester's code, R1, is sent, compared after trimming.
        assertEquals("R1", gateway.accepted("sendScanOrder").single()["RequestedFor"].asString.trim())
    }
}
