// Stand-in for Huawei HMS's com.huawei.hmf.tasks.Task (sign-in SDK, not rebuilt): the outcome of an
// HMS call: a result, or a failure, or a cancel. Its listeners are told on the main thread.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;
    private final boolean canceled;

    public Task(TResult result, Exception exception, boolean canceled) {
        this.result = result;
        this.exception = exception;
        this.canceled = canceled;
    }

    public boolean isSuccessful() {
        return exception == null && !canceled;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public TResult getResult() {
        return result;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        if (isSuccessful()) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(exception));
        }
        return this;
    }
}
