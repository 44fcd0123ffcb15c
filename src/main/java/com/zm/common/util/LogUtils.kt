/*
 * Writes debug-level messages under the tag LogUtils, which StartTest counts.
 */
package com.zm.common.util

import android.util.Log

object LogUtils {
    fun d(msg: String) {
        Log.d("LogUtils", msg)
    }
}
