/*
 * Drives the take-stock screen end to end through the ScanFlowTest helpers. The first test counts
 * a lot-controlled part lot by lot. Expired and quarantined lots warn when picked and again on
 * save-and-exit, and the saved session item is then changed on the take edit screen. The other two
 * tests check two things: a part already in the session shows all its lots with the counted total,
 * and leaving with an unsaved item keeps only the saved one. Each step waits for the rows, dialogs
 * or stored data it needs before acting on them.
 */
package com.brironia.mobile.android.ulsinventory.count

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.fragments.stock.edititem.EditItemTsFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.sessdet.SessionDetailsFragment
import com.brironia.mobile.android.ulsinventory.home.takeStock.TakeStockFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TakeStockTest : ScanFlowTest() {

    @Test
    fun takeWarnsOfExpiredAndQuarantinedLotsAndExitOpensTheSessionDetails() {
        signedIn("multi.acct")
        tapWhenLoaded(R.id.takeStockButton)
        val take = await<TakeStockFragment>()
        typePart(take, "LC-20001")
        // The lot rows appear some time after the part is typed, so the wait retries lotField
        // until it stops throwing.
        waitUntil("lots shown") { runCatching { lotField(take, "L2310") }.isSuccess }
        tap(lotField(take, "L2310"))
        // Picking an expired lot shows a warning that is dismissed with OK before a quantity is
        // entered for it.
        assertTrue(dialogText().startsWith("Lot L2310 has expired"))
        chooseInLatestDialog("OK")
        enterQuantity(take, "1")
        tap(lotField(take, "L2405"))
        assertTrue(dialogText().startsWith("Lot L2405 is quarantined"))
        chooseInLatestDialog("OK")
        enterQuantity(take, "2")
        tap(lotField(take, "L2401"))
        enterQuantity(take, "3")
        // Reopening a lot offers the quantity entered for that lot.
        tap(lotField(take, "L2310"))
        chooseInLatestDialog("OK")
        assertEquals("1", quantityShown(take))
        enterQuantity(take, "1")
        // The total is the sum of the per-lot quantities, 1 + 2 + 3 = 6. Entering 1 again for
        // L2310 replaces that lot's quantity rather than adding to it.
        assertEquals("6", rowText(take, R.id.total_qoh_text))

        // Save-and-exit first asks for confirmation. It then repeats the expired and quarantined
        // warnings one after another, each needing Continue, before the session details open.
        tap(inList(rowsOf(take), R.id.btnSaveExit))
        chooseInLatestDialog("Yes")
        assertEquals("Warning | Lot L2310 has expired. | Continue", dialogText())
        chooseInLatestDialog("Continue")
        assertEquals("Warning | Lot L2405 is quarantined. | Continue", dialogText())
        chooseInLatestDialog("Continue")
        val details = await<SessionDetailsFragment>()
        // The session holds one item whose first two values are the part number and its total
        // quantity.
        assertEquals(listOf("LC-20001", "6"), sessionItems().single().take(2))

        // The take session's item is edited on the take edit screen.
        val list = details.requireView().findViewById<RecyclerView>(R.id.stockSessDetListView)
        waitUntil("item listed") { list.adapter!!.itemCount == 1 }
        row(list, 0).performClick()
        val edit = await<EditItemTsFragment>()
        val lots = edit.requireView().findViewById<RecyclerView>(R.id.lotRecyclerView)
        // All three lots must be bound before the rows are searched. The row is found by its lot
        // text rather than its position, and its quantity field is clicked.
        waitUntil("lots listed") { lots.adapter!!.itemCount == 3 }
        (0 until 3).map { row(lots, it) }.first { findText(it, "L2401") != null }.findViewById<View>(R.id.lotQtyValue).performClick()
        idle()
        enterQuantity(edit, "4")
        // Changing L2401 from 3 to 4 raises the total from 6 to 7: 1 + 2 + 4.
        assertEquals("7", text(edit, R.id.qohValueTS))
        tap(edit.requireView().findViewById(R.id.saveButtonTS))
        await<SessionDetailsFragment>()
        // The session list is refreshed after returning, so the new total is polled for instead of
        // read once.
        waitUntil("item updated") { sessionItems().single()[1] == "7" }
    }

    @Test
    fun enteringASavedLotItemAgainShowsAllItsLots() {
        signedIn("multi.acct")
        tapWhenLoaded(R.id.takeStockButton)
        val take = await<TakeStockFragment>()
        typePart(take, "LC-20001")
        waitUntil("lots shown") { runCatching { lotField(take, "L2401") }.isSuccess }
        tap(lotField(take, "L2401"))
        enterQuantity(take, "3")
        // Save-and-continue stores the item and keeps the take screen open for the next part.
        tap(inList(rowsOf(take), R.id.btnSaveContinue))
        waitUntil("stored") { sessionItems().size == 1 }

        // The item is in the session now, so all its lots show, with the quantity counted.
        inList(rowsOf(take), R.id.partNumberTxt)
        typePart(take, "LC-20001")
        // More than four rows marks the longer list. Reading L2402 fails the test if that lot is
        // absent.
        waitUntil("lots shown again") { rowsOf(take).adapter!!.itemCount > 4 }
        lotField(take, "L2402")
        assertEquals("3", rowText(take, R.id.total_qoh_text))
    }

    @Test
    fun leavingAnUnsavedItemStillExitsToTheSessionDetails() {
        signedIn()
        tapWhenLoaded(R.id.takeStockButton)
        val take = await<TakeStockFragment>()
        typePart(take, "FB-10002")
        // The quantity of an item without lots is asked for at once.
        enterQuantity(take, "2")
        tap(inList(rowsOf(take), R.id.btnSaveContinue))
        waitUntil("stored") { sessionItems().size == 1 }
        typePart(take, "FB-10001")
        // Cancelling the quantity dialog leaves FB-10001 typed but not saved, which is what raises
        // the unsaved-item question on exit.
        quantityDialog(take).findViewById<View>(R.id.btnCancel).performClick()
        idle()
        tap(inList(rowsOf(take), R.id.btnSaveExit))
        assertTrue(dialogText().startsWith("Unsaved item"))
        chooseInLatestDialog("Yes")
        // The exit needs two Yes answers before the session details open.
        chooseInLatestDialog("Yes")
        await<SessionDetailsFragment>()
        // Only the item saved earlier is in the session; the cancelled FB-10001 was never stored.
        assertEquals(listOf(listOf("FB-10002", "2")), sessionItems().map { it.take(2) })
    }
}
