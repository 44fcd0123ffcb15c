/*
 * Logs at info level under the tag EventTracker, as the event name followed by the list's text.
 */
package com.bravavik.android.stats

import android.util.Log

/**
 * Records each event with its params in the log.
 */
object EventTracker {
    fun track(event: String, params: List<String>) {
        Log.i("EventTracker", "$event $params")
    }
}
