package unnamed

// Part of the host binding (TypedHolder kinds 7 and 13).
interface StateReporter
