/*
 * Tests the signed-in Home activity: its header, enabled actions and open-order badge, and the
 * access features that disable actions. It also covers take and count sessions created and deleted
 * from Home and the Stock tab, the drawer's account switch and logout, and the news list.
 * HomeScreens supplies the shared steps for these and the stockroom search tests. home signs in
 * and waits for a loaded Home, current finds the fragment shown in the navigation host, and loaded
 * reads lateinit fields by reflection. rows and exec read and write the app's SQLite files
 * directly. The click helpers call idle after acting so posted work runs before the next
 * assertion.
 */
package com.brironia.mobile.android.ulsinventory.home

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.AppTest
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.activities.MainActivity
import com.brironia.mobile.android.ulsinventory.fragments.stock.home.StockHomeFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.scansum.ScanSumFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.stocksum.StockSumFragment
import com.brironia.mobile.android.ulsinventory.home.countStock.CountStockFragment
import com.brironia.mobile.android.ulsinventory.home.receiveStock.ReceiveStockFragment
import com.brironia.mobile.android.ulsinventory.home.searchStockrooms.SearchStockroomsFragment
import com.brironia.mobile.android.ulsinventory.home.takeStock.TakeStockFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Helpers of the Home, Stock and Search Stockrooms tests. */
abstract class HomeScreens : AppTest() {

    /** Signs in and waits until Home has loaded its stockroom, default master PO and count sessions. */
    fun home(user: String = "single.site", password: String = "Single#2024", country: String = "United Kingdom"): HomeActivity {
        val main = launch()
        signIn(main, user, password, country)
        // follow moves to the HomeActivity that sign-in started. Waiting for Home here lets each
        // test start from a loaded screen.
        return follow(main, HomeActivity::class.java).also { waitForHome(it) }
    }

    /**
     * The wait holds only when the navigation host shows HomeFragment, its three data fields are
     * set, and the count button already has a click handler.
     */
    fun waitForHome(home: HomeActivity) = waitUntil("home loaded") {
        (current(home) as? HomeFragment)?.let {
            // A view rebuilt on going back gets its button handlers again once the stockroom comes.
            loaded(it, "selectedSiteStockRoom", "defaultMasterPO", "scanSessionWithItemCountList") &&
                it.requireView().findViewById<View>(R.id.countStockButton).hasOnClickListeners()
        } == true
    }

    /**
     * primaryNavigationFragment is the destination the nav host currently shows. Both !! fail the
     * test if the host or destination is missing.
     */
    fun current(home: HomeActivity): Fragment =
        home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_home)!!.childFragmentManager.primaryNavigationFragment!!

    /** Whether the screen's lateinit [fields] (loaded from the database) are set. */
    fun loaded(fragment: Fragment, vararg fields: String) = fields.all { name ->
        generateSequence<Class<*>>(fragment.javaClass) { it.superclass }.mapNotNull { c -> c.declaredFields.find { it.name == name } }
            .first().apply { isAccessible = true }.get(fragment) != null
    }

    fun tab(home: HomeActivity, id: Int) {
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = id
        idle()
    }

    fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Opens the named database file on each call and closes it again. Each result row becomes a
     * list of its columns as strings, SQL NULL stays null, and args fill the ? placeholders in
     * order.
     */
    fun rows(db: String, sql: String, vararg args: String): List<List<String?>> =
        SQLiteDatabase.openDatabase(app.getDatabasePath(db).path, null, SQLiteDatabase.OPEN_READWRITE).use { d ->
            d.rawQuery(sql, args).use { c -> generateSequence { if (c.moveToNext()) (0 until c.columnCount).map(c::getString) else null }.toList() }
        }

    /**
     * Runs one write statement against the same database files the app uses, with args bound to
     * the placeholders.
     */
    fun exec(db: String, sql: String, vararg args: String) =
        SQLiteDatabase.openDatabase(app.getDatabasePath(db).path, null, SQLiteDatabase.OPEN_READWRITE).use { it.execSQL(sql, args) }

    /**
     * The view holding the text is often not clickable itself, so the click goes to the nearest
     * ancestor with a click listener. If no ancestor has one, first throws.
     */
    fun tap(activity: Activity, text: String) {
        val view = findText(activity.window.decorView, text) ?: throw AssertionError("no $text")
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
    }
}

class HomeTest : HomeScreens() {

    /**
     * Returns the ids of all ScanSession rows of one sessionType. The tests below show 1 for take
     * sessions and 0 for count sessions.
     */
    private fun sessions(type: Int) = rows("ScanSessionDatabase", "SELECT id FROM ScanSession WHERE sessionType = ?", "$type").map { it[0]!! }

