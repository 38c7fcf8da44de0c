package unnamed;

import kotlin.jvm.functions.Function2;

// Raw Function2: the parameterized form clashes with FunctionReferenceImpl's Function.
public interface TwoArgFunction extends Function2 {
    @Override
    Object invoke(Object first, Object second);
}
