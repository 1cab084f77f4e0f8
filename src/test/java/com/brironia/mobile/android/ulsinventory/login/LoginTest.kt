/*
 * Tests sign-in against the stub gateway, covering refused and accepted logins and where each kind
 * of profile lands. The landing screens are the company list, stockroom download, account list and
 * stockroom search. The tests also check what a profile writes to the user-site database and
 * shared preferences. Further tests cover badge scans, the country sheet, the employee switch, the
 * terms, help links and field checks. The last two cover an unreachable gateway and token renewal.
 * Most tests launch MainActivity, accept the terms when they show and sign in through the form or
 * a scan, then wait for a navigation destination or stored data. The gateway's accepted requests
 * and request log show what the app sent and how often.
 */
package com.brironia.mobile.android.ulsinventory.login

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brironia.mobile.android.ulsinventory.AppTest
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.activities.MainActivity
import com.brironia.mobile.android.ulsinventory.api.ApiRequest
import com.brironia.mobile.android.ulsinventory.authorization.TFSUser
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.fragments.LoginFragment
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.requests.UserProfileCompanyRelatedRequest
import com.brironia.mobile.android.ulsinventory.stub.StubGateway
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Login, badge login, the EU login extras and storing the profile, with the login part of the stub gateway. */
class LoginTest : AppTest() {

    /**
     * Both getters build new objects on each use, so every read goes through what is stored in
     * preferences.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    private val userPrefs get() = TFSUserSharedPreferences(app, prefs)

    /**
     * The login screen is taken as the nav host's first child fragment; the cast fails if another
     * screen is shown.
     */
    private fun loginFragment(main: MainActivity) = main.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first() as LoginFragment

    /**
     * Polls until the nav controller's current destination is the given id.
     */
    private fun reaches(main: MainActivity, destination: Int) =
        waitUntil("destination") { navController(main, R.id.nav_host_fragment).currentDestination?.id == destination }

