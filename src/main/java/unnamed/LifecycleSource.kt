/*
 * An empty class; its instances carry no state of their own.
 */
package unnamed

class LifecycleSource
