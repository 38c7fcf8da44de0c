package unnamed

// A reference to an already made value.
class LazyRef(@JvmField val value: Any?)
