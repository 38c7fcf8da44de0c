/*
 * An ArrayDeque whose count property reads its current size.
 */
package unnamed

class ItemDeque : java.util.ArrayDeque<Any?>() {
    val count: Int get() = size
}
