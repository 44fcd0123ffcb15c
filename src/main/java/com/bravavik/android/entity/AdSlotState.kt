/*
 * Mutable ad slot display state that starts disabled with blank label, subtitle and hint.
 */
package com.bravavik.android.entity

class AdSlotState {
    var enabled: Boolean = false
    var label: String = ""
    var subtitle: String = ""
    var hint: String = ""
}
