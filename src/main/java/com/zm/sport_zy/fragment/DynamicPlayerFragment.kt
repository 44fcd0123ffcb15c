/*
 * Shows the chosen wallpaper's name, then either starts a VideoView at once or fetches the picture
 * on a worker thread and sets it on the main thread.
 */
package com.zm.sport_zy.fragment

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.sh.jtbz.R
import com.zm.common.BaseFragment
import com.zm.common.util.LogUtils
import data.PaperListData
import java.net.URL
import kotlin.concurrent.thread

/**
 * The player at /hw_run/dynamic_player: data[position], as a video for type 1 and a picture for type 2.
 */
class DynamicPlayerFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.hw_run_player, container, false)
        val args = requireArguments()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val paper = (args.getSerializable("data") as List<PaperListData>)[args.getInt("position")]
        view.findViewById<TextView>(R.id.tv_name).text = paper.name
        // Any type but 1 takes the picture branch, including a missing type, which reads as 0.
        if (args.getInt("type") == 1) {
            view.findViewById<VideoView>(R.id.video_view).run {
                visibility = View.VISIBLE
                setVideoURI(Uri.parse(paper.url))
                start()
            }
        } else {
            val picture = view.findViewById<ImageView>(R.id.iv_picture)
            // Network reads are forbidden on the main thread, so the download runs apart and post
            // returns the bitmap to the view's thread.
            thread {
                try {
                    val bitmap = URL(paper.url).openStream().use { BitmapFactory.decodeStream(it) }
                    picture.post { picture.setImageBitmap(bitmap) }
                } catch (e: Exception) {
                    // Any failure, including a bad URL or a refused connection, is only logged and
                    // the picture stays empty.
                    LogUtils.d("picture ${paper.url} failed: $e")
                }
            }
        }
        return view
    }
}
