/*
 * Keeps one LiveData per type and fills it from the server's JSON on a background thread. Each
 * posted page replaces the value, so observers get pages one at a time, not a growing list.
 */
package com.zm.sport_zy.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravavik.android.entity.TempHomeListData
import com.bravavik.android.util.ConfigProvider
import com.zm.common.util.LogUtils
import data.PaperListData
import org.json.JSONArray
import java.net.URL
import kotlin.concurrent.thread

/**
 * Pages (1-based) of the video (type 1) and image (type 2) wallpapers of the wallpaper server.
 */
class WallpaperViewModel : ViewModel() {
    private val videos = MutableLiveData<List<TempHomeListData>>()
    private val images = MutableLiveData<List<TempHomeListData>>()

    /**
     * Both first pages are requested at creation, so an observing screen gets data without asking.
     */
    init {
        loadPage(true, 1)
        loadPage(false, 1)
    }

    fun videoList(): LiveData<List<TempHomeListData>> = videos

    fun imageList(): LiveData<List<TempHomeListData>> = images

    /** Fetches the page off the main thread and posts it; a failed fetch posts nothing. */
    fun loadPage(isVideo: Boolean, page: Int) {
        val type = if (isVideo) 1 else 2
        thread {
            try {
                val json = JSONArray(
                    URL("${ConfigProvider["WALLPAPER_BASE_URL"]}wallpapers?type=$type&page=$page").readText()
                )
                // Each element needs id, name and url; a missing field throws JSONException, which
                // is caught below, so the whole page is dropped.
                val entries = List(json.length()) { i ->
                    val item = json.getJSONObject(i)
                    TempHomeListData(PaperListData(item.getInt("id"), item.getString("name"), item.getString("url")))
                }
                (if (isVideo) videos else images).postValue(entries)
            } catch (e: Exception) {
                LogUtils.d("wallpaper page $page of type $type failed: $e")
            }
        }
    }
}
