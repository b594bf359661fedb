/*
 * Three public flags, all false until surface code sets them; GD keeps one instance.
 */
package com.vp.bloodbingo.data;

/**
 * Flags of the GL surface: frames are drawn only once the surface has its size.
 */
public final class SurfaceState
{
	public boolean frameReady = false;
	public boolean sizeChanged = false;
	public boolean needsReload = false;
}
