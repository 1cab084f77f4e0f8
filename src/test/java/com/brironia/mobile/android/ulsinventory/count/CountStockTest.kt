/*
 * Robolectric tests of the Count Stock screen, reached from Home or the Stock tab. They feed parts
 * by scanned barcode or typed number, enter quantities through the quantity dialog and new lots
 * through the add-lot dialog, then save. Each test reads the stored result back with SQL from the
 * scan-session database and the site's item database. The shared ScanFlowTest steps do the signing
 * in and the tapping, and they wait with waitUntil because loads and saves finish off the main
 * thread.
 */
package com.brironia.mobile.android.ulsinventory.count

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.fragments.stock.addlot.StockAddLotNewDialog
import com.brironia.mobile.android.ulsinventory.fragments.stock.sessdet.SessionDetailsFragment
import com.brironia.mobile.android.ulsinventory.home.countStock.CountStockFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class CountStockTest : ScanFlowTest() {

    /**
     * Signs in as single.site and taps Count only once Home has loaded the fields its handler
     * reads. With stored count sessions, the same button leads to StockSumFragment in
     * SessionReviewTest, so this await expects a signed-in user with no stored count session.
     */
    private fun countScreen(): CountStockFragment {
        signedIn()
        tapWhenLoaded(R.id.countStockButton)
        return await()
    }

    /** Adds a lot through the add-lot dialog: number, expiry picked in the date picker, quantity. */
    private fun addLot(count: CountStockFragment, lot: String, qty: String) {
        // The add-lot button sits in a list row, so inList scrolls until that row is laid out. The
        // dialog it opens is the last StockAddLotNewDialog among the screen's child fragments.
        tap(inList(rowsOf(count), R.id.addLotNumberBtn))
        val dialog = count.childFragmentManager.fragments.filterIsInstance<StockAddLotNewDialog>().last().requireView()
        dialog.findViewById<EditText>(R.id.lotNumberValue).setText(lot)
        dialog.findViewById<EditText>(R.id.qohValue).setText(qty)
        // Because pickDate subtracts daysAgo from today, -1000 picks a date 1000 days ahead,
        // giving the new lot an expiry in the future.
        pickDate(dialog.findViewById(R.id.expDateValue), -1000)
        tap(dialog.findViewById(R.id.btnSave))
    }

    @Test
    fun countStoresEachItemAndSaveAndExitOpensTheSessionDetails() {
        val count = countScreen()
        // The scanned unit suffix is a unit of the site (PK), so it is cut off the part number.
        scanBarcode(count, "FB-10001-PK")
        // The item has loaded once its stock quantity, 12, shows.
        waitUntil("item shown") { text(count, R.id.qohText) == "12" }
        assertEquals("FB-10001", text(count, R.id.partNumberTxt))
        // Tapping the quantity opens the quantity dialog that enterQuantity fills in.
        tap(count.requireView().findViewById(R.id.qohText))
        enterQuantity(count, "5", alternate = "2")  // 2 CS of 10 PK + 5 PK
        assertEquals("25", text(count, R.id.qohText))
        // Each field gets focus before its text changes, as it would when typed into.
        count.requireView().findViewById<EditText>(R.id.ropText).apply { requestFocus(); setText("6") }
        count.requireView().findViewById<EditText>(R.id.maxText).apply { requestFocus(); setText("40") }
        // The bin field opens a one-field dialog; its OK button carries B9 back to the screen.
        tap(count.requireView().findViewById(R.id.binText))
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.et_user_field_value).setText("B9")
            findViewById<View>(R.id.tv_ok).performClick()
        }
        tap(inList(rowsOf(count), R.id.btnSaveContinue))
        // Storing runs off the main thread, so the row is waited for rather than read at once.
        waitUntil("first item stored") { sessionItems().size == 1 }
        assertEquals(listOf("FB-10001", "25"), sessionItems()[0].take(2))
        assertEquals(listOf(listOf("6", "40", "B9")), query("ScanSessionDatabase", "SELECT rop, max, bin FROM SessionItem"))

        typePart(count, "LC-20001")
        // runCatching turns a missing lot row into false until the lots are listed; 2 is the
        // item's stored total across its lots.
        waitUntil("lots shown") { runCatching { rowText(count, R.id.total_qoh_text) == "2" }.getOrDefault(false) }
        tap(inList(rowsOf(count), R.id.qohTableTexta))
        enterQuantity(count, "9")
        addLot(count, "L2499", "4")
        // The total is 13 because the first lot now counts 9 and the new lot adds 4.
        assertEquals("13", rowText(count, R.id.total_qoh_text))
        tap(inList(rowsOf(count), R.id.btnSaveExit))
        // Save and exit asks for confirmation first.
        chooseInLatestDialog("Yes")

        val details = await<SessionDetailsFragment>()
        waitUntil("items listed") { details.requireView().findViewById<RecyclerView>(R.id.stockSessDetListView).adapter!!.itemCount == 2 }
        val lotItem = sessionItems()[1]
        assertEquals(listOf("LC-20001", "13"), lotItem.take(2))
        // The third column holds the item's lots as JSON, which names the added lot.
        assertTrue(lotItem[2]!!.contains("\"LotNumber\":\"L2499\""))
        // The new lot is written back to the stored stockroom item.
        val stored = query("usersite_database", "SELECT Lots FROM Item WHERE SupplierPartNumber = ? AND ItemStockroomId = ?", "LC-20001", "SR-200")
        assertTrue(stored[0][0]!!.contains("L2499"))
    }

    @Test
    fun countRefusesSaveAndContinueWithoutAQuantity() {
        val count = countScreen()
        scanBarcode(count, "FB-10001")
        waitUntil("item shown") { text(count, R.id.qohText) == "12" }
        val saveContinue = inList(rowsOf(count), R.id.btnSaveContinue)
        val part = count.requireView().findViewById<AutoCompleteTextView>(R.id.partNumberTxt)
        part.requestFocus()
        part.setText("FB-10002")
        // Typing filters the part suggestions down to the single match.
        waitUntil("suggestions filtered") { part.adapter.count == 1 }
        // The test window has no focus, so the list does not open by itself.
        part.showDropDown()
        idle()
        part.listSelection = 0
        part.performCompletion()
        // Picking a suggestion clears the quantity; it is tapped before the picked item has loaded.
        assertEquals("", text(count, R.id.qohText))
        // The quantity is empty at this point, so Save and continue must refuse.
        tap(saveContinue)
        assertEquals("Missing quantity | Please enter a quantity before saving. | OK", dialogText())
        // The refusal keeps the count screen open and writes nothing.
        assertEquals(count, screen())
        assertEquals(emptyList<Any>(), sessionItems())
    }

    @Test
    fun countRefusesUnknownPartsAndExistingLotsAndUpdatesARepeatedItem() {
        val count = countScreen()
        // BX is no unit of this site, so the suffix stays and no such part is stocked.
        scanBarcode(count, "FB-10002-BX")
        waitUntil("not found") { dialogText().isNotEmpty() }
        assertEquals("Item not found | Item FB-10002-BX was not found in this stockroom. | OK", dialogText())
        chooseInLatestDialog("OK")

        typePart(count, "FB-10002")
        waitUntil("item shown") { text(count, R.id.qohText) == "3" }
        // FB-10002 is saved with its loaded quantity, 3.
        tap(inList(rowsOf(count), R.id.btnSaveContinue))
        waitUntil("stored") { sessionItems().size == 1 }
        typePart(count, "FB-10002")
        waitUntil("item shown again") { text(count, R.id.qohText) == "3" }
        tap(count.requireView().findViewById(R.id.qohText))
        enterQuantity(count, "8")
        tap(inList(rowsOf(count), R.id.btnSaveContinue))
        // Saving a part already in the session warns, and the stored row is updated in place
        // (still one row, now 8).
        assertTrue(dialogText().startsWith("Item already scanned"))
        waitUntil("updated") { sessionItems().map { it.take(2) } == listOf(listOf("FB-10002", "8")) }
        chooseInLatestDialog("OK")

        typePart(count, "LC-20001")
        waitUntil("lots shown") { runCatching { rowText(count, R.id.total_qoh_text) == "2" }.getOrDefault(false) }
        addLot(count, "L2450", "1")
        // L2450 is already a lot of LC-20001, so the add is refused and the total stays 2.
        assertTrue(dialogText().startsWith("Lot already exists"))
        assertEquals("2", rowText(count, R.id.total_qoh_text))
    }

    @Test
    fun countSumsLotQuantitiesAndChecksLineCsds() {
        // multi.acct signs in with its default account and starts the count from the Stock tab.
        signedIn("multi.acct")
        stockTab()
        tapWhenLoaded(R.id.countStockActionLabel)
        val count = await<CountStockFragment>()
        typePart(count, "LC-20001")
        waitUntil("lots shown") { runCatching { rowText(count, R.id.total_qoh_text) == "11" }.getOrDefault(false) }
        // Tapping an expired lot warns before the quantity dialog opens; Continue goes on.
        tap(lotField(count, "L2310"))
        assertTrue(dialogText().startsWith("Lot L2310 has expired"))
        chooseInLatestDialog("Continue")
        // The expired lot's own quantity is offered.
        assertEquals("2", quantityShown(count))
        enterQuantity(count, "1")
        // The total drops to 10: 11, minus the lot's 2, plus the new 1.
        assertEquals("10", rowText(count, R.id.total_qoh_text))

        val saveExit = inList(rowsOf(count), R.id.btnSaveExit)
        // fieldValue is a row field whose value X1 is refused with a message naming Project, while
        // P7 is accepted.
        val project = inList(rowsOf(count), R.id.fieldValue) as TextView
        project.text = "X1"
        tap(saveExit)
        assertTrue(dialogText().contains("Project"))
        chooseInLatestDialog("OK")
        project.text = "P7"
        tap(saveExit)
        chooseInLatestDialog("Yes")
        await<SessionDetailsFragment>()
        val item = sessionItems().single()
        assertEquals(listOf("LC-20001", "10"), item.take(2))
        // The fourth column, csdList, holds the accepted field value.
        assertTrue(item[3]!!.contains("P7"))
    }
}
