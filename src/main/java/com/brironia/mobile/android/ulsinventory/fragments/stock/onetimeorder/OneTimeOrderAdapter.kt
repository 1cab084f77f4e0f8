/*
 * Shows a list of one-time order products in a RecyclerView and reports taps by posting the tapped
 * row's position to a LiveData. Callers replace the whole list through setSearchProducts, which
 * forces a full rebind. onBindViewHolder fills each row through the holder and attaches a click
 * listener that captures that row's position. Observers receive an index into the list last set,
 * not the product itself.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.onetimeorder.OneTimeOrderProduct
import com.brironia.mobile.android.ulsinventory.utils.ExpandableTextView

class OneTimeOrderAdapter : RecyclerView.Adapter<OneTimeOrderAdapter.OneTimeOrderItemViewHolder>() {

    private val TAG: String = "OneTimeOrderAdapter"

    private var searchItemsList: List<OneTimeOrderProduct> = emptyList()

    val selectedOneTimeOrderProductLiveData = MutableLiveData<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OneTimeOrderItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.one_time_order_item_layout, parent, false)
        return OneTimeOrderItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return searchItemsList.size
    }

    override fun onBindViewHolder(holder: OneTimeOrderItemViewHolder, position: Int) {
        holder.populateLayoutRowItem(searchItemsList[position])
        holder.itemView.setOnClickListener {
            // postValue hands the value to the main thread later, so several quick taps may reach
            // observers as only the last one.
            selectedOneTimeOrderProductLiveData.postValue(position)
        }
    }

    internal fun setSearchProducts(searchItemsList: List<OneTimeOrderProduct>) {
        Log.d(TAG, "SIZE = " + searchItemsList.size)
        this.searchItemsList = searchItemsList
        // Without this the RecyclerView keeps showing the old rows and the old item count.
        notifyDataSetChanged()
    }

    inner class OneTimeOrderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun populateLayoutRowItem(oneTimeOrderProduct: OneTimeOrderProduct) {

            // The !! throws NullPointerException for any product whose description is null, so
            // every product shown must have one.
            itemView.findViewById<ExpandableTextView>(R.id.item_desc_text).setText(oneTimeOrderProduct.productDescription!!)

            itemView.findViewById<TextView>(R.id.item_title_text).text = oneTimeOrderProduct.productName

            // Picasso loads the image asynchronously, so a recycled row may briefly show the image
            // it held before.
            Picasso.get().load(oneTimeOrderProduct.imageUrl).into(itemView.findViewById<ImageView>(R.id.item_image))
        }
    }
}
