/*
 * Writes error-level messages to the Android log under the tag Logger.
 */
package com.bravavik.android.util

import android.util.Log

object Logger {
    fun e(msg: String) {
        Log.e("Logger", msg)
    }
}
