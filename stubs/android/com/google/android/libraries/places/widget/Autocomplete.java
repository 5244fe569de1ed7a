package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Places SDK's Autocomplete: the intent opens the stand-in picker
 * (AutocompleteActivity), and its result is read back here. All the picker's places are in India,
 * so the country restriction narrows nothing.
 */
public final class Autocomplete {

    public static class IntentBuilder {
        private final ArrayList<String> fields = new ArrayList<>();

        /**
         * The mode is ignored and the picker always opens full screen, whereas the Places SDK
         * shows its overlay picker for OVERLAY.
         */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            for (Place.Field field : fields) {
                this.fields.add(field.name());
            }
        }

        public IntentBuilder setCountry(String country) {
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class)
                    .putStringArrayListExtra(AutocompleteActivity.EXTRA_FIELDS, fields);
        }
    }

    public static Place getPlaceFromIntent(Intent intent) {
        LatLng latLng = null;
        if (intent.hasExtra(AutocompleteActivity.EXTRA_LAT)) {
            latLng = new LatLng(intent.getDoubleExtra(AutocompleteActivity.EXTRA_LAT, 0),
                    intent.getDoubleExtra(AutocompleteActivity.EXTRA_LNG, 0));
        }
        return new Place(intent.getStringExtra(AutocompleteActivity.EXTRA_NAME),
                intent.getStringExtra(AutocompleteActivity.EXTRA_ADDRESS), latLng);
    }

    public static Status getStatusFromIntent(Intent intent) {
        return new Status(intent == null ? CommonStatusCodes.CANCELED
                : intent.getIntExtra(AutocompleteActivity.EXTRA_STATUS, CommonStatusCodes.CANCELED));
    }
}
