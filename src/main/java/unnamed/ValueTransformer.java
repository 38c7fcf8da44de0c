package unnamed;

public interface ValueTransformer {
    Object apply_2(Object obj);
}
