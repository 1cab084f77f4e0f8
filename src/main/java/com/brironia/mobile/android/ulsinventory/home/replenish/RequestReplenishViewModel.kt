/*
 * Declares an empty view model for the request-replenish screen.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish

import androidx.lifecycle.ViewModel

class RequestReplenishViewModel: ViewModel()
