// Stand-in for the platform SDK's InformationCenter, outside code that no registry serves.
package com.zm.sdk.launcher.infomation

import android.app.ActivityThread

object InformationCenter {
    /** The id the SDK knows the app by: the running app's package name. */
    fun i(): String = ActivityThread.currentApplication().packageName
}
