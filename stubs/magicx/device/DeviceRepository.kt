// Stand-in for the device SDK's DeviceRepository, outside code that no registry serves: keeps the config
// and records the anchor codes sent for it, instead of reporting them to a device service.
package magicx.device

import android.content.Context

object DeviceRepository {
    var config: DeviceConfig? = null
    val anchorCodes = mutableListOf<Int>()

    fun init(context: Context, config: DeviceConfig) {
        this.config = config
    }

    /** Refuses (throws) before init. */
    fun sendAnchorCode(code: Int) {
        checkNotNull(config) { "DeviceRepository is not initialised" }
        anchorCodes.add(code)
    }
}
