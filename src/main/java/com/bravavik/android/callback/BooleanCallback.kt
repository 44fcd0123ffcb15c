/*
 * Single-method listener that receives a new Boolean value through onChanged.
 */
package com.bravavik.android.callback

interface BooleanCallback {
    fun onChanged(boolean: Boolean)
}
