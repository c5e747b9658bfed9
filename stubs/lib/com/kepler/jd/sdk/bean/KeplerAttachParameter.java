/*
 * Stand-in for the JD Kepler SDK (not served here): our own small replacement. Extra parameters
 * sent along when a JD page is opened; the app sets none.
 */
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
