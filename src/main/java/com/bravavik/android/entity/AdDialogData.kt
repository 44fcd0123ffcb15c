/*
 * Ad dialog payload: the ad name, an isEmpty flag that starts true, and an optional view.
 */
package com.bravavik.android.entity

import android.view.View

data class AdDialogData(
    var adName: String= "",
    var isEmpty: Boolean = true,
    var frameLayout: View?=null
)
