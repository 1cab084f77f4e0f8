/*
 * Wraps a callback so that invoking this object runs it.
 */
package com.brironia.mobile.android.ulsinventory.home.takeStock

internal class PersistItemChangesCallback(private val callback: () -> Unit): () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
