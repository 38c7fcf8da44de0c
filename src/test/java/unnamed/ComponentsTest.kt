/*
 * Verifies TaskDispatcher's id-selected factory behaviour and TypedHolder's provider-backed
 * construction. A single TaskDispatcher type switches on its integer id to choose what create,
 * createComponents, then, apply and onFailure do, so each assertion pairs an id with the result it
 * must give. The second test checks that TypedHolder.get builds a new object on every call from
 * whatever its ServiceProviders return at that moment.
 */
package unnamed

import com.google.firebase.installations.InstallationsServer
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    /**
     * Shorthand, so each check reads as an id and the result it must give.
     */
    fun td(id: Int) = TaskDispatcher(id)

    @Test
    fun componentFactories() {
        val req = object : ComponentRequest {}
        // Ids 4, 5 and 6 must each produce a ScheduledExecutorService, and the three must be
        // distinct.
        val ex = listOf(4, 5, 6).map { td(it).create(req) }
        assertTrue(ex.all { it is ScheduledExecutorService } && ex.toSet().size == 3)
        // Creating them again yields the same executors, so these ids hand back shared instances.
        assertEquals(ex, listOf(4, 5, 6).map { td(it).create(req) })
        assertSame(NoOpHandler.INSTANCE, td(7).create(req))
        assertTrue(td(20).create(req) is InstallationsApi)
        assertEquals(listOf(req), td(21).create(req))
        assertSame(req, (td(0).create(req) as InstanceHolder).instance)
        assertTrue(td(23).createComponents().single() is SettingsComponent)
        assertTrue(td(1).createComponents().single() is DefaultComponent)
        // then(null) yields 403 under id 13 and -1 under id 1.
        assertEquals(listOf(403, -1), listOf(13, 1).map { td(it).then(null) })
        // Id 2 serialises a session event to UTF-8 JSON bytes and logs its type under the
        // FirebaseSessions tag.
        val bytes = td(2).apply(SessionEvent(SessionEvent.EventType.SESSION_START)) as ByteArray
        assertEquals("{\"eventType\":\"SESSION_START\"}", String(bytes, Charsets.UTF_8))
        assertEquals("Session Event Type: SESSION_START", ShadowLog.getLogsForTag("FirebaseSessions").single().msg)
        assertTrue(td(9).apply(SessionData()) is SessionWrapper)
        assertEquals("type: control", td(0).apply(NamedValue("type", "control")))
        val e = Exception("x")
        // Id 0 logs the failure at level 6, Log.ERROR, with a fixed message and the same exception
        // object.
        td(0).onFailure(e)
        val log = ShadowLog.getLogsForTag("FirebaseCrashlytics").single()
        assertTrue(log.type == 6 && log.msg == "Error fetching settings." && log.throwable === e)
    }

    @Test
    fun providersBuildFreshObjects() {
        var clock = SessionClock()
        val inst = InstallationsServer()
        val p = { v: Any -> ServiceProvider { v } }
        // The clock provider closes over the mutable local, so each get reads whichever clock is
        // current; the final 8 picks the kind built.
        val k8 = TypedHolder(ServiceProvider { clock }, p(inst), p(SettingsStore()), p(SessionDataSink()), p(SessionMetrics()), 8)
        val first = k8.get() as SessionService
        // Swapping the clock between calls shows that get resolves its providers anew each time.
        clock = SessionClock()
        val second = k8.get() as SessionService
        assertTrue(first !== second && first.clock !== clock && second.clock === clock && second.installations === inst)
        val planner = object : WorkPlanner {}
        val exec = Executors.newSingleThreadExecutor()
        // Id 1 builds a ScheduledDispatcher that takes its executor and planner from the first and
        // third providers.
        val d = TypedHolder(p(exec), p(BackendLookup()), p(planner), p(StoreGuard()), p(StoreGuard()), 1).get() as ScheduledDispatcher
        assertTrue(d.executor === exec && d.planner === planner)
        val app = AppInstance(RuntimeEnvironment.getApplication(), "1")
        val h = TypedHolder(InstanceHolder(app), p(inst), p(SessionConfig()), p(LifecycleSource()), p(DispatcherSet()), 0)
        val c = h.get() as SessionCoordinator
        // get does not cache: a second call returns a different coordinator.
        assertTrue(c.app === app && c.installations === inst && h.get() !== c)
    }
}
