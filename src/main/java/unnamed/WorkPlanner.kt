/*
 * A marker interface with no members; ScheduledDispatcher takes one as planner.
 */
package unnamed

interface WorkPlanner
