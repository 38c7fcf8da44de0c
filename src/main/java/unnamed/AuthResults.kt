package unnamed

object AuthResults {
    // The authentication result carries nothing the migration needs.
    fun accept(result: Any?) {
    }
}
