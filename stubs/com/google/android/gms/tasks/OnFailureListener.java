/* Stand-in for Play services tasks' OnFailureListener (not served); plain, called members only. */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
