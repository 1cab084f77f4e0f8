package com.brironia.mobile.android.ulsinventory.utils

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * View holder for a row whose view comes from a data binding; the row view is the binding's root.
 */
class DataBoundViewHolder<V : ViewDataBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)
