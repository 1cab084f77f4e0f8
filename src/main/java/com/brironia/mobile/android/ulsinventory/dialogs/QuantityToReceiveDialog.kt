/*
 * Shows a non-cancelable dialog where the user enters a quantity to receive, limited by a maximum
 * passed in through the arguments bundle. newInstance stores the maximum, the preselected quantity
 * and the scan-and-go flag, and onViewCreated reads them back, prefills the field, wires the
 * buttons and attaches a text watcher that clamps what is typed. Saving writes the entered text
 * into the EditText's tag, or sets the text to zero, then passes the EditText to clickListener,
 * which must be assigned before Save is tapped. The isSetText flag is shared by the watcher and
 * updateText so that programmatic edits are not clamped again.
 */
package com.brironia.mobile.android.ulsinventory.dialogs

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.brironia.mobile.android.ulsinventory.R

/**
 * Handles selection of quantity to receive for a given items
 */
class QuantityToReceiveDialog : DialogFragment() {

    /**
     * Receives the quantity EditText as its View argument, so the caller reads the chosen value
     * from that view's tag or text.
     */
    lateinit var clickListener: View.OnClickListener
    /**
     * False only while updateText is writing to the field, which tells the watcher to skip its
     * clamping.
     */
    private var isSetText = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.quantity_receive_dialog, container, false)
            .rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val maxQuantityAvailable = arguments?.getString("MAX_QUANTITY_AVAILABLE_RECEIVE")
        val selectedQuantity = arguments?.getString("SELECTED_QUANTITY_RECEIVE")
        // Nullable because arguments may be absent; the later !! uses assume the bundle was built
        // by newInstance.
        val isScanAndGo = arguments?.getBoolean("IS_SCAN_AND_GO", false)

        isCancelable = false
        updateDialogInfo(maxQuantityAvailable, selectedQuantity)
        requireView().findViewById<Button>(R.id.tv_cancel).setOnClickListener {
            hideKeyboard(it)
            this.dismiss()
        }
        requireView().findViewById<Button>(R.id.tv_save)
            .setOnClickListener {
                // Outside scan-and-go, a field that is blank or above the maximum is routed into
                // this branch.
                if (isScanAndGo!!
                    || requireView().findViewById<EditText>(R.id.et_quantity_available_value).text.toString().isBlank()
                    || requireView().findViewById<EditText>(R.id.et_quantity_available_value).text.toString()
                        .toInt() > maxQuantityAvailable!!.toInt()
                ) {

                    // An empty field becomes zero before the callback fires, and the tag is left
                    // unset here. A value above the maximum matches neither inner branch, so the
                    // dialog closes without calling clickListener.
                    if (!isScanAndGo && requireView().findViewById<EditText>(R.id.et_quantity_available_value)
                            .text.toString().isEmpty()
                    ) {
                        requireView().findViewById<EditText>(R.id.et_quantity_available_value)
                            .setText(getString(R.string.zero))
                        clickListener.onClick(requireView().findViewById(R.id.et_quantity_available_value))
                    } else if (isScanAndGo) {
                        requireView().findViewById<EditText>(R.id.et_quantity_available_value).tag =
                            requireView().findViewById<EditText>(R.id.et_quantity_available_value).text.toString()
                        clickListener.onClick(requireView().findViewById(R.id.et_quantity_available_value))
                    }

                } else {
                    // The value is within range, so the text is copied into the tag for the
                    // listener to read.
                    requireView().findViewById<EditText>(R.id.et_quantity_available_value).tag =
                        requireView().findViewById<EditText>(R.id.et_quantity_available_value).text.toString()
                    clickListener.onClick(requireView().findViewById(R.id.et_quantity_available_value))
                }


                hideKeyboard(it)
                dismiss()
            }
        val editText: EditText = view.findViewById(R.id.et_quantity_available_value)
        // Focus matters because the watcher clamps only while the field has focus.
        editText.requestFocus()
        requireView().findViewById<EditText>(R.id.et_quantity_available_value)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (editText.hasFocus() &&
                        s.toString().isNotEmpty() && isSetText) {
                        // Values are clamped to a range: with a maximum of 12, typing 25 becomes
                        // 12, and any value of 10000 or more becomes the maximum. Otherwise the
                        // toInt round trip drops leading zeros, so 007 becomes 7. In each case the
                        // cursor moves to the end.
                        if (s.toString().toInt() < 0) {
                            updateText(editText, "0")
                            editText.setSelection(editText.text.toString().length)
                        } else if (s.toString().toInt() >= 10000 || s.toString().toInt() > maxQuantityAvailable!!.toInt()) {
                            updateText(editText, maxQuantityAvailable!!)
                            editText.setSelection(editText.text.toString().length)
                        } else {
                            updateText(editText, s.toString().toInt().toString())
                            editText.setSelection(editText.text.toString().length)
                        }
                    }
                    // This is a string comparison, not a numeric one. Any text that sorts above
                    // "0", such as "5", enables Save, while an empty field or "0" greys it out and
                    // makes it unclickable.
                    if (isScanAndGo!! && editText.text.toString().compareTo("0") > 0) {
                        view.findViewById<Button>(R.id.tv_save).setBackgroundResource(R.drawable.rounded_corner_btn)
                        view.findViewById<Button>(R.id.tv_save).isClickable = true
                    }
                    else if(isScanAndGo && editText.text.toString().compareTo("0") <= 0){
                        view.findViewById<Button>(R.id.tv_save).setBackgroundResource(R.drawable.rounded_corner_btn_light_blue)
                        view.findViewById<Button>(R.id.tv_save).isClickable = false
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable?) {}

            })
        // In scan-and-go mode there is no maximum label, and the title is switched to the generic
        // quantity text.
        if(isScanAndGo!!){
            view.findViewById<TextView>(R.id.tv_quantity_available_receive).visibility=View.GONE
            view.findViewById<TextView>(R.id.tv_quantity_receive).text =getString(R.string.qty_dialog_title)
        }
    }

    override fun onStart() {
        super.onStart()
        // The width is fixed from a dimension resource and the height wraps the content; this is
        // done in onStart, when the dialog window exists.
        val dialogWidth = resources.getDimensionPixelSize(R.dimen.qoh_dialog_width)
        dialog?.window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        val imm =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the soft keyboard open so the focused field can be typed into at once.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    private fun updateDialogInfo(
        maxQuantityAvailable: String?,
        selectedQuantity: String?
    ) {
        requireView().findViewById<TextView>(R.id.tv_quantity_available_receive).text =
            getString(R.string.max_quantity_available_receive, maxQuantityAvailable?.toInt())
        // A preselected quantity equal to the zero string resource is not prefilled, which leaves
        // the field empty.
        if (!(selectedQuantity.equals(getString(R.string.zero)))) {
            requireView().findViewById<EditText>(R.id.et_quantity_available_value)
                .setText(selectedQuantity)
        }
    }

    // Method to update EditText text without triggering the text listener
    fun updateText(editText: EditText, text: String) {
        // Check if focus wants to be cleared
        val wantsFocus = editText.hasFocus()
        // Clearing focus makes the watcher's hasFocus check fail during the nested onTextChanged,
        // in addition to isSetText being false.
        if(wantsFocus) {
            editText.clearFocus()
        }

        // Disable the listener
        isSetText = false

        editText.setText(text)

        // Enable the listener
        isSetText = true

        // Apply the lost focus
        if(wantsFocus) {
            // Focus is restored only if the field had it before, so later typing is clamped again.
            editText.requestFocus()
        }
    }


    /**
     * Hides on screen keyboard
     *
     * @param view: current view
     */
    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        // Uses the window token of the view that was tapped, so the call works from either button.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {
        /**
         ** Using this newInstance to pass arguments to the dialog through its arguments bundle
         **/
        fun newInstance(
            maxQuantityAvailable: String,
            selectedQuantity: String,
            isScanAndGo: Boolean
        ) =
            QuantityToReceiveDialog().apply {
                // The keys must match the strings read in onViewCreated exactly, or the values
                // come back null.
                arguments = bundleOf(
                    "MAX_QUANTITY_AVAILABLE_RECEIVE" to maxQuantityAvailable,
                    "SELECTED_QUANTITY_RECEIVE" to selectedQuantity,
                    "IS_SCAN_AND_GO" to isScanAndGo
                )
            }
    }
}
