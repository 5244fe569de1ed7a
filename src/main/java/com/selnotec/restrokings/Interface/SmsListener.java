/*
 * Callback that hands the text of a received message to its listener as a single string.
 */
package com.selnotec.restrokings.Interface;

public interface SmsListener {
    public void messageReceived(String messageText);
}
