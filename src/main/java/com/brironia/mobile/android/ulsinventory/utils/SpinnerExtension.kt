/*
 * Spinner that also calls the selection listener when code re-selects the position already
 * selected, which the base AdapterView does not report as a change.
 */
package com.brironia.mobile.android.ulsinventory.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner

class SpinnerExtension : AppCompatSpinner {

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!,attrs,defStyle)

    override fun setSelection(position: Int, animate: Boolean) {
        // Compared before calling super, because super moves selectedItemPosition to the new value
        // and the comparison would then be true for every position.
        val _boolean = position == selectedItemPosition
            super.setSelection(position, animate)
        if (_boolean){
            onItemSelectedListener?.onItemSelected(this,selectedView,position,selectedItemId)
        }
    }

    override fun setSelection(position: Int) {
        val _boolean = position == selectedItemPosition
        super.setSelection(position)
        if (_boolean){
            onItemSelectedListener?.onItemSelected(this,selectedView,position,selectedItemId)
        }

    }
}
