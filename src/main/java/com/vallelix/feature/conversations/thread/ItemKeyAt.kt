/*
 * Maps a list index to the key of the item at that index; an out-of-range index throws.
 */
package com.vallelix.feature.conversations.thread

class ItemKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
