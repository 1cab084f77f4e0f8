/*
 * Base bottom sheet that subclasses fill with tappable option rows. onCreateView inflates the
 * shell and stores the inflater and container that addOption reuses. Because of that, addOption
 * must be called only after onCreateView has run. Each new option records itself in optionViews so
 * the next option can be placed after it.
 */
package com.brironia.mobile.android.ulsinventory.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brironia.mobile.android.ulsinventory.R

abstract class BaseActionBSheet : BottomSheetDialogFragment() {
    private lateinit var inflater: LayoutInflater
    private var container: ViewGroup? = null
    protected val optionViews = ArrayList<View>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.inflater = inflater
        this.container = container
        val view = inflater.inflate(R.layout.base_action_bsheet, container, false)
        // The sheet cannot be dismissed by back press or an outside tap, so it closes only from
        // code, for example inside an option's listener.
        isCancelable = false
        return view
    }

    protected fun addOption(view: View, text: String, clickListener: () -> Unit) {
        val optionView = inflater.inflate(R.layout.base_action_bsheet_item, container, false)
        // A generated id gives the BELOW rule of the next option a view to refer to.
        optionView.id = View.generateViewId()
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // The first option has no predecessor, so it gets no BELOW rule.
        if (optionViews.size > 0) {
            params.addRule(RelativeLayout.BELOW, optionViews.last().id)
        }
        optionView.layoutParams = params

        optionView.findViewById<TextView>(R.id.optionText).text = text

        optionView.setOnClickListener {
            clickListener.invoke()
        }

        optionViews.add(optionView)
        // The option row is added to the scrollView container inside rootLayout of the given view.
        view.findViewById<RelativeLayout>(R.id.rootLayout).findViewById<LinearLayout>(R.id.scrollView).addView(optionView)
    }
}
