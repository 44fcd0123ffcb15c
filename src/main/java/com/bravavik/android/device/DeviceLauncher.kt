/*
 * Sets up device reporting as a ZMSDK subclass. configure stores the app id, channel and version,
 * then calls h(). b() logs the InformationCenter value and passes DeviceRepository.init a
 * DeviceConfig built from the stored values, ConfigProvider's DEFAULT_QID, that InformationCenter
 * value and the session's app type and subtype. reportAnchor sends anchor codes to
 * DeviceRepository and drops any error it throws.
 */
package com.bravavik.android.device

import com.bravavik.android.session.SessionHolder
import com.bravavik.android.settings.SwitchManager
import com.bravavik.android.util.ConfigProvider
import com.bravavik.android.util.Logger
import com.zm.sdk.launcher.infomation.InformationCenter
import com.zm.sdk.launcher.platform.ZMSDK
import magicx.device.DeviceConfig
import magicx.device.DeviceRepository

object DeviceLauncher : ZMSDK() {
    val CODE_100 = 100
    val CODE_200 = 200
    val CODE_300 = 300
    val CODE_400 = 400

    /**
     * These stay null until configure runs, and b() passes them to DeviceConfig.Builder without
     * checks.
     */
    var appId:String?= null
    var channel:String?= null
    var version:String?= null

    override fun k(): Int = 3

    override fun m(): Boolean = SwitchManager.isSslogEnabled

    override fun b() {
        Logger.e("Device devices appId" + ":" + InformationCenter.i())

        // If SessionHolder has no app type info, both appType and appSubType reach the builder as
        // null.
        DeviceRepository.init(
            d(),
            DeviceConfig.Builder(
                appId,
                ConfigProvider["DEFAULT_QID"],
                channel,
                version,
                InformationCenter.i(),
                SessionHolder.getAppTypeInfo()?.appType,
                SessionHolder.getAppTypeInfo()?.appSubType
            )
                .build()
        )


    }

    /**
     * The three values are stored before h() is called.
     */
    fun configure(appId: String,channel:String,version:String) {
        this.appId = appId
        this.channel = channel
        this.version = version
        h()
    }

    fun reportAnchor(anchorCode: Int){
        try {
            DeviceRepository.sendAnchorCode(anchorCode)
        }catch (ex:Throwable){
            // reporting is best-effort; failures are ignored
        }
    }
}
