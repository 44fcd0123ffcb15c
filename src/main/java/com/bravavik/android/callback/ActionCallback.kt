/*
 * Single-method listener called when an action happens, passing no data.
 */
package com.bravavik.android.callback

interface ActionCallback {
    fun onAction()
}
