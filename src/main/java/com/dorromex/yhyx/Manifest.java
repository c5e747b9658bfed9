/*
 * Declares the custom permission string used by push messaging.
 */
package com.dorromex.yhyx;

public  final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.dorromex.yhyx.permission.JPUSH_MESSAGE";
  }
}
