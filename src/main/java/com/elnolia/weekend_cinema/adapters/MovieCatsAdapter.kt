package com.elnolia.weekend_cinema.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnolia.weekend_cinema.databinding.RowCatBinding
import com.elnolia.weekend_cinema.modles.Data

/**
 * itemslist sets the row count. data is only searched for ids matching those strings.
 */
class MovieCatsAdapter(var itemslist: List<String>, var data: ArrayList<Data>) : RecyclerView.Adapter<MovieCatsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
                RowCatBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return itemslist.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, pos: Int) {
        // bind runs once per Data whose id equals this row's string. With no match, the row is
        // left empty rather than keeping a recycled row's text.
        viewHolder.bind("")
        data.forEach {
            if (it.id == itemslist[pos])
                viewHolder.bind(it.name)

        }
    }

    inner class ViewHolder(private val binding: RowCatBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: String) {

            binding.catName.text = data
        }
    }
}
