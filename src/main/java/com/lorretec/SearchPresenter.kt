/*
 * Collects search results per source key as lists of video names, taken from XML read into AbsXml
 * or from JSON with a list array of objects carrying vod_name. results is a concurrent map, so
 * callbacks on different threads can store at once, and a source that fails to parse maps to an
 * empty list rather than being absent.
 */
package com.lorretec

import android.app.Dialog
import android.content.Context
import com.github.tvbox.osc.bean.AbsXml
import com.github.tvbox.osc.bean.SourceBean
import com.google.gson.JsonParser
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class SearchPresenter(context: Context) {
    class Loading(val context: Context) {
        var dialog: Dialog? = Dialog(context)
        var dismissed = false

        fun dismiss() {
            // The flag is set first, so it holds even when dialog is null.
            dismissed = true
            dialog?.dismiss()
        }
    }

    class Changer {
        var changeIndex = 0
    }

    val loadingDialog = Loading(context)
    var searching = false
    var searchTask: Runnable? = null
    /**
     * A Lazy, not a delegate: each Changer is built on the first read of value.
     */
    val flagChanger = lazy { Changer() }
    val resChanger = lazy { Changer() }
    val results = ConcurrentHashMap<String, List<String>>()
    private val queue: Queue<ChangeResData> = ConcurrentLinkedQueue()

    fun changeQueue() = queue

    fun handleXml(xml: AbsXml?, sourceKey: String, keyword: String?) {
        // A null anywhere along the chain stores an empty list, e.g. for an rss without video
        // items.
        results[sourceKey] = xml?.list?.videoList?.map { it.name } ?: emptyList()
    }

    fun handleJson(json: String?, sourceBean: SourceBean, keyword: String?) {
        results[sourceBean.key] = runCatching {
            // runCatching turns any failure, from bad JSON to a missing list or vod_name, into an
            // empty list.
            JsonParser.parseString(json).asJsonObject.getAsJsonArray("list").map { it.asJsonObject["vod_name"].asString }
        }.getOrDefault(emptyList())
    }
}
