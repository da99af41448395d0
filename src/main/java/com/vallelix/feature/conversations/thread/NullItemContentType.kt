/*
 * Content-type function that returns null for every item it is given.
 */
package com.vallelix.feature.conversations.thread

object NullItemContentType : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
