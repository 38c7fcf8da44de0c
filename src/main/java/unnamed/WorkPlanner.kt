package unnamed

// A planner is its own provider.
interface WorkPlanner : ServiceProvider {
    override fun get(): Any? = this
}
