/*
 * Each subclass, when created, stores the application context rather than itself in a shared
 * static field. Code without a view can then get a context without holding an activity.
 */
package com.zm.common

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {
    companion object {
        private var context: Context? = null

        /**
         * The application's context, once any BaseActivity has been created.
         */
        fun getContext(): Context? = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = applicationContext
    }
}
