/*
 * Carries the server's status code with the error message, so callers can branch on the code.
 */
package com.dorromex.yhyx.net

class ApiException(code: Int, msg: String) : Exception(msg) {

    var code: Int? = code
}
