/*
 * Shows a non-cancelable download progress box with a horizontal bar, the company name from the
 * arguments and a line naming the stockroom being fetched. The caller builds it with newInstance,
 * giving the starting counts. While the dialog is showing, the caller pushes updates through
 * updateProgressDialogInfo and updateStockroomDownloading. The cancel text forwards taps to a
 * listener set through setOnClickListener, and the dialog does not dismiss itself on cancel.
 */
package com.brironia.mobile.android.ulsinventory.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.brironia.mobile.android.ulsinventory.R

class DownloadStockroomDialog : DialogFragment() {

    /**
     * These view references stay null until onCreateView runs, so any update call made before then
     * is ignored.
     */
    private var clickListener: View.OnClickListener? = null
    private var horizontalProgressbar: ProgressBar? = null
    private var loadingStockroom: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.popup_progressbar_stockroom, container, false)
        horizontalProgressbar = view.findViewById(R.id.horizontal_progress)
        loadingStockroom = view.findViewById(R.id.stockroom)

        view.findViewById<TextView>(R.id.loading_site).apply {
            text = requireArguments().getString(EXTRA_SELECTED_COMPANY_NAME)
        }
        isCancelable = false
        // Seeds the bar from the arguments so it shows the starting counts, including after the
        // fragment is recreated.
        updateProgressDialogInfo(requireArguments().getInt(EXTRA_TOTAL_ITEMS_TO_BE_DOWNLOADED), requireArguments().getInt(EXTRA_DOWNLOADED_ITEMS_COUNT))

        view.findViewById<TextView>(R.id.txt_cancel).setOnClickListener {
            // Hands the cancel TextView to the listener; if no listener has been set, the tap does
            // nothing.
            clickListener?.onClick(requireView().findViewById(R.id.txt_cancel))
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * The bar fills in proportion to progress over max: a total of 40 with 10 downloaded draws it
     * a quarter full. Both values are replaced on every call.
     */
    fun updateProgressDialogInfo(
        totalToBeDownloaded: Int,
        downloadedCount: Int
    ) {
        horizontalProgressbar?.apply {
            max = totalToBeDownloaded
            progress = downloadedCount
        }
    }

    fun updateStockroomDownloading(stockroomDownloaded: String) {
        // The isAdded check guards requireActivity, which throws once the fragment is no longer
        // attached to an activity.
        if (loadingStockroom != null && isAdded) {
            loadingStockroom?.text = requireActivity().getString(R.string.downloading_stockroom, stockroomDownloaded)
        }
    }

    /**
     * This can be called before or after the dialog is shown, because the listener is only read
     * when cancel is tapped.
     */
    fun setOnClickListener(cancelClickListener: View.OnClickListener) {
        clickListener = cancelClickListener
    }

    companion object {
        private const val EXTRA_TOTAL_ITEMS_TO_BE_DOWNLOADED = "TOTAL_ITEMS_TO_BE_DOWNLOADED"
        private const val EXTRA_DOWNLOADED_ITEMS_COUNT = "DOWNLOADED_ITEMS_COUNT"
        private const val EXTRA_SELECTED_COMPANY_NAME = "SELECTED_COMPANY_NAME"

        fun newInstance(totalToBeDownloaded: Int, downloadedCount: Int, companyName: String): DownloadStockroomDialog {
            val dialog = DownloadStockroomDialog()
            val bundle = Bundle().apply {
                putInt(EXTRA_TOTAL_ITEMS_TO_BE_DOWNLOADED, totalToBeDownloaded)
                putInt(EXTRA_DOWNLOADED_ITEMS_COUNT, downloadedCount)
                putString(EXTRA_SELECTED_COMPANY_NAME, companyName)
            }
            dialog.arguments = bundle
            return dialog
        }
    }
}
