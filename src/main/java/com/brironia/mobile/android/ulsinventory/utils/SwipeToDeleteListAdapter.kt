package com.brironia.mobile.android.ulsinventory.utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter whose rows can be swiped left to delete. Attaching it to a RecyclerView also
 * attaches the swipe handling, so the screens only set the adapter. Rows that shouldDelete
 * refuses cannot be swiped; a swiped row is handed to handleDelete, and the screen redraws the
 * list if the delete is declined.
 */
abstract class SwipeToDeleteListAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val position = viewHolder.bindingAdapterPosition
            return if (position != RecyclerView.NO_POSITION && shouldDelete(position)) {
                super.getSwipeDirs(recyclerView, viewHolder)
            } else {
                0
            }
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val position = viewHolder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                handleDelete(position)
            }
        }
    })

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * Whether the row at this position may be swiped away.
     */
    abstract fun shouldDelete(position: Int): Boolean

    /**
     * Called when the row at this position has been swiped away.
     */
    abstract fun handleDelete(position: Int)
}
