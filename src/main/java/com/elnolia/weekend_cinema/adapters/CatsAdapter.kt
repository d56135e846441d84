/*
 * Binds a list of category Data to rows and shows each name. Selected rows get white text and a
 * visible underline, and other rows get off-white text with the underline removed. The adapter
 * reads itemslist by reference, so changes to the selected flags appear only after the caller
 * notifies the adapter.
 */
package com.elnolia.weekend_cinema.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnolia.weekend_cinema.R
import com.elnolia.weekend_cinema.databinding.RowCatsBinding
import com.elnolia.weekend_cinema.modles.Data

class CatsAdapter(var itemslist: ArrayList<Data>) : RecyclerView.Adapter<CatsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
                RowCatsBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return itemslist.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, pos: Int) {
        viewHolder.bind(itemslist[pos])
    }

    class ViewHolder(private val itemBinding: RowCatsBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(data: Data) {
            itemBinding.tvCatName.text=data.name
            // Both branches set the colour and the underline because ViewHolders are recycled.
            // Without the else branch, a row reused from a selected item would keep white text and
            // a visible line.
            if(data.selected){
                itemBinding.tvCatName.setTextColor(itemView.context.resources.getColor(R.color.white))
                itemBinding.tvLine.visibility=View.VISIBLE
            }else{
                itemBinding.tvCatName.setTextColor(itemView.context.resources.getColor(R.color.offwhite))
                itemBinding.tvLine.visibility=View.GONE

            }

        }
    }
}