    /**
     * The terms dialog shows only until the terms are accepted, so the click is skipped when no
     * such dialog is showing.
     */
    private fun acceptTerms() {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.acceptTermsBtn)?.performClick()
        idle()
    }

    private fun click(main: MainActivity, id: Int) {
        main.findViewById<View>(id).performClick()
        idle()
    }

    /** The message of the login error dialog, once it shows; OK closes it. */
    private fun errorMessage(): String {
        // The error dialog appears after the gateway answers, so its message view is polled for.
        // Closing the dialog leaves the login form usable for later steps.
        waitUntil("error dialog") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.loginFailedDialogMsg) != null
        }
        val dialog = ShadowDialog.getLatestDialog()
        val message = dialog.findViewById<TextView>(R.id.loginFailedDialogMsg).text.toString()
        dialog.findViewById<View>(R.id.dialogFailedOkBtn).performClick()
        idle()
        return message
    }

    /** One column of a table in the app's user-site database. */
    private fun column(table: String, column: String): List<String> =
        SQLiteDatabase.openDatabase(app.getDatabasePath("usersite_database").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT $column FROM $table", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList().sorted()
            }
        }

    /**
     * Returns the body of the latest authenticateUser request the gateway accepted.
     */
    private fun lastLogin() = gateway.accepted("authenticateUser").last()

    @Test
    fun wrongPasswordIsRefusedThenRightOneReachesHomeWithEncryptedCredentials() {
        val main = launch()
        signIn(main, "single.site", "Single#2023", "United Kingdom")
        // The first attempt uses a password other than the account's, so no user is saved.
        assertEquals(app.getString(R.string.loginDialogInvalidCredsMsg), errorMessage())
        assertEquals(null, userPrefs.retrieveUser())
        // A refused login empties the form.
        assertEquals("", main.findViewById<EditText>(R.id.userNameTxt).text.toString())

        main.findViewById<EditText>(R.id.userNameTxt).setText("single.site")
        main.findViewById<EditText>(R.id.userPassTxt).setText("Single#2024")
        click(main, R.id.btnSignIn)
        // follow fails unless the correct password leads on to HomeActivity.
        follow(main, HomeActivity::class.java)

        // United Kingdom is sent as country code GB, and a non-employee login sends InternalUser
        // false.
        assertEquals("GB", lastLogin().get("CountryCode").asString)
        assertFalse(lastLogin().get("InternalUser").asBoolean)
        val user = userPrefs.retrieveUser()!!
        assertEquals("Single#2024", user.password)
        // The stored password and token strings differ from the plain values, while retrieveUser
        // returns the plain values.
        assertNotEquals(user.password, prefs.getString("password", null))
        assertNotEquals(user.token, prefs.getString("token", null))
        // The token read back is the one the gateway issued and accepted.
        val sent = gateway.accepted("getUserProfile").last().getAsJsonObject("Authorization")
        assertEquals(sent.get("AccessToken").asString, user.token)
        // The user's account, B-6001, is saved as the selected one.
        assertEquals("B-6001", prefs.getString("SEL_ACCOUNT_NUMBER", null))
    }

    @Test
    fun aTokenLongerThanOneKeyBlockIsStoredAndReadBack() {
        // A 300-character token goes through saveUser and retrieveUser unchanged.
        val token = "t".repeat(300)
        userPrefs.saveUser(TFSUser("single.site", "Single#2024", token, "0", "GB", false))
        assertEquals(token, userPrefs.retrieveUser()!!.token)
    }

    @Test
    fun severalSitesGoToSelectCompany() {
        val main = launch()
        signIn(main, "multi.site", "Multi#2024", "Germany")
        reaches(main, R.id.selectCompanyFragment)
        // Sites are written after navigation, so the table is polled. Its three site ids match the
        // company count of 3 below.
        waitUntil("sites stored") { column("UserSite", "siteId") == listOf("1001", "2002", "3003") }
        assertEquals(listOf("multi.site"), column("User", "username"))
        assertEquals(3, prefs.getInt("COMPANY_COUNT", 0))
    }

    @Test
    fun viewerRolesGoToSearchStockrooms() {
        val main = launch()
        signIn(main, "viewer", "Viewer#2024", "Netherlands")
        // A viewer goes straight to the stockroom search with site 4004 selected, skipping the
        // company, stockroom and account choices.
        reaches(main, R.id.searchStockroomsFragment2)
        assertEquals("4004", prefs.getString("SEL_SITE_ID", null))
    }

    @Test
    fun oneSiteWithSeveralStockroomsGoesToDownload() {
        val main = launch()
        signIn(main, "multi.sr", "Rooms#2024", "France")
        reaches(main, R.id.downloadStockroomFragment)
        // Two stockrooms at one site lead to the download screen.
        assertEquals(2, prefs.getInt("STOCKROOM_COUNT", 0))
        waitUntil("stockrooms stored") { column("SiteStockroom", "StockroomId") == listOf("SR-300", "SR-310") }
        // The sites-only profile, then the company's: the company profile is not asked twice.
        assertEquals(2, gateway.requestLog().count { it == "getUserProfile" })
        assertEquals("3003", prefs.getString("SEL_SITE_ID", null))
    }

    @Test
    fun oneStockroomWithSeveralAccountsStoresTheProfileThenGoesToSelectAccount() {
        val main = launch()
        signIn(main, "multi.acct", "Accts#2024", "Germany")
        reaches(main, R.id.selectAccountFragment)

        // The profile tables fill while the account list shows, so the test waits for supplier
        // master PO rows before reading the others.
        waitUntil("profile stored") { column("SupplierMasterPO", "MasterPo").isNotEmpty() }
        assertEquals(listOf("multi.acct"), column("User", "username"))
        assertEquals(listOf("1001"), column("UserSite", "siteId"))
        assertEquals(listOf("MPO-1001"), column("MasterPoValues", "masterPoNumber"))
        assertEquals(listOf("SR-100"), column("SiteStockroom", "StockroomId"))
        val features = column("StockroomAccessFeature", "Id")
        // 13 access features are stored, and STOCK.ADHOC is not among them.
        assertEquals(13, features.size)
        assertFalse("STOCK.ADHOC" in features)
        assertEquals(listOf("Inventory Manager", "Reports Viewer"), column("StockroomRolesValues", "stockRoomRole"))
        assertEquals(listOf("CC", "PRJ"), column("AccountCsd", "csdId"))
        // Sorted, the two CSD rows have header levels 0 and 1.
        assertEquals(listOf("0", "1"), column("AccountCsd", "HeaderLevel"))
        assertEquals(listOf("SMPO-100"), column("StockroomMasterPO", "MasterPo"))
        assertEquals(listOf("SUP-PO-9"), column("SupplierMasterPO", "MasterPo"))

        assertEquals(1, prefs.getInt("COMPANY_COUNT", 0))
        assertEquals(1, prefs.getInt("STOCKROOM_COUNT", 0))
        assertEquals("Alpha Labs GmbH", prefs.getString("SEL_COMPANY_NAME", null))
        assertEquals("SR-100", prefs.getString("SEL_STOCKROOM_ID", null))
        assertEquals("Main Stockroom", prefs.getString("SEL_STOCKROOM_NAME", null))
        // The flag is stored as the string "true", not as a boolean.
        assertEquals("true", prefs.getString("IS_FROM_LOGIN_TO_SELECTACCOUNT_FRAGMENT", null))
    }

    @Test
    fun badgeScanSignsInWithEachSeparatorAndNotWithout() {
        // Counts successful logins across the loop so each scan can be checked to add exactly one.
        var logins = 0
        for (separator in listOf("-", "|", "\t")) {
            val main = launch()
            acceptTerms()
            // The country is chosen only in the first pass. Later launches reuse the stored
            // choice.
            if (logins == 0) {
                click(main, R.id.countryValueLabel)
                chooseInLatestDialog("Germany")
            }
            // The badge text is user name, separator and password, and each of "-", "|" and tab
            // must sign in.
            scanBarcode(loginFragment(main), "multi.site${separator}Multi#2024")
            reaches(main, R.id.selectCompanyFragment)
            assertEquals(++logins, gateway.accepted("authenticateUser").size)
        }
        val main = launch()
        // Without a separator the scan is not split. The user name stays empty and the
        // authenticateUser count stays at 3.
        scanBarcode(loginFragment(main), "multi.siteMulti#2024")
        assertEquals("", main.findViewById<EditText>(R.id.userNameTxt).text.toString())
        assertEquals(logins, gateway.requestLog().count { it == "authenticateUser" })
    }

    @Test
    fun countrySheetOffersTheGatewayCountriesAndStoresTheChoice() {
        val main = launch()
        // The spinner shows until the countries have come.
        waitUntil("countries") { main.findViewById<View>(R.id.loginProgressBar).visibility != View.VISIBLE }
        acceptTerms()
        // The country sheet stays hidden until the country label is tapped.
        assertFalse(main.findViewById<View>(R.id.bsCountrySelector).isShown)
        click(main, R.id.countryValueLabel)
        // Spain is served by getCountries and missing from the app's fallback list.
        assertNotNull(findText(ShadowDialog.getLatestDialog().window!!.decorView, "Spain"))
        chooseInLatestDialog("Ireland")
        assertEquals("Ireland", main.findViewById<TextView>(R.id.countryValueLabel).text.toString())
        // The chosen country's code is stored, and the forgot-username link shows for it.
        assertEquals("IE", prefs.getString("SEL_COUNTRY_CODE", null))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.forgotUsernameBtn).visibility)

        // The choice outlives the screen.
        val again = launch()
        // A new launch reads the stored country back into the label.
        assertEquals("Ireland", again.findViewById<TextView>(R.id.countryValueLabel).text.toString())
    }

    @Test
    fun employeeSwitchHidesTheCountryAndSignsInAsEmployee() {
        val main = launch()
        acceptTerms()
        click(main, R.id.tfsEmpCheck)
        // Checking the employee box hides the country. The label toggles the box, so two taps
        // leave it checked again.
        assertEquals(View.GONE, main.findViewById<View>(R.id.countryValueLabel).visibility)
        click(main, R.id.tfsEmpLabel)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.countryValueLabel).visibility)
        click(main, R.id.tfsEmpLabel)

        main.findViewById<EditText>(R.id.userNameTxt).setText("employee")
        main.findViewById<EditText>(R.id.userPassTxt).setText("Staff#2024")
        click(main, R.id.btnSignIn)
        reaches(main, R.id.selectCompanyFragment)
        // An employee login sends InternalUser true and an empty country code.
        assertTrue(lastLogin().get("InternalUser").asBoolean)
        assertEquals("", lastLogin().get("CountryCode").asString)
    }

    @Test
    fun termsShowUntilAccepted() {
        launch()
        val terms = ShadowDialog.getLatestDialog()
        assertTrue(terms.isShowing)
        terms.findViewById<View>(R.id.acceptTermsBtn).performClick()
        idle()
        assertFalse(terms.isShowing)
        // Acceptance is stored as the string "true".
        assertEquals("true", prefs.getString("didAcceptTerms", null))

        launch()
        // Exactly one shown dialog has the accept button, the one from the first launch; the
        // second launch shows none.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.acceptTermsBtn) != null })
    }

    @Test
    fun linksOpenTheirAddresses() {
        val main = launch()
        acceptTerms()
        click(main, R.id.countryValueLabel)
        chooseInLatestDialog("Germany")
        // Each link starts an activity, and the next started intent is read from the shadow
        // activity.
        fun opened(): Intent = shadowOf(main).nextStartedActivity

        click(main, R.id.forgotPasswordBtn)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogOkBtn).performClick()
        // The forgot-password link asks for confirmation first, then opens the address for the
        // chosen country, DE here. Forgot-username below does the same.
        assertEquals(Constants.forgotPasswordUrlMap["DE"], opened().dataString)

        click(main, R.id.forgotUsernameBtn)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogOkBtn).performClick()
        assertEquals(Constants.forgotUsernameUrlMap["DE"], opened().dataString)

        click(main, R.id.serviceDeskBtn)
        assertEquals(Constants.uLS_CONTACT_SERVICEDESK_LINK, opened().dataString)

        click(main, R.id.techSupportLabel)
        // The support link starts a chooser. The mail intent travels as its EXTRA_INTENT extra,
        // with a mailto: selector.
        val mail = opened().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("support@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("mailto:", mail.selector!!.dataString)
    }

    @Test
    fun fieldChecksStopSignInBeforeTheGateway() {
        val main = launch()
        acceptTerms()
        click(main, R.id.btnSignIn)
        // Signing in with empty fields shows a popup instead of sending a request.
        assertTrue(shadowOf(app).latestPopupWindow.isShowing)
        shadowOf(app).latestPopupWindow.dismiss()

        // A scan logs in at once, so without a chosen country it is refused.
        scanBarcode(loginFragment(main), "single.site|Single#2024")
        assertEquals(app.getString(R.string.login_no_country), errorMessage())
        // Signing in without a country opens the country sheet instead.
        click(main, R.id.btnSignIn)
        chooseInLatestDialog("United Kingdom")

        // The password is cleared so that the next sign-in fails its password check.
        main.findViewById<EditText>(R.id.userPassTxt).setText("")
        click(main, R.id.btnSignIn)
        assertEquals(app.getString(R.string.login_no_password), errorMessage())
        // None of these attempts reached the gateway's login.
        assertFalse("authenticateUser" in gateway.requestLog())
    }

    @Test
    fun unreachableGatewayShowsTheServiceError() {
        val main = launch()
        // Waiting for the countries request ensures the app has already called the gateway before
        // it stops.
        waitUntil("countries") { "getCountries" in gateway.requestLog() }
        // The gateway stops; the app keeps calling its address on this machine.
        val host = System.getProperty(StubGateway.HOST_PROPERTY)
        gateway.shutdown()
        System.setProperty(StubGateway.HOST_PROPERTY, host)
        signIn(main, "single.site", "Single#2024", "United Kingdom")
        assertEquals(app.getString(R.string.callingLoginServiceErrorMsg), errorMessage())
        // After the failure, the sign-in button is enabled again for another try.
        assertTrue(main.findViewById<View>(R.id.btnSignIn).isEnabled)
    }

    @Test
    fun refusedTokenIsRenewedWithTheStoredPassword() {
        val main = launch()
        signIn(main, "multi.site", "Multi#2024", "Germany")
        reaches(main, R.id.selectCompanyFragment)
        val oldToken = userPrefs.retrieveUser()!!.token
        // After revoking, the gateway refuses the token the app holds.
        gateway.revokeTokens()

        // The profile call goes straight through ApiRequest, outside any screen, and runBlocking
        // waits for it to return.
        val response = runBlocking {
            ApiRequest(Constants.baseGateWayUrl)
                .retrieveCompanyRelatedUserProfile(userPrefs, UserProfileCompanyRelatedRequest("multi.site", "1001"))
        }
        assertEquals(200, response.statusCode)
        assertEquals(listOf("SR-100", "SR-110"), response.sites[0].stockrooms.map { it.stockroomId })
        // Renewal logs in again with the password kept in the stored user.
        assertEquals("Multi#2024", lastLogin().get("Password").asString)
        val newToken = userPrefs.retrieveUser()!!.token
        assertNotEquals(oldToken, newToken)
        // The new token is saved, and it is the one the retried profile request carried.
        assertEquals(newToken, gateway.accepted("getUserProfile").last().getAsJsonObject("Authorization").get("AccessToken").asString)
    }
}
