/*
 * MainActivity hosts the navigation fragments and drives the toolbar's title, up arrow and
 * up-button routing. In onCreate it injects dependencies, then binds the views and nav controller,
 * then observes MainActivityViewModel so LiveData updates set the title text and show or hide the
 * up arrow. If the launching intent has no LOAD_FRAG extra, the stored user and the database are
 * wiped first. If LOAD_FRAG is present, onResume navigates to the fragment it names. Up-button
 * taps are routed by the current destination's label, with flags and IDs read from
 * userSharedPrefs.
 */
package com.brironia.mobile.android.ulsinventory.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.viewmodels.LoginViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.MainActivityViewModel
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * MainActivity is the hosting activity that the fragments are placed in
 */
class MainActivity : BaseActivity() {

    private lateinit var navController: NavController
    private lateinit var toolbar: androidx.appcompat.widget.Toolbar
    private lateinit var loginViewModel: LoginViewModel

    private lateinit var titleTextView: TextView


    @Inject
    lateinit var viewModelFactory: ULSMobileViewModelFactory
    /**
     * This uses viewModels() with no factory argument, so this view model comes from the default
     * factory, not the injected viewModelFactory.
     */
    val mainActivityViewModel: MainActivityViewModel by viewModels()


    @Inject
    lateinit var userSharedPrefs: TFSUserSharedPreferences


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first, because viewModelFactory is used a few lines below and
        // userSharedPrefs is needed once up-button taps arrive.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        val loadFrag: String? = intent.getStringExtra("LOAD_FRAG")

        // A launch without LOAD_FRAG counts as a fresh start, so the stored user and database are
        // cleared. A relaunch that targets a specific fragment keeps them.
        if (loadFrag == null) {
            loginViewModel =
                ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)

            loginViewModel.removeUserFromSharedPrefs()
            loginViewModel.clearDataBase()
        }


        // These lateinit fields are only set from here on, which is why setTitle, hideTitle and
        // showTitle check isInitialized before touching titleTextView.
        setContentView(com.brironia.mobile.android.ulsinventory.R.layout.activity_main)
        toolbar = findViewById(com.brironia.mobile.android.ulsinventory.eu.R.id.toolbar)
        titleTextView = findViewById(com.brironia.mobile.android.ulsinventory.R.id.menuTitle)
        navController = findNavController(com.brironia.mobile.android.ulsinventory.R.id.nav_host_fragment)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        val thisActivity = this

        // Both observers are bound to this activity's lifecycle, so they get values only while it
        // is active and are removed when it is destroyed.
        mainActivityViewModel.updatedMenuTitle.observe(thisActivity, Observer {
            titleTextView.text = it
        })

        mainActivityViewModel.updatedbackVisibility.observe(thisActivity, Observer {
            if (it) showBackButton() else hideBackButton()
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The three home blocks are checked in order, and the first label that matches consumes
        // the tap.
        if (item.itemId == android.R.id.home) {
            val currentDest = navController.currentDestination
            // On select_account_fragment, both flags can be "true", in which case both navigations
            // run one after the other. If neither flag is set, nothing navigates, but the tap is
            // still reported as handled.
            if (currentDest?.label == "select_account_fragment") {
                if (userSharedPrefs.getIds("IS_FROM_SELECTSTOCKROOM_TO_SELECTACCOUNT_FRAGMENT") == "true") {
                    navController.navigate(
                        com.brironia.mobile.android.ulsinventory.R.id.reverse_action, bundleOf(
                            "BACK_BTN_PRESSED_STATE" to true
                        )
                    )
                }
                if (userSharedPrefs.getIds("IS_FROM_SELECTCOMPANY_TO_SELECTACCOUNT_FRAGMENT") == "true") {
                    navController.navigate(
                        com.brironia.mobile.android.ulsinventory.R.id.action_selectAccountFragment_to_selectCompanyFragment,
                        bundleOf("BACK_BTN_PRESSED_STATE" to true)
                    )
                }

                return true
            }
        }

        if (item.itemId == android.R.id.home) {
            val currentDest = navController.currentDestination
            if (currentDest?.label == "select_stockroom_fragment") {
                // Going back from the stockroom screen passes the saved site ID and company name
                // from preferences, plus an empty USER_SITE_DATA string.
                navController.navigate(
                    com.brironia.mobile.android.ulsinventory.R.id.reverse_action, bundleOf(
                        "BACK_BTN_PRESSED_STATE" to true,
                        "SITE_ID" to userSharedPrefs.getIds("SEL_SITE_ID"),
                        "COMPANY_NAME" to userSharedPrefs.getIds("SEL_COMPANY_NAME"),
                        "USER_SITE_DATA" to ""
                    )
                )
                return true
            }
        }

        if (item.itemId == android.R.id.home) {
            val currentDest = navController.currentDestination
            if (currentDest?.label == "download_stockroom_fragment") {
                // Same as the stockroom case, but without USER_SITE_DATA.
                navController.navigate(
                    com.brironia.mobile.android.ulsinventory.R.id.reverse_action, bundleOf(
                        "BACK_BTN_PRESSED_STATE" to true,
                        "SITE_ID" to userSharedPrefs.getIds("SEL_SITE_ID"),
                        "COMPANY_NAME" to userSharedPrefs.getIds("SEL_COMPANY_NAME")
                    )
                )
                return true
            }
        }
        // Returning false for any other item or destination leaves the tap to the default
        // handling.
        return false
    }

    override fun onResume() {
        super.onResume()

        // onResume reads the same intent on every resume. While that intent still carries
        // LOAD_FRAG, the navigation below runs again each time the activity resumes.
        val loadFrag: String? = intent.getStringExtra("LOAD_FRAG")

        when (loadFrag) {
            "selectStockroomFragment" -> {
                findNavController(com.brironia.mobile.android.ulsinventory.R.id.nav_host_fragment).navigate(
                    com.brironia.mobile.android.ulsinventory.R.id.selectStockroomFragment
                )
            }
            "selectCompanyFragment" -> {
                findNavController(com.brironia.mobile.android.ulsinventory.R.id.nav_host_fragment).navigate(
                    com.brironia.mobile.android.ulsinventory.R.id.selectCompanyFragment
                )
            }
            "selectAccountFragment" -> {

                // companyName and selectedSiteStockRoom are forwarded from the intent into the
                // fragment's arguments as they are, including null when an extra is missing.
                val bundle = Bundle()
                bundle.putString("companyName", intent.getStringExtra("companyName"))
                bundle.putParcelable(
                    "selectedSiteStockRoom",
                    intent.getParcelableExtra("selectedSiteStockRoom")
                )

                findNavController(com.brironia.mobile.android.ulsinventory.R.id.nav_host_fragment).navigate(
                    com.brironia.mobile.android.ulsinventory.R.id.selectAccountFragment, bundle
                )
            }
        }

    }

    // The system back button is ignored; navigation back goes through the toolbar's up button
    override fun onBackPressed() {}

    /**
     * When the up arrow is shown, its taps arrive in onOptionsItemSelected as android.R.id.home.
     */
    fun showBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun hideBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * The title is only set and made visible once onCreate has bound the view. An earlier call is
     * silently ignored.
     */
    fun setTitle(title: String) {

        if(::titleTextView.isInitialized){
            titleTextView.text = title
            showTitle()
        }
    }

    fun hideTitle() {
        if (::titleTextView.isInitialized)
            titleTextView.visibility = View.INVISIBLE
    }

    fun showTitle() {
        if (::titleTextView.isInitialized)
            titleTextView.visibility = View.VISIBLE
    }
}
