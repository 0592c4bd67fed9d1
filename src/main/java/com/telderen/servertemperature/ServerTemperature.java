/*
 * Holds the mod id string and a default temperature as shared constants.
 */
package com.telderen.servertemperature;

public class ServerTemperature {
    public static final String MODID = "servertemperature";
    public static final float DEFAULT_TEMPERATURE = 24.0f;

    private ServerTemperature() {
    }
}
