/*
 * Exception carrying a server error code alongside its message.
 */
package com.miratro.haoche.net;

public class ApiException extends Exception {

    public String code;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

}
