/*
 * Holds a name and a date as text. name has only a setter, so only date can be read back.
 */
package com.selnotec.restrokings.Modeldata;

public class EventBookingModelData {
    private String name;
    private String date;

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
