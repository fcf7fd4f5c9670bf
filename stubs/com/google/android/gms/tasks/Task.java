/* Stand-in for Play services tasks' Task (not served): the work runs on its own thread, listeners hear on the main looper. */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class Task<TResult> {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean done;
    private TResult result;
    private Exception failure;

    /**
     * This public constructor is stub-only: in the library, Task is abstract and comes from an API
     * or a TaskCompletionSource.
     */
    public Task(Callable<TResult> work) {
        new Thread(() -> {
            TResult value = null;
            Exception error = null;
            try {
                value = work.call();
            } catch (Exception e) {
                error = e;
            }
            final TResult r = value;
            final Exception f = error;
            main.post(() -> {
                done = true;
                result = r;
                failure = f;
                deliver();
            });
        }).start();
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        successListeners.add(listener);
        if (done) main.post(this::deliver);
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        if (done) main.post(this::deliver);
        return this;
    }

    private void deliver() {
        if (failure == null) {
            for (OnSuccessListener<? super TResult> l : successListeners) l.onSuccess(result);
        } else {
            for (OnFailureListener l : failureListeners) l.onFailure(failure);
        }
        successListeners.clear();
        failureListeners.clear();
    }
}
