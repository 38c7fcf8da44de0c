package unnamed;

import android.os.Bundle;

/**
 * Id 3: the token in the push RPC's answer; a failed request throws its exception.
 */
public final class TaskContinuation {
    public final int id;
    public final RpcClient rpc;

    public TaskContinuation(int i, RpcClient rpcClient) {
        this.id = i;
        this.rpc = rpcClient;
    }

    public final Object then(ChainedTask task) throws Exception {
        if (!task.isSuccessful()) {
            throw TypedHolder.getTaskException(task);
        }
        return ((Bundle) task.getResult()).getString("registration_id");
    }
}
