/*
 * Holds one image's layout and animation settings for a ResourceCache, which each instance keeps
 * as its owner.
 */
package com.vp.bloodbingo.resource;

/**
 * One image row of the resource table: its id name, position, size, frame rate, first frame
 * number, frame count, directory and file name. Until they are set, the fields hold null, 0 and
 * 0.0f, except frameMax, which starts at 1.
 */
public final class ImageInfo
{
    public String name;
    public float x;
    public float y;
    public float width;
    public float height;
    public float wantFps;
    public int startFrame;
    /**
     * Starts at 1, so an image whose frame count is never set counts as one frame.
     */
    public int frameMax = 1;
    public String directory;
    public String fileName;

    final ResourceCache owner;

    public ImageInfo(ResourceCache owner)
    {
        this.owner = owner;
    }
}
