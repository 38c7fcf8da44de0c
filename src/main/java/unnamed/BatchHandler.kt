package unnamed

// Handles a batch and removes from it what it consumed.
fun interface BatchHandler {
    fun handle(items: ItemDeque)
}
