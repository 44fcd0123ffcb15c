/*
 * Merges the resume and hidden-state callbacks into one visibility signal: a fragment counts as
 * visible once it is both resumed and not hidden, whichever happens last.
 */
package com.zm.common

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
    val router by lazy { Router(this) }
    private var firstVisible = true

    /** Runs once, the first time the fragment is visible. */
    open fun onFragmentFirstVisible() {}

    /** Runs each time the fragment becomes visible. */
    open fun onVisible() {}

    override fun onResume() {
        super.onResume()
        if (!isHidden) visible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) visible()
    }

    private fun visible() {
        // firstVisible is never reset, so a fragment shown again after Router.push hid it gets
        // only onVisible.
        if (firstVisible) {
            firstVisible = false
            onFragmentFirstVisible()
        }
        onVisible()
    }
}
