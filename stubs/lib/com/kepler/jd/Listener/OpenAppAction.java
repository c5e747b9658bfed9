/*
 * Stand-in for the JD Kepler SDK (not served here): our own small replacement. Progress of opening
 * a page in the JD app: status 1 = started, 3 = the JD app is not installed.
 */
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status, String url);
}
