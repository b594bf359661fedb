/*
 * Running count that each ImageId constant reads and bumps as it is created.
 */
package com.vp.bloodbingo.resource;

public final class ImageIdCounter
{
    public static int nextId = 0;
}
