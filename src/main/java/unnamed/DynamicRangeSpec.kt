/*
 * Class with no members, constructor arguments or state.
 */
package unnamed

class DynamicRangeSpec
