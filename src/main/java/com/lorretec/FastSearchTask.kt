/*
 * For each source key, sends the title as wd to that source's api, adding ac=detail for type-1
 * sources, and queues the request with a SourceCallback; run returns once all are queued, before
 * any reply.
 */
package com.lorretec

import okhttp3.HttpUrl
import okhttp3.Request

class FastSearchTask(val keys: List<String>, val presenter: SearchPresenter, val title: String?) : Runnable {
    override fun run() {
        for (key in keys) {
            val bean = SourceConfig.get().getSource(key)
            val url = HttpUrl.get(bean.api).newBuilder().addQueryParameter("wd", title)
            if (bean.type == 1) {
                url.addQueryParameter("ac", "detail")
            }
            AppUtils.http.newCall(Request.Builder().url(url.build()).build())
                .enqueue(SourceCallback(bean, presenter, title))
        }
    }
}
