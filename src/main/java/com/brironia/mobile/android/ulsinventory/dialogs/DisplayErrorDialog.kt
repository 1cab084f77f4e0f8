/*
 * Shows a non-cancelable error box with a message, an optional title and one OK button.
 * newInstance packs the title, the message and a flag into the arguments, and onCreateView reads
 * them back and fills the text views. It then wires OK so that it calls onClickListener first,
 * only when the flag is true and a listener has been assigned, and always dismisses afterwards.
 * onStart widens the window to full width.
 */
package com.brironia.mobile.android.ulsinventory.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.brironia.mobile.android.ulsinventory.R

class DisplayErrorDialog : DialogFragment() {

    private var errorMessageText: TextView? = null
    private var errorTitleText: TextView? = null

    /**
     * Optional: if it is left unassigned, OK only dismisses, even when the flag was passed as
     * true.
     */
    lateinit var onClickListener: View.OnClickListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.login_failed_dialog_layout, container, false)
        errorMessageText = view.findViewById(R.id.loginFailedDialogMsg)
        errorTitleText = view.findViewById(R.id.errorDialogTxt)
        isCancelable = false

        // Both strings are asserted non-null, so the dialog must come from newInstance; a missing
        // key throws here.
        val displayErrorMessage = requireArguments().getString(EXTRA_DISPLAY_ERROR_MESSAGE)!!
        val displayErrorTitle = requireArguments().getString(EXTRA_DISPLAY_ERROR_TITLE)!!

        updateProgressDialogInfo(displayErrorMessage, displayErrorTitle)
        view.findViewById<Button>(R.id.dialogFailedOkBtn).setOnClickListener {
            // The listener runs before dismiss, so it still sees the dialog attached.
            if (requireArguments().getBoolean(EXTRA_DISPLAY_ERROR_CLICKLISTNER) && ::onClickListener.isInitialized) {
                onClickListener.onClick(it)
                dismiss()
            } else {
                dismiss()
            }
        }
        return view
    }

    /**
     * The layout is set in onStart because the dialog window only exists once the dialog has been
     * created; the width fills the screen and the height fits the content.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun updateProgressDialogInfo(
        displayErrorMessage: String,
        displayErrorText: String
    ) {
        errorMessageText?.text = displayErrorMessage
        errorTitleText?.apply {
            text = displayErrorText
            // An empty title, as in newInstance("", "Network error"), hides the title view so that
            // only the message shows.
            if (displayErrorText.isEmpty()) {
                visibility = View.GONE
            }
        }
    }

    companion object {
        private const val EXTRA_DISPLAY_ERROR_TITLE = "DISPLAY_ERROR_TITLE"
        private const val EXTRA_DISPLAY_ERROR_MESSAGE = "DISPLAY_ERROR_MESSAGE"
        private const val EXTRA_DISPLAY_ERROR_CLICKLISTNER = "DISPLAY_ERROR_CLICKLISTNER"

        /**
         * clickListener defaults to false, so a caller that wants its listener to run must pass
         * true and also set onClickListener.
         */
        fun newInstance(title: String, message: String, clickListener: Boolean = false): DisplayErrorDialog {
            val dialog = DisplayErrorDialog()
            val bundle = Bundle().apply {
                putString(EXTRA_DISPLAY_ERROR_TITLE, title)
                putString(EXTRA_DISPLAY_ERROR_MESSAGE, message)
                putBoolean(EXTRA_DISPLAY_ERROR_CLICKLISTNER, clickListener)
            }
            dialog.arguments = bundle
            return dialog
        }
    }
}
