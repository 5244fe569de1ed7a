package com.google.android.gms.location.places;

/**
 * Stand-in for the old Places API's autocomplete filter. The stand-in picker's places are all
 * Indian localities of one kind, so neither a type nor a country narrows them.
 */
public class AutocompleteFilter {
    public static final int TYPE_FILTER_NONE = 0;

    public static class Builder {
        public Builder setTypeFilter(int typeFilter) {
            return this;
        }

        public Builder setCountry(String country) {
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter();
        }
    }
}
