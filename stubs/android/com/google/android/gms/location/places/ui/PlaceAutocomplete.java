package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;

/**
 * Stand-in for the old Places API's PlaceAutocomplete: the intent opens the same stand-in picker
 * as the new Places SDK (AutocompleteActivity), whose result is read back here. Play services
 * are not needed, so build never throws.
 */
public class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;
    public static final int RESULT_ERROR = AutocompleteActivity.RESULT_ERROR;

    public static class IntentBuilder {
        public IntentBuilder(int mode) {
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            return this;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(activity, AutocompleteActivity.class);
        }
    }

    public static Place getPlace(Context context, Intent intent) {
        com.google.android.libraries.places.api.model.Place place = Autocomplete.getPlaceFromIntent(intent);
        return new Place(place.getAddress(), place.getLatLng());
    }

    public static Status getStatus(Context context, Intent intent) {
        return Autocomplete.getStatusFromIntent(intent);
    }
}
