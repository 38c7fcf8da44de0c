/*
 * Covers several TypedHolder roles on Robolectric. These are migrating secure-storage values
 * through a new cipher after a biometric prompt, building a messaging token request, and binding a
 * host to the main thread. The others are draining a batched event queue with a coroutine and
 * loading a comma-separated topic queue from preferences. Each test builds the holder with fakes
 * whose side effects land in local lists or SharedPreferences, then reads those back.
 */
package unnamed

import android.app.Activity
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HolderTest {
    val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun biometricMigration() {
        val prefs = ctx.getSharedPreferences("s", 0)
        val ends = mutableListOf<Any?>()
        val completer = object : ResultCompleter {
            override fun complete(result: Any?) { ends.add("done") }
            override fun fail(e: Exception) { ends.add(e) }
        }
        // The fake cipher only reverses bytes, so the stored result is predictable: "ab" becomes
        // "ba".
        val reversing = StorageCipher { it.reversedArray() }
        // The factory lambda supplies the new cipher, and a migration switches core over to it.
        val core = SecureStorageCore(ctx) { _, _ -> reversing }
        val aes = Cipher.getInstance("AES")
        val h = TypedHolder(core, aes, hashMapOf("k" to "ab"), prefs, completer)
        // onSuccess re-encrypts each map entry with the new cipher, stores it Base64-encoded under
        // the same key and completes once.
        h.onSuccess(null)
        assertEquals("ba", String(Base64.decode(prefs.getString("k", ""), 0)))
        assertTrue(core.activeCipher === reversing && ends == listOf("done"))
        // A factory that throws must leave the previous cipher active and pass its exception to
        // fail instead of complete.
        val broken = SecureStorageCore(ctx) { _, _ -> throw GeneralSecurityException("no key") }
        broken.activeCipher = reversing
        ends.clear()
        TypedHolder(broken, aes, hashMapOf("k" to "x"), prefs, completer).onSuccess(null)
        assertTrue(broken.activeCipher === reversing && (ends.single() as Exception).message == "no key")
        // A failed authentication fails the completer with a fixed cancellation message.
        h.onFailure(Exception())
        assertEquals("Migration cancelled: Biometric authentication failed", (ends.last() as Exception).message)
    }

    @Test
    fun tokenRequest() {
        val app = AppInstance(ctx, "42")
        val ids = com.google.firebase.installations.InstallationsServer()
        // Each request waits up to 5 seconds on its future and ignores any failure there, so the
        // result or exception is read afterwards.
        fun request(inst: InstallationsApi) = TypedHolder(ctx, app, inst, RpcClient(app), DeviceMetadata(ctx)).requestToken()
            .also { runCatching { it.future.get(5, TimeUnit.SECONDS) } }
        // Without the manifest flag the token's last part is false.
        assertEquals("${ctx.packageName}:42:false", request(ids).getResult())
        val pm = shadowOf(ctx.packageManager)
        // Once the manifest flag is set and the services package is installed, the last part
        // becomes the installation id.
        pm.getInternalMutablePackageInfo(ctx.packageName).applicationInfo!!.metaData =
            Bundle().apply { putBoolean("firebase_messaging_installation_id_enabled", true) }
        pm.installPackage(PackageInfo().apply { packageName = "com.google.android.gms"; versionCode = 261200000 })
        assertEquals("${ctx.packageName}:42:${ids.id}", request(ids).getResult())
        // An installations source whose task fails passes its IOException through unchanged.
        val offline = request { ChainedTask().apply { fail(IOException("offline")) } }
        assertEquals("offline", offline.getException()!!.message)
        // A task that has no exception gets one with an "Unexpected Error" cause.
        assertEquals("Unexpected Error", TypedHolder.getTaskException(ChainedTask())!!.cause!!.message)
    }

    @Test
    fun hostBinding() {
        val runs = mutableListOf<String>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = TypedHolder(MessengerHolder(0, null), activity, object : HostCallbacks {})
        // Bound to an activity, runOnMainThread runs the block immediately.
        host.runOnMainThread { runs.add("activity") }
        // Bound to a plain context, the block is posted, so it runs only once the main looper
        // idles.
        TypedHolder(MessengerHolder(0, null), ctx, object : HostCallbacks {}).runOnMainThread { runs.add("posted") }
        assertEquals(listOf("activity"), runs)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("activity", "posted"), runs)
        // delegate hands out the same object on each call.
        assertSame(host.delegate(), host.delegate())
        // logError writes the class, message and stack trace on one line under the
        // WebChromeClientImpl tag.
        TypedHolder.logError(IllegalStateException("boom"))
        val msg = ShadowLog.getLogsForTag("WebChromeClientImpl").single().msg
        assertTrue(msg.startsWith("IllegalStateException, Message: boom, Stacktrace: java"))
    }

    @Test
    fun batchedQueue() = runBlocking {
        val e = List(5) { QueuedEvent() }
        val batches = mutableListOf<List<Any?>>()
        val dropped = mutableListOf<List<Any?>>()
        var take = 1
        // The holder takes a drop callback and a batch consumer; this consumer records each batch
        // it is shown and removes take items from its front.
        val h = TypedHolder({ dropped.add(it) }, { b -> batches.add(b.toList()); repeat(take) { b.pollFirst() } })
        e.take(3).forEach { assertTrue(h.enqueue(it)) }
        // The unconfined launch runs the drain loop inline until it suspends, so the batches are
        // recorded before the next line.
        val job = launch(Dispatchers.Unconfined) { TypedHolder.drainQueue(h) }
        // With take at 1 each pass removes one event, so the batches hold 3, 2 and 1 events, and
        // then the loop waits on an empty queue.
        assertEquals(listOf(e.subList(0, 3), e.subList(1, 3), e.subList(2, 3)), batches)
        // With take at 0 the consumer removes nothing, so the next event stays queued.
        take = 0
        h.enqueue(e[3])
        // After cancellation the unconsumed event reaches the drop callback and enqueue rejects
        // new events.
        job.cancelAndJoin()
        assertFalse(h.enqueue(e[4]))
        assertEquals(listOf(listOf(e[3])), dropped)
    }

    @Test
    fun topicQueue() {
        val prefs = ctx.getSharedPreferences("t", 0)
        // quaternary holds the parsed deque, and each load reads the preferences again.
        fun load() = TypedHolder.loadQueue(prefs, ScheduledThreadPoolExecutor(1)).quaternary as java.util.ArrayDeque<*>
        assertTrue(load().isEmpty())
        // Empty items between commas are skipped, so "a,,b," loads as a then b.
        prefs.edit().putString("topic_operation_queue", "a,,b,").commit()
        assertEquals(listOf("a", "b"), load().toList())
        // This assertion fixes that a stored value with no comma loads as an empty queue.
        prefs.edit().putString("topic_operation_queue", "abc").commit()
        assertTrue(load().isEmpty())
    }
}
