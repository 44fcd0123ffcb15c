/*
 * Test helpers: launch drives the manifest's launcher activity to resumed, and waitFor polls a
 * check between looper runs and real sleeps.
 */
package com.sh.jtbz

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the activity that the manifest names as the launcher. */
fun launch() = RuntimeEnvironment.getApplication().run {
    // Null when the manifest declares no launcher activity, and then !! throws.
    val intent = packageManager.getLaunchIntentForPackage(packageName)!!
    @Suppress("UNCHECKED_CAST")
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent).setup()
}

/** Runs the main looper until check holds, while the app's threads fetch from the server. */
fun waitFor(check: () -> Boolean) {
    // 400 rounds, each moving the looper's clock 50 ms and sleeping 25 ms of real time, allow at
    // least 10 s of real time before failing.
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (check()) return
        Thread.sleep(25)
    }
    fail("timed out")
}
