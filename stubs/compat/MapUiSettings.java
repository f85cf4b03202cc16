package compat;

import mapdelegate.UiSettingsDelegate;

/** Stand-in for Google Maps' ui settings, which act through their delegate. */
public class MapUiSettings {
    public final Object delegate = new UiSettingsDelegate();
}
