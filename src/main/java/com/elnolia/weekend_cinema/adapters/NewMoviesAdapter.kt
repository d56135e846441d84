/*
 * Shows new-movie rows in a RecyclerView from the given list, which this adapter never changes.
 * Each row loads a centre-cropped image with Glide and sets the description text. There is no
 * placeholder or error image, so a row keeps whatever the image view held until the load finishes.
 */
package com.elnolia.weekend_cinema.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.elnolia.weekend_cinema.databinding.RowNewMoviesBinding
import com.elnolia.weekend_cinema.modles.newMovies.Data

class NewMoviesAdapter constructor(private val data: ArrayList<Data>) : RecyclerView.Adapter<NewMoviesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RowNewMoviesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data.get(position)
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(private val binding: RowNewMoviesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Data) {
            // Passing itemView ties the load to that view, so a recycled row's old request is
            // replaced by the new one.
            Glide.with(itemView)
                .load("https://media.example/images/${data.image}")
                .centerCrop()
                .into(binding.image)

            binding.tvDesc.text = data.desc
        }

    }
}
