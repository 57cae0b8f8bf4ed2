/*
 * Callback contract whose single onRetryClick method matches SnakeOnClick's signature exactly.
 */
package com.peldevan.common.listener;

public interface InternetExceptionRetry {
    void onRetryClick();
}
