/*
 * Tests the stockroom search screen, which a viewer reaches straight after login and other users
 * reach from Home or the Stock tab. A search types or scans a part, then taps Search or picks a
 * suggestion. The answer is either a bottom sheet of results or a not-found dialog. results reads
 * the sheet's rows as one flat list of texts and closes the sheet, so the next search waits for a
 * fresh answer. The gateway's record of accepted requests shows the site and search term that were
 * sent.
 */
package com.brironia.mobile.android.ulsinventory.home

import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.fragments.stock.home.StockHomeFragment
import com.brironia.mobile.android.ulsinventory.home.searchStockrooms.SearchStockroomsFragment
import com.brironia.mobile.android.ulsinventory.home.searchStockrooms.SearchStockroomsResultsBSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class SearchStockroomsTest : HomeScreens() {

    /**
     * Collects the text of every TextView under view, depth-first in child order. A result
     * therefore reads as part, description and unit, followed by one group of three values per
     * stockroom holding the part.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun input(search: SearchStockroomsFragment) = search.requireView().findViewById<AutoCompleteTextView>(R.id.partNumberTxt)

    /** Types [text] and taps Search; returns the rows of the results sheet, or null when none shows. */
    private fun search(search: SearchStockroomsFragment, text: String): List<String>? {
        input(search).setText(text)
        click(search.requireView(), R.id.buttonSearch)
        return results(search)
    }

    /** Waits for the answer to the latest search; closes and returns the results sheet's rows. */
    private fun results(search: SearchStockroomsFragment): List<String>? {
        waitUntil("search answered") {
            search.childFragmentManager.fragments.any { it is SearchStockroomsResultsBSheet } ||
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.notFoundMsg) != null
        }
        // No sheet means the wait ended on the not-found dialog, so null is returned.
        val sheet = search.childFragmentManager.fragments.filterIsInstance<SearchStockroomsResultsBSheet>().singleOrNull() ?: return null
        val list = sheet.requireView() as RecyclerView
        // Measuring with 0 specs, which are unspecified, and laying out at a fixed size makes the
        // RecyclerView create its rows before their texts are read.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        // Dismissing the sheet removes it from the child fragments. Otherwise the next wait would
        // end at once on this old sheet.
        return texts(list).also { sheet.dismiss(); idle() }
    }

    private fun lastTerm() = gateway.accepted("searchStockrooms").last()["SearchTerm"].asString

    @Test
    fun viewerSearchesStraightAfterLoginAndUpLogsOut() {
        val main = launch()
        signIn(main, "viewer", "Viewer#2024", "Netherlands")
        val nav = navController(main, R.id.nav_host_fragment)
        // A viewer lands on the search screen straight from login, without passing through Home.
        waitUntil("search screen") { nav.currentDestination?.id == R.id.searchStockroomsFragment2 }
        val search = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as SearchStockroomsFragment

        assertEquals(listOf("FB-10002", "Nitrile gloves M", "BX", "Clinic Store", "N1", "14"), search(search, "FB-10002"))
        // The search is sent for the viewer's site 4004.
        assertEquals("4004", gateway.accepted("searchStockrooms").last()["SiteId"].asString)

        // Tapping the first image button in the toolbar opens a dialog whose OK logs the viewer
        // out, as the assertions below check.
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogOkBtn).performClick()
        idle()
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
        assertNull(app.tfsUserSharedPreferences.retrieveUser()?.token)
        waitUntil("data wiped") { rows("usersite_database", "SELECT * FROM UserSite").isEmpty() }
    }

    @Test
    fun aTypedOrScannedPartListsEveryStockroomHoldingIt() {
        val home = home()
        click(home.window.decorView, R.id.searchStockroomsButton)
        val search = current(home) as SearchStockroomsFragment

        // FB-10001 is held in two stockrooms, so two groups of three values follow part,
        // description and unit.
        assertEquals(listOf("FB-10001", "Pipette tips 200 uL", "PK", "Lab Store", "B1", "12", "Back Store", "R1", "7"),
            search(search, "FB-10001"))

        // a scan may carry the unit of measure after the part number
        click(search.requireView(), R.id.svBarcode)
        // The scan is lower case and ends with a unit, yet the term sent is the upper-case part
        // number alone.
        scanBarcode(search, "fb-10002-bx")
        assertEquals(listOf("FB-10002", "Nitrile gloves M", "BX", "Lab Store", "B2", "3"), results(search))
        assertEquals("FB-10002", lastTerm())

        // An unknown part yields no sheet, only the not-found dialog with its message.
        assertNull(search(search, "XX-0000"))
        assertEquals(app.getString(R.string.no_srchstckrm_results),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.notFoundMsg).text.toString())
    }

    @Test
    fun aChosenAlternateNumberOrDescriptionIsLookedUpInTheStockroom() {
        val home = home("limited", "Limited#2024")
        tab(home, R.id.stockFragment)
        waitUntil("stock tab") { current(home) is StockHomeFragment }
        click(current(home).requireView(), R.id.searchStockroomsActionLabel)
        val search = current(home) as SearchStockroomsFragment
        // The test waits until the stockroom items are read from the database before typing, since
        // the suggestions are expected to be available when it picks one.
        waitUntil("stockroom items read") { loaded(search, "stockRoomItems") }

        fun choose(type: Int, typed: String, suggestion: String): List<String>? {
            // The spinner position is set first, then text is typed so the field offers
            // suggestions for that choice.
            search.requireView().findViewById<Spinner>(R.id.partNumberSpinner).setSelection(type)
            idle()
            val input = input(search)
            input.setText(typed)
            idle()
            // The suggestion is found by its text in the adapter. The item click listener is then
            // called directly with that position instead of tapping a dropdown.
            val position = (0 until input.adapter.count).first { input.adapter.getItem(it) == suggestion }
            input.onItemClickListener.onItemClick(null, null, position, 0)
            idle()
            return results(search)
        }

        assertEquals(listOf("FB-10001", "Pipette tips 200 uL", "PK", "Lab Store", "B1", "12", "Back Store", "R1", "7"),
            choose(3, "TIPS", "TIPS-B - Pipette tips 200 uL"))
        // Picking the alternate-number suggestion searches by the part it belongs to, FB-10001,
        // not by the typed text.
        assertEquals("FB-10001", lastTerm())
        // Picking a description suggestion likewise sends the part number, PD-90.
        assertEquals(listOf("PD-90", "Petri dish 90 mm", "PK", "Back Store", "R2", "9"), choose(4, "Petri", "PD-90 - Petri dish 90 mm"))
        assertEquals("PD-90", lastTerm())
    }
}
