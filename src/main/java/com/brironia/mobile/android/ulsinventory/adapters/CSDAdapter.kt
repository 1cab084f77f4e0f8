/*
 * Shows a list of ItemCsdField entries as label/value rows in a RecyclerView and reports which row
 * the user tapped. The list comes in through setItemCSDFieldList. Each tap is published as a row
 * position on a LiveData that callers get from getSelectedItemCSDLiveData.
 */
package com.brironia.mobile.android.ulsinventory.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.brironia.mobile.android.ulsinventory.R
import com.brironia.mobile.android.ulsinventory.persistence.entity.ItemCsdField

class CSDAdapter: RecyclerView.Adapter<CSDAdapter.CSDViewHolder>() {

    /**
     * Set only by setItemCSDFieldList. Because it is lateinit, that call must come before the
     * RecyclerView asks for getItemCount or binds a row, or the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listOfItemCsdField: List<ItemCsdField>

    /**
     * Holds the position of the last tapped row. LiveData does not filter out repeated values, so
     * observers are notified again when the same row is tapped twice.
     */
    private val selectedCSDLiveData = MutableLiveData<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CSDViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val csdView = layoutInflater.inflate(R.layout.edititem_csd_layout, parent, false)

        return CSDViewHolder(csdView)
    }

    override fun onBindViewHolder(holder: CSDViewHolder, position: Int) {
        val itemListCSD = listOfItemCsdField[position]
        holder.csdLabel.text = itemListCSD.label
        holder.csdValue.text = itemListCSD.value
        // The listener captures the position at bind time. It is replaced each time the holder is
        // rebound, so a recycled view reports its current row.
        holder.itemView.setOnClickListener {
            selectedCSDLiveData.value = position // Position of the clicked CSD field.
        }
    }

    /*
     * Set CSD field data.
     * */
    internal fun setItemCSDFieldList(listOfItemCsdField: List<ItemCsdField>) {
        this.listOfItemCsdField = listOfItemCsdField
        // Redraws every row, because the whole list reference is swapped rather than diffed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listOfItemCsdField.size
    }

    fun getSelectedItemCSDLiveData(): MutableLiveData<Int> {
        return selectedCSDLiveData
    }

    /*
     * ViewHolder of the CSD Adapter
     * */
    inner class CSDViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val csdLabel: TextView = itemView.findViewById(R.id.csdFieldLabel)
        val csdValue: TextView = itemView.findViewById(R.id.csdFieldValue)
    }
}
