/*
 * Callback that delivers a selected month and year, both as strings.
 */
package com.selnotec.restrokings.Interface;

public interface InterfaceFoodDistribution {
    void onClick2(String month, String year);
}
