package com.brironia.mobile.android.ulsinventory.home.countStock

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brironia.mobile.android.ulsinventory.R

/**
 * Spinner adapter for the part number search types of the scan row. Only the first dropdown row
 * is drawn in a distinct color; the other rows keep the default style.
 */
class PartNumberAttributeAdapter(context: Context, items: Array<String>) :
    ArrayAdapter<String>(context, R.layout.simple_spinner_item, items) {

    private var defaultTextColors: ColorStateList? = null

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        if (convertView == null) defaultTextColors = (view as TextView).textColors
        if (position == 0) {
            (view as TextView).setTextColor(ContextCompat.getColor(context, R.color.colorAquaMarine))
        } else {
            defaultTextColors?.let { (view as TextView).setTextColor(it) }
        }
        return view
    }
}
