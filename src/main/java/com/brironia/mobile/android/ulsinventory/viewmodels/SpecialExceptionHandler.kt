/*
 * Placed in a coroutine context under the exception handler key, it is called for a coroutine's
 * uncaught failure, which it wraps, posts to the model and prints.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

// Reports uncaught coroutine failures through the view model's error live data.
class SpecialExceptionHandler(key:CoroutineExceptionHandler.Key,
                              private val model:UserSiteViewModel)
    :AbstractCoroutineContextElement(key), CoroutineExceptionHandler
{
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The wrapper keeps the original throwable as its cause, so Errors can be posted too.
        val ex = Exception(exception)
        model.responseErrorLiveData.postValue(ex)
        ex.printStackTrace()
    }
}
