package unnamed;

// Field descriptor type; its class keys the descriptor maps.
public @interface ProtoField {
}
