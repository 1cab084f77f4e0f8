/*
 * Runs the order-information form as a RecyclerView list. setScanSessionWithItems turns a scan
 * session and an account into a fixed row sequence: header, account number, PO number, attention
 * line, release comments, requested-for, then one row per header CSD field. onBindViewHolder
 * renders each row by its ViewType. The view-holder text watchers copy typed text into rowData and
 * into ULSInventoryApplication.scanInfoList, keyed by row position, and binding reads that map
 * back to restore entries. The chosen requisitioner (selectedId) decides which per-user CSD
 * defaults are shown. prepareSessionForSend copies rowData back into the session, while
 * validateInput and csdValidation check the CSD values.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.orderinf

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayAlertDialog
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItems
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.User
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.CsdField
import com.brironia.mobile.android.ulsinventory.responses.CsdValueStatus
import com.brironia.mobile.android.ulsinventory.utils.PartNumberItem

/**
 * setScanSessionWithItems must run before any row is bound. It fills rowData and sets the lateinit
 * selectedAccount and listOfMasterPO, which the REQUESTED and REQUIRED bindings and the holder
 * watchers read. Several methods index rows directly: 2 is the PO number, 4 the release comments,
 * 5 requested-for, and CSD rows start at 6. Any change to the row order in setScanSessionWithItems
 * must be matched in those places and in prepareSessionForSend.
 */
