package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

// A Kotlin function reference: arity, owner, name and signature.
public abstract class FunctionReferenceBase extends FunctionReferenceImpl {
    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
