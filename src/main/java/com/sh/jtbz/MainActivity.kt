/*
 * Puts ZyRunFragment into android.R.id.content, the window's content view, after BaseActivity's
 * onCreate has stored the context.
 */
package com.sh.jtbz

import android.os.Bundle
import com.zm.common.BaseActivity
import com.zm.sport_zy.fragment.ZyRunFragment

/**
 * The launcher: shows the home screen.
 */
class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second home screen.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, ZyRunFragment()).commit()
        }
    }
}
