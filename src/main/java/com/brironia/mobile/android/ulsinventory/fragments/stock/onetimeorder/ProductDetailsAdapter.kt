/*
 * Shows one product from a search result as a header row followed by one row per item of the first
 * SearchResults entry. setRowData builds a flat row list that maps each adapter position to a view
 * type and an item index, and onBindViewHolder uses it to dispatch to the header holder or the
 * item holder. Item rows show part data, a unit label chosen from bottomSelPos and the adapter
 * UOM, a quantity field, and place-order and add-to-cart buttons whose enabled state follows the
 * quantity and the unit. Both buttons go through calculateParameters, which resolves the unit and
 * price and reports them to ProductDetailsInterface. setRowData must run before the list is bound,
 * because binding reads the lateinit searchResultsList.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.responses.Items
import com.brironia.mobile.android.ulsinventory.responses.SearchResults
import com.brironia.mobile.android.ulsinventory.utils.ExpandableTextView
import kotlinx.android.synthetic.main.item_product_details.view.*
import kotlinx.android.synthetic.main.product_details_upper_layout.view.*

class ProductDetailsAdapter(
    val context: Context,
    val mInterface: ProductDetailsInterface,
    private val isOneTimeOrderFragment: Boolean,
    private val UOM: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Only read in this class: while false, the adapter UOM overrides the unit label at bind and
    // decides the unit for position 0 in calculateParameters; once true, bottomSelPos alone
    // decides.
    var isItemChangedNotified: Boolean = false

    // Holds the quantity text captured when the unit label is tapped on an item with a complete
    // alternate unit.
    private var strQty: String = ""

    var isAddToCartButtonEnabled = true
        set(value) {
            field = value
            // Rebinds every row so the add-to-cart enabled state, which also checks this flag, is
            // recomputed.
            notifyDataSetChanged()
        }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType comes from getItemViewType: 0 inflates the product header, and any other
        // value inflates an item row.
        return if (viewType == ViewType.PRODUCTLAYOUT.value) {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            ProductDetailsViewHolder(inflater.inflate(R.layout.product_details_upper_layout, parent, false))
        } else {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            ProductItemDetailsViewHolder(inflater.inflate(R.layout.item_product_details, parent, false))
        }
    }

    // isPlaceOrder is true from the place-order button and false from add to cart. The price sent
    // is the raw item value, not the padded label copy, so "4.5" is passed as "4.5" even though
    // the label shows "4.50".
    private fun calculateParameters(item:Items, itemView: View, position: Int, isPlaceOrder:Boolean) {
        val partNumber = item.partNumber
        var alternateUOM = ""
        var alternateContractPrice = ""
        // Positions 0 and 1 order in the standard unit, except that position 0 follows the adapter
        // UOM when it names the alternate unit, as the label does. Any other value leaves the unit
        // and price empty, and they are still passed on if the checks below pass.
        when (item.bottomSelPos) {
            0 -> {
                if (UOM.equals(item.alternateUOM) && !isItemChangedNotified) {
                    alternateUOM = item.alternateUOM
                    alternateContractPrice = item.alternateContractPrice
                } else {
                    alternateUOM = item.standardUOM
                    alternateContractPrice = item.standardContractPrice
                }
            }
            1 -> {
                alternateUOM = item.standardUOM
                alternateContractPrice = item.standardContractPrice
            }
            2 -> {
                alternateUOM = item.alternateUOM
                alternateContractPrice = item.alternateContractPrice
            }
        }
        val itemQuantity = itemView.etxtQty.text.toString()
        // The callback fires only when the quantity is non-empty and the label is not the
        // please-select text; otherwise the click does nothing. The quantity is passed as raw
        // text.
        if (itemView.etxtQty.text.toString() != "" && itemView.txtUnits.text != context.getString(R.string.please_select)) {
            mInterface.placeOrderClicked(partNumber, alternateUOM, itemQuantity, position, isPlaceOrder, alternateContractPrice)
        }
    }

    override fun getItemCount(): Int {
        // One header row plus one row per item, so three items give a count of 4.
        return rowData.size
    }

    override fun getItemViewType(position: Int): Int {
        return rowData[position].viewType.value
    }

    // Assigned only in setRowData; binding before that throws
    // UninitializedPropertyAccessException.
    private lateinit var searchResultsList: MutableList<SearchResults>
    private val rowData = mutableListOf<RowItem>()

    private enum class ViewType(val value: Int){
        PRODUCTLAYOUT(0),
        ITEMLAYOUT(1)
    }

    // itemPosition is an index into searchResultsList[0].items; the header row stores 0 and never
    // reads it.
    private class RowItem(val viewType: ViewType, val itemPosition: Int)

    // Only the first SearchResults element is shown, and an empty list throws at
    // searchResultsList[0]. Example: three items give the rows header, item 0, item 1 and item 2.
    fun setRowData(searchResultsList:MutableList<SearchResults>) {
        this.searchResultsList = searchResultsList
        rowData.clear()
        var i = 0
        rowData.add(RowItem(ViewType.PRODUCTLAYOUT, 0))
        /**
         * With zero items, only the header row is added.
         */
        if (!searchResultsList[0].items.isEmpty()) {
            for (items in this.searchResultsList[0].items) {
                rowData.add(RowItem(ViewType.ITEMLAYOUT, i))
                i++
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because onCreateViewHolder built each holder from the same view type that
        // rowData reports for the position.
        when(rowData[position].viewType){
            ViewType.PRODUCTLAYOUT ->{
                (holder as ProductDetailsViewHolder).populateLayoutRowItem()
            }
            ViewType.ITEMLAYOUT ->{
                (holder as ProductItemDetailsViewHolder).populateLayoutRowItem(searchResultsList[0].items[rowData[position].itemPosition], rowData[position].itemPosition)
            }
        }
    }

    inner class ProductDetailsViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        fun populateLayoutRowItem() {
            val imageURL = searchResultsList[0].imageURL
            val items = searchResultsList[0].items
            itemView.txtTitle.text = searchResultsList[0].name
            itemView.txtDesc.setText(searchResultsList[0].description)
            Picasso.get().load(imageURL).into(itemView.imgProduct)

            if (items.size == 1) {
                // One item reads "1 Item"; zero or two items read "0 Items" or "2 Items".
                itemView.txtItemCount.text = "${items.size} Item"
            } else {
                itemView.txtItemCount.text = "${items.size} Items"
            }
        }
    }

    inner class ProductItemDetailsViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        /**
         * Keeps this holder's current watcher so that a rebind can detach it before the field is
         * refilled.
         */
        private var qtyWatcher: TextWatcher? = null

        fun populateLayoutRowItem(item:Items, itemPosition:Int) {
            // Removing the watcher before setText below stops the refill from firing the previous
            // item's watcher and overwriting that item's enteredQty.
            qtyWatcher?.let { itemView.etxtQty.removeTextChangedListener(it) }
            // INVISIBLE hides the add-to-cart button but keeps its space in the one-time-order
            // layout.
            if (!isOneTimeOrderFragment)
            {
                itemView.btnAddCart.visibility = View.VISIBLE
            }
            else
            {
                itemView.btnAddCart.visibility = View.INVISIBLE
            }

            itemView.txtPartNumber.text = item.partNumber
            itemView.txtMfrNumber.text = item.manufacturerPartNumber
            itemView.txtDescription.text = item.description
            // Restores the quantity saved on the item, so typed text survives view recycling.
            itemView.etxtQty.setText(item.enteredQty)

            val alternateUOM = item.alternateUOM
            val alternateConvFactor = item.alternateConvFactor
            var alternateContractPrice = item.alternateContractPrice
            var standardContractPrice = item.standardContractPrice

            // Pad prices with a single decimal digit to two digits
            if(standardContractPrice != "N/A") {
                // Example: "12.5" splits into "12" and "5" and becomes "12.50"; "12" has no dot
                // and "12.50" already has two digits, so both stay unchanged.
                if(standardContractPrice.contains(".")) {
                    val values:List<String> = standardContractPrice.split(".")
                    if(values[1].length < 2) {
                        standardContractPrice += "0"
                    }
                }
            }

            if(alternateContractPrice != "N/A") {
                if(alternateContractPrice.contains(".")) {
                    val values:List<String> = alternateContractPrice.split(".")
                    if(values[1].length < 2) {
                        alternateContractPrice += "0"
                    }
                }
            }

            // Position 0 with all three alternate fields present shows the please-select text so a
            // unit must be chosen; if any field is "N/A", the label falls back to the standard
            // unit, such as "EA for $12.50".
            if (item.bottomSelPos == 0) {
                if (alternateUOM != "N/A" && alternateConvFactor != "N/A" && alternateContractPrice != "N/A") {
                    itemView.txtUnits.text = context.getString(R.string.please_select)
                } else {
                    itemView.txtUnits.text =
                        "${item.standardUOM} for $$standardContractPrice"
                }
            } else if (item.bottomSelPos == 1) {
                itemView.txtUnits.text =
                    "${item.standardUOM} for $$standardContractPrice"
            } else if (item.bottomSelPos == 2) {
                itemView.txtUnits.text =
                    "${item.alternateUOM} of ${item.alternateConvFactor} ${item.standardUOM} for $${alternateContractPrice}"
            }

            // Place order needs a non-empty quantity and a chosen unit. Add to cart below also
            // needs isAddToCartButtonEnabled. Each background drawable matches its enabled state.
            if (itemView.etxtQty.text.toString().isNotEmpty() && itemView.txtUnits.text != context.getString(R.string.please_select)) {
                itemView.btnPlaceOrder.isEnabled = true
                itemView.btnPlaceOrder.setBackgroundResource(R.drawable.rounded_corner_btn_green)
            } else {
                itemView.btnPlaceOrder.isEnabled = false
                itemView.btnPlaceOrder.setBackgroundResource(R.drawable.rounded_corner_btn_light_green)
            }

            if (itemView.etxtQty.text.toString()
                    .isNotEmpty() && itemView.txtUnits.text != context.getString(R.string.please_select) && isAddToCartButtonEnabled
            ) {
                itemView.btnAddCart.isEnabled = true
                itemView.btnAddCart.setBackgroundResource(R.drawable.rounded_corner_btn)
            } else {
                itemView.btnAddCart.isEnabled = false
                itemView.btnAddCart.setBackgroundResource(R.drawable.rounded_corner_btn_light_blue)
            }

            itemView.txtUnits.setOnClickListener {
                // Saving the current quantity onto the item before pleaseSelectClicked lets the
                // setText at the next bind restore it.
                if (alternateUOM != "N/A" && alternateConvFactor != "N/A" && alternateContractPrice != "N/A") {
                    strQty = itemView.etxtQty.text.toString()
                    item.enteredQty = itemView.etxtQty.text.toString()
                    mInterface.pleaseSelectClicked(itemPosition)
                } else {
                    Log.d("Adapter", "Default values placed")
                }
            }

            itemView.etxtQty.setOnEditorActionListener { v, actionId, event ->
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val qty = itemView.etxtQty.text.toString()
                    val unit = itemView.txtUnits.text
                    // The comparison is between strings, character by character, so "0" and ""
                    // fail while "5", "10" and "05" pass. This path only enables the buttons and
                    // never disables them.
                    if (qty != "" && qty > "0" && unit != context.getString(
                            R.string.please_select
                        )
                    ) {
                        itemView.btnPlaceOrder.isEnabled = true
                        itemView.btnPlaceOrder.setBackgroundResource(R.drawable.rounded_corner_btn_green)
                    }
                    if (qty != "" && qty > "0" && unit != context.getString(
                            R.string.please_select
                        ) && isAddToCartButtonEnabled
                    ) {
                        itemView.btnAddCart.isEnabled = true
                        itemView.btnAddCart.setBackgroundResource(R.drawable.rounded_corner_btn)
                    }
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                    // Returning true consumes the Done action after the keyboard is hidden.
                    handled = true
                }
                handled
            }


            itemView.btnPlaceOrder.setOnClickListener {
                // Both buttons share calculateParameters, and the boolean tells the interface
                // which action was taken.
                calculateParameters(item, itemView, itemPosition, true)
            }

            itemView.btnAddCart.setOnClickListener {
                calculateParameters(item, itemView, itemPosition, false)
            }

            // This toggles isEnabled and the background on every edit, as the checks above do at
            // bind and on Done.
            val watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Every edit is written back to item.enteredQty, so the quantity survives
                    // rebinding. An empty field fails the check because "" sorts before "0".
                    item.enteredQty = itemView.etxtQty.text.toString()
                    if (itemView.etxtQty.text.toString() > "0" && itemView.txtUnits.text != context.getString(
                            R.string.please_select
                        )
                    ) {
                        itemView.btnPlaceOrder.setBackgroundResource(R.drawable.rounded_corner_btn_green)
                        itemView.btnPlaceOrder.isEnabled = true
                    } else {
                        itemView.btnPlaceOrder.setBackgroundResource(R.drawable.rounded_corner_btn_light_green)
                        itemView.btnPlaceOrder.isEnabled = false
                    }

                    if (itemView.etxtQty.text.toString() > "0" && isAddToCartButtonEnabled && itemView.txtUnits.text != context.getString(
                            R.string.please_select
                        )
                    ) {
                        itemView.btnAddCart.setBackgroundResource(R.drawable.rounded_corner_btn)
                        itemView.btnAddCart.isEnabled = true
                    } else {
                        itemView.btnAddCart.setBackgroundResource(R.drawable.rounded_corner_btn_light_blue)
                        itemView.btnAddCart.isEnabled = false
                    }

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            }
            // Stored so the next bind can remove it.
            qtyWatcher = watcher
            itemView.etxtQty.addTextChangedListener(watcher)
            // While isItemChangedNotified is false, an adapter UOM equal to the standard unit
            // forces the standard label. The button states above were computed from the earlier
            // label; the next edit or Done recomputes them from this one.
            if(UOM.equals(item.standardUOM) && !isItemChangedNotified) {
                itemView.txtUnits.text =
                    "${item.standardUOM} for $$standardContractPrice"
            }
            // This runs last, so if the UOM matched both units, the alternate label wins.
            if(UOM.equals(item.alternateUOM) && !isItemChangedNotified) {
                itemView.txtUnits.text =
                    "${item.alternateUOM} of ${item.alternateConvFactor} ${item.standardUOM} for $${alternateContractPrice}"
            }
            // Only the first item row, with an empty quantity and a unit already chosen, takes
            // focus and forces the keyboard open.
            if(itemView.etxtQty.text.toString().isEmpty() && itemPosition == 0 && itemView.txtUnits.text != context.getString(R.string.please_select)) {
                itemView.etxtQty.requestFocus()
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        }
    }
}
