/*
 * The start command (README): Android itself cannot run here, so Robolectric hosts the app. This
 * starts the stub gateway and the keystore stand-in, starts the manifest's launcher activity as
 * Android does (the application first, then the activity through its whole start-up), and prints
 * each view the first screen shows with its id and text.
 * Run it with: mvn -q test -Dtest=StartApp
 */
package com.brironia.mobile.android.ulsinventory.stub

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        AndroidKeyStoreStandIn.install()
        val gateway = StubGateway.start()
        try {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(launch.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(launcher, launch).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            println("${context.packageName}: ${launcher.simpleName} (gateway at ${gateway.url})")
            print(activity.window.decorView, 1)
        } finally {
            gateway.shutdown()
        }
    }

    private fun print(view: View, depth: Int) {
        if (!view.isShown) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.let { "\"${it.text}\"" + (it.hint?.let { hint -> " hint \"$hint\"" } ?: "") }
        if (id != null || !text.isNullOrEmpty()) {
            println("  ".repeat(depth) + listOfNotNull(view.javaClass.simpleName, id, text).joinToString(" "))
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
        }
    }
}
