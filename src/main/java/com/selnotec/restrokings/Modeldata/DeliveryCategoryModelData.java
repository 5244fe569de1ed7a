/*
 * Holds one delivery category as an id and a name, both strings with plain getters and setters, no
 * validation, and null until set.
 */
package com.selnotec.restrokings.Modeldata;

public class DeliveryCategoryModelData {
    String delivery_category_id,delivery_category_name;

    public String getDelivery_category_id() {
        return delivery_category_id;
    }

    public void setDelivery_category_id(String delivery_category_id) {
        this.delivery_category_id = delivery_category_id;
    }

    public String getDelivery_category_name() {
        return delivery_category_name;
    }

    public void setDelivery_category_name(String delivery_category_name) {
        this.delivery_category_name = delivery_category_name;
    }
}
