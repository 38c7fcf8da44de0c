/*
 * Holds the lookup table that switch statements on DeliveryAction use to turn an enum ordinal into
 * a fixed case label.
 */
package unnamed;

public abstract class DeliveryResultMapping {
    // Maps each DeliveryAction ordinal to its switch case label.
    public static final int[] $SwitchMap$unnamed$DeliveryAction;

    static {
        // Sized by the runtime enum, so every ordinal indexes safely. Slots that are never
        // assigned stay 0, which no case label matches.
        int[] mapping = new int[DeliveryAction.values().length];
        try {
            // Each NoSuchFieldError catch lets the table still build if a constant is missing from
            // the DeliveryAction loaded at runtime. Only that constant's entry is skipped.
            mapping[DeliveryAction.DELIVER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DeliveryAction.CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DeliveryAction.FAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$DeliveryAction = mapping;
    }
}
