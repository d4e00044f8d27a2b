/*
 * Handles the HTTP response of one source's search request. convert reads the body as a string,
 * and onSuccess passes it, with the source and keyword, to the presenter's XML or JSON handler.
 * The two public constructors differ only in parameter order, and that order picks mode 1 or mode
 * 0. Failures are only passed to ErrorHandler, so the presenter gets no callback for them.
 */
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

    /**
     * The owner-first order selects mode 1.
     */
    constructor(owner: SearchPresenter, sourceBean: SourceBean, keyword: String?) :
        this(1, owner, sourceBean, keyword)

    /**
     * The source-first order selects mode 0.
     */
    constructor(sourceBean: SourceBean, owner: SearchPresenter, keyword: String?) :
        this(0, owner, sourceBean, keyword)

    override fun onSuccess(result: ApiResponse?) {
        // In mode 1 a null result passes a null body to handleJson instead of throwing.
        if (mode != 0) {
            val jsonData = result?.body as String?
            owner.handleJson(jsonData, sourceBean, keyword)
            return
        }
        // Mode 0 requires a non-null result.
        val data = result!!.body
        if (sourceBean.type == 0) {
            var xml = data as String?
            try {
                owner.handleXml(
                    XStream(DomDriver()).apply {
                        autodetectAnnotations(true)
                        processAnnotations(AbsXml::class.java)
                        // XStream 1.4.18 and later refuse types that are not allowed
                        allowTypesByWildcard(arrayOf("com.github.tvbox.osc.bean.**"))
                        ignoreUnknownElements()
                    }
                        .fromXML(xml?.let {
                            // Empty year and state elements are filled in, so "<year></year>"
                            // becomes "<year>0</year>" before parsing.
                            if (it.contains("<year></year>")) {
                                xml = xml!!.replace("<year></year>", "<year>0</year>")
                            }
                            if (it.contains("<state></state>")) {
                                xml = xml!!.replace("<state></state>", "<state>0</state>")
                            }
                            xml
                        }) as AbsXml, sourceBean.key, keyword)
            } catch (e: Exception) {
                // Any parse or cast failure is reported, and handleXml is still called with null
                // so the presenter gets a call for this source.
                ErrorHandler.handle(e)
                owner.handleXml(null, sourceBean.key, keyword)
            }
        } else {
            val jsonData = data as String?
            owner.handleJson(jsonData, sourceBean, keyword)
        }
    }

    override fun onError(result: ApiResponse) {
        ErrorHandler.handle(result.exception)
    }

    override fun convert(response: Response): String {
        return readBody(response)
    }

    /**
     * The whole body is read as a string; body() must be non-null here, and string() consumes it.
     */
    fun readBody(response: Response): String {
        val body = response.body()
        return body!!.string()
    }

}
