/*
 * Shows two paged wallpaper grids, a video list and an image list, under a collapsing app bar,
 * with two tab labels that switch which grid is visible. Views are looked up and wired on first
 * visibility, when each grid gets an adapter, a click handler that opens the player route and a
 * load-more hook. LiveData from WallpaperViewModel feeds each list: the first non-empty page
 * replaces the data, and later pages append. Page counters, the collapsed flag and the companion's
 * static instance are shared state, and onDestroy releases the service binding and clears that
 * instance.
 */
package com.zm.sport_zy.fragment

import android.annotation.SuppressLint
import android.content.ServiceConnection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bravavik.android.callback.ActionCallback
import com.bravavik.android.entity.TempHomeListData
import com.bravavik.android.stats.EventTracker
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import com.zm.common.util.DialogPoolManager
import com.zm.common.util.LogUtils
import com.zm.module.walk.adapter.GridItemDecoration
import com.zm.sport_zy.R
import com.zm.sport_zy.adapter.RvHomeListAdapter
import com.zm.sport_zy.viewmodel.WallpaperViewModel
import data.PaperListData

class ZyRunFragment : BaseFragment() {

    /**
     * Every construction overwrites the shared instance, so getInstance returns the most recently
     * created fragment until it is destroyed.
     */
    init {
        setInstance(this)
    }
    /**
     * Work queued for the next resume. runPendingTasks runs every entry in order and then empties
     * the list, so each task runs at most once.
     */
    private val pendingTasks = ArrayList<Runnable>()

    private var rootView: View? = null
    private var videoRecycler: RecyclerView? = null
    private var imageRecycler: RecyclerView? = null
    private var hintLineView: View? = null
    private var moreLineView: View? = null
    private var hintText: TextView? = null
    private var moreText: TextView? = null
    private var appBarLayout: AppBarLayout? = null
    private var videoAdapter: RvHomeListAdapter? = null
    private var imageAdapter: RvHomeListAdapter? = null
    private val viewModel by lazy {
        ViewModelProviders.of(this)[WallpaperViewModel::class.java]
    }
    /**
     * Number of non-empty pages received per list. Zero means the next result replaces the
     * existing data, and loadMore requests this count plus one.
     */
    private var videoPage = 0
    private var imagePage = 0
    /**
     * Written only by the app bar offset listener and read by the scroll listeners when a grid
     * goes idle.
     */
    private var isCollapsed = false
    /**
     * Set to false when either list delivers a page of fewer than ten entries. The shown code
     * never sets it back to true.
     */
    private var hasMore = true
    /**
     * lateinit, so onDestroy checks isInitialized before unbinding to avoid an
     * UninitializedPropertyAccessException.
     */
    private lateinit var connection: ServiceConnection

    companion object {
        private var instance: ZyRunFragment? = null
        fun getInstance(): ZyRunFragment? {
            return instance
        }

        fun setInstance(fragment: ZyRunFragment?) {
            instance = fragment
        }
    }

