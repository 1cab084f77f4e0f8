/*
 * Forwards uncaught exceptions from ReplenishViewModel coroutines to its
 * getSuggestionsErrorLiveData, wrapping each Throwable in an Exception and printing the stack
 * trace.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ReplenishViewModelExceptionHandler(key: CoroutineExceptionHandler.Key, private val model: ReplenishViewModel) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext,exception: Throwable)
    {
        // The wrapper keeps the original Throwable as its cause.
        val e = Exception(exception)
        model.getSuggestionsErrorLiveData.postValue(e)
        e.printStackTrace()
    }

}
