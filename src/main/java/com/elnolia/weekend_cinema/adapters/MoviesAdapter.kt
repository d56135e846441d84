/*
 * Shows movie rows in a RecyclerView from an ArrayList of Data that is held and changed in place,
 * so the caller's list sees every change. Each row gets the name, an "imdb : " rate line, a Glide
 * poster with the app logo as placeholder, error and fallback image, and a view count. The count
 * is shortened by prettyCount and then passed through replaceNonstandardDigits. setData swaps the
 * whole list and redraws every row, while addData appends and redraws only the new range.
 */
package com.elnolia.weekend_cinema.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.elnolia.weekend_cinema.R
import com.elnolia.weekend_cinema.databinding.RowMovieBinding
import com.elnolia.weekend_cinema.modles.moviesModels.Data

import java.text.DecimalFormat

import kotlin.math.pow

class MoviesAdapter constructor(var itemslist:ArrayList<Data>): RecyclerView.Adapter<MoviesAdapter.ViewHolder>(){

    override fun onCreateViewHolder(viewGroup:ViewGroup, p1: Int): ViewHolder {
       return ViewHolder(RowMovieBinding.inflate(LayoutInflater.from(viewGroup.context),viewGroup,false))
    }

    override fun getItemCount(): Int {
       return itemslist.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, pos: Int) {
        val items = itemslist.get(pos)
        viewHolder.bind(items)
    }


    /**
     * Picks the suffix from the decimal exponent: 1234 gives floor(log10) = 3 and base 1, so 1234
     * / 1000 prints "1.2 k". 999 gives exponent 2, below 3, so it prints "999". Zero gives log10 =
     * -Infinity, which also takes the plain branch. Exponents of 21 or more run past the suffix
     * table and print in full with grouping.
     */
    fun prettyCount(number: Number): String {
        val suffix = charArrayOf(' ', 'k', 'M', 'B', 'T', 'P', 'E')
        val numValue = number.toLong()
        val value = Math.floor(Math.log10(numValue.toDouble())).toInt()
        val base = value / 3
        return if (value >= 3 && base < suffix.size) {
            // DecimalFormat uses the default locale, so its digits may not be ASCII; bind cleans
            // them up afterwards.
            DecimalFormat("#0.0").format(numValue / 10.0.pow(base * 3.toDouble())) + " " + suffix[base]
        } else {
            DecimalFormat("#,##0").format(numValue)
        }
    }



    /**
     * Swaps each non-ASCII digit for its ASCII value, so '٣' becomes "3". ASCII digits and all
     * other characters are copied unchanged, and null or empty input is returned as is.
     */
    fun replaceNonstandardDigits(input: String?): String? {
        if (input == null || input.isEmpty()) return input
        val it: CharIterator = input.iterator()
        val result = buildString(input.length) {
            while (it.hasNext()) {
                val char = it.next()
                if (char.isNonstandardDigit()) {
                    val digit = Character.getNumericValue(char)
                    // getNumericValue returns a negative value when a character has no numeric
                    // value; such characters are dropped.
                    if (digit >= 0) {
                        append(digit)
                    }

                } else {
                    append(char)
                }
            };
        }
        return result
    }

    /**
     * True only for Unicode digits outside the ASCII range '0'..'9'.
     */
    private fun Char.isNonstandardDigit(): Boolean = isDigit() && this !in '0'..'9'


    fun setData(listItems: ArrayList<Data>) {
        this.itemslist.clear()
        this.itemslist.addAll(listItems)
        notifyDataSetChanged()

    }

    /**
     * Records the old size before appending so only the new rows are announced: 10 items plus 5
     * gives notifyItemRangeInserted(10, 5).
     */
    fun addData(listItems: ArrayList<Data>) {
        val size: Int = this.itemslist.size
        this.itemslist.addAll(listItems)
        val sizeNew: Int = this.itemslist.size
        notifyItemRangeInserted(size, sizeNew - size)

    }

    inner  class ViewHolder(private val binding: RowMovieBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Data) {
            binding.tvMovieName.text=data.name
            binding.tvMovieRate.text="imdb : ${data.imdb_rate}"
            Glide.with(itemView.context)
                .load("https://media.example/images/${data.image}")
                .centerCrop()
                .placeholder(R.drawable.applogo)
                .error(R.drawable.applogo)
                .fallback(R.drawable.applogo)
                .into(binding.imageView)
            binding.tvViews.text= replaceNonstandardDigits(prettyCount(data.views.toInt()))
        }
    }
}
