/*
 * Presents a quantity entry dialog with a standard-unit field and an alternate-unit field, and
 * returns the total in standard units to a target fragment. newInstance packs every input into the
 * arguments Bundle, onCreate copies them into fields, and onViewCreated binds the views, attaches
 * text watchers and then prefills the fields by splitting the starting quantity by the conversion
 * factor. Each edit re-runs the watchers, which toggle the save button and set isQtyAllowed, and
 * the save handler reads that flag before sending. Save sends the computed total and cancel sends
 * the starting quantity, each through onActivityResult with a result code chosen by the lot-number
 * display flag.
 */
package com.brironia.mobile.android.ulsinventory.dialogs

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.constants.Constants

import dagger.android.support.AndroidSupportInjection

class StockQuantityDialogFragment : DialogFragment() {
    companion object {
        private const val ARG_STANDARD = "ARG_STANDARD"
        private const val ARG_ALTERNATE = "ARG_ALTERNATE"
        private const val ARG_IRIMSUOM = "ARG_IRIMSUOM"
        private const val ARG_FACTOR = "ARG_FACTOR"
        private const val ARG_QOH = "ARG_QOH"
        private const val ARG_PARTNUMBER = "ARG_PARTNUMBER"
        private const val ARG_LOTNUMBER = "ARG_LOTNUMBER"
        private const val ARG_LOTCONTROLLED = "ARG_LOTCONTROLLED"
        private const val ARG_DESCRIPTION = "ARG_DESCRIPTION"
        private const val ARG_TAKESTOCKFLAG = "ARG_TAKESTOCKFLAG"
        private const val ARG_ZEROQOHFLAG = "ARG_ZEROQOHFLAG"
        private const val ARG_ITEMQOH = "ARG_ITEMQOH"
        private const val ARG_MAXQTY = "ARG_MAXQTY"
        private const val ARG_LOTNUMDISPLAY = "ARG_LOTNUMDISPLAY"

        /**
         * Builds the dialog with all inputs in its arguments Bundle, which Android keeps when it
         * recreates the fragment through the no-argument constructor. Fields set directly on the
         * instance do not survive that recreation.
         */
        fun newInstance(
            uomStd: String,
            uomAlt: String,
            factorStr: String,
            qohValue: String,
            partNumber: String,
            isLotControlled: Boolean,
            lotNumber: String,
            description: String,
            isTakeStock: Boolean = false,
            zeroQohFlag: Boolean = true,
            itemQOH: Int = 0,
            isLotNumDisplay: Boolean,
            iRIMSUOM: String = "",
            maxQty: Int
        ): StockQuantityDialogFragment {
            return StockQuantityDialogFragment().also { fragment ->
                val args = Bundle()
                args.putString(ARG_STANDARD, uomStd)
                args.putString(ARG_IRIMSUOM, iRIMSUOM)
                args.putString(ARG_ALTERNATE, uomAlt)
                args.putString(ARG_FACTOR, factorStr)
                args.putString(ARG_QOH, qohValue)
                args.putString(ARG_PARTNUMBER, partNumber)
                args.putBoolean(ARG_LOTCONTROLLED, isLotControlled)
                args.putString(ARG_LOTNUMBER, lotNumber)
                args.putString(ARG_DESCRIPTION, description)
                args.putBoolean(ARG_TAKESTOCKFLAG, isTakeStock)
                args.putBoolean(ARG_ZEROQOHFLAG, zeroQohFlag)
                args.putInt(ARG_ITEMQOH, itemQOH)
                args.putInt(ARG_MAXQTY, maxQty)
                args.putBoolean(ARG_LOTNUMDISPLAY, isLotNumDisplay)
                fragment.arguments = args
                // These three values are assigned as fields here and also read back from the
                // arguments in onCreate.
                fragment.isLotNumberDisplay = isLotNumDisplay
                fragment.mLotNumber = lotNumber
                fragment.maxQoh = maxQty
            }
        }

        /**
         * Wraps a quantity string under the extra key the target fragment receives in
         * onActivityResult, whether the string is a total, the starting quantity or empty.
         */
        fun newIntent(message: String): Intent {
            val intent = Intent()
            intent.putExtra("QOH_DIALOG_FRAGMENT_TARGET_DATA", message)
            return intent
        }
    }

