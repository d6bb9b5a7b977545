/*
 * Holds the state of an asynchronous operation: optional success and error listeners, plus failed
 * and completed flags. Subclasses set the flags through the protected setters, and callers read
 * them. The listener setters return this, so registrations can be chained.
 */
package co.ralrenor.common;

import androidx.annotation.Nullable;

public abstract class AsyncCall<T> {

    private SuccessListener<T> successListener;
    private ErrorListener errorListener;
    /**
     * These fields are package-private, so classes in this package can set them without the
     * protected setters.
     */
    boolean failed;
    boolean completed;

    public AsyncCall() {
    }

    public AsyncCall setSuccessListener(SuccessListener<T> successListener) {
        this.successListener = successListener;
        return this;
    }

    public AsyncCall setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    @Nullable
    public SuccessListener getSuccessListener() {
        return successListener;
    }

    @Nullable
    public ErrorListener getErrorListener() {
        return errorListener;
    }

    public boolean hasFailed() {
        return failed;
    }

    protected void setFailed(boolean error) {
        this.failed = error;
    }

    public boolean isCompleted() {
        return completed;
    }

    protected void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
