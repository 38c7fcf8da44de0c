// Stand-in for the library's executors registrar: three lazily made scheduled executors (called
// members only).
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;

import unnamed.ExecutorHolder;

public final class ExecutorsRegistrar {
    public static final ExecutorHolder a = new ExecutorHolder(Executors::newSingleThreadScheduledExecutor);
    public static final ExecutorHolder b = new ExecutorHolder(Executors::newSingleThreadScheduledExecutor);
    public static final ExecutorHolder c = new ExecutorHolder(Executors::newSingleThreadScheduledExecutor);
}
