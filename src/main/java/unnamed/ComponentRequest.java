package unnamed;

// A request is the narrower scope: factories cast the scope they get to it.
public interface ComponentRequest extends ComponentScope {
}
