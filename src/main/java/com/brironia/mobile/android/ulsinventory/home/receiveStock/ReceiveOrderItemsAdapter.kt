/*
 * Drives a RecyclerView that receives stock against one order. Each lot-controlled
 * ReceiveOrderItem becomes a header row followed by one row per lot, and every other item becomes
 * a single row. Three view holders bind these rows. Taps, quantity dialogs and lot dialogs change
 * the shared item and lot objects, selectedReceiveOrderItemList and newReceiveOrderList in place,
 * then call setRowData to rebuild every row. setRowData refreshes the list and calls the host's
 * ButtonStateHandler. childFragmentManager must be assigned before any row opens a dialog, and the
 * host must stay reachable while rows are rebuilt.
 */
package com.brironia.mobile.android.ulsinventory.home.receiveStock

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.dialogs.AddNewItemLotDialogListener
import com.brironia.mobile.android.ulsinventory.dialogs.DisplayErrorDialog
import com.brironia.mobile.android.ulsinventory.dialogs.EditLotDialogListener
import com.brironia.mobile.android.ulsinventory.dialogs.QuantityToReceiveDialog
import com.brironia.mobile.android.ulsinventory.dialogs.ReceiveAddLotAddNewDialog
import com.brironia.mobile.android.ulsinventory.dialogs.ReceiveEditLotDialog
import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite
import com.brironia.mobile.android.ulsinventory.responses.ItemLot
import com.brironia.mobile.android.ulsinventory.responses.Order
import com.brironia.mobile.android.ulsinventory.responses.ReceiveOrderItem
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Adapter that mixes three row types. The context is used to inflate rows, to resolve the string
 * resources that order types are compared against, and to show dialogs. The listener is kept only
 * through a WeakReference.
 */
