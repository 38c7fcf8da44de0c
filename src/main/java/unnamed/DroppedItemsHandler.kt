/*
 * Callback given a list of items, declared fun so a Kotlin lambda can implement it.
 */
package unnamed

fun interface DroppedItemsHandler {
    fun accept(items: List<Any?>)
}
