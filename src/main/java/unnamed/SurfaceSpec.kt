/*
 * A marker interface with no members; SessionSetup holds one, possibly null.
 */
package unnamed

interface SurfaceSpec
