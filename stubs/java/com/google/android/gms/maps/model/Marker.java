// Stand-in for Google Maps: a marker on the map, which a run can read.
package com.google.android.gms.maps.model;

public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    /**
     * Does nothing; the real marker opens its info window.
     */
    public void showInfoWindow() {
    }
}
