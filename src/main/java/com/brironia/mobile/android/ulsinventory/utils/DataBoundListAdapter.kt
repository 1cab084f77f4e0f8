/*
 * Base RecyclerView adapter that keeps a nullable item list and leaves creating and filling each
 * data-binding row to subclasses. replace() handles a change to or from null at once and notifies
 * the RecyclerView. Between two non-null lists it runs DiffUtil on an AsyncTask and applies the
 * result on the main thread. dataVersion is bumped by every replace() and deleteItem(), so a diff
 * that finishes after a newer change is thrown away.
 */
package com.brironia.mobile.android.ulsinventory.utils

import android.os.AsyncTask
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import javax.annotation.Nullable

abstract class DataBoundListAdapter<T : Any, V : ViewDataBinding> : RecyclerView.Adapter<DataBoundViewHolder<V>>() {
    @Nullable
    var items: ArrayList<T>? = null

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBoundViewHolder<V> {
        val binding = createBinding(parent)
        return DataBoundViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DataBoundViewHolder<V>, position: Int) {
        bind(holder.binding, items!!.get(position), position)
        // Evaluates the binding expressions now rather than on the next frame, so the row is
        // filled before it is laid out.
        holder.binding.executePendingBindings()
    }

    protected abstract fun createBinding(parent: ViewGroup): V

    protected abstract fun bind(binding: V, item: T, position: Int)

    /**
     * Example: replace(A) starts a diff at version 1; replace(B) raises it to 2 before A's diff
     * ends, so A's result is dropped in onPostExecute.
     */
    internal var dataVersion = 0

    fun replace(update: List<T>?) {
        dataVersion++
        if (items == null) {
            if (update == null) {
                return
            } else {
                // The incoming list is copied, so later edits to the caller's list don't change
                // the adapter's rows.
                items = update.let {ArrayList<T>(update)}
                notifyDataSetChanged()
            }
        } else if (update == null) {
            // The size is read before the list is cleared, so the removal covers every old row.
            val oldSize: Int = items!!.size
            items = null
            notifyItemRangeRemoved(0, oldSize)
        } else {

            val startVersion = dataVersion
            // Holds the old list as it was at call time, so the diff compares against it even if
            // this.items is reassigned while the diff runs.
            val items: ArrayList<T>? = this.items
            object : AsyncTask<Void?, Void?, DiffUtil.DiffResult>() {

                public override fun doInBackground(vararg voids: Void?): DiffUtil.DiffResult {
                    val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                        override fun getOldListSize(): Int {
                            return items!!.size
                        }

                        override fun getNewListSize(): Int {
                            return update.size
                        }

                        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                            // Returns false when either list is empty or a position is past its
                            // list's end; otherwise the subclass decides.
                            return if (!update.isEmpty() && !items!!.isEmpty()) {
                                if (update.size > newItemPosition && items!!.size > oldItemPosition) {
                                    val oldItem: T = items!!.get(oldItemPosition)
                                    val newItem: T = update.get(newItemPosition)
                                    this@DataBoundListAdapter.areItemsTheSame(oldItem, newItem)
                                } else {
                                    false
                                }
                            } else {
                                false
                            }
                        }

                        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                            val oldItem: T = items!!.get(oldItemPosition)
                            val newItem: T = update.get(newItemPosition)
                            return this@DataBoundListAdapter.areContentsTheSame(oldItem, newItem)
                        }
                    })
                    return result
                }

                override fun onPostExecute(diffResult: DiffUtil.DiffResult) {
                    // Another replace() or deleteItem() ran after this diff started, so its result
                    // no longer matches the current list.
                    if (startVersion != dataVersion) {
                        // ignore update
                        return
                    }
                    // The new list is set before dispatching, so getItemCount agrees with the
                    // change notifications as they arrive.
                    this@DataBoundListAdapter.items = update.let {ArrayList<T>(update)}
                    diffResult.dispatchUpdatesTo(this@DataBoundListAdapter)
                }
            }.execute()
        }
    }

    /**
     * DiffUtil calls areContentsTheSame only for pairs that areItemsTheSame has matched.
     */
    protected abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean
    protected abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean


    fun deleteItem(position: Int) {
        // A diff still computing in the background reads the old list, so its result is dropped
        // and the removal is made on a copy.
        dataVersion++
        items = items?.let { ArrayList<T>(it) }
        // position must be within the current list, or removeAt throws IndexOutOfBoundsException.
        items?.removeAt(position)
        notifyItemRemoved(position)
    }
}
