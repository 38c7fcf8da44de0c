// Stand-in for the installations server: it makes this installation's id once and keeps it.
package com.google.firebase.installations;

import java.util.UUID;

import unnamed.ChainedTask;
import unnamed.InstallationsApi;

public final class InstallationsServer implements InstallationsApi {
    public final String id = UUID.randomUUID().toString();

    @Override
    public ChainedTask fetchId() {
        ChainedTask task = new ChainedTask();
        task.complete(this.id);
        return task;
    }
}
