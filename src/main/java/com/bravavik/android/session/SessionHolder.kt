/*
 * Builds the app type pair from ConfigProvider; APP_SUB_TYPE is read separately and may be null
 * even when APP_TYPE is set.
 */
package com.bravavik.android.session

import com.bravavik.android.util.ConfigProvider

object SessionHolder {
    class AppTypeInfo(val appType: String, val appSubType: String?)

    /**
     * Null when the settings name no APP_TYPE.
     */
    fun getAppTypeInfo(): AppTypeInfo? =
        ConfigProvider["APP_TYPE"]?.let { AppTypeInfo(it, ConfigProvider["APP_SUB_TYPE"]) }
}
