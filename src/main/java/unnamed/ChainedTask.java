package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;

/**
 * A task that ends once, with a result or an exception. Continuations run on their executor when
 * it ends, either way, and get the task.
 */
public final class ChainedTask {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public final void complete(Object result) {
        this.future.complete(result);
    }

    public final void fail(Exception exc) {
        this.future.completeExceptionally(exc);
    }

    public final boolean isSuccessful() {
        return this.future.isDone() && !this.future.isCompletedExceptionally();
    }

    public final Object getResult() {
        return this.future.getNow(null);
    }

    // Null while running and after success.
    public final Exception getException() {
        try {
            this.future.getNow(null);
            return null;
        } catch (CompletionException e) {
            return (Exception) e.getCause();
        }
    }

    // The new task ends as the task the step returns ends.
    public final ChainedTask then(Executor executor, TokenStep tokenStep) {
        ChainedTask next = new ChainedTask();
        this.future.whenCompleteAsync((result, exc) -> {
            try {
                ChainedTask step = tokenStep.then(this);
                step.future.whenComplete((r, e) -> next.endAs(step));
            } catch (Exception e) {
                next.fail(e);
            }
        }, executor);
        return next;
    }

    // The new task gets the continuation's value, or fails with what it throws.
    public final ChainedTask continueWith(Executor executor, TaskContinuation taskContinuation) {
        ChainedTask next = new ChainedTask();
        this.future.whenCompleteAsync((result, exc) -> {
            try {
                next.complete(taskContinuation.then(this));
            } catch (Exception e) {
                next.fail(e);
            }
        }, executor);
        return next;
    }

    private void endAs(ChainedTask task) {
        if (task.isSuccessful()) {
            complete(task.getResult());
        } else {
            fail(task.getException());
        }
    }
}
