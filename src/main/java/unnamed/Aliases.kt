/*
 * Gives Java types second names for Kotlin code. Each alias is the same type as its target, so
 * values pass between the two names with no conversion or cast.
 */
package unnamed

// Names TypedHolder.kt uses for types that the Java files know under another name.
typealias PlatformCallHandler = MethodCallHandler
typealias PlatformCall = MethodCallData
typealias CallResult = ResultSink
typealias ReplyResult = ResultSinkImpl
typealias StreamSink = ResultCallback
typealias CallChannel = PipChannel
typealias StreamChannel = PendingReply
typealias MidiEventReceiver = MidiInputReceiver
typealias KeyValue = NamedValue
typealias MapBuilders = MapUtils
typealias HostBinding = MessengerHolder
typealias FailureCallback = FailureListener
typealias PendingTask = ChainedTask
typealias ItemsCallback = DroppedItemsHandler
typealias InstallationsService = InstallationsApi
/**
 * ProviderRef, CachedProvider, DependencySource and InstanceSupplier all resolve to
 * ServiceProvider, so the compiler does not keep them apart.
 */
typealias ProviderRef = ServiceProvider
typealias CachedProvider = ServiceProvider
typealias DependencySource = ServiceProvider
typealias InstanceSupplier = ServiceProvider
