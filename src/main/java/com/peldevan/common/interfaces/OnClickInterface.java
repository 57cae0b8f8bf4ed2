/*
 * Callback contract with one method, onClick, taking and returning nothing.
 */
package com.peldevan.common.interfaces;

public interface OnClickInterface {
    void onClick();
}
