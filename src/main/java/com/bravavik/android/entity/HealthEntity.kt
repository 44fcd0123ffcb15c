/*
 * Mutable holder for one health list entry, with every field defaulting to empty or zero.
 */
package com.bravavik.android.entity

data class HealthEntity(
    var titile: String = "",
    var icon: Int = 0,
    var power: Float = 0f,
    var add_time: String = "",
    var desc: String = ""
)
