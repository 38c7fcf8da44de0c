// Stand-in for the push RPC: it answers a Bundle whose token is made from the request.
package unnamed;

import android.os.Bundle;

public final class RpcClient {
    public final AppInstance app;

    public RpcClient(AppInstance appInstance) {
        this.app = appInstance;
    }

    public final ChainedTask request(String senderId, Bundle extras, boolean installationIdEnabled) {
        Bundle answer = new Bundle(extras);
        answer.putString("registration_id", this.app.context.getPackageName() + ":" + senderId + ":" + installationIdEnabled);
        ChainedTask task = new ChainedTask();
        task.complete(answer);
        return task;
    }
}
