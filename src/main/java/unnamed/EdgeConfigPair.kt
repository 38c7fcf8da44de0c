/*
 * Holds the output settings for two cameras, primary and secondary, together.
 */
package unnamed

class EdgeConfigPair(val primaryConfig: EdgeConfig, val secondaryConfig: EdgeConfig)
