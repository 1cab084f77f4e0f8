/*
 * Runs the signed-in part of the app. onCreate injects the two fields, binds the drawer layout,
 * creates a HomeActivityViewModel and a ScanSumViewModel, and hands the intent's extras to
 * main_graph. It then requests the stockroom, whose loaded value is kept in siteStockroom. That
 * field is the state shared by the tab handler and the drawer rows, which pass it on to the
 * screens they open. The three implemented interfaces let callers set badge counts on the bottom
 * bar.
 */
package com.brironia.mobile.android.ulsinventory.home

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.brironia.mobile.android.ulsinventory.MainGraphDirections
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.activities.BaseActivity
import com.brironia.mobile.android.ulsinventory.activities.MainActivity
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.databinding.ActivityBaseDrawerBinding
import com.brironia.mobile.android.ulsinventory.fragments.stock.scansum.ScanSumViewModel
import com.brironia.mobile.android.ulsinventory.home.replenish.HeadersListInterface
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.UpdateItemsCountInterface
import com.brironia.mobile.android.ulsinventory.persistence.entity.Headers
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItemCount
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Hosts every screen after account selection (main_graph): a toolbar, a bottom navigation bar with
 * Home, Stock, Replenish and Receive, and a drawer that shows the chosen company, stockroom and
 * account, switches each of them through MainActivity, and logs out.
 */
class HomeActivity : BaseActivity(), UpdateItemsCountInterface, UpdateUnsentScansInterface, HeadersListInterface {

    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences

    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory

    /**
     * Parsed from the intent extras on first access, which happens in onCreate; selectedAccount is
     * the account passed to every tab.
     */
    private val args by NavArgsLazy(HomeActivityArgs::class, ActivityIntentExtras(this))

    private lateinit var binding: ActivityBaseDrawerBinding
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var homeActivityViewModel: HomeActivityViewModel
    private lateinit var scanSumViewModel: ScanSumViewModel
    /**
     * Kept so that updateUnsentScansCount can detach the previous query's observer; null until the
     * first call.
     */
    private var unsentScans: LiveData<List<ScanSessionWithItemCount>>? = null

    // The chosen stockroom, read from the database when the activity starts.
    lateinit var siteStockroom: SiteStockroom
    /**
     * Reading this before the stockroom loads throws UninitializedPropertyAccessException, since
     * it just returns the lateinit field.
     */
    val selectedSiteStockroom: SiteStockroom
        get() = siteStockroom

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that the lateinit fields are set before any
        // later step reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_drawer)
        setSupportActionBar(binding.toolbarHome)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        homeActivityViewModel = ViewModelProvider(this, viewModelFactory)[HomeActivityViewModel::class.java]
        // Built without the injected factory, so it comes from ViewModelProvider's default factory
        // and is scoped to this activity.
        scanSumViewModel = ViewModelProvider(this)[ScanSumViewModel::class.java]

        // The graph is set here so that its start destination, Home, gets the selected account.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_home) as NavHostFragment
        navController = navHost.navController
        navController.setGraph(R.xml.main_graph, intent.extras)
        // The bottom bar's items become top-level destinations, so navigating up from them opens
        // the drawer; the fallback listener is called when there is nothing to navigate up to.
        appBarConfiguration = AppBarConfiguration.Builder(binding.bottomNavigation.menu)
            .setOpenableLayout(binding.drawerLayout)
            .setFallbackOnNavigateUpListener(AppBarNavigateUpListener(AppBarDefaultNavigateUp))
            .build()

        binding.companyName = userSharedPrefs.getIds("SEL_COMPANY_NAME")
        binding.stockroomName = userSharedPrefs.getIds("SEL_STOCKROOM_NAME")
        findViewById<TextView>(R.id.txt_drawer_account).text = args.selectedAccount.accountNumber

