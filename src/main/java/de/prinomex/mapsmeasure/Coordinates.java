/*
 * Shares one static latitude and longitude across the app; both start at 0.
 */
package de.prinomex.mapsmeasure;

/**
 * The point that the map screen centres on.
 */
public class Coordinates {

    public static double latitude, longitude;
}
