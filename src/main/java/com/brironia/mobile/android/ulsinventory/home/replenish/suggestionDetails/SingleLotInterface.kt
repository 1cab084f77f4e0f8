/*
 * Declares a callback that reports the position of a tapped lot check.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails

interface SingleLotInterface{
    fun checkLotTapped(position: Int)
}
