/*
 * Home list row that carries optional paper data, an optional ad and a type that defaults to 1.
 */
package com.bravavik.android.entity

import data.PaperListData

data class TempHomeListData(var data: PaperListData?=null,var type: Int=1,var adData: AdDialogData?=null)
