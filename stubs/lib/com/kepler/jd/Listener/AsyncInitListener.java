/*
 * Stand-in for the JD Kepler SDK (not served here): our own small replacement. Result of
 * KeplerApiManager.asyncInitSdk.
 */
package com.kepler.jd.Listener;

public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
