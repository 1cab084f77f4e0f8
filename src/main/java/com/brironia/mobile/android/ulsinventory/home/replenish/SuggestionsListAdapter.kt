/*
 * Binds each replenishment header into a suggested-replenishment row. It shows an error tooltip
 * when one exists, colours a discontinuation icon from reason codes, fills in the creator, order
 * number, supplier and a reformatted date, and sends row clicks to the ReplenishInterface. The
 * reason codes come from the StockroomItem passed to setStockroomItems. Until that is set, no icon
 * appears. The shared listOfReasonCodes buffer is filled and then emptied inside each bind call.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.databinding.ItemSuggestedReplenishmentBinding
import com.brironia.mobile.android.ulsinventory.persistence.entity.Headers
import com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomItem
import com.brironia.mobile.android.ulsinventory.utils.DataBoundListAdapter

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Row clicks reach mInterface only when selectedSiteStockRoom permits it, and this is checked at
 * click time.
 */
class SuggestionsListAdapter(
    val context: Context,
    var mInterface: ReplenishInterface,
    val selectedSiteStockRoom: SiteStockroom
) :
    DataBoundListAdapter<Headers, ItemSuggestedReplenishmentBinding>() {

    /**
     * Stays null until setStockroomItems is called, and while it is null, bind collects no reason
     * codes.
     */
    private var stockroomItems: StockroomItem? = null

    override fun createBinding(parent: ViewGroup): ItemSuggestedReplenishmentBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_suggested_replenishment, parent, false
        )
    }

    /**
     * Scratch list reused across bind calls. It must be empty when bind starts, which the clear
     * after the icon step ensures.
     */
    private val listOfReasonCodes: MutableList<String?> = ArrayList()

    override fun bind(
        binding: ItemSuggestedReplenishmentBinding,
        item: Headers,
        position: Int
    ) {
        // Rows are recycled, so the icon and error views are reset to hidden and unfiltered before
        // this item's state is applied.
        binding.disContImageView.visibility = View.GONE
        binding.disContImageView.clearColorFilter()
        binding.txtError.visibility = View.GONE
        val toolTipText = item.errorMessage
        if (!item.errorType.isNullOrEmpty()) {
           if (!toolTipText.isNullOrEmpty()) {
                binding.txtError.visibility = View.VISIBLE
                // The tooltip text is attached when the error view is tapped, not at bind time.
                binding.txtError.setOnClickListener {
                    binding.txtError.tooltipText = toolTipText
                }
            }
        }
        // For each part in the header, the first stockroom entry with the same supplier part
        // number and a non-empty reason code adds that code. The break stops the search at that
        // first match.
        if (item.items != null) {
            for (items in item.items) {
                if (stockroomItems != null && stockroomItems?.items != null) {
                    for (itemsStockroom in stockroomItems!!.items) {
                        if (items.partNumber == itemsStockroom.supplierPartNumber) {
                            if (!itemsStockroom.reasonCode.isNullOrEmpty()) {
                                listOfReasonCodes.add(itemsStockroom.reasonCode)
                                break
                            }
                        }
                    }
                }
            }
        }
        if (listOfReasonCodes.isNotEmpty()) {
            // Example: codes [D] or [F, D] give orange, and any M or O, such as [D, M], gives red.
            // Codes with none of these four leave the icon visible with no filter.
            if ((listOfReasonCodes.contains("D") || listOfReasonCodes.contains("F")) && !listOfReasonCodes.contains(
                    "M"
                ) && !listOfReasonCodes.contains("O")
            ) {
                binding.disContImageView.setColorFilter(
                    ContextCompat.getColor(context, R.color.colorOrange), PorterDuff.Mode.MULTIPLY
                )
            } else if ((listOfReasonCodes.contains("M") || listOfReasonCodes.contains("O"))) {
                binding.disContImageView.setColorFilter(
                    ContextCompat.getColor(context, R.color.colorRed), PorterDuff.Mode.MULTIPLY
                )
            }
            binding.disContImageView.visibility = View.VISIBLE
            binding.disContImageView.setOnClickListener {
                binding.disContImageView.tooltipText = context.getString(R.string.ic_discont_indi)
            }
        }
        listOfReasonCodes.clear()

        // One fixed requisitioner value marks an order as system-created and shows a fixed label
        // instead of the analyst name.
        if (item.requisitioner == "Thermo Fishe") {
            binding.txtCreatedBy.text = "Auto Generated"
        } else {
            binding.txtCreatedBy.text = item.analyst
        }

        binding.txtPoNumber.text = item.purchashOrderNumber
        binding.txtSupplier.text = item.supplierName
        val lastUpdatedDate = item.lastUpdatedDate


        // Only the part before the first space is parsed, so a value with a time after a space
        // still matches yyyy-MM-dd. When the date is empty, txtModifiedBy is not set here.
        if (lastUpdatedDate != "") {
            val dateParts = lastUpdatedDate.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val displayDate = getFormattedDate(dateParts[0])
            binding.txtModifiedBy.text = displayDate
        }

        binding.root.setOnClickListener {
            // The enabled flag of the first access feature gates the click. accessFeatures must
            // hold at least one entry, or this index throws.
            val isReadAccess = selectedSiteStockRoom.accessFeatures[0].enabled

            if (isReadAccess)
                mInterface.onItemClicked(item)
        }
    }

    /**
     * Converts yyyy-MM-dd to dd/MMM/yyyy, and the month abbreviation follows the default locale.
     * SimpleDateFormat.parse throws ParseException when the text does not start with a date in
     * that pattern.
     */
    fun getFormattedDate(recvDate: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date: Date = sdf.parse(recvDate)
        val sdf1 =
            SimpleDateFormat("dd/MMM/yyyy")
        return sdf1.format(date)
    }



    /**
     * Rows are matched by requisitioner alone, so two headers with the same requisitioner count as
     * the same item.
     */
    override fun areItemsTheSame(oldItem: Headers, newItem: Headers): Boolean {
        return oldItem.requisitioner == newItem.requisitioner
    }

    override fun areContentsTheSame(
        oldItem: Headers,
        newItem: Headers
    ): Boolean {
        // Returning false marks every matched item as changed, so it is rebound on each list
        // update.
        return false
    }

    /**
     * Sets the source of reason codes, which applies to rows bound after this call.
     */
    fun setStockroomItems(stockroomItems: StockroomItem) {
        this.stockroomItems = stockroomItems
    }
}
