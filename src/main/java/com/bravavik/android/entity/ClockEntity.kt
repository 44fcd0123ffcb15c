/*
 * Mutable record for one clock-in item: its state, last clock time and continuTime count.
 */
package com.bravavik.android.entity

data class ClockEntity(
    var id: Int,
    var name: String,
    var isclock: Boolean,
    var lastClockTime: Long,
    var continuTime: Int
)
