package com.brironia.mobile.android.ulsinventory.home.countStock

import androidx.activity.OnBackPressedCallback

/**
 * OnBackPressedCallback for transitions from [CountStockFragment] that do not need any callback.
 */
internal object CountStockBackPressedCallback : (OnBackPressedCallback) -> Unit {
    /**
     * Does nothing with the callback, so its enabled state stays as the caller left it.
     */
    override fun invoke(callback: OnBackPressedCallback) {
        // We don't need any special callback
    }
}
