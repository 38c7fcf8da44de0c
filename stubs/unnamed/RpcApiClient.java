// Stand-in for the registration client: it answers a token made from the app and the ids it gets.
package unnamed;

import android.content.Context;

public final class RpcApiClient {
    public static final Object API = new Object();
    public final Context context;

    public RpcApiClient(Context context, Object api, ApiOptions options, ApiSettings settings) {
        this.context = context;
    }

    public final ChainedTask register(String senderId, String installationId) {
        ChainedTask task = new ChainedTask();
        task.complete(this.context.getPackageName() + ":" + senderId + ":" + installationId);
        return task;
    }
}