    @Test
    fun homeShowsTheStockroomNewsAndOpenOrders() {
        val home = home()

        assertEquals("Beta Research Ltd - Lab Store", home.findViewById<TextView>(R.id.txtCompanyName).text.toString())
        assertEquals("B-6001", home.findViewById<TextView>(R.id.txt_drawer_account).text.toString())
        // one company, stockroom and account: nothing to switch (the rows hide as the lists load)
        waitUntil("switch rows hidden") {
            listOf(R.id.rl_select_company, R.id.rl_select_stockroom, R.id.rl_select_account).all { home.findViewById<View>(it).visibility == View.GONE }
        }
        // With one stockroom and full access, all four main Home actions are enabled.
        listOf(R.id.countStockButton, R.id.takeStockButton, R.id.searchStockroomsButton, R.id.receiveStockButton).forEach {
            assertTrue(home.findViewById<View>(it).isEnabled)
        }
        assertFalse("Scan & Go is off in the EU build", home.findViewById<View>(R.id.scanAndGoButton).isEnabled)
        // The news is fetched more than once, each time deleted and stored again, so the test waits for the whole list.
        waitUntil("news stored") { rows("usersite_database", "SELECT Id FROM Announcement ORDER BY Id").map { it[0] } == listOf("B-1", "B-2", "G-1") }
        val nav = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The badge exists only after the open orders arrive, so the test waits for it before
        // reading its number.
        waitUntil("open orders counted") { nav.getBadge(R.id.receiveFragment) != null }
        val badge = nav.getBadge(R.id.receiveFragment)!!
        // The badge number is the count of open orders the stub gateway holds for stockroom
        // SR-200.
        assertEquals(gateway.openOrders("SR-200").size, badge.number)
        assertTrue(badge.isVisible)

        // The receive button navigates inside the same host, so current returns the new screen.
        click(home.window.decorView, R.id.receiveStockButton)
        assertTrue(current(home) is ReceiveStockFragment)
    }

    @Test
    fun accessFeaturesGateTheHomeAndStockActions() {
        // Back Store has counting (STOCK.OPENSTOCK) and receiving (RECEIVE) switched off
        val home = home("limited", "Limited#2024")

        assertFalse(home.findViewById<View>(R.id.countStockButton).isEnabled)
        assertFalse(home.findViewById<View>(R.id.receiveStockButton).isEnabled)
        assertTrue(home.findViewById<View>(R.id.takeStockButton).isEnabled)
        // Orders are stored even for this user. Waiting for them and then idling gives the app its
        // chance to set a badge, so the null check cannot pass merely because loading is
        // unfinished.
        waitUntil("orders stored") { rows("usersite_database", "SELECT * FROM ReceivingOrdersResponse").isNotEmpty() }
        idle()
        assertNull("no open-order badge without RECEIVE",
            home.findViewById<BottomNavigationView>(R.id.bottom_navigation).getBadge(R.id.receiveFragment))

        tab(home, R.id.stockFragment)
        // The Stock tab follows the same features: counting stays off while taking stays on.
        val stock = current(home).requireView()
        assertFalse(stock.findViewById<View>(R.id.countStockActionLabel).isEnabled)
        assertTrue(stock.findViewById<View>(R.id.takeStockActionLabel).isEnabled)
    }

    @Test
    fun takeAndCountStartNewSessionsAndAnUnsentCountIsResumed() {
        val home = home()

        click(home.window.decorView, R.id.takeStockButton)
        waitUntil("take screen") { current(home) is TakeStockFragment }
        // a take session under the stockroom's default master PO
        assertEquals(listOf(listOf("1", "MPO-2002")), rows("ScanSessionDatabase", "SELECT sessionType, poNumber FROM ScanSession"))

        // back on Home the take session, still empty, is deleted
        home.onBackPressed()
        idle()
        assertTrue(current(home) is HomeFragment)
        // The empty session is deleted after the back press returns, so the session table is
        // polled.
        waitUntil("empty session deleted") { sessions(1).isEmpty() }
        // Waiting for Home again ensures the count button has its handler before it is clicked.
        waitForHome(home)

        click(home.window.decorView, R.id.countStockButton)
        waitUntil("count screen") { current(home) is CountStockFragment }
        // Opening count creates exactly one count session. Its id is kept to check later that it
        // is reused.
        val id = sessions(0).single()
        // An item is written straight into that count session, so the session is no longer empty.
        exec("ScanSessionDatabase", "INSERT INTO SessionItem (scanSessionId, partNumber, uom, price, qoh, timestampSaved, previousQoh, rop, max, " +
            "consigned, lotControlled, convFactor, ItemAttribute, ExtendedPartDescription, iRIMSUOM, Lots, csdList) " +
            "VALUES (?, 'FB-10001', 'PK', '0', 4, 0, 12, 5, 30, 0, 0, 1, '', '', '', '[]', '[]')", id)
        // Home is reopened through its tab and awaited, so the next tap acts on a freshly loaded
        // Home.
        tab(home, R.id.homeFragment)
        waitForHome(home)
        click(home.window.decorView, R.id.countStockButton)

        // With an item in it, the count session opens on the stock summary, and no second count
        // session is created.
        waitUntil("stock summary") { current(home) is StockSumFragment }
        assertEquals(listOf(id), sessions(0))
    }

