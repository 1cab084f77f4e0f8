package com.brironia.mobile.android.ulsinventory.activities

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication

open class BaseActivity : AppCompatActivity(){

    // Pins the density to the stable device density and the font scale to 1.0,
    // so the layout ignores the accessibility font size setting
    override fun attachBaseContext(newBase: Context?) {

        // DENSITY_DEVICE_STABLE exists only from API 24 (N), so older devices keep the density
        // they report.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (newBase?.resources?.displayMetrics?.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
                newBase?.resources?.displayMetrics?.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE
                newBase?.resources?.configuration?.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE
            }
        }
        // Throws if newBase is null. The configuration is copied, so setting fontScale does not
        // change newBase's own configuration.
        val newConfig = Configuration(newBase!!.resources?.configuration)
        newConfig.fontScale = 1.0f
        // This has to run before the resources are first read, which is why it comes before
        // super.attachBaseContext.
        applyOverrideConfiguration(newConfig)
        super.attachBaseContext(newBase)
    }

    /**
     * This method will be called when the user has interacted directly with the apps UI.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        // Any touch restarts the user session. The cast throws if the application class is not
        // ULSInventoryApplication.
        val app: ULSInventoryApplication = this.application as ULSInventoryApplication
        app.startUserSession()
    }

    /**
     * Clears the saved state so nothing is restored when the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Clearing after super also drops the view and fragment state that super just wrote.
        outState.clear()
    }

    /**
     * Clears the saved state so nothing is restored when the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }
}
