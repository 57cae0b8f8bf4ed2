/*
 * Callback contract with one method, onLoadMore, taking and returning nothing.
 */
package com.peldevan.common.listener;

public interface OnLoadMoreListener {
    public abstract void onLoadMore();
}
