/*
 * Holds the stockroom chosen on the account screen as LiveData, so that observers are told each
 * time a new choice is posted.
 */
package com.brironia.mobile.android.ulsinventory.selectAccounts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom

class SelectAccountViewModel : ViewModel() {
    var selectedSiteStockroom: MutableLiveData<SiteStockroom> = MutableLiveData()


    fun updateSelectedAccount(siteStockroom: SiteStockroom) {
        // postValue may be called from any thread and delivers later on the main thread; if
        // several values are posted quickly, only the last one reaches observers.
        selectedSiteStockroom.postValue(siteStockroom)
    }
}
