/*
 * Binds each replenishment suggestion item into a row showing its part details, stock levels,
 * estimated subtotal, alternate unit of measure, lot preference and one editable field per account
 * CSD. createBinding inflates one CSD field view per entry of listOfAccountCSD, and bindItems
 * fills those views by index in the same order. Tapping a CSD field opens either a free-text
 * dialog checked against the CSD mask or a pick list of valid values. Accepted values are written
 * into CSD objects that replace the item's itemCSDSet at the end of each bind. Quantity taps and
 * lot checkbox taps are passed to the fragment through mInterface and lotInterface. Confirming
 * "apply to all" writes the value into the shared AccountCsd default and rebinds every row.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.databinding.SuggestionItemsItemBinding
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayAlertDialog
import com.brironia.mobile.android.ulsinventory.persistence.entity.AccountCsd
import com.brironia.mobile.android.ulsinventory.persistence.entity.Headers
import com.brironia.mobile.android.ulsinventory.persistence.entity.Items
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomItem
import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite
import com.brironia.mobile.android.ulsinventory.requests.CSD
import com.brironia.mobile.android.ulsinventory.responses.CsdValueStatus
import com.brironia.mobile.android.ulsinventory.utils.DataBoundListAdapter

/**
 * Adapter for SuggestionDetailsFragment
 */

