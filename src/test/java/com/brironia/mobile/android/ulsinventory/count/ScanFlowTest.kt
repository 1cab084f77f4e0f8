package com.brironia.mobile.android.ulsinventory.count

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.AppTest
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.dialogs.StockQuantityDialogFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.home.StockHomeFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.sessdet.SessionDetailsFragment
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.home.countStock.CountStockFragment
import com.brironia.mobile.android.ulsinventory.persistence.database.ScanSessionDatabase
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession
import com.brironia.mobile.android.ulsinventory.persistence.entity.SessionItem
import com.brironia.mobile.android.ulsinventory.utils.SwipeToDeleteListAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.GlobalScope
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import kotlin.concurrent.thread

/** Steps of the count, take and review screens shared by their tests. */
abstract class ScanFlowTest : AppTest() {

    lateinit var home: HomeActivity

    /** Signs in and reaches Home: single.site has one account; multi.acct picks [account]. */
    fun signedIn(user: String = "single.site", account: String = "A-5001") {
        val main = launch()
        if (user == "single.site") signIn(main, user, "Single#2024", "United Kingdom")
        else {
            signIn(main, user, "Accts#2024", "Germany")
            waitUntil("accounts") { findText(main.window.decorView, account) != null }
            tapText(main.window.decorView, account)
        }
        home = follow(main, HomeActivity::class.java)
    }

