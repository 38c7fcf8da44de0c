/*
 * Bundles many unrelated roles into one class: each constructor fixes an integer kind and fills
 * the five untyped slots, and each method casts those slots to the types its role expects. The
 * roles include a MIDI method and event channel handler, an event queue with a batching drain
 * loop, a string queue loaded from shared preferences, a timed cue timeline that rebuilds text and
 * image cues, a biometric cipher migration callback, a token request path, camera session and edge
 * wiring, and dependency factories in get. For the event queue role, enqueue offers events,
 * drainQueue receives them and hands batches to the handler, and failPending closes the queue and
 * passes leftovers to the dropped-items callback. A method must only be called on a holder built
 * by the constructor of the matching kind, because the non-null casts throw when a slot holds
 * another role's value.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.media.midi.MidiDevice
import android.media.midi.MidiDeviceInfo
import android.media.midi.MidiManager
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.util.Size

import java.io.IOException
import java.util.ArrayDeque
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.regex.Pattern

import javax.crypto.Cipher

// Multi-purpose holder: [kind] decides which role each of the five slots plays.
class TypedHolder : SuccessCallback, InstanceSupplier, PlatformCallHandler, StreamListener, FailureCallback, CueTimeline {
    /**
     * Set once by each constructor: 5 MIDI, 6 event batching, 2 dual camera, 4 token and RPC, 10
     * topic queue, 7 host binding, 0 empty, 12 cue timeline, 11 camera session, 13 view host, 3
     * secure storage migration; the five-source constructor takes it from the caller, and get()
     * branches on 1, 8 and any other value.
     */
    @JvmField val kind: Int
    /**
     * The meaning of each slot depends on kind; for example primary is the MIDI manager for kind
     * 5, the dropped-items callback for kind 6, the cue root for kind 12 and the old cipher for
     * kind 3.
     */
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    @JvmField var tertiary: Any? = null
    @JvmField var quaternary: Any? = null
    @JvmField var quinary: Any? = null

    companion object {
        @JvmStatic
        fun midiEventMap(holder: TypedHolder, type: String, note: Int, velocity: Int, channel: Int, ts: Double): Map<*, *> {
            return MapBuilders.mapOfPairs(
                KeyValue("type", type),
                KeyValue("note", note),
                KeyValue("velocity", velocity),
                KeyValue("channel", channel),
                KeyValue("timestampMs", ts)
            )
        }

        @JvmStatic
        fun getTaskException(task: PendingTask): Exception? {
            if (task.getException() != null) {
                return task.getException()
            }
            return ExecutionException(RuntimeException("Unexpected Error"))
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun loadQueue(prefs: SharedPreferences, executor: ScheduledThreadPoolExecutor): TypedHolder {
            val helper = TypedHolder(prefs, executor)
            // The deque itself is the lock, so clearing and refilling look like one step to any
            // code that locks the same deque.
            synchronized(helper.quaternary as ArrayDeque<*>) {
                (helper.quaternary as ArrayDeque<String>).clear()
                val queueStr = (helper.primary as SharedPreferences).getString(helper.secondary as String, "")
                // A missing or empty value returns an empty queue, and so does a value without any
                // separator, such as a single item written with no comma.
                if (TextUtils.isEmpty(queueStr) || !queueStr!!.contains(helper.tertiary as String)) {
                    return helper
                }
                // Java split semantics: the separator is a regex and trailing empty items are kept.
                val items = Pattern.compile(helper.tertiary as String).split(queueStr, -1)
                if (items.isEmpty()) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided")
                }
                // Empty pieces come from doubled or trailing separators and are dropped rather
                // than queued.
                for (item in items) {
                    if (!TextUtils.isEmpty(item)) {
                        (helper.quaternary as ArrayDeque<String>).add(item)
                    }
                }
            }
            return helper
        }

        @JvmStatic
        fun logError(th: Throwable) {
            // Writes class name, message and full stack trace as one error line, so a single log
            // entry holds all three.
            Log.e("WebChromeClientImpl", th.javaClass.simpleName + ", Message: " + th.message + ", Stacktrace: " + Log.getStackTraceString(th))
        }

        // Receives events, batches everything already available and hands the batch to the handler.
        @JvmStatic
        suspend fun drainQueue(holder: TypedHolder): Any? {
            val queue = holder.quaternary as EventQueue
            val processingQueue = holder.quinary as ItemDeque
            try {
                // Runs until cancelled or failing; there is no normal exit from this loop.
                while (true) {
                    // receive suspends until one event arrives, so a batch never starts empty.
                    processingQueue.addLast(queue.receive())
                    while (!processingQueue.isEmpty()) {
                        var next = queue.poll()
                        // Polling does not suspend; a FailedResult marks that nothing more is
                        // ready, and every real item before it joins the batch.
                        while (next !is FailedResult) {
                            QueueResults.unwrap(next)
                            processingQueue.addLast(next)
                            next = queue.poll()
                        }
                        val size = processingQueue.count
                        val handler = holder.secondary as BatchHandler
                        handler.handle(processingQueue)
                        // The handler is expected to take items off the batch; if the count did
                        // not change it took nothing, so the loop goes back to waiting on receive
                        // instead of spinning, while a partial take polls again for more.
                        if (size == processingQueue.count) {
                            break
                        }
                    }
                }
            } catch (th: Throwable) {
                // Any throwable, cancellation included, first closes the queue and flushes pending
                // items to the dropped-items callback, then is rethrown to the caller.
                holder.failPending(th)
                throw th
            }
        }
    }

    constructor(context: Context, messenger: MessengerHolder) {
        kind = 5
        // A null manager makes listDevices return an empty result and openDevice report
        // unavailable.
        val systemService = context.getSystemService(Context.MIDI_SERVICE)
        // tertiary later holds the event sink from onListen, and secondary is read as the open
        // device by closeDevice.
        primary = if (systemService is MidiManager) systemService else null
        // Main-looper handler passed to openDevice.
        quaternary = Handler(Looper.getMainLooper())
        CallChannel(messenger, "syrivel/midi").setCallHandler(this)
        StreamChannel(messenger, "syrivel/midi/events").setStreamListener(this)
        quinary = MidiEventReceiver(this)
    }

    constructor(dropped: DroppedItemsHandler, handler: BatchHandler) {
        kind = 6
        primary = dropped
        secondary = handler
        // The event queue is created with capacity Int.MAX_VALUE, and quinary is the batch that
        // drainQueue and failPending fill.
        tertiary = AtomicFlags.create(false)
        quaternary = QueueFactory.create(Int.MAX_VALUE, null, MultiCallback(8, this), 2)
        quinary = ItemDeque()
    }

    constructor(firstCamera: CameraHandle, secondCamera: CameraHandle, processor: ProcessorHandle) {
        kind = 2
        secondary = firstCamera
        tertiary = secondCamera
        // Unlike most constructors, the processor goes into primary and the two cameras into
        // secondary and tertiary.
        primary = processor
    }

    constructor(source1: DependencySource, source2: DependencySource, source3: DependencySource, source4: DependencySource, source5: DependencySource, kind: Int) {
        this.kind = kind
        primary = source1
        secondary = source2
        tertiary = source3
        quaternary = source4
        // get() reads these five sources as providers when kind is 1 or 8, and reads primary as an
        // instance holder for any other kind.
        quinary = source5
    }

    constructor(context: Context, app: AppInstance, installations: InstallationsApi, rpc: RpcClient, metadata: DeviceMetadata) {
        kind = 4
        // Slots here serve isInstallationIdEnabled (secondary) and requestToken (tertiary,
        // quaternary, quinary).
        primary = RpcApiClient(context, RpcApiClient.API, ApiOptions.none, ApiSettings.defaults)
        secondary = app
        tertiary = installations
        quaternary = rpc
        quinary = metadata
    }

    constructor(sharedPref: SharedPreferences, scheduler: ScheduledThreadPoolExecutor) {
        kind = 10
        quaternary = ArrayDeque<String>()
        primary = sharedPref
        // Preference key and separator that loadQueue reads back.
        secondary = "topic_operation_queue"
        tertiary = ","
        quinary = scheduler
    }

    constructor(binding: HostBinding, context: Context, callbacks: HostCallbacks) {
        kind = 7
        primary = binding
        val adapter = BindingAdapter(binding)
        val messenger = MessengerHolder(2, adapter)
        // tertiary stays null until delegate() fills it, and quaternary is the context
        // runOnMainThread inspects.
        secondary = LazyRef(messenger)
        quaternary = context
        quinary = callbacks
    }

    constructor() {
        kind = 0
    }

    constructor(root: CueNode, styles: HashMap<*, *>, regions: HashMap<*, *>, images: HashMap<*, *>) {
        kind = 12
        primary = root
        quaternary = regions
        quinary = images
        // Styles are wrapped read-only, while regions and images are kept as the given maps.
        tertiary = Collections.unmodifiableMap(styles)
        // The TreeSet sorts and removes duplicate times. Example: collected times 2000, 0, 500,
        // 500 become the array 0, 500, 2000 in secondary, which the timeline methods search.
        val sortedSet = TreeSet<Long>()
        var idx = 0
        root.collectEventTimes(sortedSet, false)
        val longArray = LongArray(sortedSet.size)
        val iterator = sortedSet.iterator()
        while (iterator.hasNext()) {
            longArray[idx] = iterator.next()
            idx++
        }
        secondary = longArray
    }

    constructor(executor: SessionExecutor, record: CameraRecord, surfaceSpec: SurfaceSpec?, state: CameraState, streamSpec: StreamSpec) {
        kind = 11
        primary = executor
        secondary = record
        tertiary = surfaceSpec
        quaternary = state
        // createSession reads these slots; the surface spec may be null and is passed on as is.
        quinary = streamSpec
    }

    constructor(context: Context, binding: HostBinding, callback: MultiCallback?, viewHost: PlatformViewHost?, reporter: StateReporter) {
        kind = 13
        primary = context
        secondary = binding
        tertiary = callback
        quaternary = viewHost
        quinary = reporter
    }

    /**
     * onSuccess and onFailure read these slots: primary is the old cipher, secondary the values to
     * re-encrypt, tertiary the target prefs, quaternary the completer.
     */
    constructor(storage: SecureStorageCore, cipher: Cipher, values: HashMap<*, *>, prefs: SharedPreferences, completer: ResultCompleter) {
        kind = 3
        quinary = storage
        primary = cipher
        secondary = values
        tertiary = prefs
        quaternary = completer
    }

    /**
     * Runs after biometric authentication succeeds: builds the biometric cipher from the storage
     * context and old cipher, re-encrypts every value into prefs, then switches the active cipher
     * and completes with null; any exception fails the completer instead.
     */
    override fun onSuccess(result: Any?) {
        AuthResults.accept(result)
        val completer = quaternary as ResultCompleter
        val storage = quinary as SecureStorageCore
        try {
            Log.d("FlutterSecureStorage", "Step 5/6: Initializing current biometric cipher...")
            val cipher = storage.cipherFactory.createBiometricCipher(storage.cipherContext, primary as Cipher)
            Log.d("FlutterSecureStorage", "Step 6/6: Encrypting all data with current biometric cipher...")
            SecureStorageCore.encryptAll(secondary as HashMap<*, *>, tertiary as SharedPreferences, cipher)
            // The active cipher is swapped only after encryptAll returns, so a failure while
            // re-encrypting leaves the previous cipher in use.
            storage.activeCipher = cipher
            Log.i("FlutterSecureStorage",
                "Non-biometric\u2192Biometric migration completed! Data now requires biometric authentication.")
            completer.complete(null)
        } catch (e: Exception) {
            Log.e("FlutterSecureStorage", "Failed to complete migration after authentication", e)
            completer.fail(e)
        }
    }

    override fun nextEventTimeIndex(timeUs: Long): Int {
        val times = secondary as LongArray
        // Returns the searched index when it lies inside the array, and -1 when the search lands
        // past the last stored time.
        val index = SearchUtils.binarySearchCeil(times, timeUs, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    override fun eventTime(index: Int): Long {
        // index must be between 0 and eventTimeCount() minus one; anything else throws
        // ArrayIndexOutOfBoundsException.
        return (secondary as LongArray)[index]
    }

    /**
     * Builder check: every null property appends its name with a leading space. Example: missing
     * surface and mirrorMode give "Missing required properties: surface mirrorMode"; only when all
     * five are set is the value built.
     */
    fun build(): OutputConfigValue? {
        var s: String
        if ((primary as SurfaceHandle?) == null) {
            s = " surface"
        } else {
            s = ""
        }
        if ((secondary as List<*>?) == null) {
            s = s + " sharedSurfaces"
        }
        if ((tertiary as Int?) == null) {
            s = s + " mirrorMode"
        }
        if ((quaternary as Int?) == null) {
            s = s + " surfaceGroupId"
        }
        if ((quinary as DynamicRangeSpec?) == null) {
            s = s + " dynamicRange"
        }
        if (s.isEmpty()) {
            return OutputConfigValue(primary as SurfaceHandle, secondary as List<*>, tertiary as Int, quaternary as Int, quinary as DynamicRangeSpec)
        }
        Failures.illegalState("Missing required properties:" + s)
        return null
    }

    /**
     * Collects image regions and text cue builders active at timeUs, applies styles, then returns
     * image cues first and text cues after them in sorted region order.
     */
    override fun cuesAt(timeUs: Long): List<Any?> {
        val root = primary as CueNode
        val styles = tertiary as Map<*, *>
        val regions = quaternary as HashMap<*, *>
        val images = quinary as HashMap<*, *>
        val imageRefs = ArrayList<Pair<*, *>>()
        root.collectImageRegions(timeUs, root.regionId, imageRefs)
        val textCues = TreeMap<Any?, Any?>()
        root.collectTextCues(timeUs, false, root.regionId, textCues)
        root.applyStyles(timeUs, styles, regions, root.regionId, textCues)
        val cues = ArrayList<Any?>()
        val size = imageRefs.size
        var index = 0
        while (index < size) {
            val pair = imageRefs[index]
            index++
            val encoded = images[pair.second] as String? ?: continue
            // Images are stored Base64-encoded; the decoded bytes are turned into a bitmap.
            val bytes = Base64.decode(encoded, Base64.DEFAULT)
            val bitmap: Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // Every referenced region must exist in the regions map, otherwise !! throws.
            val region = (regions[pair.first] as CueRegion?)!!
            val position = region.position
            val line = region.line
            val lineAnchor = region.lineAnchor
            val width = region.width
            val height = region.height
            val verticalType = region.verticalType
            cues.add(CueEntry(null, null, null, bitmap, line, 0, lineAnchor, position, 0, Int.MIN_VALUE, -Float.MAX_VALUE, width, height, false,
                Color.BLACK, verticalType, 0.0f, 0))
        }
        // TreeMap iteration gives the text cues in sorted key order.
        for (entry in textCues.entries) {
            val region = (regions[entry.key] as CueRegion?)!!
            val value = entry.value as CueBuilder
            val builder = value.text!! as SpannableStringBuilder
            // Text covered by a RemovedTextSpan is cut out before whitespace is cleaned.
            for (span in builder.getSpans(0, builder.length, RemovedTextSpan::class.java)) {
                builder.replace(builder.getSpanStart(span), builder.getSpanEnd(span), "")
            }
            // Collapse runs of spaces into a single space.
            var i = 0
            while (i < builder.length) {
                if (builder[i] == ' ') {
                    val start = i + 1
                    var end = start
                    while (end < builder.length && builder[end] == ' ') {
                        end++
                    }
                    val count = end - start
                    if (count > 0) {
                        // Example: "a   b" finds the space at 1, extra spaces run to index 4,
                        // count is 2, and deleting 2 to 4 leaves "a b".
                        builder.delete(i, count + i)
                    }
                }
                i++
            }
            // After collapsing, at most one leading space remains, so a single delete trims it.
            if (builder.length > 0 && builder[0] == ' ') {
                builder.delete(0, 1)
            }
            // Drop a space that follows a line break.
            i = 0
            while (i < builder.length - 1) {
                if (builder[i] == '\n') {
                    val next = i + 1
                    if (builder[next] == ' ') {
                        // Example: "x\n y" deletes the space at index 2 and becomes "x\ny".
                        builder.delete(next, i + 2)
                    }
                }
                i++
            }
            if (builder.length > 0 && builder[builder.length - 1] == ' ') {
                builder.delete(builder.length - 1, builder.length)
            }
            // Drop a space that precedes a line break.
            i = 0
            while (i < builder.length - 1) {
                if (builder[i] == ' ') {
                    val next = i + 1
                    if (builder[next] == '\n') {
                        // Deletes only the space, so "x \ny" becomes "x\ny"; runs were already
                        // collapsed, so one space at most sits before each break.
                        builder.delete(i, next)
                    }
                }
                i++
            }
            // Only one trailing line break is removed.
            if (builder.length > 0 && builder[builder.length - 1] == '\n') {
                builder.delete(builder.length - 1, builder.length)
            }
            // Copies the region's layout onto the builder before building, so text cues take
            // position and size from their region.
            value.line = region.line
            value.lineType = region.lineType
            value.lineAnchor = region.lineAnchor
            value.position = region.position
            value.size = region.width
            value.textSize = region.textSize
            value.textSizeType = region.textSizeType
            value.verticalType = region.verticalType
            cues.add(value.build())
        }
        return cues
    }

    override fun get(): Any? {
        // Each call builds a new object from the current provider values; kinds 1 and 8 read all
        // five slots as providers, and any other kind reads primary as an instance holder.
        return when (kind) {
            1 -> {
                val executor = (primary as ProviderRef).get() as Executor
                val backends = (secondary as ProviderRef).get() as BackendLookup
                val planner = (tertiary as ProviderRef).get() as WorkPlanner
                val store = (quaternary as ProviderRef).get() as StoreGuard
                val guard = (quinary as ProviderRef).get() as StoreGuard
                ScheduledDispatcher(executor, backends, planner, store, guard)
            }
            8 -> {
                val clock = (primary as CachedProvider).get() as SessionClock
                val installations = (secondary as CachedProvider).get() as InstallationsApi
                val settings = (tertiary as CachedProvider).get() as SettingsStore
                val sink = (quaternary as CachedProvider).get() as SessionDataSink
                val metrics = (quinary as CachedProvider).get() as SessionMetrics
                SessionService(clock, installations, settings, sink, metrics)
            }
            else -> {
                val app = (primary as InstanceHolder).instance as AppInstance
                val installations = (secondary as CachedProvider).get() as InstallationsApi
                val config = (tertiary as CachedProvider).get() as SessionConfig
                val lifecycle = (quaternary as CachedProvider).get() as LifecycleSource
                val dispatchers = (quinary as CachedProvider).get() as DispatcherSet
                SessionCoordinator(app, installations, config, lifecycle, dispatchers)
            }
        }
    }

    override fun eventTimeCount(): Int {
        return (secondary as LongArray).size
    }

    /**
     * Looks up the camera's current mode from the state registry, checks whether it is supported,
     * and passes that flag with the slots and arguments into a new SessionSetup; no slot is
     * changed.
     */
    fun createSession(request: SessionRequest, firstMap: Map<*, *>, secondMap: Map<*, *>): SessionSetup {
        val executor = primary as SessionExecutor
        val record = secondary as CameraRecord
        val cameraIndex = record.cameraIndex
        val surfaceSpec = tertiary as SurfaceSpec?
        val streamSpec = quinary as StreamSpec
        val state = quaternary as CameraState
        val mode = state.registry.stateFor(record.cameraId)
        val supported = CameraMode.isSupported(mode)
        return SessionSetup(request, executor, cameraIndex, firstMap, secondMap, surfaceSpec, streamSpec, supported)
    }

    /**
     * Builds one transform per input from that input's stream resolution and the matching side of
     * the key's config pair; a camera is passed only when that input has a camera transform. The
     * output format comes from the primary config alone.
     */
    fun linkOutputEdge(firstCamera: CameraHandle, secondCamera: CameraHandle, firstInput: ProcessingEdge, secondInput: ProcessingEdge, entry: Map.Entry<*, *>) {
        val value = entry.value as ProcessingEdge
        DebugLog.d("DualSurfaceProcessorNode", "     -> outputEdge = " + value)
        val firstResolution: Size = firstInput.streamSpec.resolution
        val firstCrop: Rect = (entry.key as EdgeConfigPair).primaryConfig.cropRect
        val firstTransformCamera = if (firstInput.hasCameraTransform) firstCamera else null
        val firstRotation = (entry.key as EdgeConfigPair).primaryConfig.rotationDegrees
        val firstMirroring = (entry.key as EdgeConfigPair).primaryConfig.mirroring
        val firstTransform = EdgeTransform(firstResolution, firstCrop, firstTransformCamera, firstRotation, firstMirroring)
        val secondResolution: Size = secondInput.streamSpec.resolution
        val secondCrop: Rect = (entry.key as EdgeConfigPair).secondaryConfig.cropRect
        val secondTransformCamera = if (secondInput.hasCameraTransform) secondCamera else null
        val secondRotation = (entry.key as EdgeConfigPair).secondaryConfig.rotationDegrees
        val secondMirroring = (entry.key as EdgeConfigPair).secondaryConfig.mirroring
        val secondTransform = EdgeTransform(secondResolution, secondCrop, secondTransformCamera, secondRotation, secondMirroring)
        val format = (entry.key as EdgeConfigPair).primaryConfig.format
        ThreadChecks.checkMainThread()
        value.ensureOpen()
        Checks.state("Consumer can only be linked once.", !value.consumerLinked)
        // Set right after the check passes, so the check rejects any later call for the same edge.
        value.consumerLinked = true
        val slot = value.pendingSurface
        // Once the edge's surface future resolves, the output step runs on the direct executor,
        // and the listener then passes the outcome to the edge callback.
        val future = FutureChains.transformAsync(slot.surfaceFuture(), EdgeOutputStep(value, slot, format, firstTransform, secondTransform), DirectExecutors.get())
        val callback = EdgeCallback(0, this, value)
        val executor = DirectExecutors.get()
        future.addListener(FutureCallbackRunner(0, future, callback), executor)
    }

    /**
     * Nothing is re-encrypted and the active cipher is left as it was; the completer gets a
     * wrapping exception that keeps the cause.
     */
    override fun onFailure(e: Exception) {
        Log.e("FlutterSecureStorage", "Biometric authentication failed for migration", e)
        (quaternary as ResultCompleter).fail(Exception("Migration cancelled: Biometric authentication failed", e))
    }

    fun delegate(): Delegate {
        // First call creates and caches the delegate in tertiary; later calls return the same
        // instance.
        if ((tertiary as HolderDelegate?) == null) {
            tertiary = HolderDelegate(this)
        }
        return tertiary as HolderDelegate
    }

    /**
     * Reads a boolean from the application's manifest metadata; returns false when there is no
     * package manager, no metadata, no such key, or the package is not found.
     */
    fun isInstallationIdEnabled(): Boolean {
        val app = secondary as AppInstance
        app.ensureActive()
        val context: Context = app.context
        try {
            val packageManager: PackageManager? = context.packageManager
            if (packageManager != null) {
                // Without GET_META_DATA, metaData is null.
                val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                val metaData: BaseBundle? = applicationInfo.metaData
                if (metaData != null && metaData.containsKey("firebase_messaging_installation_id_enabled")) {
                    // Bundle.getBoolean returns false when the stored value is not a boolean.
                    return applicationInfo.metaData.getBoolean("firebase_messaging_installation_id_enabled")
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // An unknown package counts as the flag being off.
        }
        return false
    }

    override fun onCancel(arguments: Any?) {
        // Clearing the sink stops event delivery until the next onListen.
        tertiary = null
    }

    override fun onListen(arguments: Any?, sink: StreamSink) {
        tertiary = sink
    }

    @Throws(IOException::class)
    override fun onMethodCall(call: PlatformCall, result: CallResult) {
        val manager = primary as MidiManager?
        when (call.method) {
            "listDevices" -> {
                val devices: Any
                if (manager == null) {
                    devices = EmptyEntries.INSTANCE
                } else {
                    val infos = manager.devices
                    val list = ArrayList<Any?>(infos.size)
                    for (info in infos) {
                        val idPair = KeyValue("id", info.id)
                        var name = info.properties.getString("name")
                        if (name == null) {
                            // Devices without a name property get a fixed fallback label.
                            name = "Dispositivo MIDI"
                        }
                        list.add(MapBuilders.mapOfPairs(
                            idPair,
                            KeyValue("name", name),
                            KeyValue("inputPortCount", info.inputPortCount),
                            KeyValue("outputPortCount", info.outputPortCount)
                        ))
                    }
                    devices = list
                }
                result.success(devices)
                return
            }
            "openDevice" -> {
                // A missing deviceId is answered with bad_args before the manager is checked, so
                // the error order is bad_args, unavailable, not_found.
                val deviceId = call.argument("deviceId") as Int?
                if (deviceId == null) {
                    result.error("bad_args", "deviceId es requerido", null)
                    return
                }
                if (manager == null) {
                    result.error("unavailable", "Este dispositivo no soporta MIDI (android.media.midi).", null)
                    return
                }
                val infos = manager.devices
                var info: MidiDeviceInfo? = null
                // Linear scan of the current device list; a device unplugged since listDevices
                // gives not_found.
                for (candidate in infos) {
                    if (candidate.id == deviceId) {
                        info = candidate
                        break
                    }
                }
                if (info == null) {
                    result.error("not_found", "Dispositivo MIDI no encontrado.", null)
                    return
                }
                // The reply comes later from DeviceOpenListener. The main-looper handler makes the
                // open callback run on the main thread.
                manager.openDevice(info, DeviceOpenListener(result as ReplyResult, this), quaternary as Handler)
                return
            }
            "closeDevice" -> {
                // Closes the open device if any and clears the slot; succeeds even when nothing
                // was open.
                val device = secondary as MidiDevice?
                if (device != null) {
                    device.close()
                }
                secondary = null
                result.success(null)
                return
            }
        }
        result.notImplemented()
    }

    fun requestToken(): ChainedTask {
        val enabled = isInstallationIdEnabled()
        // With the flag on and a version code at least this value, the id comes from the
        // installations service and runs through two token steps on a fresh background executor;
        // every call creates a new executor.
        if (enabled && (quinary as DeviceMetadata).getVersionCode() >= 261200000) {
            val service: ExecutorService = BackgroundExecutors.create()
            return (tertiary as InstallationsService).fetchId()
                .then(service, TokenStep(this, service, 1))
                .then(service, TokenStep(this, service, 0))
        }
        val rpc = quaternary as RpcClient
        // Otherwise the RPC client sends a request with the default sender id, an empty bundle and
        // the flag, and maps the resulting task.
        return rpc.request(DeviceMetadata.defaultSenderId(rpc.app), Bundle(), enabled)
            .continueWith(TaskMapper(1), TaskContinuation(3, rpc))
    }

    fun failPending(th: Throwable) {
        val processingQueue = quinary as ItemDeque
        val queue = quaternary as EventQueue
        // Leftovers are flushed only when close reports true; they are polled until a
        // FailedResult.
        if (queue.close(false, th)) {
            var next = queue.poll()
            while (next !is FailedResult) {
                QueueResults.unwrap(next)
                processingQueue.addLast(next)
                next = queue.poll()
            }
            if (!processingQueue.isEmpty()) {
                (primary as ItemsCallback).accept(ArrayList(processingQueue))
                processingQueue.clear()
            }
        }
    }

    fun runOnMainThread(runnable: Runnable) {
        val context = quaternary as Context?
        if (context is Activity) {
            context.runOnUiThread(runnable)
            return
        }
        Handler(Looper.getMainLooper()).post(runnable)
    }

    fun enqueue(event: QueuedEvent): Boolean {
        // True when the queue accepted the event, false when offer answers with a FailedResult.
        return (quaternary as EventQueue).offer(event) !is FailedResult
    }
}
