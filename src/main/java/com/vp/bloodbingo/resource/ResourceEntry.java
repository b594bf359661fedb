/*
 * Holds one resource's settings in public fields, tied for life to the ResourceCache passed in.
 */
package com.vp.bloodbingo.resource;

public final class ResourceEntry
{
    public boolean loop;
    
    public String name;
    public String directory;
    public String fileName;
    public int count;
    public float scale;

    final ResourceCache owner;

    public ResourceEntry(ResourceCache owner)
    {
        this.owner = owner;
    }
}
