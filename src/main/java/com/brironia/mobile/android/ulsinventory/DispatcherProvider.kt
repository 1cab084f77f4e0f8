/*
 * Supplies the coroutine dispatchers as overridable interface defaults, so an implementation can
 * replace any one and inherit the rest.
 */
package com.brironia.mobile.android.ulsinventory

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DispatcherProvider {
    fun main(): CoroutineDispatcher = Dispatchers.Main
    fun io(): CoroutineDispatcher = Dispatchers.IO
    fun default(): CoroutineDispatcher = Dispatchers.Default
    fun unconfined(): CoroutineDispatcher = Dispatchers.Unconfined
}
