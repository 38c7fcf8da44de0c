package unnamed

// What a full buffer does; the names match kotlinx.coroutines' BufferOverflow.
enum class OverflowPolicy {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
