/*
 * A marker interface that declares no methods or members.
 */
package unnamed

interface SurfaceHandle
