/*
 * Callback that passes the current list of cart item records to its listener in one call.
 */
package com.selnotec.restrokings.Interface;

import com.selnotec.restrokings.Modeldata.CartItemModelData;

import java.util.ArrayList;

public interface MyListener {
    void onClick(ArrayList<CartItemModelData> cartItemModelData);
}
