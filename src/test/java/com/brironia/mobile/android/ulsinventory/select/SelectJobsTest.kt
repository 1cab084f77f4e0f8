/*
 * Drives MainActivity's company, stockroom download, stockroom and account selection screens end
 * to end under Robolectric. Each test checks the navigation label, the rows written to the
 * usersite_database SQLite file, the default shared preferences and the requests the gateway
 * logged. A test signs in with launch and signIn, then steps with tap, click and up, and each of
 * these idles afterwards so the next assertion sees settled UI. States that arrive from background
 * work are polled with reach and waitUntil. The database helpers open the file read-only for each
 * query and close it before returning.
 */
package com.brironia.mobile.android.ulsinventory.select

import android.database.sqlite.SQLiteDatabase
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.AppTest
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.activities.MainActivity
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.responses.Account
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/** Select company, download stockrooms, select stockroom, select account, log out. */
class SelectJobsTest : AppTest() {

    /**
     * A getter, so each read fetches the default preferences at that moment; the SEL_* keys and
     * the login keys are asserted there.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * The label of the current navigation destination, null when there is none. The tests compare
     * it with fragment labels such as "select_company_fragment".
     */
    private fun screen(main: MainActivity) = navController(main, R.id.nav_host_fragment).currentDestination?.label

    private fun tap(main: MainActivity, text: String) {
        shows(main, text)
        // Walks from the matching view up through its parents and clicks the first one with a
        // click listener, since a row's listener usually sits above its text view. If no ancestor
        // is clickable, first throws and the test fails.
        generateSequence(findText(main.window.decorView, text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
    }

    private fun shows(main: MainActivity, text: String) = waitUntil("$text shown") { findText(main.window.decorView, text) != null }

    private fun click(main: MainActivity, id: Int) {
        main.findViewById<View>(id).performClick()
        idle()
    }

    private fun up(main: MainActivity) {
        // Presses the toolbar's Up arrow, which arrives as the android.R.id.home menu item.
        shadowOf(main).clickMenuItem(android.R.id.home)
        idle()
    }

    private fun reach(main: MainActivity, label: String) = waitUntil(label) { screen(main) == label }

    /**
     * Moves to the first row before calling read, so the SQL must return at least one row. use
     * closes the cursor and then the database, even when read throws.
     */
    private fun <T> query(sql: String, vararg args: String, read: (android.database.Cursor) -> T): T =
        SQLiteDatabase.openDatabase(app.getDatabasePath("usersite_database").path, null, SQLiteDatabase.OPEN_READONLY)
            .use { db -> db.rawQuery(sql, args).use { it.moveToFirst(); read(it) } }

    /**
     * The default where of "1" counts every row. Only args are bound: table and where are spliced
     * into the SQL. For example, count("Item", "ItemStockroomId = ?", "SR-100") runs SELECT
     * COUNT(*) FROM Item WHERE ItemStockroomId = ? with SR-100.
     */
    private fun count(table: String, where: String = "1", vararg args: String) =
        query("SELECT COUNT(*) FROM $table WHERE $where", *args) { it.getInt(0) }

    private fun text(sql: String, vararg args: String) = query(sql, *args) { it.getString(0) }

    /**
     * False when there is no dialog, when the latest dialog is hidden, or when the text is not in
     * it.
     */
    private fun latestDialogShows(text: String) =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { findText(it.window!!.decorView, text) } != null

    /**
     * By default this signs in as multi.site with the Germany choice, a user who lands on the
     * company list.
     */
    private fun atCompanies(user: String = "multi.site", password: String = "Multi#2024"): MainActivity {
        val main = launch()
        signIn(main, user, password, "Germany")
        reach(main, "select_company_fragment")
        return main
    }

    /**
     * Only returns once the stockroom list has at least one row.
     */
    private fun atDownload(company: String): MainActivity {
        val main = atCompanies()
        tap(main, company)
        reach(main, "download_stockroom_fragment")
        // Download All takes the stockrooms the screen has loaded, so it waits for them.
        waitUntil("stockrooms listed") { (main.findViewById<RecyclerView>(R.id.stockroomRecyclerView).adapter?.itemCount ?: 0) > 0 }
        return main
    }

    /** The controller that drives [main]'s lifecycle, as the system does when another activity covers it. */
    private fun controller(main: MainActivity) =
        ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(shadowOf(main)) as ActivityController<*>

    /**
     * Reads the Account parcelable from the "selectedAccount" extra; the !! fails the test if Home
     * was started without it.
     */
    private fun account(home: HomeActivity): String =
        home.intent.getParcelableExtra<Account>("selectedAccount")!!.accountNumber

    /**
     * The company list is sorted by name. A search narrows the list, picking a row stores that
     * site in the preferences, and Up returns to the list.
     */
    @Test
    fun selectCompanyListsCompaniesAlphabeticallyAndPicksFromTheFilteredList() {
        val main = atCompanies()
        val list = main.findViewById<RecyclerView>(R.id.companyRecyclerView)
        // The site rows are written on other threads, so the list fills as they land.
        waitUntil("companies in order") {
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.companyName).text.toString() } ==
                listOf("Alpha Labs GmbH", "Beta Research Ltd", "Gamma Bio SAS")
        }

        // The search box is the action view of the toolbar's search item. setQuery with submit
        // false filters as if typed, and "BIO" still keeps "Gamma Bio SAS", so the match ignores
        // case.
        val search = main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_Search).actionView as SearchView
        search.setQuery("BIO", false)
        idle()
        assertNull(findText(main.window.decorView, "Alpha Labs GmbH"))
        tap(main, "Gamma Bio SAS")

