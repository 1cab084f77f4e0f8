package com.brironia.mobile.android.ulsinventory.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brironia.mobile.android.ulsinventory.R

/**
 * All text and the hide flag live in the arguments bundle, so they survive recreation. The
 * listeners are plain fields: after recreation they are uninitialized and both buttons only
 * dismiss.
 */
class DisplayAlertDialog : DialogFragment() {
    private lateinit var dialogTitleText: TextView
    private lateinit var dialogMessageText: TextView
    private lateinit var negativeButtonText: Button
    private lateinit var positiveButtonText: Button
    /**
     * Optional. If it is never set, the positive button just dismisses.
     */
    lateinit var clickListener: View.OnClickListener
    lateinit var negativeClickListener: View.OnClickListener


    override fun onCreateView(inflater: LayoutInflater, container : ViewGroup? , savedInstanceState : Bundle? ): View? {
        val view = inflater.inflate(R.layout.popup_select_dialog, container, false)
        dialogTitleText = view.findViewById(R.id.dialog_title)
        dialogMessageText = view.findViewById(R.id.dialog_message)
        negativeButtonText = view.findViewById(R.id.dialogNo)
        positiveButtonText = view.findViewById(R.id.dialogYes)
        setCancelable(true)
        // A missing key yields null, and the view then shows no text.
        val title = arguments?.getString(DISPLAY_TITLE)
        val message = arguments?.getString(DISPLAY_MESSAGE)
        val negativeText = arguments?.getString(DISPLAY_NEGITIVE_BUTTON_TEXT)
        val positiveText = arguments?.getString(DISPLAY_POSITIVE_BUTTON_TEXT)

        // This runs after the views are bound, so the isInitialized checks in updateDialogInfo
        // pass and the text is applied.
        updateDialogInfo(title, message, negativeText, positiveText)

        // requireArguments throws if the dialog was built without newInstance, since it has no
        // arguments then.
        if (requireArguments().getBoolean(IS_HIDE_NEGATIVE_BUTTON)) {
            negativeButtonText.visibility = View.GONE
        } else {
            negativeButtonText.setOnClickListener {
                if (::negativeClickListener.isInitialized) {
                    // The dialog is dismissed first and the callback runs afterwards.
                    dismiss()
                    negativeClickListener.onClick(this.negativeButtonText)
                } else
                    dismiss()
            }

        }

        positiveButtonText.setOnClickListener {
            if (::clickListener.isInitialized) {
                dismiss()
                clickListener.onClick(this.positiveButtonText)
            } else
                dismiss()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is started; here the width is set to fill the
        // screen and the height to wrap content.
        if (dialog != null) {
        dialog!!.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
    }


    /**
     * When state is already saved, the commit is skipped, so nothing is shown and no
     * IllegalStateException is thrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.setReorderingAllowed(true)
        transaction.add(this, tag)
        if (!manager.isStateSaved)
            transaction.commit()
    }

    /**
     * Updates custom dialog with passed information.
     *
     * @param displayTitleText Title text to be displayed.
     * @param displayMessageText Message text to be displayed.
     * @param negativeText Text to be displayed within the negative button.
     * @param positiveText Text to be displayed within the positive button.
     */
    fun updateDialogInfo(
        displayTitleText: String?,
        displayMessageText: String?,
        negativeText: String?,
        positiveText: String?
    ) {
        // Before onCreateView the views are unbound and this call does nothing. The text then
        // shown comes from the arguments instead.
        if (::dialogTitleText.isInitialized)
            dialogTitleText.text = displayTitleText
        if (::dialogMessageText.isInitialized)
            dialogMessageText.text = displayMessageText
        if (::negativeButtonText.isInitialized)
            negativeButtonText.text = negativeText
        if (::positiveButtonText.isInitialized)
            positiveButtonText.text = positiveText
    }

    /**
     * Static function to generate and initialize new dialog fragment.
     *
     *
     * @param message The text to be displayed within the dialog.
     * @param dialogTitle The text to be displayed as the Title in the dialog.
     * @param positiveButtonText - The text to be displayed within the positive button in the dialog
     * @param negativeButtonText - The text to be displayed within the negative button in the dialog
     * @param hideNegativeButton - Hide negative button if true, otherwise don't hide
     */
    companion object {
        private const val DISPLAY_TITLE = "DISPLAY_TITLE"
        private const val DISPLAY_MESSAGE = "DISPLAY_MESSAGE"
        /**
         * The key spelling is only used within this class, but writer and reader must keep it
         * identical.
         */
        private const val DISPLAY_NEGITIVE_BUTTON_TEXT = "DISPLAY_NEGITIVE_BUTTON_TEXT"
        private const val DISPLAY_POSITIVE_BUTTON_TEXT = "DISPLAY_POSITIVE_BUTTON_TEXT"
        private const val IS_HIDE_NEGATIVE_BUTTON = "IS_HIDE_NEGATIVE_BUTTON"

        /**
         * Everything except the listeners goes into the arguments bundle; set clickListener and
         * negativeClickListener after this call.
         */
        fun newInstance(
            dialogTitle: String,
            message: String,
            negativeButtonText: String,
            positiveButtonText: String,
            hideNegativeButton: Boolean
        ): DisplayAlertDialog {
            val dialog = DisplayAlertDialog()

            dialog.arguments = bundleOf(
                DISPLAY_MESSAGE to message,
                DISPLAY_TITLE to dialogTitle,
                DISPLAY_NEGITIVE_BUTTON_TEXT to negativeButtonText,
                DISPLAY_POSITIVE_BUTTON_TEXT to positiveButtonText,
                IS_HIDE_NEGATIVE_BUTTON to hideNegativeButton
            )
            return dialog
        }
    }
}
