/*
 * Covers app start with no server running: the config handed to the device SDK, anchor reporting,
 * and empty grids once both first-page fetches fail.
 */
package com.sh.jtbz

import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.bravavik.android.device.DeviceLauncher
import com.bravavik.android.util.ConfigProvider
import magicx.device.DeviceRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The app's start, with no wallpaper server running. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startHandsTheDeviceSdkItsConfig() {
        // Robolectric runs App.onCreate for each test, so the config is expected to be set before
        // the test body runs.
        val config = DeviceRepository.config!!
        assertEquals(
            listOf(ConfigProvider["APP_ID"], ConfigProvider["DEFAULT_QID"], ConfigProvider["CHANNEL"], "1.0"),
            listOf(config.appId, config.qid, config.channel, config.version)
        )
        assertEquals(RuntimeEnvironment.getApplication().packageName, config.id)
        assertEquals(listOf("wallpaper", "home"), listOf(config.appType, config.appSubType))
    }

    @Test
    fun reportsAnchorsAndSwallowsARefusal() {
        DeviceLauncher.reportAnchor(DeviceLauncher.CODE_200)
        assertEquals(DeviceLauncher.CODE_200, DeviceRepository.anchorCodes.last())
        // With the config cleared the repository refuses, so reportAnchor must absorb the refusal
        // and record nothing; the last code stays CODE_200.
        DeviceRepository.config = null
        DeviceLauncher.reportAnchor(DeviceLauncher.CODE_300)
        assertEquals(DeviceLauncher.CODE_200, DeviceRepository.anchorCodes.last())
    }

    @Test
    fun gridsStayEmptyWhenTheServerIsDown() {
        val activity = launch().get()
        // Each failed fetch logs one line containing failed under LogUtils, so two lines mean both
        // the video page and the image page failed.
        waitFor { ShadowLog.getLogsForTag("LogUtils").count { "failed" in it.msg } == 2 }
        // A failed fetch posts nothing, so both adapters stay at zero rows.
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rv_wall).adapter!!.itemCount)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rv_wall_2).adapter!!.itemCount)
    }
}