    @Test
    fun stockTabSavesASessionBeforeEachAction() {
        val home = home()
        // Selects the Stock tab unless it is already shown. It then waits until StockHomeFragment
        // has loaded its site, master PO and session list.
        fun stock(tab: Boolean = true): View {
            if (tab) tab(home, R.id.stockFragment)
            waitUntil("stock tab") {
                (current(home) as? StockHomeFragment)?.let { loaded(it, "userSite", "defaultMasterPO", "scanSessionWithItemCountList") } == true
            }
            return current(home).requireView()
        }

        var view = stock()
        // The one-time order and Scan & Go actions are disabled for this user on the Stock tab.
        listOf(R.id.placeOneTimeOrderActionLabel, R.id.scanAndGoActionLabel).forEach { assertFalse(view.findViewById<View>(it).isEnabled) }
        click(view, R.id.takeStockActionLabel)
        waitUntil("take screen") { current(home) is TakeStockFragment }
        // One take session exists after the tap. The back press below deletes it because it has no
        // items.
        assertEquals(1, sessions(1).size)

        // back on Stock the take session, still empty, is deleted
        home.onBackPressed()
        idle()
        // After going back, the Stock tab is already current, so only its load is awaited.
        view = stock(tab = false)
        waitUntil("empty session deleted") { sessions(1).isEmpty() }
        click(view, R.id.countStockActionLabel)
        waitUntil("count screen") { current(home) is CountStockFragment }
        assertEquals(1, sessions(0).size)

        // Each action starts from a freshly selected Stock tab, since the previous action
        // navigated away from it.
        click(stock(), R.id.viewScanSummariesActionLabel)
        assertTrue(current(home) is ScanSumFragment)
        click(stock(), R.id.searchStockroomsActionLabel)
        assertTrue(current(home) is SearchStockroomsFragment)
    }

    @Test
    fun drawerSwitchesTheAccountAndLogsOut() {
        // This user has several accounts, so the account list shows first, and Home opens only
        // after one is picked.
        val main = launch()
        signIn(main, "multi.acct", "Accts#2024", "Germany")
        waitUntil("select account") { findText(main.window.decorView, "A-5001") != null }
        tap(main, "A-5001")
        var home = follow(main, HomeActivity::class.java)
        waitForHome(home)
        // With more than one account, the row for switching accounts stays visible.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.rl_select_account).visibility)

        click(home.window.decorView, R.id.rl_select_account)
        // Switching accounts leaves Home for MainActivity at its account list. Picking another
        // account leads to a new Home.
        val switch = follow(home, MainActivity::class.java)
        assertEquals(R.id.selectAccountFragment, navController(switch, R.id.nav_host_fragment).currentDestination?.id)
        waitUntil("accounts listed") { findText(switch.window.decorView, "A-5002") != null }
        tap(switch, "A-5002")
        home = follow(switch, HomeActivity::class.java)
        waitForHome(home)
        assertEquals("A-5002", home.findViewById<TextView>(R.id.txt_drawer_account).text.toString())

        click(home.window.decorView, R.id.rl_logout)
        val login = follow(home, MainActivity::class.java)
        assertEquals(R.id.loginFragment, navController(login, R.id.nav_host_fragment).currentDestination?.id)
        // Logout clears the stored token, and the UserSite table empties soon after, which is why
        // that check polls.
        assertNull(app.tfsUserSharedPreferences.retrieveUser()?.token)
        waitUntil("data wiped") { rows("usersite_database", "SELECT * FROM UserSite").isEmpty() }
    }

    @Test
    fun newsMarksAnnouncementsReadAndDeletesThem() {
        val home = home()
        // The news screen is opened only after all three announcements are stored, so its list is
        // complete.
        waitUntil("news stored") { rows("usersite_database", "SELECT Id FROM Announcement").size == 3 }
        shadowOf(home).clickMenuItem(R.id.item_notification)
        idle()
        val news = current(home) as NewsAndAnnouncementsFragment
        val list = news.requireView().findViewById<RecyclerView>(R.id.news_announcement_list)
        fun shown(): List<View> {
            // The list is measured and laid out by hand at a fixed size so the RecyclerView
            // creates its row views under Robolectric.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 5000)
            return (0 until list.childCount).map(list::getChildAt)
        }
        fun row(title: String) = shown().first { findText(it, title) != null }
        waitUntil("news listed") { shown().size == 3 }

        // Expanding an announcement reports it to the gateway as read.
        click(row("New supplier"), R.id.expand_collapse)
        waitUntil("read sent") { gateway.announcementsRead("single.site") == setOf("B-1") }
        // Deleting G-1 is also sent to the gateway.
        click(row("App update"), R.id.news_announcements_delete)
        waitUntil("delete sent") { gateway.announcementsDeleted("single.site") == setOf("G-1") }
        click(news.requireView(), R.id.mark_all_read_text)

        // Mark-all-read adds B-2 to the read set, and the deleted G-1 is not part of it.
        waitUntil("all read") { gateway.announcementsRead("single.site") == setOf("B-1", "B-2") }
        // Locally G-1 is gone and both remaining rows have IsRead 1, matching the two rows still
        // shown.
        waitUntil("stored") {
            rows("usersite_database", "SELECT Id, IsRead FROM Announcement ORDER BY Id") == listOf(listOf("B-1", "1"), listOf("B-2", "1"))
        }
        assertEquals(2, shown().size)
    }
}
