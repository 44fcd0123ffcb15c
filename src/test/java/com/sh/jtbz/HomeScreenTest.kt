/*
 * Launches the launcher activity under Robolectric for each test and checks the home screen
 * against a wallpaper server process started once for the class. It covers tabs, both first pages,
 * paging at the grid's end, the player and back, and dialog release.
 */
package com.sh.jtbz

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.bravavik.android.util.ConfigProvider
import com.zm.common.util.DialogPoolManager
import com.zm.sport_zy.fragment.DynamicPlayerFragment
import com.zm.sport_zy.fragment.ZyRunFragment
import com.zm.sport_zy.viewmodel.WallpaperViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.net.URL

/** The home screen against the stand-in wallpaper server of stubs/. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    companion object {
        private lateinit var server: Process

        @BeforeClass @JvmStatic
        fun startServer() {
            // The server takes the port of the configured base URL, so the app's own requests
            // reach it unchanged.
            val port = URL(ConfigProvider["WALLPAPER_BASE_URL"]).port
            // Runs the single-file source with the test JVM's own java launcher; the relative
            // paths need the project's folder as the working folder.
            server = ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/WallpaperServer.java", "$port").start()
            // Blocks until the server prints its first line, which comes after it starts
            // listening, so no test sends a request too early.
            server.inputStream.bufferedReader().readLine()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.destroy().also { server.waitFor() }
    }

    /**
     * A field initialiser, so JUnit's new instance per test launches a fresh activity.
     */
    private val controller = launch()
    private val activity = controller.get()
    private val fragments get() = activity.supportFragmentManager.fragments
    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    private fun grid(id: Int) = view<RecyclerView>(id)
    private fun count(id: Int) = grid(id).adapter!!.itemCount
    private fun tracked(event: String) = ShadowLog.getLogsForTag("EventTracker").any { event in it.msg }
    private fun visibilities() = listOf(R.id.rv_wall, R.id.rv_wall_2, R.id.tv_hint_line, R.id.tv_more_line).map { view<View>(it).visibility }

    @Test
    fun opensHomeScreenAndReleasesItsDialogsOnLeaving() {
        assertTrue(fragments.single() is ZyRunFragment)
        assertEquals("Video wallpapers", view<TextView>(R.id.tv_hint).text)
        // The video tab starts selected; INVISIBLE keeps tv_more_line's space in the layout,
        // unlike GONE on the hidden grid.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE, View.INVISIBLE), visibilities())
        val dialog = Dialog(activity).apply { show() }
        DialogPoolManager.add("main", dialog)
        // The assertions below need the home screen's teardown to dismiss the dialogs pooled under
        // main and drop ZyRunFragment's instance.
        controller.pause().stop().destroy()
        assertFalse(dialog.isShowing)
        assertNull(ZyRunFragment.getInstance())
    }

    @Test
    fun showsFirstPageOfVideoWallpapers() {
        waitFor { count(R.id.rv_wall) == 10 }
        assertEquals("Video 1", (grid(R.id.rv_wall).getChildAt(0) as TextView).text)
    }

    @Test
    fun showsFirstPageOfImageWallpapers() {
        waitFor { count(R.id.rv_wall_2) == 10 }
        // Binds position 0 by hand, since rv_wall_2 is gone on the video tab and lays out no
        // children.
        val holder = grid(R.id.rv_wall_2).adapter!!.createViewHolder(grid(R.id.rv_wall_2), 0)
        grid(R.id.rv_wall_2).adapter!!.bindViewHolder(holder, 0)
        assertEquals("Picture 1", (holder.itemView as TextView).text)
    }

    @Test
    fun switchesTabs() {
        view<View>(R.id.tv_more).performClick()
        assertTrue(tracked("more_wallpaper_click"))
        assertEquals(listOf(View.GONE, View.VISIBLE, View.INVISIBLE, View.VISIBLE), visibilities())
        view<View>(R.id.tv_hint).performClick()
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE, View.INVISIBLE), visibilities())
    }

    @Test
    fun loadsNextPageAtTheEndOfTheGridAndIgnoresAnEmptyPage() {
        waitFor { count(R.id.rv_wall) == 10 }
        // Showing position 9 binds the last row and fetches page 2, which holds 2 videos. Position
        // 11 then fetches page 3, which is empty and must leave the 12 rows in place.
        grid(R.id.rv_wall).scrollToPosition(9)
        waitFor { count(R.id.rv_wall) == 12 }
        grid(R.id.rv_wall).scrollToPosition(11)
        val videos = ViewModelProviders.of(fragments.single())[WallpaperViewModel::class.java].videoList()
        // Waits until the empty page has reached the LiveData, so the count below is checked after
        // it arrived.
        waitFor { videos.value!!.isEmpty() }
        assertEquals(12, count(R.id.rv_wall))
    }

    @Test
    fun opensTappedWallpaperInThePlayerAndGoesBack() {
        view<View>(R.id.tv_more).performClick()
        // Waits for at least two laid-out tiles, so that child 1, the second picture, can be
        // tapped.
        waitFor { grid(R.id.rv_wall_2).childCount > 1 }
        grid(R.id.rv_wall_2).getChildAt(1).performClick()
        waitFor { fragments.size == 2 }
        assertTrue(tracked("home_wallpaper_click"))
        val player = fragments[1] as DynamicPlayerFragment
        assertEquals(2, player.requireArguments().getInt("type"))
        assertEquals("Picture 2", player.requireView().findViewById<TextView>(R.id.tv_name).text)
        waitFor { player.requireView().findViewById<ImageView>(R.id.iv_picture).drawable != null }
        // Back pops the router's entry, which removes the player and shows the home fragment
        // again.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { fragments.single().isVisible }
    }
}
