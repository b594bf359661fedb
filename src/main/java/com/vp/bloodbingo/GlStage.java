/*
 * Seven coded constants; TextureLoader picks L_E when a GL call fails.
 */
package com.vp.bloodbingo;

public enum GlStage
{
	L_N(0x00),
	L_V(0x01),
	L_I(0x02),
	L_D(0x03),
	L_W(0x04),
	L_E(0x05),
	L_MAX(0x06);
	
	private final int code;
	
	private GlStage( final int c ) { code = c; }
	
}
