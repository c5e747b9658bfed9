/*
 * Stand-in for MobSDK (not served here): our own small replacement. Result of an SDK operation.
 */
package com.mob;

public abstract class OperationCallback<T> {
    public void onComplete(T data) {
    }

    public void onFailure(Throwable t) {
    }
}
