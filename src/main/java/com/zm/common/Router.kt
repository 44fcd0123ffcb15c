/*
 * Screens live in one process-wide table by path, filled by register; registering a path again
 * replaces its class.
 */
package com.zm.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zm.common.util.LogUtils
import java.io.Serializable

/**
 * Opens the screen registered for a path over the fragment that pushes it; back returns to it.
 */
class Router(private val fragment: Fragment) {
    companion object {
        private val screens = HashMap<String, Class<out Fragment>>()

        fun register(path: String, screen: Class<out Fragment>) {
            screens[path] = screen
        }
    }

    fun push(path: String, params: Map<String, Any>) {
        // The class needs a no-argument constructor; an unregistered path is only logged and
        // nothing opens.
        val screen = screens[path]?.getDeclaredConstructor()?.newInstance()
            ?: return LogUtils.d("no screen registered at $path")
        screen.arguments = Bundle().apply {
            // Every value must be Serializable, or the cast throws ClassCastException.
            params.forEach { (key, value) -> putSerializable(key, value as Serializable) }
        }
        // Hiding instead of removing keeps the pushing fragment and its views. Popping the entry
        // named after the path undoes the hide and the add together.
        fragment.parentFragmentManager.beginTransaction()
            .hide(fragment)
            .add(fragment.id, screen)
            .addToBackStack(path)
            .commit()
    }
}
