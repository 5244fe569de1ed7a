/*
 * Callback that hands a selected time, as a string, to its listener.
 */
package com.selnotec.restrokings.Interface;

public interface InterfaceTimeEvent {
    void onClick2(String time);
}
