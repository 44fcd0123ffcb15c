/*
 * Listener told through onComplete that work has finished, with no result.
 */
package com.bravavik.android.callback

interface VoidCallback {
    fun onComplete()
}
