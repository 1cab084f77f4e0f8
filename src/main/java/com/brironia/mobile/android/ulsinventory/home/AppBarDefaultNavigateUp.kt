/*
 * Shared up-navigation handler that always reports the up action as not handled.
 */
package com.brironia.mobile.android.ulsinventory.home

object AppBarDefaultNavigateUp : () -> Boolean {
    override fun invoke() = false
}
