/*
 * Builds the Dagger graph at process start, injects this application with it, and serves activity
 * and fragment injectors from it. One inactivity countdown starts at launch and restarts whenever
 * the whole process goes to the background. When it expires, stored credentials are cleared, the
 * Room tables are emptied on a background thread, and MainActivity is started on a fresh task.
 * Companion state holds a static handle to the instance, scan-session flags, and a position-keyed
 * map of scan entries that pruneUlsApplicationDataCSD trims.
 */
package com.brironia.mobile.android.ulsinventory

import android.app.Application
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.facebook.stetho.Stetho
import com.brironia.mobile.android.ulsinventory.activities.MainActivity
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.dagger.AppComponent
import com.brironia.mobile.android.ulsinventory.dagger.DaggerAppComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.util.UUID
import javax.inject.Inject
import kotlin.concurrent.thread

class ULSInventoryApplication : Application(), HasAndroidInjector, LifecycleObserver {
    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var tfsUserSharedPreferences: TFSUserSharedPreferences

    /**
     * Whole seconds left on the countdown, set on each tick by integer division, so 899500 ms
     * gives 899.
     */
    var timeLeft: Long = 0
    private set
    private var timer: CountDownTimer? = null
    private set
    val countDownTimer: CountDownTimer?
        get() = timer
    val simpleDateFormat = java.text.SimpleDateFormat("dd/MMM/yyyy 'at' HH:mm")
    private lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        // The graph must be built and injected first, because the lateinit fields and deleteDBData
        // depend on appComponent.
        appComponent = DaggerAppComponent.builder().application(this).build()
        appComponent.inject(this)

        Stetho.initializeWithDefaults(this)

        // Any read of the static handle before this line throws
        // UninitializedPropertyAccessException.
        ulsInventoryApplication = this

        // The process owner sends ON_STOP only when no activity is visible, not each time a single
        // activity stops.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        startUserSession()

        Log.d("ULSInventoryApplication", UUID.randomUUID().toString())
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return activityInjector
    }
    fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentInjector
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        startUserSession()
    }

    // Restarts the 15-minute inactivity timer; when it runs out the user is logged out.
    fun startUserSession() {
        // Cancelling the old timer first keeps a single countdown alive, so onFinish cannot fire
        // twice.
        timer?.cancel()
        // Ticks once per second, so timeLeft moves down one step at a time.
        timer = object: CountDownTimer(900000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timeLeft = millisUntilFinished/1000
            }

            override fun onFinish() {
                sessionLogout()
            }
        }
        timer?.start()
    }

    private fun deleteDBData() {
        // Room rejects main-thread queries by default. These deletes therefore run on a new thread
        // and may still be running when launchMainActivity starts the next screen.
        thread(start = true) {
            run {
                // The app's own user-site database, the one every screen reads.
                val room = appComponent.provideDataBaseRepository().userSiteDatabase
                room.userDao().deleteAllUserRecords()
                room.userSiteDao().deleteAllUserSiteRecords()
                room.accountCsdDao().deleteAllSAccountCsdRecords()
                room.masterPoValuesDao().deleteAllMasterPoValueRecords()
                room.stockRoomAccessFeatureDao().deleteAllStockroomAccessFeatureRecords()
                room.stockroomAccountDao().deleteAllStockroomAccountRecords()
                room.stockroomRolesValuesDao().deleteAllStockroomRolesValuRecords()
                room.stockroomMasterPODao().deleteAllStockroomMasterPO()
                room.supplierMasterPODao().deleteAllSupplierMasterPO()
            }
        }
    }
    private fun launchMainActivity() {
        val intent = Intent(applicationContext, MainActivity::class.java)
        // Starting from the application context requires NEW_TASK. CLEAR_TASK removes every
        // activity already in that task.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
    private fun sessionLogout() {
        clearCacheData()
        launchMainActivity()
    }
    private fun clearCacheData() {
        // The timer can expire before injection has set this field, so the guard avoids a lateinit
        // exception.
        if (::tfsUserSharedPreferences.isInitialized) {
            tfsUserSharedPreferences.clearCredentials()
        }
        deleteDBData()
    }
    companion object {
        lateinit var ulsInventoryApplication: ULSInventoryApplication
        var scanInfoList: MutableMap<Int, String> = mutableMapOf()
        var selectedPosition = 0
        var  isScanSessionExist : Boolean = false
        var  isTakeStockScanSessionExist : Boolean = false
        var isStockRefreshRequired = false
        /**
         * Removes the keys from requestorForIndex+1 through requestorForIndex+csdLength,
         * inclusive. For example, (3, 2) removes 4 and 5. A csdLength of zero or less gives an
         * empty range and removes nothing.
         */
        fun pruneUlsApplicationDataCSD(requestorForIndex: Int, csdLength:Int) {
            if (scanInfoList.isNotEmpty()) {
                for (i in (requestorForIndex + 1)..(requestorForIndex + csdLength)) {
                    if (scanInfoList.containsKey(i)) {
                        val removedItem = scanInfoList.remove(i)
                        println(removedItem)
                    }
                }
            }
        }
    }
}
