/*
 * Callback with no arguments, so the listener gets no data and must read any state itself.
 */
package com.selnotec.restrokings.Interface;

public interface ItemUpdateCount {
    void onClick();
}
