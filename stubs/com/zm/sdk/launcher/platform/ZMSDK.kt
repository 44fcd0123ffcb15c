// Stand-in for the platform SDK's ZMSDK, outside code that no registry serves: just what the app calls.
package com.zm.sdk.launcher.platform

import android.app.ActivityThread
import android.content.Context
import android.util.Log

abstract class ZMSDK {
    abstract fun k(): Int

    /** Whether the SDK logs. */
    abstract fun m(): Boolean

    /** Called by h() when the SDK starts. */
    abstract fun b()

    /** The running application's context. */
    fun d(): Context = ActivityThread.currentApplication()

    /** Starts the SDK. */
    fun h() {
        if (m()) Log.d("ZMSDK", "start, k=${k()}")
        b()
    }
}
