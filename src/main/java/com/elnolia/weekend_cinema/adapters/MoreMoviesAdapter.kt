/*
 * Shows movie rows with the name, an IMDb rate label, a poster loaded by Glide and a compact view
 * count. For each row, bind passes the count through prettyCount and then through
 * replaceNonstandardDigits, which maps any non-ASCII digits DecimalFormat may produce back to 0–9.
 * addData appends a page of items to the shared list and notifies only the inserted range.
 */
package com.elnolia.weekend_cinema.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elnolia.weekend_cinema.R
import com.elnolia.weekend_cinema.databinding.RowMoreMovieBinding
import com.elnolia.weekend_cinema.modles.moviesModels.Data
import java.text.DecimalFormat
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

class MoreMoviesAdapter(var itemslist: ArrayList<Data>) : RecyclerView.Adapter<MoreMoviesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
                RowMoreMovieBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return itemslist.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, pos: Int) {
        viewHolder.bind(itemslist[pos])
    }

    inner class ViewHolder(private val binding: RowMoreMovieBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Data) {

            binding.tvMovieName.text = data.name
            binding.tvMovieRate.text = "imdb : ${data.imdb_rate}"

            // The image field is appended to a fixed base path, and the app logo stands in while
            // the poster loads and when loading fails.
            Glide.with(itemView.context)
                    .load("https://images.example/apps/movies/${data.image}")
                    .centerCrop()
                    .placeholder(R.drawable.applogo)
                    .error(R.drawable.applogo)
                    .fallback(R.drawable.applogo)
                    .into(binding.imageView)

            binding.tvViews.text = replaceNonstandardDigits(prettyCount(data.views.toInt()))

        }
    }

    /**
     * floor(log10(n)) is the digit count minus one, and dividing it by 3 picks the suffix. For
     * 1500, log10 gives 3.17, so value is 3 and base is 1, giving 1500/10^3 formatted as "1.5 k".
     * For 999, value is 2, so the grouped form "999" is used. For 0, log10 gives -infinity, value
     * falls below 3, and the result is "0".
     */
    fun prettyCount(number: Number): String {
        val suffix = charArrayOf(' ', 'k', 'M', 'B', 'T', 'P', 'E')
        val numValue = number.toLong()
        val value = floor(log10(numValue.toDouble())).toInt()
        val base = value / 3
        return if (value >= 3 && base < suffix.size) {
            DecimalFormat("#0.0").format(numValue / 10.0.pow((base * 3).toDouble())) + " " + suffix[base]
        } else {
            DecimalFormat("#,##0").format(numValue)
        }
    }

    /**
     * Null or empty input is returned unchanged. Every other character is copied, except digits
     * outside ASCII, which are replaced by their numeric value. For example, an Arabic-Indic four
     * becomes "4", while separators and the suffix letter are kept.
     */
    fun replaceNonstandardDigits(input: String?): String? {
        if (input == null || input.isEmpty()) {
            return input
        }
        val output = StringBuilder()
        for (i in input.indices) {
            val c = input[i]
            if (isNonstandardDigit(c)) {
                val numericValue = Character.getNumericValue(c)
                if (numericValue >= 0) {
                    output.append(numericValue)
                }
            } else {
                output.append(c)
            }
        }
        return output.toString()
    }

    private fun isNonstandardDigit(c: Char): Boolean {
        // 0x30 to 0x39 is the ASCII range '0' to '9'.
        return Character.isDigit(c) && (c.toInt() < 0x30 || c.toInt() > 0x39)
    }

    fun addData(listItems: ArrayList<Data>) {
        // The old size is captured before addAll so it marks the insertion point. For example, 20
        // existing items plus 10 new ones gives notifyItemRangeInserted(20, 10).
        val size = itemslist.size
        itemslist.addAll(listItems)
        notifyItemRangeInserted(size, listItems.size)

    }
}
