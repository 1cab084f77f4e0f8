/*
 * Shares toolbar state between the activity and its screens: the setters write the menu title and
 * back-button visibility into LiveData, and observers read them through read-only getters. The
 * setters assign value, so they must be called on the main thread.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class MainActivityViewModel : ViewModel() {
    private val mMenuTitle: MutableLiveData<String> = MutableLiveData()
    val updatedMenuTitle: LiveData<String>
        get() = mMenuTitle
    private val mBackBUttonVisbility: MutableLiveData<Boolean> = MutableLiveData()
    val updatedbackVisibility: LiveData<Boolean>
        get() = mBackBUttonVisbility

    fun setMenuTitle(menuTitle: String) {
        mMenuTitle.value = menuTitle
    }

    fun setBackButtonVisibility(backVisibility: Boolean) {
        mBackBUttonVisbility.value = backVisibility
    }
}
