/*
 * Callback contract with one method, onRetryClick, taking and returning nothing.
 */
package com.peldevan.common.interfaces;

public interface SnakeOnClick {
    void onRetryClick();
}
