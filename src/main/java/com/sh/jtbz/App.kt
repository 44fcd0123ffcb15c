/*
 * Runs once at process start: it configures DeviceLauncher from the settings and the installed
 * version name, then registers the player's route for Router.push. A missing APP_ID or CHANNEL
 * throws here.
 */
package com.sh.jtbz

import android.app.Application
import com.bravavik.android.device.DeviceLauncher
import com.bravavik.android.util.ConfigProvider
import com.zm.common.Router
import com.zm.sport_zy.fragment.DynamicPlayerFragment

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        DeviceLauncher.configure(
            ConfigProvider["APP_ID"]!!,
            ConfigProvider["CHANNEL"]!!,
            packageManager.getPackageInfo(packageName, 0).versionName!!
        )
        Router.register("/hw_run/dynamic_player", DynamicPlayerFragment::class.java)
    }
}
