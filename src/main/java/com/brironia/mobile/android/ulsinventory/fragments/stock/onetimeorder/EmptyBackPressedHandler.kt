/*
 * Does nothing when invoked with an OnBackPressedCallback, so a back press handled through it has
 * no effect.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import androidx.activity.OnBackPressedCallback

internal object EmptyBackPressedHandler : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {}
}
