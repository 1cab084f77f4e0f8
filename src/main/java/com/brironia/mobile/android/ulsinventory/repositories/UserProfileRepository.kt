/*
 * Declares a user-profile retrieval operation that takes no parameters and returns nothing.
 */
package com.brironia.mobile.android.ulsinventory.repositories

interface UserProfileRepository {
    fun retrieveUserProfiles()
}
