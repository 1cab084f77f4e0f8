/*
 * Declares one callback, changeCount, that receives a list of Headers entities.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish

import com.brironia.mobile.android.ulsinventory.persistence.entity.Headers

interface HeadersListInterface {
    fun changeCount(headerList: List<Headers>)
}
