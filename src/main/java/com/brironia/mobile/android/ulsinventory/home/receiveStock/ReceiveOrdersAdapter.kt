/*
 * Shows a list of orders as rows of a RecyclerView and reports which row the user taps.
 * setUserSites swaps in a new list and redraws every row; onCreateViewHolder inflates a row and
 * stores the Context that binding later needs for strings; onBindViewHolder fills the row through
 * populateLayoutRowItem and installs a click listener. Clicks are published as adapter positions
 * on selectedReceiveOrderLiveData. The optional userSite only changes how the order total is
 * written: its decimal separator and currency symbol.
 */
package com.brironia.mobile.android.ulsinventory.home.receiveStock

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.constants.Constants
import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite
import com.brironia.mobile.android.ulsinventory.responses.Order

import java.text.SimpleDateFormat
import java.util.Locale

class ReceiveOrdersAdapter : RecyclerView.Adapter<ReceiveOrdersAdapter.ReceiveOrdersViewHolder>() {

    private val TAG = "ReceiveOrdersAdapter"

    /**
     * Starts empty, so getItemCount returns 0 until setUserSites supplies orders; each later call
     * replaces it as a whole.
     */
    private var receiveOrderList: List<Order> = emptyList()
    /**
     * Carries the adapter position of the tapped row, not the Order, so observers must index into
     * the same list the adapter is showing.
     */
    val selectedReceiveOrderLiveData = MutableLiveData<Int>()
    /**
     * orderDate must match this pattern (date, time, fractional seconds); SimpleDateFormat.parse
     * throws ParseException otherwise, and populateLayoutRowItem does not catch it.
     */
    private val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US)
    private var outputFormat = SimpleDateFormat("dd/MMM/yyyy", Locale.US)
    /**
     * Set in onCreateViewHolder; RecyclerView creates a holder before it binds one, so
     * populateLayoutRowItem can read it safely after that.
     */
    private lateinit var context : Context;
    /**
     * While null, the order total keeps the text produced by the dollar_sign resource with no
     * separator or symbol changes.
     */
    var userSite: UserSite? = null


    inner class ReceiveOrdersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holders are recycled, so the first block resets the status colour, icons and hidden rows
         * that an earlier order may have changed before this order's values are applied.
         */
        fun populateLayoutRowItem(order: Order) {

            itemView.findViewById<TextView>(R.id.order_status).setTextColor(Color.parseColor("#222222"))
            if (itemView.findViewById<ImageView>(R.id.bell_img).visibility == View.VISIBLE) {
                itemView.findViewById<ImageView>(R.id.bell_img).visibility = View.GONE
            }
            if (itemView.findViewById<ImageView>(R.id.warning_img).visibility == View.VISIBLE) {
                itemView.findViewById<ImageView>(R.id.warning_img).visibility = View.GONE
            }
            if (itemView.findViewById<ImageView>(R.id.chevronImgView).visibility != View.VISIBLE) {
                itemView.findViewById<ImageView>(R.id.chevronImgView).visibility = View.VISIBLE
            }
            if (itemView.findViewById<TextView>(R.id.order_total).visibility != View.VISIBLE) {
                itemView.findViewById<TextView>(R.id.order_total).visibility = View.VISIBLE
            }
            if (itemView.findViewById<TextView>(R.id.order_total_value).visibility != View.VISIBLE) {
                itemView.findViewById<TextView>(R.id.order_total_value).visibility = View.VISIBLE
            }
            if (itemView.findViewById<TextView>(R.id.release_comments).visibility != View.VISIBLE) {
                itemView.findViewById<TextView>(R.id.release_comments).visibility = View.VISIBLE
            }
            if (itemView.findViewById<TextView>(R.id.release_comments_value).visibility != View.VISIBLE) {
                itemView.findViewById<TextView>(R.id.release_comments_value).visibility = View.VISIBLE
            }

            // A picklist order always shows as open, whatever its status code; a status code
            // matched by no branch below sets no status text.
            if (order.picklist) {
                itemView.findViewById<TextView>(R.id.order_status)
                    .setText(context.getString(R.string.open))
            } else {
                when (order.orderStatus) {
                    "B" -> {
                        itemView.findViewById<TextView>(R.id.order_status)
                            .setText(context.getString(R.string.back_orders))
                        itemView.findViewById<TextView>(R.id.order_status)
                            .setTextColor(Color.parseColor("#ed2b2b"))
                        itemView.findViewById<ImageView>(R.id.bell_img).visibility = View.VISIBLE
                    }
                    "C" -> {
                        itemView.findViewById<TextView>(R.id.order_status)
                            .setText(context.getString(R.string.received))
                        itemView.findViewById<TextView>(R.id.order_status).setTextColor(Color.parseColor("#27829E"))
                    }
                    "O" -> {

                        itemView.findViewById<TextView>(R.id.order_status)
                            .setText(context.getString(R.string.ready_to_receive))
                    }
                    "P" -> {
                        itemView.findViewById<TextView>(R.id.order_status)
                            .setText(context.getString(R.string.partially_received))
                    }
                    "BQ" -> {
                        itemView.findViewById<TextView>(R.id.order_status)
                            .setText(context.getString(R.string.buyers_queue))
                        itemView.findViewById<TextView>(R.id.order_status)
                            .setTextColor(Color.parseColor("#ed2b2b"))
                        itemView.findViewById<ImageView>(R.id.bell_img).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.chevronImgView).visibility = View.GONE
                    }
                    "I" -> {
                        itemView.findViewById<ImageView>(R.id.chevronImgView).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.order_status)
                            .setText(context.getString(R.string.in_complete))
                    }
                }
            }

            // Pending and IBS hold indicator
            if (order.pending) {

                // The pending icon and tooltip appear only in the EU region; in other regions a
                // pending order leaves warning_image as it is here.
                if (Constants.targetRegionEU == Constants.targetRegion) {
                    itemView.findViewById<ImageView>(R.id.warning_image)
                        .setVisibility(View.VISIBLE)
                    itemView.findViewById<ImageView>(R.id.warning_image)
                        .setImageResource(R.drawable.pending)
                    itemView.findViewById<ImageView>(R.id.warning_image).tooltipText = order.pendingToolTip
                }
            } else {
                itemView.findViewById<ImageView>(R.id.warning_image)
                    .setVisibility(View.INVISIBLE)

            }

            // Runs after the pending check, so an EU order of type TT or TR on hold "H" gets the
            // lock icon and hold tooltip on the same warning_image, replacing the pending icon.
            // The else branch hides the image only for orders that are not pending, which keeps a
            // pending icon set above.
            if (order.iBSHold == "H") {
                if (Constants.targetRegionEU == Constants.targetRegion) {
                    when (order.orderType) {
                        context.getString(R.string.order_type_TT) -> {
                            itemView.findViewById<ImageView>(R.id.warning_image)
                                .setVisibility(View.VISIBLE)
                            itemView.findViewById<ImageView>(R.id.warning_image)
                                .setImageResource(R.drawable.lock)
                            itemView.findViewById<ImageView>(R.id.warning_image).tooltipText = order.iBSHoldToolTip
                        }
                        context.getString(R.string.order_type_TR) -> {
                            itemView.findViewById<ImageView>(R.id.warning_image)
                                .setVisibility(View.VISIBLE)
                            itemView.findViewById<ImageView>(R.id.warning_image)
                                .setImageResource(R.drawable.lock)
                            itemView.findViewById<ImageView>(R.id.warning_image).tooltipText = order.iBSHoldToolTip
                        }
                    }
                }
            } else {
                if (!order.pending) {
                    itemView.findViewById<ImageView>(R.id.warning_image)
                        .setVisibility(View.INVISIBLE)
                }
            }
            // if errorType = E, show the error icon
            if (order.errorType == "E") {
                // warning_img is a separate view from warning_image; it was hidden during the
                // reset, so only orders with error type "E" show it.
                itemView.findViewById<ImageView>(R.id.warning_img).visibility = View.VISIBLE
            }

            itemView.findViewById<TextView>(R.id.order_number_value)
                .setText(order.systemOrderNumber)
            itemView.findViewById<TextView>(R.id.fisher_order_number_value)
                .setText(order.fisherOrderNumber)
            // SS orders, and HS orders whose poNumber equals the stockroom_to_stockroom string,
            // append the delivery number. For example, system number "1001" with delivery "7"
            // shows "1001-7", and with no delivery number it shows "1001".
            if (order.orderType == context.getString(R.string.order_type_SS)
                || (order.orderType == context.getString(R.string.order_type_HS)
                        && order.poNumber == context.getString(R.string.stockroom_to_stockroom))) {
                if (!order.deliveryNumber.isNullOrEmpty()) {
                    itemView.findViewById<TextView>(R.id.order_number_value)
                        .setText("${order.systemOrderNumber}-${order.deliveryNumber}")
                } else {
                    itemView.findViewById<TextView>(R.id.order_number_value)
                        .setText(order.systemOrderNumber)
                }
            }

            // Overrides the fisher order number set above, so picklist rows show the pick list
            // label in that field.
            if (order.picklist) {
                itemView.findViewById<TextView>(R.id.fisher_order_number_value)
                    .setText(context.getString(R.string.pick_List))
            }
            // The ST and STS transfer labels take the supplier field, and the check further down
            // skips supplierName for these two types.
            if (order.orderType == "ST") {
                itemView.findViewById<TextView>(R.id.supplier_value)
                    .setText(context.getString(R.string.transfer))
            }
            if (order.orderType == "STS") {
                itemView.findViewById<TextView>(R.id.supplier_value)
                    .setText(context.getString(R.string.consigned_transfer))
            }
            // Compares against the four-letter text "null" that the order carries, not a Kotlin
            // null; such a PO number is hidden but keeps its space in the layout.
            if (order.poNumber == "null") {
                itemView.findViewById<TextView>(R.id.po_number_value).visibility = View.INVISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.po_number_value).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.po_number_value).setText(order.poNumber)
            }

            if (order.orderType != "ST" && order.orderType != "STS") {
                itemView.findViewById<TextView>(R.id.supplier_value).setText(order.supplierName)
            }


            // Rewrites the stored timestamp as day, abbreviated month and year, using US month
            // names.
            val date = inputFormat.parse(order.orderDate)
            itemView.findViewById<TextView>(R.id.order_date_value)
                .setText(outputFormat.format(date))

            // A blank release number hides both the label and the value. The reset at the top
            // shows them again when the holder is reused for another order.
            if (order.relNumber.isNotBlank()) {
                itemView.findViewById<TextView>(R.id.release_comments_value).setText(order.relNumber)
            } else {
                itemView.findViewById<TextView>(R.id.release_comments).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.release_comments_value).visibility = View.GONE
            }

            // a zero order total hides the 'Order Total' row
            if (order.orderTotal == 0.0f ) {

                itemView.findViewById<TextView>(R.id.order_total).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.order_total_value).visibility = View.GONE

            }else{

                // Two decimals through String.format with the default locale, e.g. 12.5 becomes
                // "12.50"; the result is then placed inside the dollar_sign string resource.
                val formatTotal = String.format("%.2f", order.orderTotal);
                itemView.findViewById<TextView>(R.id.order_total_value).text = context.getString(R.string.dollar_sign,formatTotal)

                val tview = itemView.findViewById<TextView>(R.id.order_total_value)
                var text= tview.text
                if ( userSite != null) {
                    if (Constants.targetRegionEU == Constants.targetRegion  && userSite?.decimalFormatFlag == false) {
                        // fromLiteral matches a real dot, not any character, so in the EU region
                        // with decimalFormatFlag false a text like "$12.50" becomes "$12,50".
                        val replacingIndex = Regex.fromLiteral(".")
                        text = text.replace(replacingIndex, ",")
                    }
                    // Any site symbol other than "$" replaces every "$" in the text, e.g. "$12,50"
                    // becomes "€12,50" for a site whose symbol is "€".
                    if (!userSite?.currencySymbol.equals("$")){
                        val replacingIndex = Regex.fromLiteral("$")
                        text = text.replace(replacingIndex, userSite?.currencySymbol.toString())

                    }
                }
                // Writes back the text after both replacements, since each replace returns a new
                // string and leaves the view unchanged.
                tview.text = text
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiveOrdersViewHolder {
        // Kept for populateLayoutRowItem, which reads strings through it when building each row.
        context = parent.context;
        val layoutInflater = LayoutInflater.from(parent.context)
        val layout = layoutInflater.inflate(R.layout.receiving_order_item, parent, false)
        return ReceiveOrdersViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ReceiveOrdersViewHolder, position: Int) {
        holder.populateLayoutRowItem(receiveOrderList[position])
        // The listener is set again on every bind, so it posts the position this holder now shows;
        // postValue hands the value to the main thread, and taps made before it is delivered may
        // merge into the last one.
        holder.itemView.setOnClickListener { selectedReceiveOrderLiveData.postValue(position) }
    }

    override fun getItemCount() = receiveOrderList.size

    /**
     * Takes the list of orders, logs its size and calls notifyDataSetChanged, which rebinds every
     * visible row rather than only the rows that changed.
     */
    internal fun setUserSites(receiveOrderList: List<Order>) {
        Log.d(TAG, "SIZE = ${receiveOrderList.size}")
        this.receiveOrderList = receiveOrderList
        notifyDataSetChanged()
    }
}
