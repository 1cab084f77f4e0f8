/*
 * Lets a caller ask the implementer to refresh its unsent-scans count.
 */
package com.brironia.mobile.android.ulsinventory.home

interface UpdateUnsentScansInterface {
    fun updateUnsentScansCount()
}
