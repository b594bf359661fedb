/*
 * A mutable holder for a single int position, with no serialization.
 */
package com.vp.bloodbingo.model;

public class Marker {
    public int position;
}