    fun screen(): Fragment =
        home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_home)!!.childFragmentManager.fragments.first()

    inline fun <reified T : Fragment> await(): T {
        try {
            waitUntil(T::class.java.simpleName) { screen() is T }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; on ${screen().javaClass.simpleName} [${dialogText()}]")
        }
        idle()
        return screen() as T
    }

    /** Taps [viewId] of Home or the Stock tab once the screen has loaded what its handler reads. */
    fun tapWhenLoaded(viewId: Int) {
        val f = screen()
        val fields = listOf("scanSessionWithItemCountList", "defaultMasterPO", "userSite", "selectedSiteStockRoom")
            .mapNotNull { name -> f.javaClass.declaredFields.find { it.name == name }?.apply { isAccessible = true } }
        val view = f.requireView().findViewById<View>(viewId)
        waitUntil("${f.javaClass.simpleName} loaded") { fields.all { it.get(f) != null } && view.hasOnClickListeners() }
        view.performClick()
        idle()
    }

    fun stockTab(): StockHomeFragment {
        waitUntil("stock tab") {
            runCatching { home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.stockFragment }
            screen() is StockHomeFragment
        }
        return await()
    }

    fun tapText(root: View, text: String) {
        val view = findText(root, text) ?: throw AssertionError("no $text")
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
    }

    /** A view of a list row, scrolling the list until the row is laid out. */
    fun inList(list: RecyclerView, id: Int): View {
        list.findViewById<View>(id)?.takeIf { it.isShown }?.let { return it }
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            list.findViewById<View>(id)?.takeIf { it.isShown }?.let { return it }
        }
        throw AssertionError("no row view ${list.resources.getResourceEntryName(id)}")
    }

    /** The quantity field of the row that shows [lot]. */
    fun lotField(f: Fragment, lot: String): View {
        val list = rowsOf(f)
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            for (c in 0 until list.childCount) {
                val row = list.getChildAt(c)
                if (row.findViewById<TextView>(R.id.lotNameLabel)?.text?.toString() == "Lot: $lot") return row.findViewById(R.id.qohTableTexta)
            }
        }
        throw AssertionError("no lot $lot")
    }

    /** The view of the quantity dialog that [f] opened, once it is shown. */
    fun quantityDialog(f: Fragment): View {
        val shown = { f.parentFragmentManager.fragments.filterIsInstance<StockQuantityDialogFragment>() }
        waitUntil("quantity dialog") { shown().isNotEmpty() }
        return shown().last().requireView()
    }

    /** The quantity (in standard units) the open quantity dialog starts with. */
    fun quantityShown(f: Fragment): String = quantityDialog(f).findViewById<EditText>(R.id.uomStandardText).text.toString()

    fun rowText(f: Fragment, id: Int): String = (inList(rowsOf(f), id) as TextView).text.toString()

    fun rowsOf(f: Fragment) = f.requireView().findViewById<RecyclerView>(R.id.stockRecyclerView)

    /** Taps a view as a finger would: a view that is not clickable ignores the tap. */
    fun tap(view: View) {
        if (view.isClickable) view.performClick()
        idle()
    }

    fun typePart(f: Fragment, part: String) {
        val field = f.requireView().findViewById<EditText>(R.id.partNumberTxt)
        field.setText(part)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
    }

    /** Enters a quantity in the open quantity dialog (standard and alternate units) and saves it. */
    fun enterQuantity(f: Fragment, standard: String, alternate: String = "") {
        val dialog = quantityDialog(f)
        dialog.findViewById<EditText>(R.id.uomAlternateText).setText(alternate)
        dialog.findViewById<EditText>(R.id.uomStandardText).setText(standard)
        dialog.findViewById<View>(R.id.btnSave).performClick()
        idle()
    }

    /** The texts of the dialog shown last, joined by " | "; empty when none shows. */
    fun dialogText(): String {
        val texts = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown && v.text.isNotEmpty()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { walk(it.window!!.decorView) }
        return texts.joinToString(" | ")
    }

    fun text(f: Fragment, id: Int): String = f.requireView().findViewById<TextView>(id).text.toString()

    fun query(database: String, sql: String, vararg args: String): List<List<String?>> =
        SQLiteDatabase.openDatabase(app.getDatabasePath(database).path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, args).use { c ->
                generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
            }
        }

    /** From Home: counts [part] at [qty] through the Count button, then saves and exits to the session details. */
    fun countedSession(part: String = "FB-10002", qty: String = "8", saveFirst: String? = null): SessionDetailsFragment {
        tapWhenLoaded(R.id.countStockButton)
        val count = await<CountStockFragment>()
        if (saveFirst != null) {
            typePart(count, saveFirst)
            waitUntil("item shown") { text(count, R.id.qohText).isNotEmpty() }
            tap(inList(rowsOf(count), R.id.btnSaveContinue))
            waitUntil("item saved") { text(count, R.id.partNumberTxt).isEmpty() }
        }
        typePart(count, part)
        waitUntil("item shown") { text(count, R.id.qohText).isNotEmpty() }
        tap(count.requireView().findViewById(R.id.qohText))
        enterQuantity(count, qty)
        tap(inList(rowsOf(count), R.id.btnSaveExit))
        chooseInLatestDialog("Yes")
        return await()
    }

    /** Picks an entry of a spinner as a finger would. */
    fun pick(spinner: Spinner, position: Int) {
        spinner.setSelection(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Picks a date in the date picker that [field] opens. */
    fun pickDate(field: View, daysAgo: Long) {
        field.performClick()
        idle()
        val date = LocalDate.now().minusDays(daysAgo)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
    }

    /**
     * Stores a session of single.site's SR-200 with one item, as the scan screens of an earlier run
     * leave it at [savedAt] (scan sessions outlive a logout).
     */
    fun storeSession(type: Int, savedAt: Long, sentAt: Long? = null, part: String = "FB-10001"): Long {
        var id = 0L
        val database = ScanSessionDatabase.getDatabase(app, GlobalScope)
        thread {
            database.runInTransaction {
                id = database.scanSessionDao().insertScanSession(ScanSession(type, savedAt, "single.site", "2002", "Beta Research Ltd",
                    "SR-200", "Lab Store", "B-6001", false, emptyList(), "", "").apply { timestampSent = sentAt; poNumber = "MPO-2002" })
                database.scanSessionDao().insertSessionItem(SessionItem(id, part, "PK", "", 4, savedAt))
            }
        }.join()
        return id
    }

    /** The row at [position] of a list, scrolled into view. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Swipes a row of a swipe-to-delete list away, as a finger would. */
    fun swipe(list: RecyclerView, position: Int) {
        val view = row(list, position)
        val helper = SwipeToDeleteListAdapter::class.java.getDeclaredField("itemTouchHelper").apply { isAccessible = true }.get(list.adapter)
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(list.getChildViewHolder(view), ItemTouchHelper.LEFT)
        idle()
    }

    fun sessionItems(): List<List<String?>> =
        query("ScanSessionDatabase", "SELECT partNumber, qoh, Lots, csdList FROM SessionItem ORDER BY id")
}
