/*
 * Lists dialogs per key. destroy takes the key's list out before dismissing each dialog, so an
 * unknown key does nothing and later adds start a new list.
 */
package com.zm.common.util

import android.app.Dialog

/**
 * Dialogs pooled under a key, so that a screen can release all of its own at once.
 */
object DialogPoolManager {
    private val pools = HashMap<String, MutableList<Dialog>>()

    fun add(key: String, dialog: Dialog) {
        pools.getOrPut(key) { mutableListOf() }.add(dialog)
    }

    fun destroy(key: String) {
        pools.remove(key)?.forEach { it.dismiss() }
    }
}
