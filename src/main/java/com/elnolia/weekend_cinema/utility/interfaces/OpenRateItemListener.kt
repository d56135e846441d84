/*
 * Single callback, openItemRate, that receives a String id and an Int pos.
 */
package com.elnolia.weekend_cinema.utility.interfaces

interface OpenRateItemListener {
    fun openItemRate(id: String, pos: Int)
}
