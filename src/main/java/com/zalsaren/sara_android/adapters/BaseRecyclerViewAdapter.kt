/*
 * Shows a list of items in a RecyclerView, one row per item. Subclasses pick the row layout
 * through getAdapterLayout and fill rows by overriding bindData on their view holder.
 * onBindViewHolder passes each holder the item at its position. A click on any row goes to the
 * registered listener with the row's position, item and view type. setObjects swaps in a new list
 * and redraws every row.
 */
package com.zalsaren.sara_android.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * BaseRecyclerViewAdapter class.
 */
open class BaseRecyclerViewAdapter<T>(
    context: Context,
    objects: ArrayList<T>
) : RecyclerView.Adapter<BaseRecyclerViewAdapter<T>.BaseViewHolder<T>>() {

    // region Constants
    val TAG = "BaseRecyclerViewAdapter"
    // endregion

    // region Fields
    protected var mContext: Context = context
    /**
     * Read by position in both onBindViewHolder and onClick, so any position used must be less
     * than its size.
     */
    protected var mObjects: ArrayList<T> = objects
    private var mItemClickListener: OnItemClickListener<T>? = null
    // endregion

    // region Public methods
    fun setObjects(objects: ArrayList<T>) {
        mObjects = objects
        // A full refresh is needed because the new list may differ in any way, so RecyclerView
        // rebinds every visible row.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onClickListener: OnItemClickListener<T>) {
        mItemClickListener = onClickListener
    }
    // endregion

    // region RecyclerView.Adapter overrides
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        // The base holder's bindData does nothing, so subclasses that show data return their own
        // holder here.
        return BaseViewHolder(getLayout(parent, viewType))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.bindData(mObjects[position])
    }

    override fun getItemCount(): Int {
        return mObjects.size
    }
    // endregion

    // region Protected methods
    @LayoutRes
    open fun getAdapterLayout(viewType: Int): Int {
        // Subclasses override this to give the row layout; the default 0 names no layout resource,
        // so getLayout needs an override to inflate anything.
        return 0
    }

    protected fun getLayout(parent: ViewGroup, viewType: Int): View {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are applied.
        return LayoutInflater.from(parent.context).inflate(
            getAdapterLayout(viewType),
            parent,
            false
        )
    }
    // endregion

    // region Interface
    interface OnItemClickListener<T> {
        fun onItemClick(view: View, position: Int, item: T, viewType: Int)
    }
    // endregion

    // region BaseViewHolder class
    open inner class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        // region Constants
        val TAG = "BaseRecyclerViewHolder"
        // endregion

        // region Constructor
        init {
            // Makes the whole row clickable.
            itemView.setOnClickListener(this)
        }
        // endregion

        // region View.OnClickListener overrides
        override fun onClick(v: View) {
            mItemClickListener?.let {
                // The position can be -1 (NO_POSITION) while a layout is pending or after the row
                // is removed.
                val currentPoisition = getAdapterPosition()
                // Skips such clicks, and also positions past the end of a list swapped in by
                // setObjects, so the get below stays in range.
                if (currentPoisition >= 0 && mObjects.size > currentPoisition) {
                    val item = mObjects.get(currentPoisition)
                    mItemClickListener!!.onItemClick(v, currentPoisition, item, getItemViewType())
                }
            }
        }
        // endregion

        // region Open methods
        open fun bindData(t: T) {}
        // endregion
    }
    // endregion
}
