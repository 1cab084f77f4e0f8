/*
 * Shows a confirmation message that cannot be dismissed from outside, with one button. newInstance
 * stores the message in the arguments, and onCreateView reads it back, puts it in the text view
 * and wires the button. The button runs the caller's onClickListener and then dismisses, so the
 * caller must set that listener before the user taps. onStart widens the window to full width.
 */
package com.brironia.mobile.android.ulsinventory.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.brironia.mobile.android.ulsinventory.R

class ScanGoConfDialog : DialogFragment() {
    private var scanGoConfMsgText: TextView? = null
    /**
     * Set by the caller; if it is left unset, the button does nothing, and with isCancelable false
     * the dialog stays open.
     */
    lateinit var onClickListener: View.OnClickListener
    companion object {
        fun newInstance(message: String): ScanGoConfDialog {
            return ScanGoConfDialog().apply {
                arguments = Bundle().apply {
                    putString("SCAN_GO_MESSAGE", message)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentView = inflater.inflate(R.layout.scan_go_order_conf_layout, container, false)
        val closeButton = fragmentView.findViewById<Button>(R.id.btnScanGoCancel)
        scanGoConfMsgText = fragmentView.findViewById(R.id.scan_go_conf_msg)
        isCancelable = false
        // The message is required; newInstance always supplies it under this key.
        val displayMessage = requireArguments().getString("SCAN_GO_MESSAGE")!!
        // scanGoConfMsgText is assigned just above, so the text is set before the view is
        // returned.
        updateProgressDialogInfo(displayMessage)
        closeButton.setOnClickListener {
            if (::onClickListener.isInitialized) {
                onClickListener.onClick(it)
                dismiss()
            }
        }
        return fragmentView
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val width = WindowManager.LayoutParams.MATCH_PARENT
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            // Full width and only as tall as its content, applied in onStart once the dialog
            // window exists.
            it.window?.setLayout(width, height)
        }
    }

    private fun updateProgressDialogInfo(displayMessage: String) {
        scanGoConfMsgText?.let {
            it.text = displayMessage
        }
    }
}
