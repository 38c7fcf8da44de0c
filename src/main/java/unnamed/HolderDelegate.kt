package unnamed

// The delegate of a host binding holder (TypedHolder kind 7).
class HolderDelegate(@JvmField val holder: TypedHolder) : Delegate
