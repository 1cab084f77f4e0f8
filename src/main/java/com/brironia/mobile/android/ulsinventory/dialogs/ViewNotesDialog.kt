/*
 * Shows a note text in a cancelable dialog with Cancel and Done actions. newInstance stores a
 * possibly null message in the arguments, and onCreateView finds the views, fills in the message
 * and wires both actions. Cancel only dismisses. Done works only once the caller has set
 * clickListener; it then dismisses first and calls the listener with the message view. onStart
 * sizes the window to its content.
 */
package com.brironia.mobile.android.ulsinventory.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.brironia.mobile.android.ulsinventory.R

class ViewNotesDialog : DialogFragment() {
    private var dialogMessageText: TextView? = null
    private lateinit var negativeButtonText: TextView
    private lateinit var positiveButtonText: TextView
    /**
     * Must be set by the caller for Done to do anything; left unset, tapping Done keeps the dialog
     * open.
     */
    lateinit var clickListener: View.OnClickListener

    companion object {
        fun newInstance(message: String?): ViewNotesDialog {
            return ViewNotesDialog().apply {
                // A null message is stored as is; updateDialogInfo then leaves the layout's own
                // text in place.
                arguments = bundleOf("DISPLAY_MESSAGE" to message)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentView = inflater.inflate(R.layout.view_notes, container, false)
        dialogMessageText = fragmentView.findViewById(R.id.dialog_message)
        negativeButtonText = fragmentView.findViewById(R.id.txtCancel)
        positiveButtonText = fragmentView.findViewById(R.id.txtDone)
        isCancelable = true
        val displayMessageText = arguments?.getString("DISPLAY_MESSAGE")
        updateDialogInfo(displayMessageText)

        negativeButtonText.setOnClickListener {
            dismiss()
        }
        positiveButtonText.setOnClickListener {
            if (::clickListener.isInitialized) {
                dismiss()
                // The message TextView is passed as the clicked view, so the listener can read the
                // note text from it.
                clickListener.onClick(dialogMessageText)
            }
        }
        return fragmentView
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val width = WindowManager.LayoutParams.WRAP_CONTENT
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            it.window?.setLayout(width, height)
        }
    }

    /**
     * Does nothing before onCreateView has found the text view, and ignores a null or blank
     * message, so the existing text stays.
     */
    fun updateDialogInfo(displayMessageText: String?) {
        dialogMessageText?.let {
            if (!displayMessageText.isNullOrBlank()){
                it.text = displayMessageText
            }
        }
    }
}
