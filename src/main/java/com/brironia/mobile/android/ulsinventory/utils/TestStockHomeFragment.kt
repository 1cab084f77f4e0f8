/*
 * Variant of StockHomeFragment that runs Dagger injection on attach and, once the view exists,
 * sets userSiteViewModel from a provider scoped to this fragment.
 */
package com.brironia.mobile.android.ulsinventory.utils

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.brironia.mobile.android.ulsinventory.fragments.stock.home.StockHomeFragment
import com.brironia.mobile.android.ulsinventory.viewmodels.UserSiteViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class TestStockHomeFragment : StockHomeFragment() {
    @Inject lateinit var subViewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that injected fields are set before the parent's
        // attach code runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super.onViewCreated, so it replaces any userSiteViewModel the parent set
        // there.
        userSiteViewModel = ViewModelProvider(this, viewModelFactory).get(UserSiteViewModel::class.java)
    }
}