class OrderInfoListAdapter(
    val context: Context,
    val listener: OrderInfoListener,
    val fragmentManager: FragmentManager,
    val isAdminBuyStockroom: Boolean = false,
    val userName: String,
    val selectedSiteStockroom: SiteStockroom
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The value of each constant is what getItemViewType returns and what onCreateViewHolder
     * compares against. Some types share a holder class: REQUIRED and REQUESTED both use
     * RequestedForViewHolder, and AttentionLine, OPTIONAL and CSD all use OrderFieldViewHolder.
     * They still stay separate view types, so a recycled holder is only reused for rows of its own
     * type.
     */
    enum class ViewType(val value: Int) {
        HEADER(0),
        STATIC(1),
        REQUIRED(2),
        AttentionLine(3),
        OPTIONAL(4),
        REQUESTED(5),
        CSD(6),
        DROPDOWN(7)
    }

    /**
     * Set by updateUser, which only replaces it when given a non-null list.
     */
    private var allUserList : List<User>? = null
    /**
     * Stays null until setScanSessionWithItems runs. prepareSessionForSend dereferences it with
     * !!, so calling that earlier throws.
     */
    private var scanSessionWithItems : ScanSessionWithItems? = null
    lateinit var selectedAccount : Account
    /**
     * LABEL_FORMAT and LABEL_OPT_FORMAT are both read from the same string resource. Each is
     * applied with String.format to a row label.
     */
    private val LABEL_FORMAT = context.getString(R.string.stock_orderinf_label_format)
    private val LABEL_OPT_FORMAT = context.getString(R.string.stock_orderinf_label_format)

    /**
     * Set to the adapter position of a row whenever that row's scan icon is tapped.
     * getSelectedFieldLiveData exposes it so observers can learn which field a scan result belongs
     * to.
     */
    private val selectedPosition = MutableLiveData<Int>()

    /**
     * Ordered form rows, rebuilt by setScanSessionWithItems. Row values are mutable, and text
     * watchers, spinner selection and requisitioner selection all write into them.
     */
    var rowData = ArrayList<RowItem>()

    /**
     * One entry is added per CSD user value in setScanSessionWithItems, and the set is never
     * cleared, so repeated setup calls accumulate entries.
     */
    private val setOfUserValues : MutableSet<String> = mutableSetOf()
    /**
     * These four lists run in parallel, one entry per selectedSiteStockroom.reqInfoList element.
     * The same index gives the display text "<id> - <last> - <first>", the requisitioner, the
     * requisitioner id and the user id. The requested-for binding relies on this by looking up an
     * id's index and reading the display text at that index.
     */
    private var listOfRequisitionerDisplay = mutableListOf<String>()
    private var listOfRequisitioner = mutableListOf<String>()
    var listOfRequisitionerId = mutableListOf<String>()
    var listOfUserId = mutableListOf<String>()
    private var requisitioner = ""
    private var listOfUsers = mutableListOf<String>()

    /**
     * Suggestions for the PO-number field. It is lateinit, so binding the REQUIRED row before
     * setScanSessionWithItems throws.
     */
    private lateinit var listOfMasterPO: List<String>
    /**
     * Counts header CSD rows while setScanSessionWithItems builds them, so that counter + 6 is the
     * row index. It is reset to 0 at the end so the next setup starts at row 6 again.
     */
    private var counter = 0

    /**
     * Requisitioner id driving the CSD defaults. "**" means none has been chosen, so user-specific
     * defaults come from listOfUsers. An empty string means the requested-for text was cleared,
     * and then CSD rows fall back to the field default.
     */
    var selectedId = "**"

    private val inflater: LayoutInflater = LayoutInflater.from(context)


    override fun getItemViewType(position: Int): Int {
        return rowData[position].viewType.value
    }

    /**
     * Maps each view-type value to a layout and holder. Any value not matched explicitly,
     * including HEADER, falls through to the header layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == ViewType.STATIC.value) {
            val view = inflater.inflate(R.layout.stock_orderinf_item_static, parent, false)
            viewHolder = StaticFieldViewHolder(view)
        } else if (viewType == ViewType.REQUIRED.value) {
            val reqview = inflater.inflate(R.layout.requested_for_layout, parent, false)
            viewHolder = RequestedForViewHolder(reqview)
        } else if (viewType ==  ViewType.AttentionLine.value) {
            val escView = inflater.inflate(R.layout.stock_orderinf_item_field, parent, false)
            viewHolder = OrderFieldViewHolder(escView)
        } else if (viewType == ViewType.OPTIONAL.value) {
            val optview = inflater.inflate(R.layout.stock_orderinf_item_field, parent, false)
            viewHolder = OrderFieldViewHolder(optview)
        } else if (viewType == ViewType.REQUESTED.value) {
            val reqForview = inflater.inflate(R.layout.requested_for_layout, parent, false)
            viewHolder = RequestedForViewHolder(reqForview)
        } else if (viewType == ViewType.CSD.value) {
            val orderFView = inflater.inflate(R.layout.stock_orderinf_item_field, parent, false)
            viewHolder = OrderFieldViewHolder(orderFView)
        } else if (viewType == ViewType.DROPDOWN.value) {
            val dropdownView = inflater.inflate(R.layout.stock_orderinf_item_drpdwn, parent, false)
            viewHolder = DropdownFieldViewHolder(dropdownView)
        } else {
            val itemHeaderview = inflater.inflate(R.layout.stock_orderinf_item_header, parent, false)
            viewHolder = HeaderViewHolder(itemHeaderview)
        }

        return viewHolder
    }

    /**
     * Rebuilds the requisitioner lists, then fills the holder according to the row's ViewType. The
     * cast to the holder class assumes onCreateViewHolder made it for the same type. Whenever
     * ULSInventoryApplication.scanInfoList holds an entry for this position, it takes precedence
     * over the row value.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Tapping anywhere on a row hides the keyboard and tells the listener. The listener is
        // re-set on every bind, so a recycled view never keeps an older one.
        holder.itemView.setOnClickListener { view: View? ->
            hideKeyboard(view!!)
            listener.itemClicked()
        }

        // The lists are cleared and refilled on every bind so they keep matching reqInfoList. The
        // size guard stops the loop once the display list has as many entries as reqInfoList.
        listOfRequisitioner.clear()
        listOfRequisitionerDisplay.clear()
        listOfRequisitionerId.clear()
        listOfUserId.clear()
        for (userListOfReq in selectedSiteStockroom.reqInfoList) {
            if(listOfRequisitionerDisplay.size < selectedSiteStockroom.reqInfoList.size) {
                listOfRequisitioner.add(userListOfReq.requisitioner)
                listOfRequisitionerDisplay.add(userListOfReq.requisitionerId + " - " + userListOfReq.lastName + " - " + userListOfReq.firstName)
                listOfRequisitionerId.add(userListOfReq.requisitionerId)
                listOfUserId.add(userListOfReq.userId)
            }else{
                break
            }
        }

        // The ViewType checks below run in the same order as the enum; the HEADER row needs no
        // binding.
        var rowItem = rowData[position]

        if (rowItem.viewType == ViewType.STATIC) {
            val staticHolder = holder as StaticFieldViewHolder
            if (isAdminBuyStockroom){
                staticHolder.fieldLabel.visibility = View.INVISIBLE
                staticHolder.fieldValue.visibility = View.INVISIBLE
            } else {
                staticHolder.fieldLabel.visibility = View.VISIBLE
                staticHolder.fieldValue.visibility = View.VISIBLE
            }
            staticHolder.fieldLabel.text = String.format(LABEL_FORMAT,rowItem.label)
            // In the US region the value is split after its sixth character. For example,
            // "1234567890" shows as "123456", then the hyphen_symbol string, then "7890".
            if (Constants.targetRegion == Constants.targetRegionUS) {
                staticHolder.fieldValue.text =
                    rowItem.value?.take(6) + context.getString(R.string.hyphen_symbol) + rowItem.value?.drop(
                        6
                    )
            } else {
                staticHolder.fieldValue.text = rowItem.value
            }

        } else if (rowItem.viewType ==  ViewType.REQUIRED) {
            val requiredFieldHolder = holder as RequestedForViewHolder
            requiredFieldHolder.fieldLabel.text = String.format(LABEL_FORMAT,rowItem.label)
            // filters += appends a filter on every bind, so a recycled holder collects identical
            // 40-character LengthFilters. They all enforce the same limit.
            requiredFieldHolder.fieldValue.filters += InputFilter.LengthFilter(40)
            // Only a non-empty value is written, so an empty row value leaves whatever text the
            // reused view already has.
            if (!rowItem.value.isNullOrEmpty()) {
                requiredFieldHolder.fieldValue.setText(rowItem.value)
            }
            requiredFieldHolder.fieldValue.hint = ""

            requiredFieldHolder.fieldOptional.visibility =  View.GONE
            requiredFieldHolder.scnIcon.setOnClickListener {
                selectedPosition.value = position
            }
            // Suggestions come from the master PO list, passed with false where the requested-for
            // field passes true.
            requiredFieldHolder.fieldValue.setAdapter(PartNumberItem(context, listOfMasterPO,false))
            // A PO saved under this position, for example from an earlier scan, replaces the field
            // text and is reported to the listener again. This keeps the listener in step after a
            // rebind.
            if (ULSInventoryApplication.scanInfoList.isNotEmpty() && ULSInventoryApplication.scanInfoList.keys.contains(position)){
                requiredFieldHolder.fieldValue.setText(ULSInventoryApplication.scanInfoList[position])
                ULSInventoryApplication.scanInfoList[position]?.let { listener.poNumberEntered(it) }
            }

        } else if (rowItem.viewType ==  ViewType.AttentionLine) {
            val escConditionsFieldHolder = holder as OrderFieldViewHolder
            escConditionsFieldHolder.fieldLabel.text = String.format(LABEL_OPT_FORMAT,rowItem.label)
            escConditionsFieldHolder.fieldOptional.visibility =  View.VISIBLE
            escConditionsFieldHolder.fieldValue.text = rowItem.value
            // The attention line is mirrored straight into the held session during binding, with
            // null stored as "".
            scanSessionWithItems?.scanSession?.attentionLine = rowItem.value?:""
            escConditionsFieldHolder.fieldValue.hint = ""
            escConditionsFieldHolder.scnIcon.setOnClickListener {
                selectedPosition.value = position
            }


            if (ULSInventoryApplication.scanInfoList.isNotEmpty()) {
                if (ULSInventoryApplication.scanInfoList.keys.contains(position)) {
                    escConditionsFieldHolder.fieldValue.text = ULSInventoryApplication.scanInfoList[position]
                }
            }

        } else if (rowItem.viewType ==  ViewType.OPTIONAL) {
            val optFieldHolder = holder as OrderFieldViewHolder
            optFieldHolder.fieldLabel.text = String.format(LABEL_OPT_FORMAT,rowItem.label)
            optFieldHolder.fieldOptional.visibility =  View.VISIBLE
            // Each rebind appends another identical 30-character length filter.
            optFieldHolder.fieldValue.filters += InputFilter.LengthFilter(30)
            optFieldHolder.fieldValue.text = rowItem.value?:""
            // A value holding the literal text "null" is shown as empty.
            if(rowItem.value == "null"){
                optFieldHolder.fieldValue.text = ""
            }
            // The release comments are mirrored into the held session during binding, unchanged,
            // including a null.
            scanSessionWithItems?.scanSession?.relComments = rowItem.value
            optFieldHolder.fieldValue.hint = ""
            optFieldHolder.scnIcon.setOnClickListener {
                selectedPosition.value = position
            }

            if (ULSInventoryApplication.scanInfoList.isNotEmpty()){
                if (ULSInventoryApplication.scanInfoList.keys.contains(position)){
                    optFieldHolder.fieldValue.text =  ULSInventoryApplication.scanInfoList[position]
                }
            }


        } else if (rowItem.viewType ==  ViewType.REQUESTED) {
            val requiredFieldHolder = holder as RequestedForViewHolder
            requiredFieldHolder.fieldLabel.text = rowItem.label
            // Each rebind appends another 25-character length filter to this field.
            requiredFieldHolder.fieldValue.filters += InputFilter.LengthFilter(25)
            // The "optional" marker is hidden when the account sets stockroomDisbursementRFR.
            // Otherwise it keeps its visibility from the layout or an earlier bind.
            if (selectedAccount.stockroomDisbursementRFR) {
                requiredFieldHolder.fieldOptional.visibility = View.GONE
            }
            if (!rowItem.value.isNullOrEmpty()) {
                requiredFieldHolder.fieldValue.setText(rowItem.value)
            }
            requiredFieldHolder.scnIcon.setOnClickListener {
                selectedPosition.value = position
            }
            // Picking a suggestion stores the display text in row 5. It then takes the id as the
            // text before the first hyphen string, trimmed, reports it as the requisitioner, and
            // refills every CSD row with that user's defaults.
            requiredFieldHolder.fieldValue.setOnItemClickListener { adapterView, view, i, l ->
                val value = requiredFieldHolder.fieldValue.text.toString()
                rowData[5].value = value
                hideKeyboard(requiredFieldHolder.fieldValue)
                selectedId = value.split(context.getString(R.string.hyphen))[0].trim()
                println(listOfRequisitionerId)
                println("listOfRequisitionerId.indexOf(id)" + listOfRequisitionerId.indexOf(selectedId))
                requisitioner = selectedId
                listener.requisitionerSelected(requisitioner)

                // Called with the requested-for row index and the CSD field count before the CSD
                // rows are refilled for the new requisitioner.
                ULSInventoryApplication.pruneUlsApplicationDataCSD(5,selectedAccount.headerCsdFields.size)

                // The loop index counter shadows the counter field. Each CSD row counter + 6 is
                // first cleared, then set to the defaultValue of a user value whose userName
                // equals the id; if several match, the last one wins. For example, picking id "A7"
                // with a matching user value whose default is "X1" puts "X1" into row 6.
                for ((counter,field) in selectedAccount.headerCsdFields.withIndex()) {
                    rowData[counter + 6].value = ""
                    for (value in field.userValues) {
                        if (selectedId == value.userName) {
                            rowData[counter + 6].value = value.defaultValue
                        }
                    }
                }
                // Rebinds only the CSD rows, starting at row 6, so their views show the values
                // just written.
                notifyItemRangeChanged(6, selectedAccount.headerCsdFields.size)
            }
            // Suggestions are the "<id> - <last> - <first>" strings built at the top of
            // onBindViewHolder.
            requiredFieldHolder.fieldValue.setAdapter(
                PartNumberItem(
                    context,
                    listOfRequisitionerDisplay,
                    true
                )
            )

            if (ULSInventoryApplication.scanInfoList.isNotEmpty()) {

                // When the selected position and updated position are equal, the saved CSD data is deleted
                if (ULSInventoryApplication.selectedPosition == position) {
                    ULSInventoryApplication.pruneUlsApplicationDataCSD(position,selectedAccount.headerCsdFields.size)
                }

                if (ULSInventoryApplication.scanInfoList.keys.contains(position)) {
                    // The saved entry may be a bare id, for example from a scan, or typed text. If
                    // it is a known requisitioner id, the field shows that id's full display entry
                    // and the CSD rows get that user's defaults. Otherwise the saved text is shown
                    // unchanged.
                    selectedId = ULSInventoryApplication.scanInfoList[position].toString()
                    val indexOfId = listOfRequisitionerId.indexOf(selectedId)
                    // Checking the sizes and the index first stops get from reading past the
                    // display list.
                    if (listOfRequisitionerDisplay.size == listOfRequisitionerId.size && indexOfId >= 0) {
                        requiredFieldHolder.fieldValue.setText(
                            listOfRequisitionerDisplay.get(
                                indexOfId
                            )
                        )
                    }
                    if (listOfRequisitionerId.contains(selectedId)) {
                        requisitioner = selectedId
                        listener.requisitionerSelected(requisitioner)
                        // Same refill as in the item-click handler, but without
                        // notifyItemRangeChanged. The CSD rows pick up the new values when they
                        // are next bound.
                        for ((counter, field) in selectedAccount.headerCsdFields.withIndex()) {
                            rowData[counter + 6].value = ""
                            for (value in field.userValues) {
                                if (selectedId == value.userName) {
                                    rowData[counter + 6].value = value.defaultValue
                                }
                            }
                        }
                    } else {
                        requiredFieldHolder.fieldValue.setText(selectedId)
                    }
                }
            }

        } else if (rowItem.viewType ==  ViewType.CSD) {
            // The shown value is resolved in several steps, and a later step overrides an earlier
            // one. First comes the row value. If no requisitioner is chosen ("**"), the field
            // default is used. Next, a user value whose userName is in listOfUsers (while nothing
            // is chosen) or equals selectedId replaces it. Blank text then falls back to the field
            // default. An unknown non-"**" selectedId, such as "" after clearing, also forces the
            // default. Finally, a saved scanInfoList entry replaces it all.
            val csdHolder = holder as OrderFieldViewHolder
            val rowCsdItem: CsdRowItem = rowItem as CsdRowItem
            csdHolder.fieldLabel.text = String.format(LABEL_FORMAT,rowCsdItem.label)
            csdHolder.fieldValue.text = rowCsdItem.value

            // Both branches set the field default when nothing is chosen, whether or not the field
            // has user values.
            if (rowCsdItem.csdField.userValues.isEmpty() && selectedId == "**") {
                csdHolder.fieldValue.text = rowCsdItem.csdField.defaultValue
            }else if (selectedId == "**") {
                csdHolder.fieldValue.text = rowCsdItem.csdField.defaultValue
            }
            for (csdValue in rowCsdItem.csdField.userValues) {
                if (listOfUsers.contains(csdValue.userName) && selectedId == "**"){
                    csdHolder.fieldValue.text = csdValue.defaultValue
                }else if (selectedId ==  csdValue.userName){
                    csdHolder.fieldValue.text = csdValue.defaultValue
                }
            }


            // If no step above produced text, for example a matching user value with an empty
            // default, the field default is used instead.
            val sampleData = csdHolder.fieldValue.text
            if (sampleData.isBlank()) {
                csdHolder.fieldValue.text = rowCsdItem.csdField.defaultValue
            }

            if (!listOfRequisitionerId.contains(selectedId) && selectedId != "**") {
                csdHolder.fieldValue.text = rowCsdItem.csdField.defaultValue
            }

            // Validation runs when the field loses focus with non-empty text. csdValidation reads
            // rowCsdItem.value, which the holder's text watcher has already updated.
            csdHolder.fieldValue.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    if (!hasFocus) {
                        if (csdHolder.fieldValue.text.toString().isNotEmpty()) {
                            csdValidation(rowCsdItem)
                        }
                    }
                }

            val example = rowCsdItem.csdField.example
            // The hint shows the field's example, formatted through header_csd_example, only when
            // the example is non-empty.
            if (!example.isNullOrEmpty()) {
                csdHolder.fieldValue.hint = context.getString(R.string.header_csd_example, rowCsdItem.csdField.example)
            }

            // Saved values are skipped while the recorded selected position is 5, the
            // requested-for row. In that case the CSD rows keep the requisitioner defaults just
            // computed. When the recorded position is this row, the value is validated again.
            if (ULSInventoryApplication.scanInfoList.isNotEmpty() && ULSInventoryApplication.selectedPosition!=5){
                if (ULSInventoryApplication.scanInfoList.keys.contains(position)){
                    csdHolder.fieldValue.text =  ULSInventoryApplication.scanInfoList[position]
                }

                if (ULSInventoryApplication.selectedPosition == position){
                    csdValidation(rowCsdItem)
                }

            }


            // Registered on every bind, so a tap always reports this row's current position.
            csdHolder.scnIcon.setOnClickListener {
                selectedPosition.value = position
            }
        } else if (rowItem.viewType ==  ViewType.DROPDOWN) {
            val csdHolder = holder as DropdownFieldViewHolder
            val rowCsdItem: CsdRowItem = rowItem as CsdRowItem
            csdHolder.fieldLabel.text = String.format(LABEL_FORMAT,rowCsdItem.label)
            // Dropdown rows only exist when csdField.validValues is non-empty, which is what the
            // !! in bindSpinnerToCsdRowItem relies on.
            bindSpinnerToCsdRowItem(csdHolder.fieldValue, rowCsdItem)

        }
    }

    /**
     * Attaches a TextWatcher that copies every change into rowItem.value and, based on the row
     * label, forwards PO, attention-line or requested-for text to the listener. For CSD rows with
     * a mask, it validates as soon as the text length equals the mask length. For example, with a
     * five-character mask, validation runs when the fifth character is typed.
     */
    private fun bindTextViewToRowItem(textView: TextView, rowItem: RowItem, position: Int) {
        textView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                rowItem.value = textView.text.toString()
                if (rowItem.label == context.getString(R.string.stock_orderinf_ponum)) {
                    listener.poNumberEntered(textView.text.toString())
                }
                if (rowItem.label == context.getString(R.string.stock_orderinf_atten)) {
                    listener.attentionLineEntered(textView.text.toString())
                }
                if (rowItem.label == "Requested for:") {
                    listener.requisitionerSelected(textView.text.toString())
                }

                if (rowItem.viewType == ViewType.CSD) {
                    val rowCsdItem: CsdRowItem = rowItem as CsdRowItem
                    val textLength = textView.text.length
                    val maskLength = rowCsdItem.csdField.mask?.length
                    if (maskLength != null && textLength == maskLength) {
                       csdValidation(rowCsdItem)
                    }
                }
            }
        })
    }

    /**
     * Fills the spinner with the field's validValues and preselects the row's current value. A
     * value not in the list leaves the spinner's default selection shown while the row value stays
     * unchanged until the user picks an entry. The selection listener then writes the chosen entry
     * into the row value.
     */
    private fun bindSpinnerToCsdRowItem(spinner: Spinner, csdRowItem: CsdRowItem) {
        val validValues = csdRowItem.csdField.validValues!!
        val spinnerAdapter = ArrayAdapter<String>(
            context,
            android.R.layout.simple_spinner_item, validValues
        )
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position is mapped back through csdField.validValues, the same list that
                // backs the adapter, so the index lines up.
                val userSelectedValue = csdRowItem.csdField.validValues!![position]
                csdRowItem.value = userSelectedValue
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        spinner.adapter = spinnerAdapter
        val indexOf = validValues.indexOf(csdRowItem.value)
        if (indexOf >= 0) {
            spinner.setSelection(indexOf, false)
        }
        spinner.onItemSelectedListener = onItemSelectedListener
    }

    override fun getItemCount(): Int {
        return rowData.size
    }

    /**
     * Returns one error message per CSD row whose value csdField.validate does not report as
     * VALID. An empty list means every such row passed. DROPDOWN rows are not checked. The message
     * format includes the mask only when the field has one. Every CSD row needs a non-null value,
     * or the !! throws.
     */
    fun validateInput(): List<String> {
        val retList: MutableList<String> = ArrayList()
        for(rowItem in rowData) {
            if (rowItem.viewType == ViewType.CSD) {
                val rowCsdItem: CsdRowItem = rowItem as CsdRowItem
                val csdField = rowCsdItem.csdField
                val csdStatus = csdField.validate(rowCsdItem.value!!)
                if (csdStatus != CsdValueStatus.VALID) {
                    if (csdField.mask.isNullOrEmpty()) {
                        retList.add(
                            String.format(
                                context.getString(R.string.stock_orderinf_error_message_format),
                                csdField.label
                            )
                        )
                    } else {
                        retList.add(
                            String.format(
                                context.getString(R.string.stock_orderinf_error_csd_message_format),
                                csdField.label,
                                csdField.mask
                            )
                        )
                    }
                }
            }
        }
        return retList
    }

    /**
     * Writes the form back into the held session and returns it. It walks rowData in its fixed
     * order: it skips the header and account-number rows, then reads the PO number, attention line
     * and release comments by position. The remaining rows are handled by type.
     */
    fun prepareSessionForSend() : ScanSessionWithItems {
        val session = scanSessionWithItems!!.scanSession!!
        val it = rowData.iterator()
        // Header, account number
        it.next()
        it.next()
        // PO Number
        session.poNumber = it.next().value
        // Attention Line
        session.attentionLine = it.next().value
        // Rel comments
        session.relComments = it.next().value
        while (it.hasNext()) {
            val item = it.next()
            // The requested-for text is only used when it contains "-". The part before the first
            // hyphen string is taken as an id. It is swapped for the requisitioner of the first
            // CSD user value whose userName matches. If nothing matches, the id itself becomes
            // requestedFor. Text without "-" leaves session.requestedFor as it was.
            if ((item.viewType == ViewType.REQUESTED) && (item.value != null)) {
                if (item.value!!.contains("-")) {
                    var parsedUserValue = item.value!!.split(context.getString(R.string.hyphen))[0].trim()
                    fieldLoop@ for (field in selectedAccount.headerCsdFields) {
                        for (value in field.userValues) {
                            if (value.userName == parsedUserValue) {
                                parsedUserValue = value.requisitioner
                                break@fieldLoop
                            }
                        }
                    }
                    session.requestedFor = parsedUserValue
                }
            }
            // Each CSD or dropdown value is copied both onto its CsdField and onto every header
            // CSD entry in the session with the same id.
            if (item.viewType == ViewType.CSD || item.viewType == ViewType.DROPDOWN) {
                val rowCsdItem: CsdRowItem = item as CsdRowItem
                val csdField = rowCsdItem.csdField
                csdField.userValue = rowCsdItem.value
                for (scanCsdItem in session.headerCsd) {
                    if (scanCsdItem.id == csdField.id) {
                        scanCsdItem.userValue = rowCsdItem.value
                    }
                }
            }
        }
        return scanSessionWithItems!!
    }

    /**
     * Resets rowData and builds the rows in the fixed order the rest of the adapter indexes by.
     * Every field row starts from the session's stored values. Requested-for starts empty unless a
     * CSD user value matches the adapter's userName, in which case that user's display text is
     * placed there. A setup call must come before any binding or sending.
     */
    fun setScanSessionWithItems(
        scanSessionWithItems: ScanSessionWithItems,
        selectedAccount: Account,
        listOfMasterPO: List<String>
    ) {
        this.listOfMasterPO = listOfMasterPO
        this.scanSessionWithItems = scanSessionWithItems
        this.selectedAccount = selectedAccount
        rowData.clear()
        val session = scanSessionWithItems.scanSession!!
        rowData.add(RowItem(ViewType.HEADER, "", null))
        rowData.add(
            RowItem(
                ViewType.STATIC,
                context.getString(R.string.stock_orderinf_accno),
                session.accountNumber
            )
        )

        rowData.add(
            RowItem(
                ViewType.REQUIRED,
                context.getString(R.string.stock_orderinf_ponum),
                session.poNumber
            )
        )

        // Attention Line
        rowData.add(
            RowItem(
                ViewType.AttentionLine,
                context.getString(R.string.stock_orderinf_atten),
                session.attentionLine
            )
        )
        rowData.add(
            RowItem(
                ViewType.OPTIONAL,
                context.getString(R.string.stock_orderinf_relcomm),
                session.relComments
            )
        )
        rowData.add(
            RowItem(ViewType.REQUESTED,context.getString(R.string.requested_for), "")
        )

        for (csdField: CsdField in selectedAccount.headerCsdFields) {

            for (users in csdField.userValues) {
                setOfUserValues.add("${users.userName}${context.getString(R.string.hyphen)}${users.lastName}"
                        + context.getString(R.string.cama) + " ${users.firstName}")
            }
            val rowItem: CsdRowItem = if (!csdField.validValues.isNullOrEmpty()) {
                CsdRowItem(csdField, ViewType.DROPDOWN)
            } else {
                CsdRowItem(csdField, ViewType.CSD)
            }
            // When a user value belongs to userName, its default becomes the row value and row 5
            // gets that user's display text. Otherwise the row ends as "". If the field has no
            // user values, the row keeps its initial value, which is the field's userValue or else
            // its defaultValue.
            for (userValue in csdField.userValues) {
                if (userName == userValue.userName) {
                    rowItem.value = userValue.defaultValue
                    rowData[5].value = "${userValue.userName}${context.getString(R.string.space)}${context.getString(R.string.hyphen)}${context.getString(R.string.space)}" +
                            "${userValue.lastName}${context.getString(R.string.space)}${context.getString(R.string.hyphen)}" + context.getString(R.string.space)+" ${userValue.firstName}"
                    break
                } else {
                    rowItem.value = ""
                }
            }

            // A non-blank value saved for this CSD row's position (counter + 6) replaces the
            // computed one.
            if (ULSInventoryApplication.scanInfoList.isNotEmpty() && !ULSInventoryApplication.scanInfoList[counter + 6].isNullOrBlank()){
                rowItem.value = ULSInventoryApplication.scanInfoList[ counter + 6]
            }
            rowData.add(rowItem)
            counter++
        }

        // A non-blank saved release-comment (row 4) replaces the session's value.
        if (ULSInventoryApplication.scanInfoList.isNotEmpty() && !ULSInventoryApplication.scanInfoList[4].isNullOrBlank()){
            rowData[4].value = ULSInventoryApplication.scanInfoList[4]
        }

        counter = 0
        notifyDataSetChanged()
    }

    /**
     * Replaces the PO-number row (index 2), for example with a scanned value, and rebinds the
     * whole list so the field shows it.
     */
    fun updatePONumber(updatedValue: String) {
        rowData[2].value = updatedValue
        notifyDataSetChanged()
    }

    fun getSelectedFieldLiveData(): MutableLiveData<Int> {
        return selectedPosition
    }

    /**
     * value is null when the source field is null. Most bindings show null as empty text, but
     * validateInput and csdValidation need it non-null for CSD rows.
     */
    open class RowItem(val viewType: ViewType, val label: String, var value: String?)

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    inner class StaticFieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fieldLabel = itemView.findViewById<TextView>(R.id.fieldLabel)
        val fieldValue = itemView.findViewById<TextView>(R.id.fieldValue)
    }

    inner class RequestedForViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fieldLabel = itemView.findViewById<TextView>(R.id.requested_for_field_label)
        val fieldValue = itemView.findViewById<AutoCompleteTextView>(R.id.requested_for_field_value)
        val scnIcon = itemView.findViewById<ImageView>(R.id.requested_for_icn_scan)
        val fieldOptional=itemView.findViewById<TextView>(R.id.requested_for_field_txt_optional)

        /**
         * Keeps row values and the saved-entry map in step with the requested-for and PO fields.
         * The holder's current adapter position selects the row in rowData.
         */
        private val fieldViewTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                var position = absoluteAdapterPosition
                val item: RowItem = rowData[absoluteAdapterPosition]
                item.value = fieldValue.text.toString()
                if (item.label == context.getString(R.string.stock_orderinf_ponum)) {
                    listener.poNumberEntered(fieldValue.text.toString())
                }
                // Clearing the requested-for text sets selectedId to "" and rebinds the CSD rows,
                // which then show field defaults. Non-empty text sets selectedId to the part
                // before the first hyphen string and reports it.
                if (item.label == context.getString(R.string.requested_for)) {
                    if (item.value.toString().isEmpty()) {
                        selectedId = ""
                        notifyItemRangeChanged(6, selectedAccount.headerCsdFields.size)
                    } else {
                        selectedId = item.value.toString().split(context.getString(R.string.hyphen))[0].trim()
                        listener.requisitionerSelected(selectedId)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Only runs while the field has focus, so text set during binding is not saved again.
            // For the PO and requested-for rows, the current text is stored in scanInfoList under
            // this position.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var position = absoluteAdapterPosition
                val item: RowItem =  rowData[absoluteAdapterPosition]
                if(fieldValue.hasFocus()){
                    if ((item.label == context.getString(R.string.requested_for)) || (item.label == context.getString(R.string.stock_orderinf_ponum))) {
                        if (ULSInventoryApplication.scanInfoList.keys.contains(position)){
                        }
                        ULSInventoryApplication.scanInfoList[position] = s.toString()

                        if ((item.label == context.getString(R.string.requested_for))) {
                            // The parallel lists are refilled when their sizes disagree, using the
                            // same reqInfoList loop as onBindViewHolder.
                            if (listOfRequisitionerDisplay.size != listOfRequisitionerId.size) {
                                for (userListOfReq in selectedSiteStockroom.reqInfoList) {
                                    if (listOfRequisitioner.size < selectedSiteStockroom.reqInfoList.size) {
                                        listOfRequisitioner.add(userListOfReq.requisitioner)
                                        listOfRequisitionerDisplay.add(
                                            userListOfReq.requisitionerId + " - " + userListOfReq.lastName + " - " + userListOfReq.firstName
                                        )
                                        listOfRequisitionerId.add(userListOfReq.requisitionerId)
                                        listOfUserId.add(userListOfReq.userId)
                                    } else {
                                        break
                                    }
                                }
                            }
                            // Drop the saved CSD data when the requested-for text changes
                            ULSInventoryApplication.pruneUlsApplicationDataCSD(
                                absoluteAdapterPosition,
                                rowData.size
                            )
                        }
                    }
                }
            }
        }

        init {
            fieldValue.addTextChangedListener(fieldViewTextWatcher)
        }
    }

    /**
     * Holder for the attention-line, release-comment and free-text CSD rows. Its watcher mirrors
     * edits into rowData and, while the field is focused, into scanInfoList.
     */
    inner class OrderFieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fieldLabel = itemView.findViewById<TextView>(R.id.fieldLabel)
        val fieldValue = itemView.findViewById<TextView>(R.id.fieldValue)
        val scnIcon = itemView.findViewById<ImageView>(R.id.icn_scan)
        val fieldOptional=itemView.findViewById<TextView>(R.id.fieldOptional)

        private val fieldViewTextWatcher = object : TextWatcher {
            // Copies the new text into the row at this holder's current position. For the
            // attention line, it also reports the text to the listener.
            override fun afterTextChanged(s: Editable) {
                var position = absoluteAdapterPosition
                val item: RowItem = rowData[absoluteAdapterPosition]
                item.value = fieldValue.text.toString()

                if (item.label == context.getString(R.string.stock_orderinf_atten)) {
                    listener.attentionLineEntered(fieldValue.text.toString())
                }
                if (item.label == context.getString(R.string.stock_orderinf_relcomm))
                {

                }

                if (item.viewType == ViewType.CSD) {
                    val rowCsdItem: CsdRowItem = item as CsdRowItem
                    val textLength = fieldValue.text.length
                    val maskLength = rowCsdItem.csdField.mask?.length
                    if (maskLength != null) {
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var position = absoluteAdapterPosition
                val item: RowItem =  rowData[absoluteAdapterPosition]
                // While focused, non-blank text on a CSD, release-comment or attention row is
                // saved under this position. Blank text removes the saved entry for the position
                // whatever the row type, so binding no longer overrides the row value.
                if(fieldValue.hasFocus()){

                    if(!s.isBlank()) {
                        if ((item.viewType == ViewType.CSD) || item.label == context.getString(R.string.stock_orderinf_relcomm) ||
                            item.label == context.getString(R.string.stock_orderinf_atten)) {
                            if (ULSInventoryApplication.scanInfoList.keys.contains(position)) {
                            }
                            ULSInventoryApplication.scanInfoList[position] = s.toString()
                        }
                    }else{
                        ULSInventoryApplication.scanInfoList.remove(position)
                    }

                }
            }
        }
        init {
            fieldValue.addTextChangedListener(fieldViewTextWatcher)
        }
    }

    inner class DropdownFieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fieldLabel = itemView.findViewById<TextView>(R.id.fieldLabel)
        val fieldValue = itemView.findViewById<Spinner>(R.id.fieldValue)
    }

    /**
     * The label comes from the CSD field. The initial value is the field's userValue if set,
     * otherwise its defaultValue.
     */
    class CsdRowItem(val csdField: CsdField, viewType: ViewType) :
        RowItem(viewType, csdField.label, csdField.userValue ?: csdField.defaultValue)

    /**
     * Validates the row value against its CSD field and, if it is not VALID, shows an alert with
     * the field label and mask using the adapter's fragmentManager. The value must be non-null, or
     * the !! throws. Valid values produce no feedback.
     */
    internal fun csdValidation(rowCsdItem: CsdRowItem) {
        val csdField = rowCsdItem.csdField
        val fieldText = rowCsdItem.value!!
        val csdStatus = csdField.validate(fieldText)
        if (csdStatus != CsdValueStatus.VALID) {
            val title = context.getString(R.string.stock_orderinf_error_title)
            val message = String.format(
                context.getString(R.string.stock_orderinf_error_csd_message_format),
                csdField.label,
                csdField.mask
            )
            val negativeAction = context.getString(R.string.dialogCancel)
            val positiveAction = context.getString(R.string.dialogOk)
            val dialog = DisplayAlertDialog.newInstance(
                title,
                message,
                negativeAction,
                positiveAction,
                true
            )
            dialog.show(fragmentManager, "")
        }
    }

    /**
     * Hides the soft keyboard from the window that holds the given view.
     */
    private fun hideKeyboard(view: View) {
        val inputMethodManager: InputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Stores a non-null list and appends each username to listOfUsers, which the CSD binding
     * checks while no requisitioner is chosen. Calling it again appends more names, which only
     * affects contains() lookups, not results. A null list changes nothing.
     */
    fun updateUser(userList:List<User>?){
        if (userList != null) {
            allUserList = userList
        }
        if (userList != null) {
            for (user in userList){
                listOfUsers.add(user.username)
            }
        }
    }



}
