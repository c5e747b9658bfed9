/*
 * Stand-in for OkGo 3.x (not served here): our own small replacement. A download could not be
 * written to its file.
 */
package com.lzy.okgo.exception;

public class StorageException extends Exception {
    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
