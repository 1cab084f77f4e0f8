package com.brironia.mobile.android.ulsinventory.utils

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Extension function to hide keyboard.
 */
fun Fragment.hideKeyboard() {
    // Must be called while the fragment is attached, or activity is null and this throws.
    activity!!.hideKeyboard()
}

/**
 * Hides the keyboard of the given fragment's activity.
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(fragment: Fragment) {
    fragment.hideKeyboard()
}

fun Activity.hideKeyboard() {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Skips the call when no editor is taking input.
    if (imm.isAcceptingText) {
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }
}
