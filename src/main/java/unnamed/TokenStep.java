package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Step 1 registers the installation id for a token; step 0 hands the token on. A failed task fails
 * the step's task with its exception.
 */
public final class TokenStep {
    public final TypedHolder holder;
    public final ExecutorService executor;
    public final int step;

    public TokenStep(TypedHolder typedHolder, ExecutorService executorService, int i) {
        this.holder = typedHolder;
        this.executor = executorService;
        this.step = i;
    }

    public final ChainedTask then(ChainedTask task) {
        ChainedTask next = new ChainedTask();
        if (!task.isSuccessful()) {
            next.fail(TypedHolder.getTaskException(task));
            return next;
        }
        switch (this.step) {
            case 1:
                AppInstance app = (AppInstance) this.holder.secondary;
                return ((RpcApiClient) this.holder.primary).register(DeviceMetadata.defaultSenderId(app), (String) task.getResult());
            default:
                next.complete(task.getResult());
                return next;
        }
    }
}
