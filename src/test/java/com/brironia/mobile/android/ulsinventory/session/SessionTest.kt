/*
 * Checks the session rules under Robolectric: the app opens on login, fifteen idle minutes sign
 * the user out, and a touch or going to the background restarts that count. Time is moved with
 * passMinutes, which advances the paused main looper's clock. A sign-out is seen as the UserSite
 * count in usersite_database dropping to 0, the stored token clearing, and MainActivity being
 * started with FLAG_ACTIVITY_CLEAR_TASK.
 */
package com.brironia.mobile.android.ulsinventory.session

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import com.brironia.mobile.android.ulsinventory.AppTest
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.activities.MainActivity
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class SessionTest : AppTest() {

    private fun userSites(): Int =
        SQLiteDatabase.openDatabase(app.getDatabasePath("usersite_database").path, null, SQLiteDatabase.OPEN_READONLY)
            .use { db -> db.rawQuery("SELECT COUNT(*) FROM UserSite", null).use { it.moveToFirst(); it.getInt(0) } }

    /**
     * single.site with United Kingdom lands straight on Home, which follow returns.
     */
    private fun signedInAtHome(): HomeActivity = signIn().second

    private fun signIn(): Pair<MainActivity, HomeActivity> {
        val main = launch()
        signIn(main, "single.site", "Single#2024", "United Kingdom")
        return main to follow(main, HomeActivity::class.java)
    }

    /**
     * Runs every main-looper task that falls due within the given number of minutes.
     */
    private fun passMinutes(minutes: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))

    @Test
    fun appStartsOnTheLoginScreen() {
        val main = launch()

        assertEquals(R.id.loginFragment, navController(main, R.id.nav_host_fragment).currentDestination?.id)
        assertEquals(app.getString(R.string.app_name), main.findViewById<Toolbar>(R.id.toolbar).title)
        assertNotNull(main.findViewById(R.id.btnSignIn))
    }

    @Test
    fun fifteenIdleMinutesLogTheUserOut() {
        signedInAtHome()
        assertEquals(1, userSites())
        // Clears earlier starts, so nextStartedActivity below is the one the sign-out makes.
        shadowOf(app).clearNextStartedActivities()

        passMinutes(15)

        waitUntil("user-site data wiped") { userSites() == 0 }
        assertNull(app.tfsUserSharedPreferences.retrieveUser()?.token)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        // Masks the flags, so the test only requires CLEAR_TASK to be set among any others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    @Test
    fun aTouchRestartsTheIdleCount() {
        val home = signedInAtHome()

        passMinutes(14)
        // The touch comes at minute 14. The next 14 minutes reach 28 in total but only 14 since
        // the touch, so the user is still signed in; one more minute makes 15 since the touch.
        home.onUserInteraction()
        passMinutes(14)
        idle()
        assertEquals(1, userSites())

        passMinutes(1)
        waitUntil("user-site data wiped") { userSites() == 0 }
    }

    @Test
    fun goingToTheBackgroundRestartsTheIdleCount() {
        // Android starts lifecycle-process's provider with the process; Robolectric does not.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        try {
            val (main, home) = signIn()

            // Home and then Main are paused and stopped at minute 14, which puts the process in
            // the background. 14 more minutes keep the data, and 2 after that (16 since the
            // background) wipe it.
            passMinutes(14)
            InstrumentationRegistry.getInstrumentation().run {
                for (activity in listOf(home, main)) {
                    callActivityOnPause(activity)
                    callActivityOnStop(activity)
                }
            }
            passMinutes(14)
            assertEquals(1, userSites())

            passMinutes(2)
            waitUntil("user-site data wiped") { userSites() == 0 }
        } finally {
            // Runs even when an assertion fails, so app no longer observes the process-wide
            // lifecycle once this test ends.
            ProcessLifecycleOwner.get().lifecycle.removeObserver(app)
        }
    }
}
