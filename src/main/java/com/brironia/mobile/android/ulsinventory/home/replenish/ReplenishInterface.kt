/*
 * Declares one callback, onItemClicked, that receives the single Headers item that was clicked.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish

import com.brironia.mobile.android.ulsinventory.persistence.entity.Headers

interface ReplenishInterface {
    fun onItemClicked(header: Headers)
}
