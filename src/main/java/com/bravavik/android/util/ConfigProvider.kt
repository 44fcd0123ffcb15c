/*
 * Loads /config.properties from the classpath once, on the object's first use, and closes the
 * stream; every lookup after that reads the same fixed set.
 */
package com.bravavik.android.util

import java.util.Properties

/**
 * The settings shipped in config.properties; a key that is not there reads as null.
 */
object ConfigProvider {
    private val settings = Properties().apply {
        ConfigProvider::class.java.getResourceAsStream("/config.properties")?.use { load(it) }
    }

    operator fun get(key: String): String? = settings.getProperty(key)
}
