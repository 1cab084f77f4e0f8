/*
 * A function object that accepts a back-press callback and does nothing with it.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation

import androidx.activity.OnBackPressedCallback

internal object BackPressedCallbackNoOp : (OnBackPressedCallback) -> Unit {
    override operator fun invoke(callback: OnBackPressedCallback) {}
}
