package com.brironia.mobile.android.ulsinventory.home.takeStock

import androidx.activity.OnBackPressedCallback

/**
 * Implements the function type taken by a back-press lambda, so an instance can stand where that
 * lambda is expected.
 */
internal class TakeStockBackPressedCallback: (OnBackPressedCallback) -> Unit {

    // Back presses are intentionally swallowed on this screen
    override fun invoke(callback: OnBackPressedCallback) {
    }

}