    private var uomStdStr: String? = null
    private var uomAltStr: String? = null
    private var iRIMSUOM: String? = null
    private var conversionFactorStr: String? = null
    private var qohStr: String? = null

    private lateinit var saveButton: Button
    private lateinit var cancelButton: Button

    /**
     * Parsed from conversionFactorStr in onViewCreated. It stays 0 when that string is empty,
     * which hides the alternate field and makes alternate entries add nothing to totals.
     */
    private var conversionFactor = 0
    /**
     * Set only during the prefill in onViewCreated. It stays 0 if qohStr is empty or the
     * conversion factor is not positive.
     */
    private var qoh = 0
    private var itemQOH = 0

    /**
     * Set to true in onCreate and cleared by the standard field's watcher once the text differs
     * from a positive qoh. No other code in this class reads it.
     */
    private var clearText = false
    private lateinit var qohDialogTitle: TextView
    private lateinit var qohLabel: TextView
    private lateinit var qohPartNumberValue: TextView
    private lateinit var qohPartNumber: TextView
    private lateinit var qohLotNumberValue: TextView
    private lateinit var qohLotNumberLabel: TextView
    private lateinit var uomStandardLabel: TextView
    private lateinit var uomAlternateLabel: TextView
    private lateinit var uomStandardText: EditText
    private lateinit var uomAlternateText: EditText
    private lateinit var descriptionLabel: TextView
    private lateinit var qtyMoreThanAvailLabel: TextView
    private lateinit var qtyAvailable : TextView

    /**
     * Captured before any recoloring, so validateQuantityAllowed can restore the field colors
     * after an over-limit entry is corrected.
     */
    private lateinit var originalTextColors: ColorStateList
    private var isTakeStock : Boolean = false
    private var isLotControlled : Boolean? = null

    private var isLotNumberDisplay: Boolean = false

    private var partNumberStr: String? = null
    private var lotNumberStr: String? = null
    private var descriptionStr: String? = null

    /**
     * Replaced by ARG_MAXQTY in onCreate. This value only matters if that argument is missing, and
     * it caps the total that save sends.
     */
    private var maxQoh = 999999
    private var mLotNumber: String? = ""

    /**
     * Together with isTakeStock, decides whether entries are checked against itemQOH. The check
     * runs only when take-stock is on and this flag is false.
     */
    private var zeroQohFlag: Boolean  = true
    /**
     * Written by both text watchers through validateQuantityAllowed and read by the save handler.
     * Save therefore acts on the result of the most recent edit.
     */
    private var isQtyAllowed = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Set on every creation, so the watcher's clearing logic starts fresh each time the
        // fragment is built.
        clearText = true

