/*
 * Serializable holder for one selectable item row, with a name, two quantity strings, an item
 * code, an order id and a selection flag; accessors store and return values unchanged, with no
 * parsing or checks.
 */
package com.selnotec.restrokings.Modeldata;

import java.io.Serializable;

public class SelectRoomItemModelData  implements Serializable{


	/**
	 * Fixed at 1 so instances serialized by one build can be read back by another while the field
	 * set stays compatible.
	 */
	private static final long serialVersionUID = 1L;

    private String name;
    private String acual_qty;
    private String item_code;
    private String ord_id;
    private boolean isSelected;
    private String Qty;

    public String getAcual_qty() {
        return acual_qty;
    }

    public void setAcual_qty(String acual_qty) {
        this.acual_qty = acual_qty;
    }

    public String getItem_code() {
        return item_code;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public String getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(String ord_id) {
        this.ord_id = ord_id;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public SelectRoomItemModelData() {

    }

    /**
     * Puts qty into acual_qty; Qty and the other strings stay null and isSelected stays false.
     */
    public SelectRoomItemModelData(String name, String qty) {
        this.name = name;
        this.acual_qty = qty;
    }

    /**
     * Argument order matters: qty goes to acual_qty (getAcual_qty) and Enditqnty to Qty (getQty),
     * so swapping them silently mixes the two quantities.
     */
    public SelectRoomItemModelData(String name, String qty,String Enditqnty, boolean selected) {
        this.name = name;
        this.acual_qty = qty;
        this.isSelected = selected;
        this.Qty = Enditqnty;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
