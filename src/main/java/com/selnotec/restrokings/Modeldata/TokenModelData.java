/*
 * Mutable holder for a case record's id, order id, date and status, each a string kept exactly as
 * set and null until its setter runs.
 */
package com.selnotec.restrokings.Modeldata;

public class TokenModelData {
    private String case_id;
    private String order_id;
    private String date;
    private String case_status;

    public String getCase_id() {
        return case_id;
    }

    public void setCase_id(String case_id) {
        this.case_id = case_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCase_status(String case_status) {
        this.case_status = case_status;
    }
}
