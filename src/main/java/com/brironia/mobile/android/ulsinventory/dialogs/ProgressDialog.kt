/*
 * Shows a non-cancelable, content-sized box with one message line. The text first comes from the
 * arguments and can later be replaced through updateDialogInfo once the view exists.
 */
package com.brironia.mobile.android.ulsinventory.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.brironia.mobile.android.ulsinventory.R

class ProgressDialog : DialogFragment() {

    private var messageText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.pop_up_progress_bar, container, false)
        messageText = view.findViewById(R.id.txtMessage)

        isCancelable = false
        // The arguments are read null-safely here, so a dialog built without newInstance shows
        // empty text instead of throwing.
        updateDialogInfo(arguments?.getString(DOWNLOADED_ITEMS_TEXT_PROGRESS))
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Does nothing until onCreateView has set messageText; a null message clears the text.
     */
    fun updateDialogInfo(displayMessageText: String?) {
        messageText?.text = displayMessageText
    }

    companion object {
        private const val DOWNLOADED_ITEMS_TEXT_PROGRESS = "DOWNLOADED_ITEMS_TEXT_PROGRESS"
        /**
         * The message is stored in the arguments so that it survives recreation of the fragment.
         */
        fun newInstance(message: String): ProgressDialog {
            val dialog = ProgressDialog()

            dialog.arguments = bundleOf(DOWNLOADED_ITEMS_TEXT_PROGRESS to message)
            return dialog
        }
    }
}
