// Stand-in for the device SDK's DeviceConfig, outside code that no registry serves: keeps the values given.
package magicx.device

class DeviceConfig(
    val appId: String?,
    val qid: String?,
    val channel: String?,
    val version: String?,
    val id: String?,
    val appType: String?,
    val appSubType: String?
) {
    class Builder(
        appId: String?,
        qid: String?,
        channel: String?,
        version: String?,
        id: String?,
        appType: String?,
        appSubType: String?
    ) {
        private val config = DeviceConfig(appId, qid, channel, version, id, appType, appSubType)

        fun build() = config
    }
}
