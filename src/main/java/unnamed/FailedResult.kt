package unnamed

// What poll and offer give when no element was taken or put; cause is set once the queue is closed.
class FailedResult(val cause: Throwable?)
