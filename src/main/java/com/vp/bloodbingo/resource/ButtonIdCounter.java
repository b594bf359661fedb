package com.vp.bloodbingo.resource;

/**
 * Lives outside ButtonId because an enum's constants are created before that enum's own static
 * fields, so they cannot count with one.
 */
public final class ButtonIdCounter
{
    public static int nextId = 0;
}
