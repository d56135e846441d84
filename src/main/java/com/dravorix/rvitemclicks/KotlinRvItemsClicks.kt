/*
 * Routes clicks and long clicks on a RecyclerView's item views to item-level listeners, along with
 * the item's adapter position. One instance is stored as a tag on the RecyclerView, so addTo
 * reuses it and removeFrom finds it and detaches it. Each time a child view attaches to the
 * window, the shared click and long-click listeners are set on it, but only if the matching item
 * listener is already set. Setting an item listener later does not update children that are
 * already attached.
 */
package com.dravorix.rvitemclicks

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class KotlinRvItemsClicks private constructor(private val mRecyclerView: RecyclerView) {

    interface OnItemClickListener {
        fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View)
    }

    interface OnItemLongClickListener {
        fun onItemLongClicked(recyclerView: RecyclerView, position: Int, v: View): Boolean
    }

    companion object{

        fun addTo(view: RecyclerView): KotlinRvItemsClicks {

            // The safe cast gives null when there is no tag or the tag has another type. In that
            // case a new instance is built, and its init block stores it under this tag.
            var clicks = view.getTag(R.id.rv_item_clicks) as? KotlinRvItemsClicks

            if (clicks == null) {
                clicks = KotlinRvItemsClicks(view)

            }
            return clicks
        }

        fun removeFrom(view: RecyclerView): KotlinRvItemsClicks? {

            val clicks = view.getTag(R.id.rv_item_clicks) as? KotlinRvItemsClicks
            // Detaching stops new children from being wired and clears the tag. Listeners already
            // set on child views stay in place.
            clicks?.detach(view)
            return clicks
        }
    }

    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemLongClickListener: OnItemLongClickListener? = null

    private val mOnClickListener = object : View.OnClickListener {

        override fun onClick(v: View) {
            if (mOnItemClickListener != null) {
                // The clicked view is a direct child of the RecyclerView, because only attached
                // children receive this listener.
                val holder = mRecyclerView.getChildViewHolder(v)
                // adapterPosition can be RecyclerView.NO_POSITION (-1) while adapter changes are
                // still pending.
                mOnItemClickListener!!.onItemClicked(mRecyclerView, holder.adapterPosition, v)
            }
        }
    }

    private val mOnLongClickListener = object : View.OnLongClickListener{

        override fun onLongClick(v: View): Boolean {
            if (mOnItemLongClickListener != null) {
                val holder = mRecyclerView.getChildViewHolder(v)
                return mOnItemLongClickListener!!.onItemLongClicked(mRecyclerView, holder.adapterPosition, v)
            }
            // Returning false leaves the long click unconsumed.
            return false
        }
    }

    private val mAttachListener = object : RecyclerView.OnChildAttachStateChangeListener{
        override fun onChildViewAttachedToWindow(view: View) {
            if (mOnItemClickListener != null) {
                view.setOnClickListener(mOnClickListener)
            }
            if (mOnItemLongClickListener != null) {
                view.setOnLongClickListener(mOnLongClickListener)
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {

        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener): KotlinRvItemsClicks {
        mOnItemClickListener = listener
        return this
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener): KotlinRvItemsClicks {
        mOnItemLongClickListener = listener
        return this
    }

    private fun detach(view: RecyclerView) {
        view.removeOnChildAttachStateChangeListener(mAttachListener)
        view.setTag(R.id.rv_item_clicks, null)
    }

    /**
     * Registration happens once, at construction, and addTo builds an instance only when none is
     * tagged.
     */
    init {
        mRecyclerView.setTag(R.id.rv_item_clicks, this);
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }
}
