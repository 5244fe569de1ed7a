/*
 * Callback that passes one string, its parameter named date, to a listener.
 */
package com.selnotec.restrokings.Interface;

public interface InterfaceNoOfPerson {
    void onClick2(String date);
}
