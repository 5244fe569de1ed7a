/*
 * Mutable pair of a name and a date, both kept as text exactly as set and null until then.
 */
package com.selnotec.restrokings.Modeldata;

public class TableBookingModelData {
    private String name;
    private String date;

    public String getName() {
        return name;
    }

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