        reach(main, "download_stockroom_fragment")
        assertEquals("3003", prefs.getString("SEL_SITE_ID", null))
        assertEquals("Gamma Bio SAS", prefs.getString("SEL_COMPANY_NAME", null))
        // "Stores B" is one of the Gamma site's stockrooms, so the download screen has loaded the
        // picked site's list.
        shows(main, "Stores B")
        up(main)
        assertEquals("select_company_fragment", screen(main))
    }

    /**
     * Selected stockrooms are downloaded page by page, lots are merged per item, and admin e-mails
     * are fetched only after the last item page.
     */
    @Test
    fun downloadSelectedStoresEveryPageWithZeroLotsThenAdminEmails() {
        val main = atDownload("Alpha Labs GmbH")
        tap(main, "Main Stockroom")
        // Clear All brings the count to 0 and disables the download button, so both stockrooms are
        // then picked again by tapping.
        click(main, R.id.txtClearAll)
        assertEquals(app.getString(R.string.selected_items, 0), main.findViewById<TextView>(R.id.txtSelectedCount).text)
        assertFalse(main.findViewById<View>(R.id.btnDownloadSelected).isEnabled)
        tap(main, "Main Stockroom")
        tap(main, "Cold Room")
        click(main, R.id.btnDownloadSelected)

        reach(main, "select_stockroom_fragment")
        assertEquals(60, count("Item", "ItemStockroomId = ?", "SR-100"))
        assertEquals(2, count("Item", "ItemStockroomId = ?", "SR-110"))
        // SR-100's 60 items arrive as two requests, pages 0 and 1.
        assertEquals(listOf(0, 1), gateway.accepted("getStockroomItems")
            .filter { it.get("StockroomId").asString == "SR-100" }.map { it.get("PageNum").asInt })
        // Both lots of part LC-20001 end up in the one Lots column of its SR-100 row.
        val lots = text("SELECT Lots FROM Item WHERE SupplierPartNumber = ? AND ItemStockroomId = ?", "LC-20001", "SR-100")
        assertTrue(lots, "L2401" in lots && "L2402" in lots)
        val log = gateway.requestLog()
        // The first admin e-mail request comes after the last item request.
        assertTrue(log.toString(), log.indexOf("getIntAdminEmails") > log.lastIndexOf("getStockroomItems"))
        // Site 1001 gets 2 admin e-mail rows, and 4 unit-of-measure rows are stored.
        waitUntil("admin e-mails and units") { count("AdminEmails", "AdminEmailSiteId = ?", "1001") == 2 && count("UOM") == 4 }
        shows(main, "Cold Room")
    }

    /**
     * With one stockroom downloaded, its suggestions, receiving orders and announcements are
     * fetched and the app moves straight on to Select Account.
     */
    @Test
    fun oneDownloadedStockroomFetchesItsOrdersAndGoesToSelectAccount() {
        val main = atDownload("Alpha Labs GmbH")
        tap(main, "Main Stockroom")
        click(main, R.id.btnDownloadSelected)

        reach(main, "select_account_fragment")
        val headers = text("SELECT Headers FROM SuggestionsResponse WHERE StockroomId = ?", "SR-100")
        // SO-799999 is left out of the stored headers, while the two PR and two SO numbers are
        // kept.
        assertTrue(headers, listOf("PR-700001", "SO-800001", "SO-800002", "PR-700002").all { it in headers } && "SO-799999" !in headers)
        // Counts orders by how often the SystemOrderNumber field name occurs in the stored text: 4
        // here.
        assertEquals(4, Regex("SystemOrderNumber").findAll(text("SELECT Orders FROM ReceivingOrdersResponse WHERE StockroomId = ?", "SR-100")).count())
        assertEquals(3, count("Announcement"))
        assertEquals("SR-100", prefs.getString("SEL_STOCKROOM_ID", null))
        shows(main, "A-5002")

        // Up from Select Account goes back to Select Stockroom, not to the download screen.
        up(main)
        assertEquals("select_stockroom_fragment", screen(main))
        shows(main, "Main Stockroom")
    }

    /**
     * Cold Room (SR-110) is an admin-buy stockroom. Picking it sets SEL_STOCKROOM_AB, keeps only
     * order 4500000201 of its receiving orders, and opens Home with account A-5101.
     */
    @Test
    fun anAdminBuyStockroomKeepsOnlyItsOrderTypesAndOpensHome() {
        val main = atDownload("Alpha Labs GmbH")
        click(main, R.id.btnDownloadAll)
        reach(main, "select_stockroom_fragment")
        tap(main, "Cold Room")

        assertEquals("A-5101", account(follow(main, HomeActivity::class.java)))
        val orders = text("SELECT Orders FROM ReceivingOrdersResponse WHERE StockroomId = ?", "SR-110")
        assertTrue(orders, "4500000201" in orders && "4500000202" !in orders)
        assertTrue(prefs.getBoolean("SEL_STOCKROOM_AB", false))
        assertEquals("A-5101", prefs.getString("SEL_ACCOUNT_NUMBER", null))
    }

    @Test
    fun comingBackToSelectStockroomFromHomeDoesNotPickTheStockroomAgain() {
        val main = atDownload("Gamma Bio SAS")
        click(main, R.id.btnDownloadAll)
        reach(main, "select_stockroom_fragment")
        tap(main, "Stores A")
        assertEquals("C-7001", account(follow(main, HomeActivity::class.java)))
        // Home covers Select Stockroom, then the user comes back to it.
        controller(main).pause().stop()
        controller(main).restart().resume()
        waitUntil("progress closed") { ShadowDialog.getLatestDialog()?.isShowing != true }
        // One getSuggestions request and no new activity show that resuming did not pick Stores A
        // a second time.
        assertEquals(1, gateway.requestLog().count { it == "getSuggestions" })
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun refreshDownloadsTheItemsAgainAndAddStockroomGoesBackToDownload() {
        val main = atDownload("Gamma Bio SAS")
        click(main, R.id.btnDownloadAll)
        reach(main, "select_stockroom_fragment")
        // Gamma has two stockrooms, so Download All makes two item requests.
        assertEquals(2, gateway.accepted("getStockroomItems").size)

        click(main, R.id.btnRefresh)
        // Refresh repeats both requests, bringing the total to 4, and leaves 3 Item rows.
        waitUntil("refreshed") { gateway.accepted("getStockroomItems").size == 4 && count("Item") == 3 }
        waitUntil("progress closed") { ShadowDialog.getLatestDialog()?.isShowing != true }

        click(main, R.id.btnAddStockroom)
        assertEquals("download_stockroom_fragment", screen(main))
    }

    /**
     * multi.acct starts on Select Account. Home's select-account row reopens MainActivity there,
     * and another account can be picked.
     */
    @Test
    fun selectAccountOpensHomeWithTheAccountAndHomeCanReopenIt() {
        val main = launch()
        signIn(main, "multi.acct", "Accts#2024", "Germany")
        reach(main, "select_account_fragment")
        tap(main, "A-5002")
        val home = follow(main, HomeActivity::class.java)
        assertEquals("A-5002", account(home))
        assertEquals("A-5002", prefs.getString("SEL_ACCOUNT_NUMBER", null))

        home.findViewById<View>(R.id.rl_select_account).performClick()
        val again = follow(home, MainActivity::class.java)
        reach(again, "select_account_fragment")
        tap(again, "A-5001")
        assertEquals("A-5001", account(follow(again, HomeActivity::class.java)))
        // Switching accounts leaves the 60 downloaded items in place.
        assertEquals(60, count("Item"))
    }

    /**
     * two.sites users skip the download screen. Picking a company with a single stockroom
     * downloads it at once and goes on to Select Account or Home.
     */
    @Test
    fun aCompanyWithOneStockroomIsDownloadedWithoutTheDownloadScreen() {
        val main = atCompanies("two.sites", "Sites#2024")
        val screens = mutableListOf<CharSequence?>()
        // Records every destination label from here on, so the last assertion can prove the
        // download screen was never shown, even briefly.
        navController(main, R.id.nav_host_fragment).addOnDestinationChangedListener { _, destination, _ -> screens += destination.label }
        tap(main, "Alpha Labs GmbH")
        reach(main, "select_account_fragment")
        assertEquals(60, count("Item", "ItemStockroomId = ?", "SR-100"))
        // The preference is stored as the string "true", not as a boolean.
        assertEquals("true", prefs.getString("IS_FROM_SELECTCOMPANY_TO_SELECTACCOUNT_FRAGMENT", null))
        up(main)
        assertEquals("select_company_fragment", screen(main))

        // Beta Research has one stockroom (SR-200) with a single account, so the app goes straight
        // to Home with B-6001.
        tap(main, "Beta Research Ltd")
        assertEquals("B-6001", account(follow(main, HomeActivity::class.java)))
        assertEquals(3, count("Item", "ItemStockroomId = ?", "SR-200"))
        assertFalse(screens.toString(), "download_stockroom_fragment" in screens)
    }

    /**
     * When the gateway refuses a stockroom, an error dialog is shown, the app stays on the
     * download screen, and nothing is stored.
     */
    @Test
    fun aRefusedStockroomShowsTheDownloadError() {
        val main = atDownload("Gamma Bio SAS")
        // From here on, the gateway refuses multi.site's requests for SR-310.
        gateway.revokeAccess("multi.site", "SR-310")
        tap(main, "Stores B")
        click(main, R.id.btnDownloadSelected)

        waitUntil("error dialog") { latestDialogShows(app.getString(R.string.callingStockroomServiceErrorMsg)) }
        assertEquals("download_stockroom_fragment", screen(main))
        assertEquals(0, count("Item"))
        // The failed download never reaches the admin e-mail step.
        assertFalse("getIntAdminEmails" in gateway.requestLog())
    }

    /**
     * Cancelling the progress dialog keeps what was already stored and stays on the download
     * screen. A second Download All then has to finish every stockroom of its own before moving
     * on.
     */
    @Test
    fun cancelStopsTheDownload() {
        val main = atDownload("Gamma Bio SAS")
        // Stores A (SR-300) is stored before Stores B (SR-310) is asked for.
        whileHeld({ "\"SR-310\"" in it.body.clone().readUtf8() }, { click(main, R.id.btnDownloadAll) }) {
            waitUntil("progress") { latestDialogShows("Cancel") }
            chooseInLatestDialog("Cancel")
            waitUntil("progress closed") { ShadowDialog.getLatestDialog()?.isShowing != true }
        }
        idle()
        assertEquals("download_stockroom_fragment", screen(main))
        // After the cancel, only Stores A's StockroomItem row is present.
        assertEquals(1, count("StockroomItem"))

        // The second download counts from 0, so Stores A alone does not end it.
        whileHeld({ "\"SR-310\"" in it.body.clone().readUtf8() }, { click(main, R.id.btnDownloadAll) }) {
            idle()
            assertEquals("download_stockroom_fragment", screen(main))
        }
        reach(main, "select_stockroom_fragment")
        // Once the held SR-310 request is let through, the second download ends with both
        // stockrooms' rows.
        assertEquals(2, count("StockroomItem"))
    }

    /**
     * Logout works from each selection screen. Every user starts on a different screen, and after
     * confirming, the app is at login with the user's tables emptied and the username and token
     * cleared.
     */
    @Test
    fun logoutOnEachSelectionScreenLeavesNoUserData() {
        val main = launch()
        listOf(
            Triple("multi.site", "Multi#2024", "select_company_fragment" to R.id.btnLogout),
            Triple("multi.acct", "Accts#2024", "select_account_fragment" to R.id.btnLogout),
            Triple("multi.sr", "Rooms#2024", "download_stockroom_fragment" to R.id.btnDownloadLogout)
        ).forEach { (user, password, where) ->
            signIn(main, user, password, if (user == "multi.sr") "France" else "Germany")
            reach(main, where.first)
            click(main, where.second)
            // Confirms logout with the OK button of the dialog that just opened.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogOkBtn).performClick()
            reach(main, "login_fragment")
            waitUntil("$user's data wiped") { count("UserSite") == 0 && count("SiteStockroom") == 0 && count("Item") == 0 }
            assertNull(prefs.getString("username", null))
            assertNull(prefs.getString("token", null))
        }
    }
}
