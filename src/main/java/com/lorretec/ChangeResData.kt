/*
 * A type code with optional data; the companion names codes 0, 1 and 2.
 */
package com.lorretec

class ChangeResData(val type: Int, val data: Any?) {
    companion object {
        const val PARSE_TYPE = 0
        const val FLAG_TYPE = 1
        const val SITE_TYPE = 2
    }
}
