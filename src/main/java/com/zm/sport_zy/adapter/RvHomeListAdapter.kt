/*
 * Holds the grid's entries and binds each one to a one-text tile. setData replaces the entries and
 * addData appends a page. A tap hands the entry's wallpaper to callBack, and binding the last
 * position fires loadMore.
 */
package com.zm.sport_zy.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bravavik.android.callback.ActionCallback
import com.bravavik.android.entity.TempHomeListData
import com.zm.sport_zy.R
import data.PaperListData

/**
 * The home grid: one tile with the wallpaper's name for each entry.
 */
class RvHomeListAdapter(private val context: Context, fragment: Fragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val entries = mutableListOf<TempHomeListData>()
    private var callBack: ((PaperListData) -> Unit)? = null
    private var loadMore: ActionCallback? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<TempHomeListData>) {
        entries.clear()
        entries.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<TempHomeListData>) {
        entries.addAll(list)
        // New rows start where the old list ended: 10 entries plus a page of 2 notifies 2 rows
        // from position 10, and an empty page adds none.
        notifyItemRangeInserted(entries.size - list.size, list.size)
    }

    /** Called with the tapped entry's wallpaper. */
    fun setCallBack(callBack: (PaperListData) -> Unit) {
        this.callBack = callBack
    }

    /** Called when the last entry is bound, i.e. the end of the grid is reached. */
    fun setLoadMore(loadMore: ActionCallback) {
        this.loadMore = loadMore
    }

    override fun getItemCount() = entries.size

    /**
     * The layout's root must be a TextView, since binding casts itemView to one; the holder itself
     * adds nothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.hw_run_item, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val paper = entries[position].data
        (holder.itemView as TextView).text = paper?.name
        // The listener is set on every bind, since a reused holder must open the entry now in its
        // row.
        holder.itemView.setOnClickListener { paper?.let { callBack?.invoke(it) } }
        // Runs on each bind of the last position, rebinds included; with 10 entries that is
        // position 9.
        if (position == entries.size - 1) loadMore?.onAction()
    }
}
