package unnamed;

// Same checks as Checks, under the name MapEntryIterator uses.
public class Preconditions extends Checks {
}