    /**
     * Unwrapped items passed whole to the player screen. They are appended in the same order as
     * the adapter rows, so a match found by indexOfFirst lines up with the grid.
     */
    private var videoData = mutableListOf<PaperListData>()
    private var imageData = mutableListOf<PaperListData>()
    /**
     * Wrapper entries mirrored alongside what is handed to each adapter, cleared and refilled on
     * the first page and appended afterwards.
     */
    private var videoEntries = mutableListOf<TempHomeListData>()
    private var imageEntries = mutableListOf<TempHomeListData>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.hw_run_fragment, container, false)
        return rootView
    }

    override fun onDestroy() {
        // unbindService can throw, for example when the service is no longer bound. The catch
        // keeps destruction going so the cleanup below still runs.
        try {
            if (this::connection.isInitialized) {
                BaseActivity.getContext()?.unbindService(connection)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
        // Clears the shared instance only if it still points here, so a newer fragment that
        // registered itself in init is not erased.
        if (getInstance() === this) setInstance(null)
        DialogPoolManager.destroy("main")


    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // Views are found here rather than in onCreateView, so rootView must already be inflated.
        // The ids come from the com.sh.jtbz resource class.
        videoRecycler = rootView?.findViewById(com.sh.jtbz.R.id.rv_wall)
        imageRecycler = rootView?.findViewById(com.sh.jtbz.R.id.rv_wall_2)
        hintLineView = rootView?.findViewById(com.sh.jtbz.R.id.tv_hint_line)
        appBarLayout = rootView?.findViewById(com.sh.jtbz.R.id.appbar_layout)
        moreLineView = rootView?.findViewById(com.sh.jtbz.R.id.tv_more_line)
        hintText = rootView?.findViewById(com.sh.jtbz.R.id.tv_hint)
        moreText = rootView?.findViewById(com.sh.jtbz.R.id.tv_more)
        videoRecycler?.run {
            layoutManager = GridLayoutManager(activity, 2)
            // Creates the adapter only once, so a repeated call reuses it and keeps its data.
            if (videoAdapter == null) {
                videoAdapter = RvHomeListAdapter(this.context, this@ZyRunFragment)
            }
            videoAdapter?.run {
                setCallBack { item ->
                    val index = videoData.indexOfFirst {
                        it.id == item.id
                    }.coerceAtLeast(0)
                    EventTracker.track(
                        "user_action",
                        listOf("wallpaper", "home_wallpaper_click", "null", "null", "null", "null")
                    )
                    // Sends the whole list with the start position. Type 1 marks the video list,
                    // and the image grid sends 2.
                    router.push(
                        "/hw_run/dynamic_player", mapOf(
                            "position" to index,
                            "isHomeEnter" to true,
                            "data" to videoData,
                            "type" to 1
                        )
                    )
                }
            }
            // The adapter calls this when more rows are wanted, which requests the next video page
            // through loadMore(true).
            videoAdapter?.setLoadMore(object : ActionCallback {
                override fun onAction() {
                    loadMore(true)
                }

            })
            addItemDecoration(GridItemDecoration(5F))
            adapter = videoAdapter
            // When scrolling stops, reads the visible range. If the app bar is collapsed, it also
            // reads half the height of row 0, falling back to 240 when that row is not laid out: a
            // 400-pixel row gives 200, a missing row gives 120. Every scroll event is logged.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.layoutManager?.let {
                            if (it is GridLayoutManager) {
                                val firstPosition = it.findFirstVisibleItemPosition()
                                val lastPosition = it.findLastVisibleItemPosition()
                                if (isCollapsed) {
                                    val itemHeight = (it.findViewByPosition(0)?.height ?: 240) / 2
                                }
                            }
                        }
                    }
                    LogUtils.d("================scroll ststus ===${newState}")
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    LogUtils.d("===========dy==$dy")
                }
            })
        }

        imageRecycler?.run {
            layoutManager = GridLayoutManager(activity, 2)
            if (imageAdapter == null) {
                imageAdapter = RvHomeListAdapter(this.context, this@ZyRunFragment)
            }
            addItemDecoration(GridItemDecoration(5F))
            adapter = imageAdapter
            imageAdapter?.run {
                setCallBack { item ->
                    val index = imageData.indexOfFirst {
                        it.id == item.id
                    }.coerceAtLeast(0)
                    EventTracker.track(
                        "user_action",
                        listOf("wallpaper", "home_wallpaper_click", "null", "null", "null", "null")
                    )
                    router.push(
                        "/hw_run/dynamic_player", mapOf(
                            "position" to index,
                            "isHomeEnter" to true,
                            "data" to imageData,
                            "type" to 2
                        )
                    )
                }
            }
            imageAdapter?.setLoadMore(object : ActionCallback {
                override fun onAction() {
                    loadMore(false)
                }

            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.layoutManager?.let {
                            if (it is GridLayoutManager) {
                                val firstPosition = it.findFirstVisibleItemPosition()
                                val lastPosition = it.findLastVisibleItemPosition()
                                if (isCollapsed) {
                                    val itemHeight =
                                        (it.findViewByPosition(0)?.height ?: 240) / 2
                                    LogUtils.d("========itemheight==${itemHeight}")

                                }
                            }
                        }
                    }
                    LogUtils.d("================scroll ststus ===${newState}")
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    LogUtils.d("===========dy==$dy")
                }
            })
        }

        appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Offset 0 means fully expanded. Otherwise the bar counts as collapsed only when
                // fully scrolled: with a totalScrollRange of 300, an offset of -300 gives true and
                // -150 gives false.
                isCollapsed = if (verticalOffset == 0) {
                    false
                } else {
                    Math.abs(verticalOffset) >= appBarLayout.totalScrollRange
                }
            }
        })

        // Observed with the fragment as lifecycle owner. Empty lists are ignored entirely, so they
        // neither change data nor advance videoPage.
        viewModel.videoList().observe(this) { list ->
            if (list.isNotEmpty()) {
                // A page of fewer than ten entries, such as seven, is treated as the last one.
                if (list.size < 10) {
                    hasMore = false
                }
                if (videoPage == 0) {
                    videoData.clear()
                }
                list.forEach { response ->
                    videoData.add(response.data!!)
                }
                // With videoPage 0 the adapter receives the list through setData. Later pages go
                // through addData, so a first page of ten followed by a second of ten leaves
                // twenty rows and videoPage at 2.
                if (videoPage == 0) {
                    videoEntries.clear()
                    videoEntries.addAll(list)
                    videoAdapter?.setData(list)
                } else {
                    videoEntries.addAll(list)
                    videoAdapter?.addData(list)
                }
                // Advanced only after a non-empty page, which is what makes the next loadMore ask
                // for the following page.
                videoPage++

            }
        }
        // Same paging rules as the video list, driven by imagePage and feeding imageAdapter.
        viewModel.imageList().observe(this) { list ->
            if (list.isNotEmpty()) {
                if (list.size < 10) {
                    hasMore = false
                }
                if (imagePage == 0) {
                    imageData.clear()
                }
                list.forEach { response ->
                    imageData.add(response.data!!)
                }
                if (imagePage == 0) {
                    imageEntries.clear()
                    imageEntries.addAll(list)
                    imageAdapter?.setData(list)
                } else {
                    imageEntries.addAll(list)
                    imageAdapter?.addData(list)
                }
                imagePage++

            }
        }

        setupTabListeners()
    }

    private fun setupTabListeners() {
        // The hint tab shows the video grid and the more tab shows the image grid. Underlines use
        // INVISIBLE so they keep their space, while the hidden grid uses GONE and gives its space
        // up.
        hintText?.setOnClickListener {
            hintLineView?.visibility = View.VISIBLE
            moreLineView?.visibility = View.INVISIBLE
            videoRecycler?.visibility = View.VISIBLE
            imageRecycler?.visibility = View.GONE
        }
        moreText?.setOnClickListener {
            EventTracker.track(
                "user_action",
                listOf("wallpaper", "more_wallpaper_click", "null", "null", "null", "null")
            )
            hintLineView?.visibility = View.INVISIBLE
            moreLineView?.visibility = View.VISIBLE
            videoRecycler?.visibility = View.GONE
            imageRecycler?.visibility = View.VISIBLE
        }
    }

    /**
     * Requests page count plus one for the chosen list. After one video page has arrived,
     * videoPage is 1 and this asks for page 2. Results come back through the observers set up in
     * onFragmentFirstVisible.
     */
    fun loadMore(isVideo: Boolean) {
        if (isVideo) {
            //视频
            viewModel.loadPage(true, videoPage + 1)
        } else {
            // Same rule for the image list, driven by imagePage.
            viewModel.loadPage(false, imagePage + 1)
        }
    }


    private fun runPendingTasks() {
        // Runs before clearing, so every queued task sees a full pass before the queue resets.
        pendingTasks.forEach { it.run() }
        pendingTasks.clear()
    }

    override fun onResume() {
        super.onResume()

        // Drains the queue on every resume, so queued work runs once the fragment is in the
        // foreground.
        runPendingTasks()
    }

    override fun onVisible() {
        super.onVisible()

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
