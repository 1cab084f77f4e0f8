/*
 * Lets a caller replace the inherited userSharedPrefs with the value placed in the companion
 * testUserSharedPrefs.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences

open class TestOneTimeOrderInfoFragment : OneTimeOrderInfoFragment() {
    companion object {
        lateinit var testUserSharedPrefs: TFSUserSharedPreferences
    }

    /**
     * Set testUserSharedPrefs before calling this, because reading an unset lateinit property
     * throws.
     */
    fun injectMembers() {
        userSharedPrefs = testUserSharedPrefs
    }
}
