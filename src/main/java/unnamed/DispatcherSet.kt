/*
 * Empty class; its instances carry no state or behaviour.
 */
package unnamed

class DispatcherSet
