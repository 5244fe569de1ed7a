/*
 * Single-method callback that hands a chosen date string to its listener.
 */
package com.selnotec.restrokings.Interface;

public interface InterfaceDateEvent {
    void onClick1(String date);
}
