package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' marker options: where a marker goes and what its info window says. */
public class MarkerOptions {
    /**
     * The real class sets these through chained methods such as position and title; here they are
     * plain public fields.
     */
    public LatLng position;
    public String title;
    public String snippet;
}
