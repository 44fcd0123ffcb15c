package data

import java.io.Serializable

/**
 * One wallpaper of the wallpaper server; url is its video (type 1) or picture (type 2).
 */
data class PaperListData(val id: Int, val name: String, val url: String) : Serializable
