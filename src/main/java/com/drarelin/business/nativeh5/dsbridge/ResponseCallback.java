/*
 * Async bridge methods answer with data, plain success, or a failure message.
 */
package com.drarelin.business.nativeh5.dsbridge;

public interface ResponseCallback<T> {
    void onSuccessWithData(T data);
    void onSuccess();
    void onFail(String message);
}
