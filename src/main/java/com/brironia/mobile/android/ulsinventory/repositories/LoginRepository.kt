/*
 * Declares a login operation that takes no parameters and returns nothing.
 */
package com.brironia.mobile.android.ulsinventory.repositories

interface LoginRepository {
    fun loginAuth()
}
