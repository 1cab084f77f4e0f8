/*
 * Supplies a Fragment's arguments Bundle on demand, throwing IllegalStateException when none were
 * set.
 */
package com.brironia.mobile.android.ulsinventory.home.countStock

import android.os.Bundle

import androidx.fragment.app.Fragment

class NavArgsBundleProvider(private val fragment: Fragment): Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
