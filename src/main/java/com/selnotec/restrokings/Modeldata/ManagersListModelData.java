/*
 * Holds one list row as an id and a namee string, both set and read as plain text with no checks.
 */
package com.selnotec.restrokings.Modeldata;

public class ManagersListModelData {
    private String id;
    private String namee;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNamee() {
        return namee;
    }

    public void setNamee(String namee) {
        this.namee = namee;
    }
}