class SuggestionDetailsAdapter(
    val context: Context, val header: Headers,
    val viewModel: SuggestionDetailsViewModel,
    var mInterface: UpdateQuantityInterface,
    var lotInterface: SingleLotInterface,
    var fragment: SuggestionDetailsFragment,
    val selectedSiteStockRoom: SiteStockroom,
    val listOfAccountCSD: List<AccountCsd>,
    val fragmentManager: FragmentManager,
    val callBackOnClickCSDScan: CallBackOnClickCSDScan,
    val stockroomItems: StockroomItem
) :
    DataBoundListAdapter<Items, SuggestionItemsItemBinding>() {

    /**
     * The dialog and layout currently used for free-text CSD entry. createDialog replaces both on
     * every field tap, so enableButton and disableButton always act on the most recently opened
     * dialog. Using either before the first createDialog call throws, because they are lateinit.
     */
    private lateinit var alertDialog: AlertDialog
    private lateinit var alertLayout: View
    /**
     * Set once any "apply to all" choice is confirmed, and never cleared in this adapter. From
     * then on every bind shows the AccountCsd default value for each field instead of the item's
     * saved text.
     */
    private var isApplyToAllItems = false
    /**
     * One alternate-UOM observer per row binding. Keeping it lets a rebind remove the row's old
     * observer before adding a new one, so observers do not pile up on the shared LiveData.
     */
    private val uomObservers = HashMap<SuggestionItemsItemBinding, Observer<Any?>>()
    /**
     * Must be assigned before the first bind, because bindItems reads decimalFormatFlag and
     * currencySymbol on every row.
     */
    lateinit var userSite: UserSite

    /**
     * The position is the id, so an id follows its slot in the list, not a particular item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position has its own view type. RecyclerView therefore only reuses a holder at the
     * position it was created for, so a row's CSD views and listeners are never handed to a
     * different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position

    }

    /**
     * The CSD field views are added here rather than in bind, so each binding gets them once.
     * bindItems relies on itemCsd having exactly one child per account CSD, in listOfAccountCSD
     * order.
     */
    override fun createBinding(parent: ViewGroup): SuggestionItemsItemBinding {

        val binding: SuggestionItemsItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.suggestion_items_item,
                parent,
                false
            )
        // When there are no account CSDs, the itemCsd container stays empty and the CSD loop in
        // bindItems does nothing.
        if (listOfAccountCSD.isNotEmpty()) {
            for (csd in listOfAccountCSD) {


                // The views are inflated with attachToRoot false and then added explicitly, so
                // each child keeps its layout params from parent.
                val layout: View =
                    LayoutInflater.from(context).inflate(
                        R.layout.field_item_csd_layout,
                        parent,
                        false
                    )
                binding.itemCsd.addView(layout)
            }

        }

        return binding
    }


    /**
     * All of the work is in bindItems. position is passed through so the quantity and lot
     * callbacks can tell the fragment which row was tapped.
     */
    override fun bind(binding: SuggestionItemsItemBinding, item: Items, position: Int) {
        bindItems(binding, item, position)

    }


    /**
     * Resets the indicators hidden at the start, fills each CSD field and its dialogs, fills the
     * text and colours, then wires the quantity, alternate UOM and lot handling. Finally it stores
     * the rebuilt CSD list on the item.
     */
    private fun bindItems(binding: SuggestionItemsItemBinding, item: Items, position: Int) {


        // Both indicators are hidden first, so a row only shows them when this item's data asks
        // for them.
        binding.disContinueImageView.visibility = View.GONE
        binding.itemError.visibility = View.GONE
        var errorMsg = item.errorMessage
        var reasonCode = ""
        val list = arrayListOf<CSD>()


        // The error indicator appears only when both errorType and errorMessage are non-empty. Its
        // tooltip text is assigned when the indicator is clicked.
        if (!item.errorType.isNullOrEmpty()) {
            if (!errorMsg.isNullOrEmpty()) {
                binding.itemError.visibility = View.VISIBLE
                binding.itemError.setOnClickListener {
                    binding.itemError.tooltipText = errorMsg
                }

            }
        }

        // Takes the reason code from the first stockroom item whose supplierPartNumber equals this
        // item's part number. With no match, reasonCode stays empty and the icon stays hidden.
        for (ext_items in stockroomItems.items) {

            if (item.partNumber == ext_items.supplierPartNumber) {
                reasonCode = ext_items.reasonCode ?: ""
                break
            }
        }

        // "D" and "F" show the icon tinted with colorOrange and the ic_discont_indi_sugg_details
        // text. "M" and "O" show it tinted with colorRed and the ic_cont_indi_sugg_details text.
        // Any other non-empty code leaves the icon hidden, but the raw code still becomes its
        // tooltip text.
        if (reasonCode.isNotEmpty()) {
            if (reasonCode == "D" || reasonCode == "F") {
                if (reasonCode != "M" || reasonCode != "O") {
                    reasonCode = context.getString(R.string.ic_discont_indi_sugg_details, reasonCode)
                        binding.disContinueImageView.setColorFilter(ContextCompat.getColor(context, R.color.colorOrange), android.graphics.PorterDuff.Mode.MULTIPLY)

                }
                binding.disContinueImageView.visibility = View.VISIBLE
            } else if (reasonCode == "M" || reasonCode == "O") {
                reasonCode = context.getString(R.string.ic_cont_indi_sugg_details, reasonCode)
                    binding.disContinueImageView.setColorFilter(ContextCompat.getColor(context, R.color.colorRed), android.graphics.PorterDuff.Mode.MULTIPLY)

                }
                binding.disContinueImageView.visibility = View.VISIBLE
            }

        // The tooltip is set on click from reasonCode as it was when this bind finished.
        binding.disContinueImageView.setOnClickListener {
            binding.disContinueImageView.tooltipText = reasonCode

        }


        // i indexes the itemCsd child views and item.itemCSDSet together, so both must follow
        // listOfAccountCSD order. itemCSDSet[i] is read whenever the set is non-empty, so a
        // non-empty set shorter than listOfAccountCSD throws.
        var i = 0

        listOfAccountCSD.forEach { csd ->
            // csd is the AccountCsd shared by every row, so the item's saved text is kept in this
            // row's value and not written to csd. Once apply-to-all has run, the shared default
            // wins over each item's saved text.
            var value = csd.defaultValue
            if (item.itemCSDSet != null && item.itemCSDSet.isNotEmpty()) {
                val index = item.itemCSDSet[i]
                if (!index.csdText.isNullOrEmpty() && !isApplyToAllItems)
                    value = item.itemCSDSet[i].csdText
            }

            // Throws if the account CSD has no default value or label. csd1 stays referenced from
            // the item's CSD set, so the dialog handlers below update the item by writing
            // csd1.csdText.
            val csd1: CSD =
                CSD(value!!, csd.csdId, csd.label!!, csd.required)

            // The label is drawn in the ordinary label colour, except when the field is required,
            // has no value and has a mask. In that case it uses the other colour. For example, a
            // required masked CSD with no default and no saved text gets the other colour.
            binding.itemCsd[i].findViewById<TextView>(R.id.fieldLabel).text =
                context.getString(R.string.csd_field_label, csd.label)
            if (csd.required && value.isNullOrEmpty()) {
                if (csd.mask.isNullOrEmpty()) {
                    binding.itemCsd[i].findViewById<TextView>(R.id.fieldLabel)
                        .setTextColor(Color.parseColor("#27829E"))
                } else {
                    binding.itemCsd[i].findViewById<TextView>(R.id.fieldLabel)
                        .setTextColor(Color.parseColor("#FF0000"))
                }
            } else {
                binding.itemCsd[i].findViewById<TextView>(R.id.fieldLabel)
                    .setTextColor(Color.parseColor("#27829E"))
            }
            // The field shows the value chosen above. This is the item's saved text if any,
            // otherwise the AccountCsd default.
            binding.itemCsd[i].findViewById<TextView>(R.id.fieldValue).text = value

            // view is this field's own layout from itemCsd, so the handlers below update only this
            // row's field. Rows whose isItemDisabled is 1 ignore taps. A CSD with no validValues
            // gets the free-text dialog; one with values gets the pick list.
            binding.itemCsd[i].setOnClickListener { view ->
                if (item.isItemDisabled != 1) {
                    if (csd.validValues.isNullOrEmpty()) {

                        // A new dialog is built on every tap. The field-specific setup below has
                        // to run after this call, because it reads alertLayout.
                        createDialog()
                        // A required field starts with "apply to all" and OK disabled. The text
                        // watcher can enable them once the typed value is valid for the mask.
                        if (csd.required) {
                            alertLayout.findViewById<TextView>(R.id.tv_applicable_all_items).isEnabled =
                                false
                        } else alertLayout.findViewById<TextView>(R.id.tv_applicable_all_items).isEnabled =
                            true
                        // "Apply to all" is hidden when the header has only one item, since the
                        // action would affect only that item.
                        if (header.items.size == 1) {
                            alertLayout.findViewById<TextView>(R.id.tv_applicable_all_items).visibility =
                                View.GONE
                        }
                        alertLayout.findViewById<TextView>(R.id.tv_applicable_all_items)
                            .setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.op_colorAquaMarine
                                )
                            )
                        if (csd.required) {
                            alertLayout.findViewById<Button>(R.id.tv_ok).isEnabled =
                                false
                        } else alertLayout.findViewById<Button>(R.id.tv_ok).isEnabled =
                            true
                        if (!alertLayout.findViewById<Button>(R.id.tv_ok).isEnabled) {
                            alertLayout.findViewById<Button>(R.id.tv_ok).setTextColor(
                                ContextCompat.getColor(
                                    context, R.color.op_colorAquaMarine
                                )
                            )

                        }



                        alertDialog.show()

                        // The dialog opens pre-filled with what the row currently shows for this
                        // field.
                        alertLayout.findViewById<TextView>(R.id.tv_field_label).text = csd.label
                        alertLayout.findViewById<EditText>(R.id.et_user_field_value)
                            .setText(view.findViewById<TextView>(R.id.fieldValue).text.toString())

                        // The hint shows the mask through stock_csd_format_prefix. Without a mask,
                        // the hint is cleared and both buttons are enabled. The csd object is
                        // shared by every row, so clearing required also changes the setup for
                        // later taps and binds.
                        alertLayout.findViewById<EditText>(R.id.et_user_field_value).hint =
                            context.getString(R.string.stock_csd_format_prefix, csd.mask)

                        if (csd.mask.isNullOrEmpty()) {
                            alertLayout.findViewById<EditText>(R.id.et_user_field_value).hint = ""
                            enableButton()
                            csd.required = false
                        }

                        // Enable or disable the dialog buttons as the entered value matches the mask
                        alertLayout.findViewById<EditText>(R.id.et_user_field_value)
                            .addTextChangedListener(object : TextWatcher {
                                // Only afterTextChanged has work to do. The other two callbacks
                                // are required by TextWatcher.
                                override fun beforeTextChanged(
                                    p0: CharSequence?,
                                    p1: Int,
                                    p2: Int,
                                    p3: Int
                                ) {

                                }

                                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                                }

                                // The watcher is attached after the initial text is set, so the
                                // pre-filled value does not run it. Example with a 5-character
                                // mask: typing "12" on a required field disables both buttons. A
                                // full-length value that validates as VALID enables them. A
                                // full-length value that fails validation leaves the buttons as
                                // they were.
                                override fun afterTextChanged(csdField: Editable?) {

                                    if (!csd.mask.isNullOrEmpty()) {
                                        val csdValueStatus = csd.validate(csdField.toString())
                                        if ((
                                                    (csdField.toString().length != csd.mask?.length)
                                                            && (csd.required || (csdField.toString().isNotEmpty())))) {

                                            disableButton()
                                        } else if (csdValueStatus == CsdValueStatus.VALID)
                                            enableButton()
                                    }
                                }
                            })

                        // Cancel only closes the dialog, so the row and csd1 keep their previous
                        // value.
                        alertLayout.findViewById<Button>(R.id.tv_cancel).setOnClickListener {
                            alertDialog.dismiss()
                        }
                        // The scan icon passes the open dialog to the scan callback and leaves it
                        // open.
                        alertLayout.findViewById<ImageView>(R.id.replenish_line_csd_icn_scan)
                            .setOnClickListener {
                                callBackOnClickCSDScan.onQuantityClicked(alertDialog)
                            }
                        // OK rejects a value only when the CSD has a mask and validation is not
                        // VALID; the validation error dialog is then shown. Otherwise the row text
                        // and csd1.csdText take the entered value, and the label returns to the
                        // ordinary colour. Writing csd1 updates the item, because csd1 is in the
                        // list stored on itemCSDSet.
                        alertLayout.findViewById<Button>(R.id.tv_ok)
                            .setOnClickListener {
                                alertDialog.dismiss()
                                val newCSDFieldValue =
                                    alertLayout.findViewById<EditText>(R.id.et_user_field_value).text.toString()

                                var itemCSDStatus = csd.validate(newCSDFieldValue)
                                if ((itemCSDStatus != CsdValueStatus.VALID) && (!csd.mask.isNullOrEmpty())) {
                                    itemCSDFieldValidation(csd, itemCSDStatus, newCSDFieldValue)
                                } else {
                                    view.findViewById<TextView>(R.id.fieldValue).text =
                                        alertLayout.findViewById<EditText>(R.id.et_user_field_value).text.toString()

                                    csd1.csdText =
                                        alertDialog.findViewById<EditText>(R.id.et_user_field_value)!!.text.toString()
                                    view.findViewById<TextView>(R.id.fieldLabel)
                                        .setTextColor(Color.parseColor("#27829E"))
                                }
                            }
                        // "Apply to all" first asks for confirmation, showing the entered value in
                        // the message. The dialog passes two listeners: negativeClickListener
                        // saves the value to this row only, the same way OK does. clickListener
                        // saves it to every row.
                        alertLayout.findViewById<TextView>(R.id.tv_applicable_all_items).setOnClickListener {
                            alertDialog.dismiss()
                            val dialogMsg =
                                alertLayout.findViewById<EditText>(R.id.et_user_field_value).text.toString()
                            val clickDialog = DisplayAlertDialog.newInstance(
                                context.getString(R.string.apply_to_all),
                                context.getString(R.string.apply_to_all_message, dialogMsg),
                                context.getString(R.string.dialogNo),
                                context.getString(R.string.dialogYes),
                                false

                            )
                            clickDialog.negativeClickListener = View.OnClickListener {
                                alertDialog.dismiss()
                                val newField =
                                    alertLayout.findViewById<EditText>(R.id.et_user_field_value).text.toString()
                                var itemCSDStatus = csd.validate(newField)
                                if ((itemCSDStatus != CsdValueStatus.VALID) && (!csd.mask.isNullOrEmpty())) {

                                    itemCSDFieldValidation(csd, itemCSDStatus, newField)
                                } else {
                                    view.findViewById<TextView>(R.id.fieldValue).text =
                                        newField
                                    csd1.csdText = newField
                                }
                            }
                            // On confirmation, the value becomes the shared AccountCsd default and
                            // isApplyToAllItems is set. notifyDataSetChanged then rebinds all
                            // rows, and each row shows that default instead of its saved text. An
                            // invalid masked value shows the error dialog instead.
                            clickDialog.clickListener = View.OnClickListener {
                                alertDialog.dismiss()
                                val newField =
                                    alertLayout.findViewById<EditText>(R.id.et_user_field_value).text.toString()

                                var itemCSDStatus = csd.validate(newField)
                                if ((itemCSDStatus != CsdValueStatus.VALID) && (!csd.mask.isNullOrEmpty())) {
                                    itemCSDFieldValidation(csd, itemCSDStatus, newField)

                                } else {
                                    isApplyToAllItems = true
                                    csd.defaultValue = newField
                                    notifyDataSetChanged()
                                }
                            }

                            clickDialog.show(fragmentManager, "")
                        }

                    } else if (item.isItemDisabled != 1) {

                        // Pick-list path: choosing a value opens the same this-row or all-rows
                        // confirmation. Either choice takes effect only if the value validates as
                        // VALID. Otherwise nothing changes and the list dialog stays open.
                        if (!csd.validValues.isNullOrEmpty()) {
                            val builder = AlertDialog.Builder(context)
                            builder.setTitle(context.getString(R.string.select_value, csd.label))

                            val arrayAdapter =
                                ArrayAdapter<String>(
                                    context, android.R.layout.simple_list_item_1
                                )
                            // A non-empty default that is missing from validValues is added to
                            // that list. The list belongs to the shared AccountCsd, so the added
                            // value stays in it for every later tap on any row.
                            if (!csd.defaultValue.isNullOrEmpty() && !csd.validValues.contains(
                                    csd.defaultValue.toString()
                                )
                            ) {
                                csd.validValues.add(csd.defaultValue.toString())

                            }
                            for (item in csd.validValues)
                                arrayAdapter.add(item)
                            builder.setAdapter(
                                arrayAdapter
                            ) { dialog, which ->
                                val clickDialog = DisplayAlertDialog.newInstance(
                                    context.getString(R.string.apply_to_all),
                                    context.getString(
                                        R.string.apply_to_all_message,
                                        arrayAdapter.getItem(which).toString()
                                    ),
                                    context.getString(R.string.dialogNo),
                                    context.getString(R.string.dialogYes),
                                    false
                                )

                                // Saves the picked value to this row's text and csd1 only, then
                                // closes the list dialog.
                                clickDialog.negativeClickListener = View.OnClickListener {
                                    if (csd.validate(arrayAdapter.getItem(which).toString()) == CsdValueStatus.VALID) {

                                        view.findViewById<TextView>(R.id.fieldValue).text =
                                            arrayAdapter.getItem(which).toString()
                                        csd1.csdText = arrayAdapter.getItem(which).toString()
                                        dialog.dismiss()
                                    }
                                }

                                // Makes the picked value the shared default and rebinds every row,
                                // like the free-text "apply to all" above.
                                clickDialog.clickListener = View.OnClickListener {
                                    if (csd.validate(arrayAdapter.getItem(which).toString()) == CsdValueStatus.VALID) {

                                        isApplyToAllItems = true
                                        csd.defaultValue = arrayAdapter.getItem(which).toString()

                                        dialog.dismiss()
                                        notifyDataSetChanged()

                                    }
                                }
                                clickDialog.show(fragmentManager, "")
                            }
                            builder.show()


                        }


                    }


                }
            }

            // csd1 is collected for every account CSD, whether or not it was edited, so the list
            // ends up with one entry per account CSD.
            list.add(csd1)
            i++
        }




        // Disabled rows (isItemDisabled == 1) get grey text on every label and value. The CSD
        // fields and quantity ignore taps for such rows.
        if (item.isItemDisabled == 1) {
            binding.description.setTextColor(ContextCompat.getColor(context, R.color.bottomIconGray))
            binding.partNumber.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorDialogLightGray
                )
            )
            binding.partNumberLabel.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorDialogLightGray
                )
            )
            binding.quantityOnHand.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorDialogLightGray
                )
            )
            binding.quantityOnHandLabel.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorDialogLightGray
                )
            )
            binding.uom1.setTextColor(ContextCompat.getColor(context, R.color.colorDialogLightGray))
            binding.note.setTextColor(ContextCompat.getColor(context, R.color.colorDialogLightGray))
            binding.suggestedQty.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorDialogLightGray
                )
            )
            binding.suggestedQtyLabel.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorDialogLightGray
                )
            )
            binding.uom.setTextColor(ContextCompat.getColor(context, R.color.colorDialogLightGray))
            binding.subTotal.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorDialogLightGray
                )
            )
            binding.subTotalLabel.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorDialogLightGray
                )
            )

        }
        binding.description.text = item.description
        binding.partNumber.text = item.partNumber
        // When QOH is null, the text is set to null and the view shows nothing.
        binding.quantityOnHand.text = item.QOH?.toString()

        // Max and ROP are shown from every stockroom item whose supplierPartNumber matches, so the
        // last match wins. With no match, the values keep whatever text the view already had.
        binding.maxLabel.setVisibility(View.VISIBLE)
        binding.maxValue.setVisibility(View.VISIBLE)
        binding.ropLabel.setVisibility(View.VISIBLE)
        binding.ropValue.setVisibility(View.VISIBLE)
        for (ext_items in stockroomItems.items) {

            if (item.partNumber == ext_items.supplierPartNumber) {

                val maxval = ext_items.max.toString() + " " + item.uom
                val ropval = ext_items.rop.toString() + " " + item.uom
                binding.maxValue.text = maxval
                binding.ropValue.text = ropval
            }
        }
        binding.uom1.text = item.uom
        binding.note.text = item.notes
        // The spaces around the quantity are only padding. The quantity tap trims them before
        // passing the text on.
        binding.suggestedQty.text = " " + item.suggestedQty.toString() + " "
        // replenishInAlt is compared as the string "true". In that case the UOM text is not set
        // here; it arrives later through the getAlterUomLiveData observer set up below.
        if (item.replenishInAlt == "true") {


            viewModel.getAlterUom(item.partNumber.toString())
        } else {
            binding.uom.text = item.uom
        }
        // For the EU region without decimalFormatFlag, every "." becomes ",", and then "$" is
        // replaced by the site's currency symbol. For example, "$12.50" with symbol "€" becomes
        // "€12,50". Note that every "." in the formatted string is replaced, including any in the
        // surrounding text.
        var subTotal = context.getString(R.string.text_estimated, viewModel.getSubTotal(item).toString())
        var estimated = subTotal
        if (Constants.targetRegionEU == Constants.targetRegion) {
            if (!userSite.decimalFormatFlag)
                estimated = estimated.replace(".", ",")
        }
        if (userSite.currencySymbol != "$") {
            estimated = estimated.replace("$", userSite.currencySymbol)
        }
        binding.subTotal.text = estimated

        //Show subtotal only for AB, TT and SS order types
        if (header.orderType == context.getString(R.string.order_type_AB)
            || header.orderType == context.getString(R.string.order_type_TT)
            || header.orderType == context.getString(R.string.order_type_SS)
        ) {
            // The subtotal and its label are shown for AB, TT and SS order types. For every other
            // order type they are hidden.
            binding.subTotal.visibility = View.VISIBLE
            binding.subTotalLabel.visibility = View.VISIBLE
        } else {
            binding.subTotal.visibility = View.GONE
            binding.subTotalLabel.visibility = View.GONE
        }

        //Grey out the quantity and skip its click handler if ordering is restricted
        if (!selectedSiteStockRoom.accessFeatures[1].enabled) {
            // When the access feature at index 1 is off, no quantity click listener is set in this
            // bind.
            binding.suggestedQtyLabel.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorDialogLightGray
                )
            )
            binding.suggestedQty.setTextColor(ContextCompat.getColor(context, R.color.colorDialogLightGray))
            binding.uom.setTextColor(ContextCompat.getColor(context, R.color.colorDialogLightGray))
        } else {
            // Only rows whose isItemDisabled is exactly 0 respond. The estimated price gets the
            // same EU decimal and currency-symbol rewriting as the subtotal. The callback receives
            // that price, the trimmed quantity text, the position and the binding.
            binding.clQuantity.setOnClickListener {
                if (item.isItemDisabled == 0) {
                    var estAmt = item.estPrice.toString()


                    if (Constants.targetRegionEU == Constants.targetRegion) {
                        if (!userSite.decimalFormatFlag)
                            estAmt = estAmt.replace(".", ",")
                    }
                    if (userSite.currencySymbol != "$") {
                        estAmt = estAmt.replace("$", userSite.currencySymbol)
                    }


                    mInterface.onQuantityClicked(
                        estAmt,
                        binding.suggestedQty.text.toString().trim(), position, binding
                    )
                }
            }
        }
        // The shared LiveData is observed with the fragment as lifecycle owner. Any non-null value
        // it emits is written into this row's uom text, whichever row requested it.
        uomObservers[binding]?.let { viewModel.getAlterUomLiveData.removeObserver(it) }
        val uomObserver = Observer<Any?> {
            it?.let {
                binding.uom.text = it.toString()
            }
        }
        uomObservers[binding] = uomObserver
        viewModel.getAlterUomLiveData.observe(fragment, uomObserver)

        /* Code to show/hide prefferred lot field*/

        if (item.lotType.isNullOrBlank() && item.lots.isEmpty()) {

            // The whole lot area is hidden only when lotType is blank and there are no lots.
            binding.chkReplenishLot.visibility = View.GONE
            binding.txtPrefLotLabel.visibility = View.GONE
            binding.txtPrefLot.visibility = View.GONE
        } else {
            binding.chkReplenishLot.visibility = View.VISIBLE

            // "S" and "P" check the box, and only "P" shows the preferred lot, as "#" plus the
            // first lot number. "A" unchecks it. Any other lotType leaves the checkbox as it was.
            if (item.lotType == "S") {
                binding.chkReplenishLot.isChecked = true
                binding.txtPrefLotLabel.visibility = View.GONE
                binding.txtPrefLot.visibility = View.GONE
            } else if (item.lotType == "P") {
                binding.chkReplenishLot.isChecked = true
                binding.txtPrefLotLabel.visibility = View.VISIBLE
                if (item.lots != null && item.lots.size > 0) {
                    binding.txtPrefLot.text = "#" + item.lots[0].lotNumber
                }
                binding.txtPrefLot.visibility = View.VISIBLE
            } else if (item.lotType == "A") {
                binding.chkReplenishLot.isChecked = false
                binding.txtPrefLotLabel.visibility = View.GONE
                binding.txtPrefLot.visibility = View.GONE
            }


            // Only rows with isItemDisabled exactly 0 can change the lot choice. Any other value
            // disables and greys the checkbox.
            if (item.isItemDisabled == 0) {
                binding.chkReplenishLot.isEnabled = true




                // The listener is attached after isChecked is set, so on a binding's first bind
                // that initial state is not reported as a tap. Checking defers to lotInterface
                // with the row position. Unchecking resets the item to lot type "A" and clears the
                // first lot's number and comment.
                binding.chkReplenishLot.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        lotInterface.checkLotTapped(position)
                    }else {
                        item.lotType = "A"
                        if (item.lots != null && item.lots.size > 0) {

                            item.lots[0].lotNumber = ""
                            item.lots[0].comment = ""
                        }
                        binding.chkReplenishLot.isChecked = false
                        binding.txtPrefLotLabel.visibility = View.GONE
                        binding.txtPrefLot.visibility = View.GONE
                    }
                }
            } else {
                binding.chkReplenishLot.isEnabled = false
                binding.txtPrefLotLabel.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorDialogLightGray
                    )
                )
                binding.chkReplenishLot.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorDialogLightGray
                    )
                )
            }
            // In the EU region the checkbox is always disabled and greyed, even for enabled items.
            if (Constants.targetRegionEU == Constants.targetRegion) {
                binding.chkReplenishLot.isEnabled = false
                binding.chkReplenishLot.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorDialogLightGray
                    )
                )

            }
        }
        // The item's CSD set becomes the CSD objects built in this bind. This lets later dialog
        // writes to each csd1 land on the item, and keeps the next bind's index lookup aligned
        // with listOfAccountCSD.
        item.itemCSDSet = list

    }

    /**
     * Builds a dialog that cannot be dismissed by back or outside taps, so it closes only through
     * its own buttons. The previous dialog and layout references are replaced.
     */
    private fun createDialog() {
        val builder =
            AlertDialog.Builder(
                context
            )
        alertDialog = builder.create()
        val inflater =
            LayoutInflater.from(context)
        alertLayout =
            inflater.inflate(R.layout.item_level_csd_select_field_value_layout, null)
        alertDialog.setView(alertLayout)
        alertDialog.setCancelable(false)

    }

    /**
     * Turns a validation status into an error message and shows it in a dialog whose positive
     * button just dismisses it. For VALID, null or any unlisted status the message stays empty,
     * but the dialog is still shown. The callers here only pass statuses other than VALID.
     */
    private fun itemCSDFieldValidation(
        itemCSD: AccountCsd,
        csdValueStatus: CsdValueStatus?,
        value: String
    ) {
        var errorMsg = ""

        when (csdValueStatus) {
            CsdValueStatus.VALID -> {

            }
            CsdValueStatus.WRONG_LENGTH -> {
                errorMsg = context.getString(
                    R.string.wrong_length,
                    value, itemCSD.length
                )
            }
            CsdValueStatus.NOT_IN_LIST -> {
                errorMsg = context.getString(
                    R.string.not_in_list,
                    value
                )
            }
            CsdValueStatus.PATTERN_MISMATCH -> {
                errorMsg = context.getString(
                    R.string.csd_validation_failed_msg,
                    itemCSD.label, itemCSD.mask
                )
            }
            CsdValueStatus.OVER_MAX -> {
                errorMsg = context.getString(
                    R.string.over_max,
                    value, itemCSD.maxValue
                )
            }
            CsdValueStatus.UNDER_MIN -> {
                errorMsg = context.getString(
                    R.string.under_min,
                    value, itemCSD.minValue
                )
            }
            else -> {

            }
        }
        val clickDialog = DisplayAlertDialog.newInstance(
            context.getString(R.string.csd_validation_failed_title),
            errorMsg,
            context.getString(R.string.dialogCancel),
            context.getString(R.string.dialogOk),
            true
        )
        clickDialog.clickListener = View.OnClickListener {

            clickDialog.dismiss()

        }

        clickDialog.show(fragmentManager, "")
    }

    /**
     * Enables "apply to all" and OK in the most recently created CSD dialog and restores the
     * "apply to all" colour. The OK text colour is left unchanged.
     */
    fun enableButton() {
        alertLayout.findViewById<TextView>(R.id.tv_applicable_all_items).isEnabled = true
        alertLayout.findViewById<TextView>(R.id.tv_applicable_all_items)
            .setTextColor(ContextCompat.getColor(context, R.color.colorAquaMarine))
        alertLayout.findViewById<Button>(R.id.tv_ok).isEnabled = true
    }


    /**
     * Disables both buttons in the most recently created CSD dialog and greys their text with
     * op_colorAquaMarine.
     */
    fun disableButton() {
        alertLayout.findViewById<TextView>(R.id.tv_applicable_all_items).isEnabled = false
        alertLayout.findViewById<TextView>(R.id.tv_applicable_all_items)
            .setTextColor(ContextCompat.getColor(context, R.color.op_colorAquaMarine))
        alertLayout.findViewById<Button>(R.id.tv_ok)
            .setTextColor(ContextCompat.getColor(context, R.color.op_colorAquaMarine))
        alertLayout.findViewById<Button>(R.id.tv_ok).isEnabled = false

    }

    /**
     * Both comparisons always return false. Wherever they are used for diffing, every entry of a
     * new list counts as a new, changed item, so each row is rebound.
     */
    override fun areItemsTheSame(oldItem: Items, newItem: Items): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Items, newItem: Items): Boolean {
        return false
    }


}
