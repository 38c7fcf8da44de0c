package unnamed

// Id 8: an element the queue could not deliver goes back to the holder's batch.
class MultiCallback(val id: Int, val holder: Any?) : (Any?) -> Unit {
    override fun invoke(element: Any?) {
        ((holder as TypedHolder).quinary as ItemDeque).addLast(element)
    }
}