        arguments?.let {
            uomStdStr = it.getString(ARG_STANDARD)
            uomAltStr = it.getString(ARG_ALTERNATE)
            iRIMSUOM = it.getString(ARG_IRIMSUOM)
            conversionFactorStr = it.getString(ARG_FACTOR)
            qohStr = it.getString(ARG_QOH)
            partNumberStr = it.getString(ARG_PARTNUMBER)
            isLotControlled = it.getBoolean(ARG_LOTCONTROLLED)
            lotNumberStr = it.getString(ARG_LOTNUMBER)
            descriptionStr = it.getString(ARG_DESCRIPTION)
            isTakeStock = it.getBoolean(ARG_TAKESTOCKFLAG)
            zeroQohFlag = it.getBoolean(ARG_ZEROQOHFLAG)
            itemQOH = it.getInt(ARG_ITEMQOH)
            // Defaults fall back to the current field values, which are the class defaults when
            // the fragment is recreated.
            isLotNumberDisplay = it.getBoolean(ARG_LOTNUMDISPLAY, isLotNumberDisplay)
            mLotNumber = it.getString(ARG_LOTNUMBER, mLotNumber)
            maxQoh = it.getInt(ARG_MAXQTY, maxQoh)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.qoh_layout_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        conversionFactorStr?.let {
            if (it.isNotEmpty()) {
                // A non-numeric factor string would throw here, so callers must pass digits or an
                // empty string.
                conversionFactor = Integer.parseInt(it)
            }
        }

        qohDialogTitle = view.findViewById(R.id.qohDialogTitle)
        qohLabel = view.findViewById(R.id.qohLabel)
        saveButton = view.findViewById(R.id.btnSave)
        cancelButton = view.findViewById(R.id.btnCancel)
        qohPartNumberValue = view.findViewById(R.id.qohPartnumberValue)
        qohPartNumber = view.findViewById(R.id.qohPartnumberLabel)
        qohLotNumberValue = view.findViewById(R.id.qohLotnumberValue)
        qohLotNumberLabel = view.findViewById(R.id.qohLotnumberLabel)
        descriptionLabel = view.findViewById(R.id.descriptionLabel)
        uomStandardText = view.findViewById(R.id.uomStandardText)
        // This focus is the fallback. The block at the end of this method may move focus to the
        // alternate field.
        uomStandardText.requestFocus()
        uomAlternateText = view.findViewById(R.id.uomAlternateText)
        uomStandardLabel = view.findViewById(R.id.uomStandardLabel)
        uomAlternateLabel = view.findViewById(R.id.uomAlternateLabel)
        qtyMoreThanAvailLabel = view.findViewById(R.id.qtyMoreThanAvailLabel)
        qtyAvailable = view.findViewById(R.id.qtyAvailable)
        uomAlternateLabel.text = getString(
            R.string
                .qoh_dialog_alt_label, uomAltStr, conversionFactorStr, uomStdStr
        )
        uomStandardLabel.text = uomStdStr
        qohPartNumberValue.text = partNumberStr
        qohLotNumberValue.text = lotNumberStr
        descriptionLabel.text = descriptionStr

        qtyMoreThanAvailLabel.visibility = View.INVISIBLE
        qtyAvailable.visibility = View.INVISIBLE
        // Read before the watchers can recolor the field, so it holds the theme's normal colors.
        originalTextColors = uomStandardText.textColors
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the soft keyboard open when the dialog appears. Each button handler hides it
        // again before closing.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        // Take-stock mode changes the title and label, may show the available quantity, and makes
        // zero entries act as empty.
        if (isTakeStock == true) {
            qohDialogTitle.text = getString(R.string.qty_dialog_title)
            qohLabel.text = getString(R.string.qty_dialog_label)
            // Which branch runs depends on the build's region. When it is neither,
            // the available quantity stays hidden.
            if (Constants.targetRegion == Constants.targetRegionUS){
                if (!zeroQohFlag) {
                    qtyAvailable.text = getString(R.string.qty_available_label, itemQOH)
                    qtyAvailable.visibility = View.VISIBLE
                }else{
                    qtyAvailable.visibility = View.INVISIBLE
                }
            }else if (Constants.targetRegion == Constants.targetRegionEU) {
                qtyAvailable.text = getString(R.string.qty_available_label, itemQOH)
                qtyAvailable.visibility = View.VISIBLE
            }

            // A starting quantity of "-1" opens take-stock with save disabled. The first edit that
            // gives a positive value re-enables it through the watchers.
            if(qohStr == "-1"){
                saveButton.setBackgroundResource(R.drawable.disbale_button_background)
                saveButton.setTextColor(resources.getColor(R.color.colorAquaMarine, activity?.theme))
                saveButton.setEnabled(false)
            }
        } else {
            qohDialogTitle.text = getString(R.string.qoh_dialog_title)
            qohLabel.text = getString(R.string.qoh_label)
            val qtyStr = uomStandardText.text.toString()
            val qtyAltStr = uomAlternateText.text.toString()
            // This reads whatever the fields hold before the prefill at the end of this method.
            // That prefill calls setText, which fires the watchers attached below, and they set
            // the button state again.
            if ((qtyStr.isNotEmpty() && Integer.parseInt(qtyStr) >= 0) || (qtyAltStr.isNotEmpty() && Integer.parseInt(qtyAltStr) >= 0)) {
                saveButton.setBackgroundResource(R.drawable.colored_bg_button)
                saveButton.setTextColor(resources.getColor(R.color.color_white, activity?.theme))
                saveButton.setEnabled(true)
            } else {
                saveButton.setBackgroundResource(R.drawable.disbale_button_background)
                saveButton.setTextColor(resources.getColor(R.color.colorAquaMarine, activity?.theme))
                saveButton.setEnabled(false)
            }
        }

        if (isLotNumberDisplay) {
            qohLotNumberLabel.visibility = View.VISIBLE
            qohLotNumberValue.visibility = View.VISIBLE
            // ARG_LOTNUMBER is also the source of the lot value set earlier, so this shows the
            // same text but only makes it visible when display is on.
            qohLotNumberValue.text = mLotNumber
        } else {
            qohLotNumberLabel.visibility = View.INVISIBLE
            qohLotNumberValue.visibility = View.INVISIBLE
        }

        // Cancel returns the starting quantity, not the edited one: "15" is sent as "15", while
        // "0", "-1" or an empty value is sent as an empty string. qohStr must be numeric when it
        // is not empty.
        cancelButton.setOnClickListener {
            var qtyStr = ""
            if (!qohStr.isNullOrEmpty() && Integer.parseInt(qohStr) > 0) {
                qtyStr = qohStr.toString()
            }
            sendQohToCallingFragment(qtyStr)
            hideKeyboard(it)
            dismiss()
        }

        saveButton.setOnClickListener {
            // In take-stock mode with zeroQohFlag false, an over-limit total keeps the dialog open
            // and shows the warning label. In every other mode, save always sends.
            if(isTakeStock == true && !zeroQohFlag){
                if(isQtyAllowed) {
                    qtyMoreThanAvailLabel.visibility = View.INVISIBLE
                    hideKeyboard(it)
                    sendTotalToCallingFragment()
                }else {
                    qtyMoreThanAvailLabel.visibility = View.VISIBLE
                }
            }else{
                hideKeyboard(it)
                sendTotalToCallingFragment()
            }
        }

        uomStandardText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val originalTextOfUomString = s.toString()
                // The flag is cleared only when qoh is positive and the new text differs from it.
                // For example, with qoh 7, typing "8" clears it, while a prefill of "7" keeps it.
                if (clearText && s != null) {
                    if (s.isNotEmpty()) {
                        if (qoh > 0 && originalTextOfUomString != qoh.toString()) {
                            clearText = false
                        }
                    }
                }

                // In take-stock mode a value of 0 is blanked. The setText call re-enters this
                // watcher with empty text, which skips this branch, so it does not loop.
                if(isTakeStock == true && originalTextOfUomString.isNotEmpty()){
                    if(uomStandardText.text.toString().toInt() == 0){
                        uomStandardText.setText("")
                    }
                }

                // Runs on every edit so the flag and the red or normal text color always match the
                // current total.
                isQtyAllowed = validateQuantityAllowed()

                if (uomStandardText.hasFocus() && originalTextOfUomString.isNotEmpty()) {
                    // Keeps the cursor at the end, because the setText calls above and during
                    // prefill would otherwise leave it at the start.
                    uomStandardText.setSelection(uomStandardText.text.length)
                }

                val uomAltOriTextString = uomAlternateText.text.toString()
                val b : Boolean
                if(isTakeStock == true){
                     // Take-stock needs a positive value in at least one field. Otherwise any
                     // non-negative value is enough, so a standard entry of "0" with an empty
                     // alternate field enables save only outside take-stock.
                     b = !((!originalTextOfUomString.isNullOrEmpty() && originalTextOfUomString.toInt() > 0) || (!uomAltOriTextString.isNullOrEmpty() && uomAltOriTextString.toInt() > 0))

                }else{
                    b = !((!originalTextOfUomString.isNullOrEmpty() && originalTextOfUomString.toInt() >= 0) || (!uomAltOriTextString.isNullOrEmpty() && uomAltOriTextString.toInt() >= 0))

                }
                if (b) {
                    saveButton.setBackgroundResource(R.drawable.disbale_button_background)
                    saveButton.setTextColor(resources.getColor(R.color.colorAquaMarine, activity?.theme))
                    saveButton.setEnabled(false)
                } else {
                    saveButton.setBackgroundResource(R.drawable.colored_bg_button)
                    saveButton.setTextColor(resources.getColor(R.color.color_white, activity?.theme))
                    saveButton.setEnabled(true)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        uomAlternateText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Take-stock zero blanking works as in the standard field. The nested watcher call
                // sees empty text and stops.
                if(isTakeStock == true && s.toString().isNotEmpty()){
                    if(uomAlternateText.text.toString().toInt() == 0){
                        uomAlternateText.setText("")
                    }
                }

                isQtyAllowed = validateQuantityAllowed()

                if (uomAlternateText.hasFocus() && s.toString().isNotEmpty()) {
                    uomAlternateText.setSelection(uomAlternateText.text.length)
                }

                val originalTextOfUomString = s.toString()
                val uomQtyOriTextString = uomStandardText.text.toString()
                // Unlike the standard field's watcher, this one requires a positive value in at
                // least one field in every mode. For example, alternate "0" and standard ""
                // disables save.
                val b = !((originalTextOfUomString.isNullOrEmpty() || originalTextOfUomString.toInt() <= 0) && (uomQtyOriTextString
                    .isNullOrEmpty() || uomQtyOriTextString.toInt() <= 0))
                if (b) {
                    saveButton.setBackgroundResource(R.drawable.colored_bg_button)
                    saveButton.setTextColor(resources.getColor(R.color.color_white, activity?.theme))
                    saveButton.setEnabled(true)
                } else {
                    saveButton.setBackgroundResource(R.drawable.disbale_button_background)
                    saveButton.setTextColor(resources.getColor(R.color.colorAquaMarine, activity?.theme))
                    saveButton.setEnabled(false)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        qohStr?.let {
            // With factor 12: qoh 29 fills alternate 2 and standard 5, and qoh 24 fills alternate
            // 2 and leaves standard untouched because the remainder is 0. qoh 7 fills standard 7
            // only. qoh -1 gives -1/12 = 0 under integer division toward zero, so it reaches the
            // second branch and blanks the standard field.
            if (conversionFactor > 0) {
                uomAlternateText.visibility = View.VISIBLE
                uomAlternateLabel.visibility = View.VISIBLE
                if (it.isNotEmpty()) {
                    qoh = Integer.parseInt(it)
                }
                val qohAlternate = qoh / conversionFactor
                if (qohAlternate >= 1) {
                    uomAlternateText.setText(qohAlternate.toString())
                    if ((qoh % conversionFactor) > 0) {
                        val qohStandard = (qoh % conversionFactor)
                        uomStandardText.setText(qohStandard.toString())
                    }
                } else if (qohAlternate >= 0) {
                    if(qoh == -1) {
                        uomStandardText.setText("")
                    } else{
                        uomStandardText.setText(qoh.toString())
                    }
                }
            } else {
                uomAlternateText.visibility = View.INVISIBLE
                uomAlternateLabel.visibility = View.INVISIBLE
                // Without a factor, the raw string is shown unless it is "-1" or "0". In
                // take-stock mode it is shown only when lot numbers are displayed.
                if(!(qohStr == "-1" || qohStr == "0") && (!isTakeStock || isLotNumberDisplay))
                    uomStandardText.setText(qohStr.toString())
                else
                    uomStandardText.setText("")
            }
        }

        // iRIMSUOM defaults to an empty string in newInstance. When it matches neither unit name,
        // focus stays on the standard field.
        if(iRIMSUOM == uomStdStr)
            uomStandardText.requestFocus()
        else if(iRIMSUOM == uomAltStr)
            uomAlternateText.requestFocus()

    }

    override fun onResume() {
        super.onResume()
        val width = resources.getDimensionPixelSize(R.dimen.qoh_dialog_width)
        val height = resources.getDimensionPixelSize(R.dimen.qoh_dialog_height)

        dialog?.window?.setLayout(width, height)
        // Applied on every resume along with the fixed size, so back presses and outside touches
        // do not dismiss the dialog and the buttons close it.
        this.isCancelable = false
    }

    /**
     * Checks only when take-stock is on and zeroQohFlag is false, and returns true in all other
     * modes. For example, with itemQOH 20, factor 12, alternate 1 and standard 9, the total is 21,
     * so both fields are colored and it returns false. A total of 20 restores the colors.
     */
    private fun validateQuantityAllowed() : Boolean{
        if(isTakeStock == true && !zeroQohFlag) {
            // Hides a warning left from an earlier blocked save as soon as the user edits again.
            if(qtyMoreThanAvailLabel.visibility == View.VISIBLE){
                qtyMoreThanAvailLabel.visibility = View.INVISIBLE
            }
            if(getTotalQty() > itemQOH ){
                // Both fields are recolored because the total comes from both, whichever one was
                // just edited.
                uomStandardText.setTextColor(Color.parseColor("#ED2B2B"))
                uomAlternateText.setTextColor(Color.parseColor("#ED2B2B"))
                return false
            }else if(getTotalQty() <= itemQOH){
                uomStandardText.setTextColor(originalTextColors)
                uomAlternateText.setTextColor(originalTextColors)
            }
        }
        return true
    }

    private fun sendTotalToCallingFragment() {
        // Non-numeric or empty alternate text counts as 0. It is not an error.
        val alternateUomQty = if (uomAlternateText.text.toString().toIntOrNull() != null) {
            (conversionFactor * uomAlternateText.text.toString().toInt())
        } else {
            0
        }
        // The total is factor times the alternate count plus the standard count. With factor 12,
        // alternate 2 and standard 5, that is 29, and with maxQoh 20 it becomes 20. A total made
        // only of alternate units is capped the same way.
        val standardUomQty = if (uomStandardText.text.toString().toIntOrNull() != null) {
            (alternateUomQty + uomStandardText.text.toString().toInt()).let {
                // keep the total within maxQoh
                if (it > maxQoh) {
                    maxQoh
                } else {
                    it
                }
            }
        } else {
            minOf(alternateUomQty, maxQoh)
        }
        // A total below zero is sent only when lot numbers are displayed. Otherwise the dialog
        // stays open and nothing is sent.
        if (isLotNumberDisplay || standardUomQty >= 0) {
            sendQohToCallingFragment(standardUomQty.toString())
            dismiss()
        }
    }

    /**
     * Unlike sendTotalToCallingFragment, this sum is not capped at maxQoh, so validation compares
     * the raw total with itemQOH.
     */
    private fun getTotalQty() : Int{

        var standardUomQty = 0
        // Blank fields count as 0. Any other text must be digits for toInt to succeed.
        if(uomStandardText.text.isNotBlank()) {
            standardUomQty = uomStandardText.text.toString().toInt()
        }

        if(uomAlternateText.text.isNotBlank()){
            standardUomQty += uomAlternateText.text.toString().toInt() * conversionFactor
        }
        return standardUomQty
    }

    private fun sendQohToCallingFragment(uomQtyStr: String) {
        // Without a target fragment nothing is delivered, but both callers still dismiss the
        // dialog.
        if (targetFragment == null) {
            return
        }
        val intent = newIntent(uomQtyStr)
        // The two result codes tell the receiver whether the dialog ran with lot number display on
        // (-20) or off (-10).
        val RESULT_CODE = if (isLotNumberDisplay) {
            -20
        } else {
            -10
        }
        targetFragment?.onActivityResult(targetRequestCode, RESULT_CODE, intent)
    }

    private fun hideKeyboard(view: View) {
        // Uses the clicked view's window token, so the keyboard opened in onViewCreated is closed
        // before dismissal.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
