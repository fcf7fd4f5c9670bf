/* Stand-in for Play services tasks' OnSuccessListener (not served); plain, called members only. */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
