/*
 * Wraps one existing ViewModel in a factory that returns that same instance for any requested
 * class it can be assigned to.
 */
package com.brironia.mobile.android.ulsinventory.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
object ViewModelUtil {
    fun <T : ViewModel> createFor(model: T): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Any other class throws; asking for ViewModel itself passes, since every model is
                // assignable to it.
                if (modelClass.isAssignableFrom(model.javaClass).not()) {
                    throw IllegalArgumentException("unexpected model class $modelClass")
                }
                return model as T
            }
        }
    }
}
