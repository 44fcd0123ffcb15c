/*
 * Looks up SSLOG_ENABLED on every access; only the exact, case-sensitive text true turns it on.
 */
package com.bravavik.android.settings

import com.bravavik.android.util.ConfigProvider

object SwitchManager {
    val isSslogEnabled: Boolean
        get() = ConfigProvider["SSLOG_ENABLED"] == "true"
}
