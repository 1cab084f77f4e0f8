/*
 * Turns any no-argument Boolean function into an up-navigation listener that returns the
 * function's result unchanged.
 */
package com.brironia.mobile.android.ulsinventory.home

import androidx.navigation.ui.AppBarConfiguration

class AppBarNavigateUpListener(private val function: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp() = function()
}
