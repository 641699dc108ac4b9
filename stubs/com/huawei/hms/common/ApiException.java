// Stand-in for Huawei HMS's com.huawei.hms.common.ApiException: an HMS call failed with a status
// code (a silent sign-in that needs the user answers one).
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
