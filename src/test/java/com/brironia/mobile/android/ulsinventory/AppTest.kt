package com.brironia.mobile.android.ulsinventory

import android.app.Activity
import android.os.Looper
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.brironia.mobile.android.ulsinventory.activities.MainActivity
import com.brironia.mobile.android.ulsinventory.persistence.database.ScanSessionDatabase
import com.brironia.mobile.android.ulsinventory.stub.AndroidKeyStoreStandIn
import com.brironia.mobile.android.ulsinventory.stub.StubGateway
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CountDownLatch

/**
 * Base of the app's tests: each test runs the app on Robolectric against a fresh stub gateway,
 * with the keystore stand-in installed, starting from the manifest's launcher activity.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var gateway: StubGateway

    val app: ULSInventoryApplication
        get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startStubs() {
        AndroidKeyStoreStandIn.install()
        gateway = StubGateway.start()
    }

    @After
    fun stopStubs() {
        gateway.shutdown()
        // Static singletons would outlive this test's app and its files: the scan-session database
        // and the factory that hands AndroidViewModels their Application. The next test gets its
        // own, as a new process would.
        ScanSessionDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // So do the values the screens hand each other through the application's companion: a
        // scan value left there would, e.g., filter the next test's order list.
        ULSInventoryApplication.scanInfoList = mutableMapOf()
        ULSInventoryApplication.selectedPosition = 0
        ULSInventoryApplication.isScanSessionExist = false
        ULSInventoryApplication.isTakeStockScanSessionExist = false
        ULSInventoryApplication.isStockRefreshRequired = false
    }

    /** Starts the app as Android does from its launcher icon. */
    fun launch(): MainActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds, while network and database threads work. */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * Runs [start], then [block] once the app sends the stub gateway a request that [held] matches;
     * that request is answered only after [block], so the app's work stays in flight there.
     */
    fun whileHeld(held: (RecordedRequest) -> Boolean, start: () -> Unit, block: () -> Unit) {
        fun field(name: String) = StubGateway::class.java.getDeclaredField(name).apply { isAccessible = true }.get(gateway)
        val server = field("server") as MockWebServer
        val stub = field("dispatcher") as Dispatcher
        val asked = CountDownLatch(1)
        val answer = CountDownLatch(1)
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (held(request)) asked.countDown().also { answer.await() }
                return stub.dispatch(request)
            }
        })
        try {
            start()
            waitUntil("held request") { asked.count == 0L }
            block()
        } finally {
            answer.countDown()
            server.setDispatcher(stub)
        }
    }

    fun navController(activity: Activity, hostId: Int): NavController =
        Navigation.findNavController(activity, hostId)

    /** Waits for the activity that [from] starts, and starts it as Android would. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        // The first sign-in of a test JVM also loads the app's classes: on a busy machine it can take
        // longer than the default wait.
        waitUntil("${cls.simpleName} started", 60000) {
            shadowOf(from).peekNextStartedActivity()?.component?.className == cls.name
        }
        val activity = Robolectric.buildActivity(cls, shadowOf(from).nextStartedActivity).setup().get()
        idle()
        return activity
    }

    /** The first shown view under [root] whose text is [text]. */
    fun findText(root: View, text: String): View? {
        if (root.isShown && root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the option [text] of the bottom sheet or dialog shown last. */
    fun chooseInLatestDialog(text: String) {
        val option = findText(ShadowDialog.getLatestDialog().window!!.decorView, text)
            ?: throw AssertionError("no option $text")
        generateSequence(option) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
    }

    /**
     * On the login screen: accepts the EU terms if they show, fills in the user and password,
     * picks the country in the country sheet unless it is null, and signs in.
     */
    fun signIn(activity: MainActivity, user: String, password: String, country: String? = null) {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.findViewById<View>(R.id.acceptTermsBtn)?.performClick()
        idle()
        activity.findViewById<EditText>(R.id.userNameTxt).setText(user)
        activity.findViewById<EditText>(R.id.userPassTxt).setText(password)
        if (country != null) {
            activity.findViewById<View>(R.id.countryValueLabel).performClick()
            idle()
            chooseInLatestDialog(country)
        }
        activity.findViewById<View>(R.id.btnSignIn).performClick()
        idle()
    }

    /**
     * Hands a scanned barcode to the processor that [owner] (a screen) registered on its barcode
     * detector, as the camera would: the camera cannot run here.
     */
    fun scanBarcode(owner: Fragment, value: String) {
        val detector = generateSequence<Class<*>>(owner.javaClass) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }
            .first { Detector::class.java.isAssignableFrom(it.type) }
            .apply { isAccessible = true }
            .get(owner) as Detector<*>
        val processorField = Detector::class.java.declaredFields
            .first { it.type == Detector.Processor::class.java }
            .apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val processor = processorField.get(detector) as Detector.Processor<Barcode>
        val barcode = Barcode().apply { rawValue = value; displayValue = value }
        processor.receiveDetections(
            Detector.Detections(SparseArray<Barcode>().apply { put(0, barcode) }, Frame.Metadata(), true)
        )
        idle()
    }
}
