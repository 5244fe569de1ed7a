/*
 * Callback that reports one chosen SearchModel entry to its listener.
 */
package com.selnotec.restrokings.Interface;

import com.selnotec.restrokings.Modeldata.SearchModel;

public interface SearchAdapterListener {
    void onContactSelected(SearchModel member);
}
