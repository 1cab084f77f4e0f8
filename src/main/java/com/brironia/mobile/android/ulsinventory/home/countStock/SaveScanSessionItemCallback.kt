/*
 * Wraps a lambda and runs it unchanged on each invoke.
 */
package com.brironia.mobile.android.ulsinventory.home.countStock

internal class SaveScanSessionItemCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
