/*
 * An empty class with no members; its instances carry no data.
 */
package unnamed

class QueuedEvent
