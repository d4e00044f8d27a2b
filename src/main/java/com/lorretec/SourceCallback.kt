package com.lorretec

import com.github.tvbox.osc.bean.AbsXml
import com.github.tvbox.osc.bean.SourceBean
import com.thoughtworks.xstream.XStream
import com.thoughtworks.xstream.io.xml.DomDriver
import okhttp3.Response

/**
 * Mode 0 parses XML bodies of type 0 sources and hands other bodies to the JSON handler;
 * mode 1 always hands the body to the JSON handler.
 */
class SourceCallback private constructor(
    val mode: Int,
    val owner: SearchPresenter,
    val sourceBean: SourceBean,
    val keyword: String?
) : ResponseCallback() {

    constructor(owner: SearchPresenter, sourceBean: SourceBean, keyword: String?) :
        this(1, owner, sourceBean, keyword)

    constructor(sourceBean: SourceBean, owner: SearchPresenter, keyword: String?) :
        this(0, owner, sourceBean, keyword)

    override fun onSuccess(sp: ApiResponse?) {
        if (mode != 0) {
            val jsonData = sp?.body as String?
            owner.handleJson(jsonData, sourceBean, keyword)
            return
        }
        val data = sp!!.body
        if (sourceBean.type == 0) {
            var sp = data as String?
            try {
                owner.handleXml(
                    XStream(DomDriver()).apply {
                        autodetectAnnotations(true)
                        processAnnotations(AbsXml::class.java)
                        // XStream 1.4.18 and later refuse types that are not allowed
                        allowTypesByWildcard(arrayOf("com.github.tvbox.osc.bean.**"))
                        ignoreUnknownElements()
                    }
                        .fromXML(sp?.let {
                            if (it.contains("<year></year>")) {
                                sp = sp!!.replace("<year></year>", "<year>0</year>")
                            }
                            if (it.contains("<state></state>")) {
                                sp = sp!!.replace("<state></state>", "<state>0</state>")
                            }
                            sp
                        }) as AbsXml, sourceBean.key, keyword)
            } catch (e: Exception) {
                ErrorHandler.handle(e)
                owner.handleXml(null, sourceBean.key, keyword)
            }
        } else {
            val jsonData = data as String?
            owner.handleJson(jsonData, sourceBean, keyword)
        }
    }

    override fun onError(sp: ApiResponse) {
        ErrorHandler.handle(sp.exception)
    }

    override fun convert(response: Response): String {
        return readBody(response)
    }

    fun readBody(response: Response): String {
        val body = response.body()
        return body!!.string()
    }

}
