/*
 * Three outcomes for a delivery: deliver it, cancel it, or fail it.
 */
package unnamed;

public enum DeliveryAction {
    DELIVER,
    CANCEL,
    FAIL
}
