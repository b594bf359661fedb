/*
 * Running count that each EffectId constant reads and bumps as it is created.
 */
package com.vp.bloodbingo.resource;

public final class EffectIdCounter
{
    public static int nextId = 0;
}