class ReceiveOrderItemsAdapter(
    context: Context,
    userSite: UserSite,
    order: Order,
    listener: ButtonStateHandler,
    newReceiveOrderList: MutableList<ReceiveOrderItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "ReceiveOrderItemsAdapter"

    private val inflater: LayoutInflater
    private val order : Order

    /**
     * Supplies the currencySymbol and decimalFormatFlag that decide how prices are rewritten in
     * both item holders.
     */
    val userSite: UserSite

    /**
     * Source list that rowData is rebuilt from, and the list order decides row order. The edit
     * paths remove an item and add it again, which moves that item to the end of the list and so
     * to the bottom of the screen.
     */
    var receiveOrderItemList: ArrayList<ReceiveOrderItem> = ArrayList()

    /**
     * Flattened rows, where the index is the adapter position. Only setRowData rebuilds it, and
     * onBindViewHolder, getItemCount and getItemViewType all read from it.
     */
    var rowData: ArrayList<RowItem> = ArrayList()

    /**
     * Holds the list the caller passed in, not a copy. Adding or deleting a lot changes it in
     * place, so the change is visible to any other holder of the same list.
     */
    val newReceiveOrderList: MutableList<ReceiveOrderItem>
    /**
     * Items chosen for receiving. Adding skips an item whose itemNo is already present, while
     * removing matches by equality, so the two operations match items by different rules.
     */
    internal var selectedReceiveOrderItemList: MutableList<ReceiveOrderItem> = ArrayList()
    internal var isPriceInfoHidden: Boolean = false
    /**
     * When true, lot-controlled header rows hide their add-lot controls. The flag is also handed
     * to the edit-lot dialog.
     */
    internal var isAddLotInformationHidden: Boolean = false
    /**
     * Must be assigned by the host before any dialog opens. The regular-item quantity dialog
     * checks isInitialized first, but the add-lot, edit-lot and error dialogs read it directly,
     * and reading it before assignment throws UninitializedPropertyAccessException.
     */
    internal lateinit var childFragmentManager: FragmentManager
    /**
     * Set to true when a regular item gets a quantity from the dialog or when a lot is saved
     * through the full edit dialog. Set back to false when the chosen quantity is "0" or when a
     * lot is deleted.
     */
    internal var isQuantityUpdated: Boolean = false
    var quantityAvailableToReceiveLiveData :  MutableLiveData<String>   = MutableLiveData()
        private set
    /**
     * Each bind copies this flag into the clickability of the row and of its add-lot or edit
     * button. The regular-item quantity dialog also opens only while the flag is true.
     */
    internal var isReceiveSelectedButtonEnabled: Boolean = true
    /**
     * The handler is held weakly, but setRowData dereferences it with !!. A handler that has been
     * garbage-collected makes every row rebuild throw a NullPointerException.
     */
    private val listener: WeakReference<ButtonStateHandler>

    /** Is a regular (non-lot control) item updated */
    internal var isRegularItemUpdated: Boolean = false

    val context: Context

    init {
        // One inflater, created from the given context, serves every row type.
        this.inflater = LayoutInflater.from(context)
        this.context = context
        this.userSite = userSite
        this.order = order
        this.newReceiveOrderList = newReceiveOrderList
        this.listener = WeakReference<ButtonStateHandler>(listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val viewHolder: RecyclerView.ViewHolder

        // Maps the int from getItemViewType back to a layout and a holder. An unknown value falls
        // back to the lot-control header layout.
        when (viewType) {
            ViewType.LOTITEM.value -> {
                val lotControlItemRow = inflater.inflate(R.layout.receive_lotcontrol_item_recyclerview_layout, parent, false)
                viewHolder = ReceiveLotControlItemViewHolder(lotControlItemRow)
            }
            ViewType.ITEM.value -> {
                val itemRow = inflater.inflate(R.layout.receive_item_recyclerview_layout, parent, false)
                viewHolder = ReceiveItemViewHolder(itemRow)
            }
            ViewType.LOT.value -> {
                val lotItemRow = inflater.inflate(R.layout.receive_item_lot_recyclerview_layout, parent, false)
                viewHolder = ItemLotViewHolder(lotItemRow)
            }

            else -> {
                val unknownItemRow = inflater.inflate(R.layout.receive_lotcontrol_item_recyclerview_layout, parent, false)
                viewHolder = ReceiveLotControlItemViewHolder(unknownItemRow)
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Identity comparison works because enum constants are singletons. Each cast holds because
        // getItemViewType reported this same row's type when the holder was created.
        if (rowData[position].viewType === ViewType.LOTITEM) {
            val lotControlitemHolder = holder as ReceiveLotControlItemViewHolder
            lotControlitemHolder.populateLayoutRowItem(rowData[position])
        } else if (rowData[position].viewType === ViewType.LOT) {
            val itemLotHolder = holder as ItemLotViewHolder
            itemLotHolder.populateLayoutRowItem(rowData[position])
        } else if (rowData[position].viewType === ViewType.ITEM) {
            val itemHolder = holder as ReceiveItemViewHolder
            itemHolder.populateLayoutRowItem(rowData[position])
        }
    }

    /**
     * Merges rather than replaces. Items already present (by equals) are skipped, and existing
     * entries keep their place. For example, a list of [A, B] merged with [B, C] becomes [A, B,
     * C], and then the rows are rebuilt.
     */
    internal fun setReceiveOrderItemList(newReceiveOrderItemList: List<ReceiveOrderItem>) {

        for (details in newReceiveOrderItemList) {
            if (!receiveOrderItemList.contains(details)) {
                receiveOrderItemList.add(details)
            }
        }
        setRowData()
    }


    /**
     * Deduplicates by itemNo, not by object equality. A different object with the same itemNo is
     * never added, so the entry that was added first stays in the list.
     */
    private fun addToSelectedList(orderItem: ReceiveOrderItem) {

        var matched = false

        for (item in selectedReceiveOrderItemList) {
            if (item.itemNo == orderItem.itemNo) {
                matched = true
                break
            }
        }

        if (!matched) {
            selectedReceiveOrderItemList.add(orderItem)
        }
    }

    /**
     * Removes by equality, so an entry added for an equal item is removed even when it is a
     * different instance.
     */
    private fun removeFromSelectedList(orderItem: ReceiveOrderItem) {
        if (selectedReceiveOrderItemList.contains(orderItem)) {
            selectedReceiveOrderItemList.remove(orderItem)
        }
    }


    /**
     * Handles a lot created from the add-lot dialog. The item is moved to the end of both lists,
     * the lot is appended to it, the item is selected, and the rows are rebuilt with the item's
     * header flagged as having a new lot.
     */
    private fun addNewLotReceiveOrderItemList(
        originalReceiveOrderItem: ReceiveOrderItem,
        newItemLot: ItemLot
    ) {
        //Remove original order item
        receiveOrderItemList.remove(originalReceiveOrderItem)

        //Remove from new order list
        for (itemDetails in newReceiveOrderList) {
            // The loop stops right after removing. Iterating an ArrayList again after a structural
            // change would throw ConcurrentModificationException.
            if (originalReceiveOrderItem.itemNo == itemDetails.itemNo) {
                newReceiveOrderList.remove(itemDetails)
                break
            }
        }


        // The same object goes back into both lists, so the new lot is visible through
        // receiveOrderItemList and newReceiveOrderList alike.
        originalReceiveOrderItem.lots.add(newItemLot)


        // Add the original item to the the updated receiveOrderItemList
        receiveOrderItemList.add(originalReceiveOrderItem)

        //Add to the new receiveOrderItemList
        newReceiveOrderList.add(originalReceiveOrderItem)

        addToSelectedList(originalReceiveOrderItem)

        // Passing the item makes setRowData build that item's header row with hasNewLot set to
        // true.
        setRowData(originalReceiveOrderItem)

    }

    /**
     * Update the item details
     *
     * @param originalReceiveOrderItem  orderItem containing the item updates
     */
    private fun updateReceiveOrderItemList(originalReceiveOrderItem: ReceiveOrderItem) {
        // Remove the original item
        receiveOrderItemList.remove(originalReceiveOrderItem)

        // Add the original item to the the updated receiveOrderItemList
        receiveOrderItemList.add(originalReceiveOrderItem)


    }

    /**
     * Update a items lot information
     *
     * @param rowItem  orderItem item that contains the lot to change
     * @param updatedLot   updated lot information
     */
    private fun updateOrderItemLot(rowItem: RowItem, updatedLot: ItemLot) {
        // Remove the original orderItem item from the orderItem item list
        receiveOrderItemList.remove(rowItem.orderItem)
        // The row must be a LOT row, because itemLot is dereferenced with !!. The old lot is
        // removed by equality, and the updated lot is appended, so it moves to the end of the
        // item's lot rows.
        rowItem.orderItem?.lots?.remove(rowItem.itemLot!!)
        rowItem.orderItem?.lots?.add(updatedLot)

        // Adding the item back moves it to the end of receiveOrderItemList, and therefore to the
        // bottom of the rebuilt rows.
        receiveOrderItemList.add(rowItem.orderItem!!)

        setRowData()

    }


    /**
     * Deletes the lot shown by a LOT row. The item's qtyToReceive is cleared and the lot is
     * removed from the item. The same lot is also removed from entries in newReceiveOrderList with
     * the same itemNo, and then the rows are rebuilt.
     */
    private fun deleteOrderItemLot(rowItem: RowItem) {

        rowItem.orderItem?.qtyToReceive = 0
        receiveOrderItemList.remove(rowItem.orderItem)
        rowItem.orderItem?.lots?.remove(rowItem.itemLot!!)

        receiveOrderItemList.add(rowItem.orderItem!!)

        // This loop does not stop at the first match: every entry with the item's itemNo loses the
        // lot. Only a lot list is changed, not newReceiveOrderList itself, so iterating stays
        // valid. If the entry is the same object, the lot is already gone and this remove does
        // nothing.
        for (newItemDetails in newReceiveOrderList) {
            if (newItemDetails.itemNo == rowItem.orderItem?.itemNo) {
                newItemDetails.lots.remove(rowItem.itemLot)
            }
        }
        isQuantityUpdated = false
        setRowData()

    }

    /**
     * Rebuilds every row. The counter i advances once per order item, so a header row and its lot
     * rows share the same itemPosition. For example, items [L with two lots, R] give rows
     * LOTITEM(0), LOT(0), LOT(0), ITEM(1).
     */
    fun setRowData(orderItemNewLot : ReceiveOrderItem? = null) {
        var i = 0
        // When receiveOrderItemList is empty, rowData is left as it was rather than cleared, but
        // the refresh and the handler call below still run.
        if (receiveOrderItemList.size > 0) {
            rowData.clear()

            for (data in receiveOrderItemList) {
                if (data.lotControlled) {
                    // Only the header row of the item that equals orderItemNewLot gets hasNewLot
                    // set to true. Its lot rows, and the rows of every other item, keep the
                    // default of false.
                    if (orderItemNewLot !=null ) {
                        if (orderItemNewLot == data) {
                            rowData.add(RowItem(ViewType.LOTITEM, data, null, i, true))
                        }else{
                            rowData.add(RowItem(ViewType.LOTITEM, data, null, i))
                        }
                    }else{
                        rowData.add(RowItem(ViewType.LOTITEM, data, null, i))
                    }
                    if (!data.lots.isEmpty()) {
                        for (lot in data.lots) {
                            rowData.add(RowItem(ViewType.LOT, data, lot, i))
                        }
                    }
                } else {
                    rowData.add(RowItem(ViewType.ITEM, data, null, i))
                }

                i++
            }

        }
        // A full refresh, because any edit can add or remove rows and change positions. The host
        // handler then runs synchronously, before the rows are bound again.
        notifyDataSetChanged()
        this.listener.get()!!.handleButtonState()
    }

    override fun getItemCount(): Int {
        return rowData.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the int value of the enum, which onCreateViewHolder maps back to a holder type.
        return rowData[position].viewType.value
    }


    /**
     * Binds the header row of a lot-controlled item. As the AddNewItemLotDialogListener, it
     * receives the add-lot dialog's result through handleSaveNewItemLot.
     */
    inner class ReceiveLotControlItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), AddNewItemLotDialogListener {

        /**
         * Replaced on every bind, because holders are recycled. Dialog callbacks and helpers
         * therefore act on the item most recently bound to this holder.
         */
        lateinit var orderItem: ReceiveOrderItem

        /**
         * Captured when the holder is created, so that a recycled holder can drop the
         * fully-received background when it is bound to an item that is not fully received.
         */
        private val defaultBackground = itemView.background


        /**
         * Enable / Disable the UI control
         *
         * @param enabled  determines if the UI control is enabled
         */
        private fun enableUIControls(enabled: Boolean) {
            itemView.findViewById<CheckBox>(R.id.checkBox_lc).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.item_status_lc).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.partNumberLabel_lc).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.partNumberValueLabel_lc).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.mfgPartNumberLabel_lc).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.mfgPartNumberValueLabel_lc).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.statusLabel_lc).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.statusValueLabel_lc).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.priceLabel_lc).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.priceDisplayLabel_lc).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.qtyOrderedLabel_lc).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.qtyOrderedValueLabel_lc).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.qtyReceivedLabel_lc).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.qtyReceivedValueLabel_lc).isEnabled = enabled
            // For the add-lot button and the row itself, only clickability changes; their enabled
            // state is left as it is.
            itemView.findViewById<ImageButton>(R.id.addLotInformationImage_lc).isClickable = enabled
            itemView.isClickable = enabled
        }


        /**
         * Populate the layout row item
         *
         * @param rowItem  item that need to be populated in the layout view
         */
        fun populateLayoutRowItem(rowItem: RowItem) {

            // Header rows are always built with a non-null orderItem, so the !! holds for any row
            // setRowData produced.
            val orderItem = rowItem.orderItem!!
            this.orderItem = orderItem

            // The click listener is set again on each bind, so it captures this bind's item and
            // row rather than a stale one.
            itemView.findViewById<ImageButton>(R.id.addLotInformationImage_lc).setOnClickListener {
                // Open the add lot dialog while the item is not fully received
                if (orderItem.qtyReceived < orderItem.qtyOrdered) {
                    val fragment = ReceiveAddLotAddNewDialog(
                        this,
                        rowItem,
                        order.orderType
                    )
                    // Depends on the host having assigned childFragmentManager already.
                    fragment.show(childFragmentManager, "")
                }
            }

            // Unchecking an item that has lots clears each lot's quantities and rebuilds the rows.
            // Checking shows an error and clears the box: one message when there are no lots,
            // another when there are lots. Tapping therefore never leaves the box checked; it
            // becomes checked only during binding. Unchecking an item without lots does nothing.
            itemView.findViewById<CheckBox>(R.id.checkBox_lc).setOnClickListener {
                if (!itemView.findViewById<CheckBox>(R.id.checkBox_lc).isChecked && !orderItem.lots.isEmpty()) {
                    for (lot in orderItem.lots) {
                        lot.qtyToReceive = 0
                        lot.userEnteredLotReceive = 0
                    }
                    setRowData(orderItem)
                } else if (itemView.findViewById<CheckBox>(R.id.checkBox_lc).isChecked && orderItem.lots.isEmpty()) {
                    val errorMessage = context.getString(R.string.add_lot_information)
                    val dialog = DisplayErrorDialog.newInstance("", errorMessage)
                    dialog.show(childFragmentManager, "")
                    itemView.findViewById<CheckBox>(R.id.checkBox_lc).setChecked(false)
                } else if (itemView.findViewById<CheckBox>(R.id.checkBox_lc).isChecked && !orderItem.lots.isEmpty()) {
                    val errorMessage = context.getString(R.string.add_lot_quantity)
                    val dialog = DisplayErrorDialog.newInstance("", errorMessage)
                    dialog.show(childFragmentManager, "")
                    itemView.findViewById<CheckBox>(R.id.checkBox_lc).setChecked(false)
                }
            }



            // A plain text assignment does the same job here; the safe-call apply only guards a
            // missing view.
            itemView.findViewById<CheckBox>(R.id.checkBox_lc)?.apply {
                text = orderItem.description
            }


            itemView.findViewById<TextView>(R.id.partNumberValueLabel_lc)?.apply {
                text = orderItem.partNumber
            }

            itemView.findViewById<TextView>(R.id.mfgPartNumberValueLabel_lc)?.apply {
                text = orderItem.mfrPartNumber
            }

            itemView.findViewById<TextView>(R.id.lineNumberValueLabel_lc)?.apply {
                text = orderItem.itemNo
            }

            // Made visible on every bind, because the status block further down may have hidden it
            // on an earlier bind of this recycled holder.
            itemView.findViewById<TextView>(R.id.item_status_lc).apply {
                this.visibility = View.VISIBLE
            }
            // This holds only in the US build.
            if ((order.orderType == context.getString(R.string.order_type_TR) || order.orderType == context.getString(
                    R.string.order_type_PR
                )) && Constants.targetRegion == Constants.targetRegionUS
            ) {
                itemView.findViewById<TextView>(R.id.statusLabel_lc).apply {
                    this.visibility = View.VISIBLE;
                }
                itemView.findViewById<TextView>(R.id.statusValueLabel_lc).apply {
                    this.visibility = View.VISIBLE;
                }
                itemView.findViewById<TextView>(R.id.statusValueLabel_lc).text = orderItem.lineStatusCode

            }
            // For TR orders in the EU build, the row also shows the
            // reference PO, with null shown as empty text.
            if (order.orderType == context.getString(R.string.order_type_TR) && Constants.targetRegion == Constants.targetRegionEU) {
                itemView.findViewById<TextView>(R.id.statusValueLabel_lc).text = orderItem.lineStatusCode
                itemView.findViewById<TextView>(R.id.referenceValueLabel_lc).text = orderItem.referencePoNumber ?: ""
                itemView.findViewById<TextView>(R.id.statusLabel_lc).apply {
                    this.visibility = View.VISIBLE;
                }
                itemView.findViewById<TextView>(R.id.statusValueLabel_lc).apply {
                    this.visibility = View.VISIBLE;
                }
                itemView.findViewById<TextView>(R.id.referenceLabel_lc).apply {
                    this.visibility = View.VISIBLE;
                }
                itemView.findViewById<TextView>(R.id.referenceValueLabel_lc).apply {
                    this.visibility = View.VISIBLE;
                }
            }

            // The warning views are reset first because the holder may still show the previous
            // item's warning. They are shown again only for errorType "E" on orders that are not
            // picklists.
            if (itemView.findViewById<ImageView>(R.id.warning_img_lc).visibility == View.VISIBLE) {
                itemView.findViewById<ImageView>(R.id.warning_img_lc).visibility = View.GONE
            }
            if (itemView.findViewById<TextView>(R.id.warning_text_lc).visibility == View.VISIBLE) {
                itemView.findViewById<TextView>(R.id.warning_text_lc).visibility = View.GONE
            }
            if (orderItem.errorType == "E" && !order.picklist) {
                itemView.findViewById<ImageView>(R.id.warning_img_lc).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.warning_text_lc).visibility = View.VISIBLE
            }


            itemView.findViewById<TextView>(R.id.qtyOrderedValueLabel_lc)?.apply {
                text = orderItem.qtyOrdered.toString()
            }

            itemView.findViewById<TextView>(R.id.qtyReceivedValueLabel_lc)?.apply {
                text = orderItem.qtyReceived.toString()
            }



            // Determine if the check box is check or not
            if (!orderItem.lots.isEmpty()) {

                var isChecked = false

                for (lot in orderItem.lots) {
                    if (lot.qtyToReceive > 0 && (lot.isReceiveSet || (order.orderType == context.getString(
                            R.string.order_type_HS
                        ) && order.poNumber == context.getString(R.string.stockroom_to_stockroom)) || order.orderType == context.getString(
                            R.string.order_type_SS)) || lot.userEnteredLotReceive > 0) {
                        isChecked = true
                        break
                    }
                }



                // if isChecked is checked then check the check box
                itemView.findViewById<CheckBox>(R.id.checkBox_lc).apply {
                    this.isChecked = isChecked
                }

                // Binding only adds to the selected list. Nothing on this path removes an item
                // that stops qualifying.
                if (isChecked) {
                    addToSelectedList(orderItem)
                }
            } else {
                itemView.findViewById<CheckBox>(R.id.checkBox_lc).apply {
                    isChecked = false
                }
            }

            // A price of zero or below hides both price labels. Only a positive price is
            // formatted.
            if (orderItem.price > 0) {
                itemView.findViewById<TextView>(R.id.priceDisplayLabel_lc).apply {
                    visibility = View.VISIBLE
                }
                itemView.findViewById<TextView>(R.id.priceLabel_lc).apply {
                    visibility = View.VISIBLE
                }

                // String.format without a Locale uses the device's default locale, so the decimal
                // separator in this text follows that locale before the rewrites below run.
                itemView.findViewById<TextView>(R.id.priceDisplayLabel_lc).text = context.getString(
                    R.string.receive_item_price_value,
                    String.format("%.2f", orderItem.price),
                    orderItem.uom
                )

                // The rewrites below act on the whole formatted string. Regex.fromLiteral makes
                // "." and "$" match literally, and replace changes every occurrence, so "12.50"
                // becomes "12,50" but any other dot in the text changes too.
                var priceString = itemView.findViewById<TextView>(R.id.priceDisplayLabel_lc).text
                if (Constants.targetRegionEU == Constants.targetRegion && !userSite.decimalFormatFlag) {
                    priceString = priceString.replace(Regex.fromLiteral("."), ",")
                }


                // In the US build, a site whose symbol is not "$" has every "$" in the text
                // replaced by that symbol.
                if ((userSite.currencySymbol != "$") && Constants.targetRegion == Constants.targetRegionUS) {
                    priceString = priceString.replace(Regex.fromLiteral("$"), userSite.currencySymbol)
                }
                if (Constants.targetRegion == Constants.targetRegionEU) {
                    // In the EU build, every "$" is removed with no replacement.
                    priceString = priceString.replace(Regex.fromLiteral("$"), "")
                }
                itemView.findViewById<TextView>(R.id.priceDisplayLabel_lc)?.apply {
                    text = priceString
                }
            } else {
                itemView.findViewById<TextView>(R.id.priceDisplayLabel_lc).apply {
                    visibility = View.GONE
                }
                itemView.findViewById<TextView>(R.id.priceLabel_lc).apply {
                    visibility = View.GONE
                }
            }

            // Disable fully received orderItem item
            if (orderItem.qtyReceived == orderItem.qtyOrdered) {
                // An item counts as fully received only when qtyReceived equals qtyOrdered. The
                // clickability cleared here for the row and the add-lot button is set again
                // further down from isReceiveSelectedButtonEnabled, and the hold check after that
                // can block it once more.
                itemView.background =
                    ResourcesCompat.getDrawable(
                        context.getResources(),
                        R.drawable.received_order_item_background,
                        null
                    )
                itemView.isClickable = false
                itemView.findViewById<ImageButton>(R.id.addLotInformationImage_lc).isClickable = false
                // Safe call, so nothing happens if this layout has no lotEditButton.
                itemView.findViewById<ImageButton>(R.id.lotEditButton)?.apply {
                    isClickable = false
                }

            } else {
                itemView.background = defaultBackground
            }
            // Add-lot is hidden when flagged, for picklists, SS orders, and HS
            // stockroom-to-stockroom or stockroom-transfer orders. Otherwise it depends on the
            // build's region and order type. If the region is neither, visibility stays as it
            // was.
            if (isAddLotInformationHidden || order.picklist || order.orderType == context.getString(
                    R.string.order_type_SS
                ) || (order.orderType == context.getString(R.string.order_type_HS) && order.poNumber == context.getString(
                    R.string.stockroom_to_stockroom
                )) || (order.orderType == context.getString(R.string.order_type_HS) && order.poNumber == context.getString(
                    R.string.stockroom_transfer
                ))
            ) {
                itemView.findViewById<ImageButton>(R.id.addLotInformationImage_lc).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.addLotInformationLabel_lc).visibility = View.GONE
            }
            else if (Constants.targetRegion ==   Constants.targetRegionUS) {
                if ((order.orderType == context.getString(R.string.order_type_PR)) ||
                    (order.orderType == context.getString(R.string.order_type_TT)) ||
                    (order.orderType == context.getString(R.string.order_type_AB))) {
                    itemView.findViewById<ImageButton>(R.id.addLotInformationImage_lc).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.addLotInformationLabel_lc).visibility = View.VISIBLE
                }
                else {
                    itemView.findViewById<ImageButton>(R.id.addLotInformationImage_lc).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.addLotInformationLabel_lc).visibility = View.GONE
                }
            }else if (Constants.targetRegion == Constants.targetRegionEU) {
                if ((order.orderType == context.getString(R.string.order_type_TR)) ||
                    (order.orderType == context.getString(R.string.order_type_TT)) ||
                    (order.orderType == context.getString(R.string.order_type_AB))) {
                    itemView.findViewById<ImageButton>(R.id.addLotInformationImage_lc).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.addLotInformationLabel_lc).visibility = View.VISIBLE
                }
                else {
                    itemView.findViewById<ImageButton>(R.id.addLotInformationImage_lc).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.addLotInformationLabel_lc).visibility = View.GONE
                }
            }
            // For picklists, the received-quantity labels are reused to show the bin location.
            if (order.picklist) {
                itemView.findViewById<TextView>(R.id.qtyReceivedLabel_lc).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.qtyReceivedValueLabel_lc).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.qtyReceivedLabel_lc).setText(R.string.bin_location)
                itemView.findViewById<TextView>(R.id.qtyReceivedValueLabel_lc).setText(orderItem.bINLocation)
            } else {
                itemView.findViewById<TextView>(R.id.qtyReceivedLabel_lc).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.qtyReceivedValueLabel_lc).visibility = View.VISIBLE
            }
            // Picklist rows get every control disabled, and other rows get them enabled.
            enableUIControls(!order.picklist)
            // These lines run after the fully-received block, so the flag decides the final
            // clickability of the row and of the add-lot button.
            itemView.findViewById<ImageButton>(R.id.addLotInformationImage_lc).isClickable = isReceiveSelectedButtonEnabled
            itemView.isClickable = isReceiveSelectedButtonEnabled


            val orderStatus = orderItem.itemStatus
            // Only "BQ" and "B" get a text and red coloring. Any other status hides the label with
            // INVISIBLE, which keeps its space in the layout.
            if (orderStatus == "BQ") {
                itemView.findViewById<TextView>(R.id.item_status_lc).text = context.getString(R.string.buyers_queue)
                itemView.findViewById<TextView>(R.id.item_status_lc).setTextColor(Color.parseColor("#ed2b2b"))
            } else if (orderStatus == "B") {
                itemView.findViewById<TextView>(R.id.item_status_lc).text = context.getString(R.string.back_ordered)
                itemView.findViewById<TextView>(R.id.item_status_lc).setTextColor(Color.parseColor("#ed2b2b"))
            }else {
                itemView.findViewById<TextView>(R.id.item_status_lc).visibility = View.INVISIBLE
            }
            // An empty status also hides both warning views, overriding the errorType check above.
            if (orderItem.itemStatus.isEmpty())  {
                itemView.findViewById<TextView>(R.id.item_status_lc).visibility = View.INVISIBLE
                itemView.findViewById<ImageView>(R.id.warning_img_lc).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.warning_text_lc).visibility = View.GONE
            }
            //Check the checkbox if it is a picklist
            if (order.picklist) {
                itemView.findViewById<CheckBox>(R.id.checkBox_lc).isChecked = true

            }
            // These order types are compared with string resources, so whether a row matches
            // depends on the resource values. Matching orders lock the checkbox in whatever state
            // it was bound with.
            if ((order.orderType == context.getString(R.string.order_type_HS) && order.poNumber == context.getString(R.string.stockroom_to_stockroom)
                        || order.orderType == context.getString(R.string.order_type_SS))
            ) {
                itemView.findViewById<CheckBox>(R.id.checkBox_lc).isEnabled = false

            }
            // The build's region is passed on, so the region branches follow it.
            populateExpectedShipping(Constants.targetRegion, order, itemView)

            // Hold
            val passedHoldTooTip = orderItem.iBSHoldToolTip
            val passedHolditemView = itemView
            displayHoldImage(Constants.targetRegion,passedHoldTooTip, passedHolditemView, order.orderType)
        }

        /**
         * Shows the lock icon with the hold text as its tooltip only in the EU build, for TT or TR
         * orders with a non-blank hold text. In that case the add-lot button and the checkbox stop
         * taking clicks. The else branch only hides the icon.
         */
        private fun displayHoldImage(
            passedRegion :String,
            passedHoldTooTip: String,
            passedItemView: View,
            thisOrderType: String?
        ) {
            if ((passedRegion == Constants.targetRegionEU) &&
                (!passedHoldTooTip.isBlank()) &&
                (thisOrderType == context.getString(R.string.order_type_TT)
                        || thisOrderType == context.getString(R.string.order_type_TR))
            ) {
                passedItemView.findViewById<ImageView>(R.id.ItemDescriptionImage_lc).isEnabled =true
                //make the ImageView Visible
                passedItemView.findViewById<ImageView>(R.id.ItemDescriptionImage_lc).visibility =
                    View.VISIBLE
                //Set the tool tip text
                passedItemView.findViewById<ImageView>(R.id.ItemDescriptionImage_lc)
                    .setTooltipText(passedHoldTooTip)
                passedItemView.findViewById<ImageView>(R.id.ItemDescriptionImage_lc)
                    .setImageResource(R.drawable.lock)
                passedItemView.findViewById<ImageButton>(R.id.addLotInformationImage_lc).isClickable = false //make the add lot button not clickable
                passedItemView.findViewById<CheckBox>(R.id.checkBox_lc).isClickable = false  //make the check box not clickable

            } else {
                passedItemView.findViewById<ImageView>(R.id.ItemDescriptionImage_lc).isEnabled =false
                //make the ImageView Not Visible
                passedItemView.findViewById<ImageView>(R.id.ItemDescriptionImage_lc).visibility =
                    View.INVISIBLE

            }
        }

        /**
         * The expected-date labels are enabled and visible only for TT and TR orders, which are
         * compared here as literals rather than resources. Other order types get both views
         * disabled and gone. In a region that is neither US nor EU, the enabled state is left as
         * the layout or an earlier bind set it.
         */
        private fun populateExpectedShipping(
            currentRegion:String,
            passedOrder: Order,
            passedItemView: View
        ) {
            //check region status
            if (currentRegion == Constants.targetRegionUS ||
                currentRegion == Constants.targetRegionEU
            ) {
                // Only the US build relabels the caption as an expected delivery date.
                if (currentRegion == Constants.targetRegionUS) {
                    //set according change text
                    passedItemView.findViewById<TextView>(R.id.qtyExpectedShipDate_lc)
                        .setText(R.string.expectedDeliveryDate)
                }
                //repeat checks here for OrderTypes also
                val orderType = passedOrder.orderType
                if (orderType == "TT" ||
                    orderType == "TR"
                ) {
                    passedItemView.findViewById<TextView>(R.id.qtyExpectedShipDate_lc).isEnabled =
                        true
                    passedItemView.findViewById<TextView>(R.id.qtyExpectedShipDateValueLabel_lc).isEnabled =
                        true
                } else {
                    passedItemView.findViewById<TextView>(R.id.qtyExpectedShipDate_lc).isEnabled =
                        false
                    passedItemView.findViewById<TextView>(R.id.qtyExpectedShipDateValueLabel_lc).isEnabled =
                        false
                    passedItemView.findViewById<TextView>(R.id.qtyExpectedShipDate_lc).visibility =
                        View.GONE
                    passedItemView.findViewById<TextView>(R.id.qtyExpectedShipDateValueLabel_lc).visibility =
                        View.GONE
                }
            }
            //populate the Expected Ship Date value if the field is enabled
            if (passedItemView.findViewById<TextView>(R.id.qtyExpectedShipDateValueLabel_lc).isEnabled) {
                val orderType = passedOrder.orderType
                if (orderType == "TT" ||
                    orderType == "TR"
                ) {
                    // A blank date is shown as a single space rather than left empty.
                    if (orderItem.expDateDeliv.isBlank()) {
                        passedItemView.findViewById<TextView>(R.id.qtyExpectedShipDateValueLabel_lc).text =
                            " "
                    }
                    else {
                        passedItemView.findViewById<TextView>(R.id.qtyExpectedShipDateValueLabel_lc).text =
                            orderItem.expDateDeliv
                    }
                }
            }
        }



        /**
         * Adds up the qtyToReceive of every lot of the bound item. For example, lots of 3 and 4
         * give 7.
         */
        private fun retrieveTotalQuantityToReceiveLots(): Int {
            var result = 0
            for (lot in orderItem.lots) {
                result += lot.qtyToReceive
            }
            return result
        }

        /** Check the lot state of the item and show a warning when it has no lot or several lots **/
        private fun evaluateItemLotState() {

            // Acts only on items that are not fully received. When qtyToReceive is below 1, the
            // action depends on the lot count: no lots shows one warning, one lot gets the item's
            // qtyToReceive copied into it, and more lots show another warning. Otherwise the item
            // and all its lots are set to 0.
            if (orderItem.qtyReceived != orderItem.qtyOrdered) {
                if (orderItem.qtyToReceive < 1) {
                    when (orderItem.lots.size) {
                        0 -> {
                            AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setPositiveButton(context.getString(R.string.dialogOk)) { _, _ -> }
                                .setTitle("")
                                .setMessage(context.getString(R.string.rec_lot_control_select_nolot_warning))
                                .show()
                        }

                        1 -> {
                            // In this branch the value copied into the single lot is the item's
                            // qtyToReceive, which is below 1.
                            orderItem.lots[0].qtyToReceive = orderItem.qtyToReceive
                        }

                        // If more than 1
                        else -> {
                            AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setPositiveButton(context.getString(R.string.dialogOk)) { _, _ -> }
                                .setTitle("")
                                .setMessage(context.getString(R.string.rec_lot_control_select_multilot_warning))
                                .show()
                        }
                    }
                } else {
                    orderItem.qtyToReceive = 0
                    for (lot in orderItem.lots) {
                        lot.qtyToReceive = 0
                    }
                }
            }
        }


        /** Handles save new item lot for receive add lot dialog **/
        override fun handleSaveNewItemLot(
            newLotName: String, newLotExpiryDate: String,
            newLotQuantity: String
        ) {

            // Create new item lot
            val lotNumberID = ""
            // The values below are passed by position into ItemLot, so their order must match the
            // order of its constructor parameters.
            val lotNumber = newLotName
            val lotExDate = newLotExpiryDate
            val itemNumberValue = orderItem.itemNo
            val partNumber = orderItem.partNumber
            val lotSeq = -1
            val qOrdered = 0
            val qNotReceived = 0
            val userEnteredLotReceive = 0
            val receiveByDate = ""
            val inserting = true
            // Integer.parseInt throws NumberFormatException if the dialog passes text that is not
            // an integer.
            val qtyToReceive = Integer.parseInt(newLotQuantity)

            // The new lot starts with zero ordered, not-received and user-entered counts, an
            // inserting flag of true, and qtyToReceive passed in two positions.
            val newItemLot = ItemLot(
                lotNumberID,
                lotExDate,
                itemNumberValue,
                lotNumber,
                receiveByDate,
                partNumber,
                "",
                lotSeq,
                qtyToReceive,
                qOrdered,
                qNotReceived,
                userEnteredLotReceive,
                "",
                inserting,
                true,
                qtyToReceive
            )
            // The new lot's quantity replaces the item's qtyToReceive instead of adding to it. For
            // example, an item at 3 that gets a new lot of 5 ends at 5.
            orderItem.qtyToReceive = Integer.parseInt(newLotQuantity)
            // Moves the item to the end of both lists, selects it and rebuilds the rows.
            addNewLotReceiveOrderItemList(orderItem, newItemLot)

        }
    }

    /**
     * Binds rows for items without lot control. It is registered as the quantity dialog's
     * clickListener, and onClick expects the view it receives to be a TextView holding the chosen
     * quantity.
     */
    inner class ReceiveItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        lateinit var orderItem: ReceiveOrderItem

        private val defaultBackground = itemView.background


        /**
         * Called with false for picklists and true otherwise.
         */
        private fun enableUIControls(enabled: Boolean) {
            itemView.findViewById<CheckBox>(R.id.checkBox_i).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.item_status_i).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.partNumberLabel_i).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.partNumberValuelabel_i).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.mfgPartNumberValueLabel_i).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.statusLabel_i).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.statusValueLabel_i).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.priceLabel_i).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.priceDisplayLabel_i).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.qtyOrderedLabel_i).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.qtyOrderedValueLabel_i).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.qtyReceivedLabel_i).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.qtyReceivedValueLabel_i).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.qtyAvailToReceiveLabel_i).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.qtyAvailToReceiveValueLabel_i).isEnabled = enabled
        }


        /**
         * Applies a quantity chosen in the dialog. For example, "4" checks the box and sets both
         * qtyToReceive and userEnteredReceive to 4. "0" unchecks it, sets both to 0 and clears
         * isQuantityUpdated again.
         */
        override fun onClick(view: View?) {
            isQuantityUpdated = true
            isRegularItemUpdated = true
            val newQuantityToReceive =
                (view as TextView).text.toString()
            itemView.findViewById<CheckBox>(R.id.checkBox_i).isChecked = newQuantityToReceive != "0"
            // Update user entered receive for items row items
            if (!itemView.findViewById<CheckBox>(R.id.checkBox_i).isChecked) {
                orderItem.qtyToReceive = 0
            } else {
                orderItem.qtyToReceive =
                    newQuantityToReceive.toInt()
            }
            if (newQuantityToReceive == "0") {
                isQuantityUpdated = false
            }
            orderItem.userEnteredReceive = Integer.parseInt(newQuantityToReceive)
            evaluateItemState()

            // This call does not select the item itself. The rebind that follows adds it to the
            // selected list when its shown quantity is above 0.
            setRowData()
        }



        fun populateLayoutRowItem(rowItem: RowItem) {

            val orderItem = rowItem.orderItem!!
            this.orderItem = orderItem
            itemView.findViewById<TextView>(R.id.item_status_i).apply {
                visibility = View.VISIBLE
            }
            // The quantity dialog opens only when the status is not "C", childFragmentManager is
            // assigned, the order is not SS, and the receive button flag is set. It is given the
            // outstanding quantity (ordered 10 and received 4 give "6") and the quantity currently
            // shown.
            itemView.findViewById<TextView>(R.id.qtyReceiveValueLabel_i).setOnClickListener {
                if (orderItem.itemStatus != "C") {
                    if (this@ReceiveOrderItemsAdapter::childFragmentManager.isInitialized) {
                        if(order.orderType != context.getString(R.string.order_type_SS) &&  isReceiveSelectedButtonEnabled) {
                            val fragment = QuantityToReceiveDialog.newInstance(
                                orderItem.qtyOrdered.minus(orderItem.qtyReceived).toString(),
                                (it as TextView).text
                                    .toString(),
                                false
                            )
                            fragment.clickListener = this
                            fragment.show(childFragmentManager, "")
                        }
                    }
                }
            }

            // Select Item button
            itemView.findViewById<CheckBox>(R.id.checkBox_i).apply {
                // Checking the box selects the item and takes userEnteredReceive from the
                // available-to-receive label. If that label is empty or not above 0, the box is
                // cleared instead. Unchecking deselects the item and clears userEnteredReceive.
                // Neither path changes qtyToReceive.
                setOnClickListener {
                    // Add / Remove from selected List
                    if (itemView.findViewById<CheckBox>(R.id.checkBox_i).isChecked) {
                        addToSelectedList(orderItem)
                        val availQty =
                            itemView.findViewById<TextView>(R.id.qtyAvailToReceiveValueLabel_i).text.toString()
                        // Integer.parseInt throws if the label holds text that is not an integer.
                        if (availQty.isNotEmpty() && Integer.parseInt(availQty) > 0) {
                            orderItem.userEnteredReceive =
                                (Integer.parseInt(itemView.findViewById<TextView>(R.id.qtyAvailToReceiveValueLabel_i).text.toString()))
                            evaluateItemState()
                            // After the rebuild, the bind sets the checked state again from the
                            // shown quantity, which is userEnteredReceive.
                            setRowData()
                        } else {
                            itemView.findViewById<CheckBox>(R.id.checkBox_i).isChecked = false
                        }

                    } else {
                        removeFromSelectedList(orderItem)
                        orderItem.userEnteredReceive = 0
                        evaluateItemState()
                        setRowData()
                    }
                }
            }



            itemView.findViewById<CheckBox>(R.id.checkBox_i).apply {
                text = orderItem.description
            }

            itemView.findViewById<TextView>(R.id.partNumberValuelabel_i).apply {
                text = orderItem.partNumber
            }

            itemView.findViewById<TextView>(R.id.mfgPartNumberValueLabel_i).apply {
                text = orderItem.mfrPartNumber
            }

            itemView.findViewById<TextView>(R.id.lineNumberValuelabel_i).apply {
                text = orderItem.itemNo
            }

            // The first bind of an item with no stored available quantity records qtyToReceive as
            // that quantity. After that, the stored qtyAvailToReceiveValueLabel is
            // shown, so later changes to qtyToReceive do not change the displayed available
            // quantity.
            if(orderItem.qtyAvailToReceiveValueLabel.isNullOrEmpty()){
                itemView.findViewById<TextView>(R.id.qtyAvailToReceiveValueLabel_i).apply {
                    text = orderItem.qtyToReceive.toString()
                }
                orderItem.qtyAvailToReceiveValueLabel = orderItem.qtyToReceive.toString()
            } else {
                itemView.findViewById<TextView>(R.id.qtyAvailToReceiveValueLabel_i).apply {
                    text = orderItem.qtyAvailToReceiveValueLabel
                }
            }




            // Same status rules as the lot-control header, except that a null lineStatusCode is
            // shown as empty text.
            if ((order.orderType == context.getString(R.string.order_type_TR) ||
                order.orderType == context.getString(R.string.order_type_PR)) &&
                Constants.targetRegion == Constants.targetRegionUS) {
                itemView.findViewById<TextView>(R.id.statusLabel_i).apply {
                    this.visibility = View.VISIBLE;
                }
                itemView.findViewById<TextView>(R.id.statusValueLabel_i).apply {
                    this.visibility = View.VISIBLE;
                }
                itemView.findViewById<TextView>(R.id.statusValueLabel_i).text = orderItem.lineStatusCode ?: ""

            }
            if (order.orderType == context.getString(R.string.order_type_TR) &&
                Constants.targetRegion == Constants.targetRegionEU) {
                itemView.findViewById<TextView>(R.id.statusValueLabel_i).text =orderItem.lineStatusCode ?: ""
                itemView.findViewById<TextView>(R.id.referenceValueLabel_i).text = orderItem.referencePoNumber ?: ""
                itemView.findViewById<TextView>(R.id.statusLabel_i).apply {
                    this.visibility = View.VISIBLE;
                }
                itemView.findViewById<TextView>(R.id.statusValueLabel_i).apply {
                    this.visibility = View.VISIBLE;
                }
                itemView.findViewById<TextView>(R.id.referenceLabel_i).apply {
                    this.visibility = View.VISIBLE;
                }
                itemView.findViewById<TextView>(R.id.referenceValueLabel_i).apply {
                    this.visibility = View.VISIBLE;
                }
            }
            // Resets the warning views left by a previous bind. Unlike the header row, they are
            // shown again for errorType "E" even on picklist orders.
            if (itemView.findViewById<ImageView>(R.id.warning_img_i).visibility == View.VISIBLE) {
                itemView.findViewById<ImageView>(R.id.warning_img_i).visibility = View.GONE
            }
            if (itemView.findViewById<TextView>(R.id.warning_text_i).visibility == View.VISIBLE) {
                itemView.findViewById<TextView>(R.id.warning_text_i).visibility = View.GONE
            }
            if (orderItem.errorType == "E") {
                itemView.findViewById<ImageView>(R.id.warning_img_i).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.warning_text_i).visibility = View.VISIBLE
            }

            // Same price formatting and symbol rewrites as the lot-control header row.
            if (orderItem.price > 0) {
                itemView.findViewById<TextView>(R.id.priceDisplayLabel_i).apply {
                    visibility = View.VISIBLE
                }
                itemView.findViewById<TextView>(R.id.priceLabel_i).apply {
                    visibility = View.VISIBLE
                }

                itemView.findViewById<TextView>(R.id.priceDisplayLabel_i).text = context.getString(
                    R.string.receive_item_price_value,
                    String.format("%.2f", orderItem.price),
                    orderItem.uom
                )

                var priceString = itemView.findViewById<TextView>(R.id.priceDisplayLabel_i).text

                if (Constants.targetRegionEU == Constants.targetRegion && !userSite.decimalFormatFlag) {
                    priceString = priceString.replace(Regex.fromLiteral("."), ",")
                }


                if ((userSite.currencySymbol != "$") && Constants.targetRegion == Constants.targetRegionUS) {
                    priceString = priceString.replace(Regex.fromLiteral("$"), userSite.currencySymbol)
                }
                if (Constants.targetRegion == Constants.targetRegionEU) {
                    priceString = priceString.replace(Regex.fromLiteral("$"), "")
                }
                itemView.findViewById<TextView>(R.id.priceDisplayLabel_i).apply {
                    text = priceString
                }
            } else {
                itemView.findViewById<TextView>(R.id.priceDisplayLabel_i).apply {
                    visibility = View.GONE
                }
                itemView.findViewById<TextView>(R.id.priceLabel_i).apply {
                    visibility = View.GONE
                }
            }

            itemView.findViewById<TextView>(R.id.qtyOrderedValueLabel_i).apply {
                text = orderItem.qtyOrdered.toString()
            }

            itemView.findViewById<TextView>(R.id.qtyReceivedValueLabel_i).apply {
                text = orderItem.qtyReceived.toString()
            }

            // The checked state is decided again further down from the shown quantity, so this
            // only matters until then.
            if (orderItem.qtyToReceive == 0 && orderItem.userEnteredReceive == 0) {
                itemView.findViewById<CheckBox>(R.id.checkBox_i).apply {
                    isChecked = false
                }
            }

            // The receive-quantity label shows userEnteredReceive, not qtyToReceive, except for
            // the HS stockroom-to-stockroom and SS override below.
            itemView.findViewById<TextView>(R.id.qtyReceiveValueLabel_i).apply {
                text = orderItem.userEnteredReceive.toString()
            }

            val orderStatus = orderItem.itemStatus
            // Unlike the header row, the status is compared with string resources, and other
            // statuses are hidden with GONE instead of INVISIBLE.
            if (orderStatus == context.getString(R.string.back_ordered_BQ)) {
                itemView.findViewById<TextView>(R.id.item_status_i).text = context.getString(R.string.buyers_queue)
                itemView.findViewById<TextView>(R.id.item_status_i).setTextColor(Color.parseColor("#ed2b2b"))
            } else if (orderStatus == context.getString(R.string.back_ordered_B)) {
                itemView.findViewById<TextView>(R.id.item_status_i).text = context.getString(R.string.back_ordered)
                itemView.findViewById<TextView>(R.id.item_status_i).setTextColor(Color.parseColor("#ed2b2b"))
            } else {
                itemView.findViewById<TextView>(R.id.item_status_i).visibility = View.GONE
            }
            // Tests the label's current text, which this bind sets only for the two matched
            // statuses. An unmatched status keeps whatever text the layout or an earlier bind left
            // there.
            if (itemView.findViewById<TextView>(R.id.item_status_i).text.toString().isEmpty())  {
                itemView.findViewById<TextView>(R.id.item_status_i).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.warning_img_i).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.warning_text_i).visibility = View.GONE
            }

            // Disable fully received orderItem item
            if (orderItem.qtyReceived != orderItem.qtyOrdered) {
                itemView.background = defaultBackground
                itemView.findViewById<TextView>(R.id.qtyAvailToReceiveValueLabel_i).isEnabled = true
            } else {
                itemView.background = ResourcesCompat.getDrawable(context.getResources(), R.drawable.received_order_item_background, null )
                itemView.findViewById<TextView>(R.id.qtyAvailToReceiveValueLabel_i).isEnabled = false
            }

            // For picklists, the received label shows the pick quantity and the available label
            // shows the bin location. Other orders make the available labels visible and restore
            // the received caption.
            if (order.picklist) {
                itemView.findViewById<TextView>(R.id.qtyReceivedLabel_i).text = context.getString(R.string.pickqty)
                itemView.findViewById<TextView>(R.id.qtyReceivedValueLabel_i).text = orderItem.pickQty.toString()

                itemView.findViewById<TextView>(R.id.qtyAvailToReceiveLabel_i).text = context.getString(R.string.bin_location)
                itemView.findViewById<TextView>(R.id.qtyAvailToReceiveValueLabel_i).text = orderItem.bINLocation
            } else {
                itemView.findViewById<TextView>(R.id.qtyAvailToReceiveLabel_i).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.qtyAvailToReceiveValueLabel_i).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.qtyReceivedLabel_i).text = context.getString(R.string.quantity_received)
            }
            enableUIControls(!order.picklist)

            // The final checked state comes from the number shown in the receive-quantity label.
            // That text was set from an Int above, so parseInt receives a valid number here.
            itemView.findViewById<CheckBox>(R.id.checkBox_i).isChecked =
                Integer.parseInt(itemView.findViewById<TextView>(R.id.qtyReceiveValueLabel_i).text.toString()) > 0

            // Pre-select and lock the row for stockroom to stockroom and SS orders unless the item is closed
            if ((order.orderType == context.getString(R.string.order_type_HS) && order.poNumber == context.getString(
                    R.string.stockroom_to_stockroom
                ) || order.orderType == context.getString(
                    R.string.order_type_SS
                )) && orderItem.itemStatus != "C"
            ) {
                itemView.findViewById<CheckBox>(R.id.checkBox_i).isChecked = true
                // For these orders, qtyToReceive replaces userEnteredReceive in the label, and
                // both the label and the checkbox stop taking clicks.
                itemView.findViewById<TextView>(R.id.qtyReceiveValueLabel_i).text =
                    orderItem.qtyToReceive.toString()
                itemView.findViewById<TextView>(R.id.qtyReceiveValueLabel_i).isClickable = false
                itemView.findViewById<CheckBox>(R.id.checkBox_i).isClickable = false

            }
            itemView.isClickable = isReceiveSelectedButtonEnabled

            // Hide receive quantity if it is a picklist
            if (order.picklist) {
                itemView.findViewById<TextView>(R.id.qtyReceiveValueLabel_i).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.qtyReceiveLabel_i).visibility = View.GONE
                itemView.findViewById<CheckBox>(R.id.checkBox_i).isChecked = true
            }

            // Reset on every bind. Binding happens on RecyclerView's next layout pass after
            // notifyDataSetChanged, so the handler called from setRowData sees the value onClick
            // set.
            isRegularItemUpdated = false

            if (itemView.findViewById<CheckBox>(R.id.checkBox_i).isChecked) {
                // Selection follows the final checked state, which includes the picklist and
                // stockroom overrides above.
                addToSelectedList(orderItem)
            }

            if ((order.orderType == context.getString(R.string.order_type_HS) && order.poNumber == context.getString(R.string.stockroom_to_stockroom) || order.orderType == context.getString(
                    R.string.order_type_SS
                ))
            ) {
                itemView.findViewById<CheckBox>(R.id.checkBox_i).isEnabled = false
            }
            // The no-argument version reads Constants.targetRegion and the adapter's order
            // directly.
            populateExpectedShipping()

            // Hold
            val passedHoldTooTip = orderItem.iBSHoldToolTip
            val passedHolditemView = itemView
            displayHoldImage(Constants.targetRegion,passedHoldTooTip, passedHolditemView, order.orderType)
        }

        /**
         * Same hold conditions as the header row. Here only the receive-quantity label stops
         * taking clicks, and the checkbox stays clickable.
         */
        private fun displayHoldImage(
            passedRegion :String,
            passedHoldTooTip: String,
            passedItemView: View,
            thisOrderType: String?
        ) {
            if ((passedRegion == Constants.targetRegionEU) &&
                (!passedHoldTooTip.isBlank()) &&
                (thisOrderType == context.getString(R.string.order_type_TT) ||
                        thisOrderType == context.getString(R.string.order_type_TR))
                ) {
                passedItemView.findViewById<ImageView>(R.id.ItemDescriptionImage_i).isEnabled =true
                //make the ImageView Visible
                passedItemView.findViewById<ImageView>(R.id.ItemDescriptionImage_i).visibility =View.VISIBLE
                //Set the tool tip text
                passedItemView.findViewById<ImageView>(R.id.ItemDescriptionImage_i).setTooltipText(passedHoldTooTip)
                passedItemView.findViewById<ImageView>(R.id.ItemDescriptionImage_i).setImageResource(R.drawable.lock)
                passedItemView.findViewById<TextView>(R.id.qtyReceiveValueLabel_i).isClickable = false  //make the num receive edit box not clickable

            } else {
                passedItemView.findViewById<ImageView>(R.id.ItemDescriptionImage_i).isEnabled =false
                //make the ImageView Not Visible
                passedItemView.findViewById<ImageView>(R.id.ItemDescriptionImage_i).visibility = View.INVISIBLE

            }
        }



        /**
         * Same rules as the LOTITEM version, applied with the build's region and the adapter's
         * order.
         */
        private fun populateExpectedShipping() {
            //check region status
            if (Constants.targetRegion == Constants.targetRegionUS ||
                Constants.targetRegion == Constants.targetRegionEU
            ) {
                if (Constants.targetRegion == Constants.targetRegionUS) {
                    //set according change text
                    itemView.findViewById<TextView>(R.id.qtyExpectedShipDate_i).setText(R.string.expectedDeliveryDate)
                }
                //repeat checks here for OrderTypes also
                val orderType = order.orderType
                if (orderType == "TT" ||
                    orderType == "TR"
                ) {
                    itemView.findViewById<TextView>(R.id.qtyExpectedShipDate_i).isEnabled = true
                    itemView.findViewById<TextView>(R.id.qtyExpectedShipDateValueLabel_i).isEnabled =
                        true
                } else {
                    itemView.findViewById<TextView>(R.id.qtyExpectedShipDate_i).isEnabled = false
                    itemView.findViewById<TextView>(R.id.qtyExpectedShipDateValueLabel_i).isEnabled =
                        false
                    itemView.findViewById<TextView>(R.id.qtyExpectedShipDate_i).visibility =
                        View.GONE
                    itemView.findViewById<TextView>(R.id.qtyExpectedShipDateValueLabel_i).visibility =
                        View.GONE
                }
            }
            //populate the Expected Ship Date value if the field is enabled
            if (itemView.findViewById<TextView>(R.id.qtyExpectedShipDateValueLabel_i).isEnabled) {
                val orderType = order.orderType
                if (orderType == "TT" ||
                    orderType == "TR"
                ) {
                    if (orderItem.expDateDeliv.isBlank()) {
                        itemView.findViewById<TextView>(R.id.qtyExpectedShipDateValueLabel_i).text =
                            " "
                    }
                    else {
                        itemView.findViewById<TextView>(R.id.qtyExpectedShipDateValueLabel_i).text =
                            orderItem.expDateDeliv
                    }
                }
            }

        }

        private fun evaluateItemState() {

            if (orderItem.qtyReceived != orderItem.qtyOrdered) {

                if (orderItem.qtyToReceive < 1 && orderItem.qtyToReceive >= 1) {
                    orderItem.qtyToReceive = 0
                }
            }
        }
    }

    /**
     * Binds one lot of a lot-controlled item. As the EditLotDialogListener, it receives the edit
     * dialog's save and delete results. Its item and lot are nullable and replaced on each bind.
     */
    inner class ItemLotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        EditLotDialogListener {
        private var itemLot: ItemLot? = null
        private var orderItem: ReceiveOrderItem? = null



        /**
         * Enable / Disable the lot UI controls
         *
         * @param enabled enable/disable the ui control
         * */
        private fun enableUIControls(enabled: Boolean) {
            itemView.findViewById<TextView>(R.id.lotNameLabel).isEnabled = enabled
            itemView.findViewById<ImageButton>(R.id.lotEditButton).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.expiryDateLabel).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.expiryDateValue).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.quantityToReceivelabel).isEnabled = enabled
            itemView.findViewById<TextView>(R.id.quantityToReceiveValue).isEnabled = enabled
        }


        fun populateLayoutRowItem(rowItem: RowItem) {
            if (order.orderType == context.getString(R.string.order_type_SS)) {
                itemView.findViewById<ImageButton>(R.id.lotEditButton).setColorFilter(-3355444) //color it light grey
            }
            itemLot = rowItem.itemLot
            orderItem = rowItem.orderItem
            // The whole display block is skipped when the row has no lot.
            itemLot?.apply {

                itemView.findViewById<TextView>(R.id.lotNameLabel)
                    .setText(context.getString(R.string.lot_item_header, itemLot!!.lotNumber))

                val inputFormat = SimpleDateFormat(
                    context.getString(R.string.stock_addlot_dt_value_format), Locale.US
                )
                // SimpleDateFormat.parse throws ParseException when expiryDate does not match the
                // stored format from the resources. Every lot shown here must therefore carry a
                // date in that format, including new lots built from dialog input.
                val date = inputFormat.parse(itemLot!!.expiryDate)

                val outputFormat = SimpleDateFormat(
                    context.getString(R.string.stock_addlot_dt_display_format), Locale.US
                )
                val outputDateStr = outputFormat.format(date)
                itemView.findViewById<TextView>(R.id.expiryDateValue)
                    .setText(outputDateStr.uppercase(Locale.US))


                // Only lots that are not new show a received quantity. For new lots, this view
                // keeps whatever the layout or an earlier bind left.
                if (!itemLot!!.isNewLot) {
                    itemView.findViewById<TextView>(R.id.quantityReceivedValue)
                        .setText(itemLot!!.receivedQuantity.toString())
                }

                // The isEnabled check further down includes the same closed-status test and calls
                // enableUIControls again, so that call sets the final state.
                if (orderItem != null && orderItem?.itemStatus == "C") {
                    enableUIControls(false)
                }

                // Picklist lots show the pick quantity in the quantity-to-receive slot, and the
                // receive-quantity labels are hidden.
                if (order.picklist) {
                    itemView.findViewById<TextView>(R.id.quantityToReceivelabel)
                        .setText(context.getText(R.string.pickqty))
                    itemView.findViewById<TextView>(R.id.quantityToReceiveValue)
                        .setText(itemLot!!.qtyToReceive.toString())
                    itemView.findViewById<TextView>(R.id.qtyReceiveValueLabel).visibility =
                        View.GONE
                    itemView.findViewById<TextView>(R.id.qtyReceiveLabel).visibility =
                        View.GONE
                } else {

                    itemView.findViewById<TextView>(R.id.quantityToReceivelabel)
                        .setText(context.getText(R.string.quantity_to_receive_label))

                    // isReceiveSet decides which label gets qtyToReceive: the receive-quantity
                    // label when set, the quantity-to-receive value otherwise.
                    if (itemLot!!.isReceiveSet) {
                        itemView.findViewById<TextView>(R.id.qtyReceiveValueLabel).text =
                            itemLot!!.qtyToReceive.toString()
                    } else {
                        itemView.findViewById<TextView>(R.id.quantityToReceiveValue).text =
                            itemLot!!.qtyToReceive.toString()
                    }

                    // HS stockroom-to-stockroom and SS orders always show qtyToReceive in the
                    // receive-quantity label as well.
                    if ((order.orderType == context.getString(R.string.order_type_HS) && order.poNumber == context.getString(
                            R.string.stockroom_to_stockroom
                        )) || order.orderType == context.getString(
                            R.string.order_type_SS
                        )
                    ) {
                        itemView.findViewById<TextView>(R.id.qtyReceiveValueLabel).text =
                            itemLot!!.qtyToReceive.toString()
                    }
                }
            }


            // The edit dialog receives the current text of both quantity labels, as this bind left
            // them.
            itemView.findViewById<ImageButton>(R.id.lotEditButton).setOnClickListener {
                if (order.orderType != context.getString(R.string.order_type_SS)) {
                    val dialog = ReceiveEditLotDialog(
                        this,
                        rowItem,
                        isAddLotInformationHidden,
                        order.orderType,
                        order.poNumber,
                        itemView.findViewById<TextView>(R.id.quantityToReceiveValue).text.toString(),
                        itemView.findViewById<TextView>(R.id.qtyReceiveValueLabel).text.toString()
                    )
                    dialog.show(childFragmentManager, "")
                }
            }

            // Editing is allowed only on non-picklist rows whose item is neither fully received
            // nor closed. A null orderItem compares null with null, which gives disabled.
            var isEnabled = if (!order.picklist) {
                orderItem?.qtyReceived != orderItem?.qtyOrdered && orderItem?.itemStatus != "C"
            } else {
                false
            }

            enableUIControls(isEnabled)
            // Clickability follows the receive button flag even when enableUIControls has just
            // disabled the button.
            itemView.findViewById<ImageButton>(R.id.lotEditButton)?.apply {
                isClickable = isReceiveSelectedButtonEnabled
            }
            // These order types cannot edit lots, so the button is hidden as well as blocked in
            // the click handler.
            if ((order.orderType == context.getString(R.string.order_type_HS) && order.poNumber == context.getString(
                    R.string.stockroom_to_stockroom
                )) || order.orderType == context.getString(
                    R.string.order_type_SS
                )
            ) {

                itemView.findViewById<ImageButton>(R.id.lotEditButton).visibility = View.GONE
            }

            // isEnabled is reused here to mean a hold applies: the EU build with a non-blank hold
            // text blocks clicks on the edit button.
            isEnabled = orderItem?.iBSHoldToolTip.isNullOrBlank() == false && Constants.targetRegion ==   Constants.targetRegionEU
            if (isEnabled) {
                itemView.findViewById<ImageButton>(R.id.lotEditButton).isClickable = false
            }
        }

        /**
         * Saves name, date and quantity from the edit dialog. The selected entry with the same
         * itemNo gets the new quantity on its lot with the old lotNumber, matched before the
         * rename. The bound item's lot, matched by equality, then gets all three values, and the
         * rows are rebuilt. toInt throws on text that is not a number.
         */
        override fun handleSaveItemLotAll(
            rowItem: RowItem,
            lotName: String,
            lotExpiryDate: String,
            lotQuantity: String
        ) {


            if (!selectedReceiveOrderItemList.isEmpty()) {
                // Select same lot for 'select all' orderItem items if they are selected
                for (itemDetails in selectedReceiveOrderItemList) {
                    if (itemDetails.itemNo == orderItem?.itemNo) {
                        for (lot in itemDetails.lots) {
                            if (lot.lotNumber == rowItem.itemLot?.lotNumber) {
                                lot.qtyToReceive = lotQuantity.toInt()
                                lot.userEnteredLotReceive = lotQuantity.toInt()
                                break
                            }
                        }
                        // Only the first selected entry with this itemNo is updated, because
                        // addToSelectedList keeps at most one entry per itemNo.
                        break
                    }
                }
            }

            // Update current selected quantity
            orderItem?.let { it ->

                // Update current selected quantity
                for (lot in it.lots) {
                    if (lot == rowItem.itemLot) {
                        lot.lotNumber = lotName
                        lot.expiryDate = lotExpiryDate
                        lot.qtyToReceive = lotQuantity.toInt()
                        // The item's qtyToReceive becomes this one lot's quantity rather than the
                        // sum over its lots. For example, lots A=2 and B=3 with B edited to 4
                        // leave the item at 4.
                        it.qtyToReceive = lotQuantity.toInt()
                        this@ReceiveOrderItemsAdapter.isQuantityUpdated = true
                        // The rebuild flags this item's header row as having a new lot.
                        this@ReceiveOrderItemsAdapter.setRowData(it)
                        break
                    }
                }
            }

        }

        /**
         * Saves only a quantity. The lot's qtyToReceive and userEnteredLotReceive and the item's
         * qtyToReceive all take the new value, but unlike the full save, isQuantityUpdated and the
         * selected list are left unchanged.
         */
        override fun handleSaveItemLotQty(rowItem: RowItem, lotQuantity: String) {
            // Update current selected quantity
            orderItem?.let {
                for (lot in it.lots) {
                    if (lot == rowItem.itemLot) {
                        lot.qtyToReceive = lotQuantity.toInt()
                        lot.userEnteredLotReceive = lotQuantity.toInt()
                        it.qtyToReceive = lotQuantity.toInt()
                        setRowData(it)
                        break
                    }
                }
            }
        }

        override fun handleDeleteItemLot(rowItem: RowItem) {
            // Removes the lot from the item and from newReceiveOrderList, clears the item's
            // quantity and rebuilds the rows.
            deleteOrderItemLot(rowItem)
        }
    }

    /**
     * One adapter row. setRowData always fills orderItem, fills itemLot only for LOT rows, sets
     * itemPosition to the index of the owning item in receiveOrderItemList, and sets hasNewLot to
     * true only on the header row of the item it was given.
     */
    class RowItem(
        val viewType: ViewType,
        var orderItem: ReceiveOrderItem? = null,
        var itemLot: ItemLot? = null,
        var itemPosition: Int = 0,
        var hasNewLot: Boolean = false
    )

    /**
     * getItemViewType returns these values and onCreateViewHolder switches on them, so each value
     * must stay distinct.
     */
    enum class ViewType(val value: Int) {
        LOTITEM(0), ITEM(1), LOT(2);
    }

    /**
     * The host implements this. It is called at the end of every setRowData, after the refresh has
     * been requested.
     */
    interface ButtonStateHandler {
        fun handleButtonState()
    }
}
