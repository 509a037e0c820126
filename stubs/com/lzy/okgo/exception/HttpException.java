package com.lzy.okgo.exception;

/**
 * Stand-in for OkGo's HttpException (OkGo is not served): the error of an answer whose HTTP code
 * is not a success. The app's HTTP engine throws it; ErrorMessages recognises it by type.
 */
public class HttpException extends RuntimeException {

    public HttpException(String message) {
        super(message);
    }
}