        // Every emission replaces siteStockroom and sets the tab listener again; setting it
        // replaces the old listener, so only one is attached.
        homeActivityViewModel.getSiteStockroomData().observe(this, Observer {
            siteStockroom = it
            // The tabs hand siteStockroom on, so they open screens only once it is loaded.
            binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
                onTabSelected(item)
                true
            }
        })
        // Starts the load for the stored stockroom id; the result arrives only through the
        // observer above.
        homeActivityViewModel.getSiteStockroom(userSharedPrefs.retrieveSelectedStockroomId())

        setDrawerListeners()
        updateUnsentScansCount()
    }

    /**
     * Matches the tapped item by identity against the first four menu positions. Home gets only
     * the account. Stock also gets the username and site id. Replenish gets the stockroom. Receive
     * gets false, the stockroom, the account and null. Any other item navigates nowhere, yet the
     * listener still returns true, so that tab is shown as selected.
     */
    private fun onTabSelected(item: MenuItem) {
        val menu = binding.bottomNavigation.menu
        val account = args.selectedAccount
        when (item) {
            menu.getItem(0) -> navController.navigate(MainGraphDirections.actionGlobalHomeFragment(account))
            menu.getItem(1) -> navController.navigate(
                MainGraphDirections.actionGlobalStockFragment(
                    userSharedPrefs.retrieveUsername(), userSharedPrefs.retrieveSelectedSiteId(), siteStockroom, account
                )
            )
            menu.getItem(2) -> navController.navigate(MainGraphDirections.actionGlobalReplenishFragment(siteStockroom, account))
            menu.getItem(3) -> navController.navigate(
                MainGraphDirections.actionGlobalReceiveFragment(false, siteStockroom, account, null)
            )
        }
    }

    // Each row reopens MainActivity at the screen that chooses it again; the user's data stays.
    private fun setDrawerListeners() {
        findViewById<android.view.View>(R.id.rl_select_company).setOnClickListener {
            openMainActivity("selectCompanyFragment")
        }
        findViewById<android.view.View>(R.id.rl_select_stockroom).setOnClickListener {
            openMainActivity("selectStockroomFragment")
        }
        findViewById<android.view.View>(R.id.rl_select_account).setOnClickListener {
            openMainActivity("selectAccountFragment")
        }
        findViewById<android.view.View>(R.id.rl_logout).setOnClickListener {
            // MainActivity started without LOAD_FRAG empties the database and shows the login.
            userSharedPrefs.clearCredentials()
            // CLEAR_TASK with NEW_TASK drops the task's activities, so Back cannot return to Home
            // after logout; finish ends this one at once.
            startActivity(Intent(this, MainActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            ))
            finish()
        }
    }

    /**
     * Example: tapping the company row before the stockroom loads still opens MainActivity with
     * LOAD_FRAG selectCompanyFragment and the company name, but with no selectedSiteStockRoom
     * extra; the account row does nothing in that state.
     */
    private fun openMainActivity(loadFrag: String) {
        // Only the account row hands siteStockroom on, so only it waits for siteStockroom to load.
        if (loadFrag == "selectAccountFragment" && !::siteStockroom.isInitialized) return
        val intent = Intent(this, MainActivity::class.java)
            .putExtra("LOAD_FRAG", loadFrag)
            .putExtra("companyName", userSharedPrefs.getIds("SEL_COMPANY_NAME"))
        if (::siteStockroom.isInitialized) intent.putExtra("selectedSiteStockRoom", siteStockroom)
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The notification icon opens news and announcements; other ids fall through to the
        // superclass.
        if (item.itemId == R.id.item_notification) {
            navController.navigate(MainGraphDirections.actionGlobalNewsAnnouncements())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        // NavigationUI either opens the drawer on a top-level destination or pops the back stack;
        // only when it returns false does the superclass try.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
    }

    // Shows count on the badge of bottom-navigation item index; zero hides the badge.
    override fun updateCount(count: Int, index: Int) {
        // The badge is looked up by the item's id, so index must be a valid menu position.
        val badge = binding.bottomNavigation.getOrCreateBadge(binding.bottomNavigation.menu.getItem(index).itemId)
        badge.number = count
        // Example: count 3 shows 3; count 0 stores 0 and hides the badge, and a negative count
        // also hides it.
        badge.isVisible = count > 0
    }

    // The Replenish tab's badge counts the suggestion headers the Replenish screen lists.
    override fun changeCount(headerList: List<Headers>) = updateCount(headerList.size, 2)

    // The Stock tab's badge counts the user's unsent scan sessions in this stockroom and account.
    override fun updateUnsentScansCount() {
        // Without detaching, a query for a stockroom or account chosen earlier would keep
        // overwriting the badge; the new query is built from the preferences as they are now.
        unsentScans?.removeObservers(this)
        unsentScans = scanSumViewModel.getLdUnsentScanSessionsWithItemCount(
            userSharedPrefs.retrieveUsername(),
            userSharedPrefs.retrieveSelectedSiteId(),
            userSharedPrefs.retrieveSelectedStockroomId(),
            userSharedPrefs.retrieveSelectedAccountNumber()
        ).also {
            // Example: two unsent sessions set badge 2 on item 1, Stock; an empty list hides it.
            it.observe(this, Observer { sessions -> updateCount(sessions.size, 1) })
        }
    }
}
