/*
 * Event with a type code, optional data and an optional message.
 */
package com.lorretec

class SearchEvent(val type: Int, val data: Any?, val message: String?)
