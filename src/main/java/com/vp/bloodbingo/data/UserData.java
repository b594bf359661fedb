/*
 * Fixed-size byte buffers and counters, zeroed at creation; the byte fields hold the server's raw
 * bytes, and stats always has seven slots.
 */
package com.vp.bloodbingo.data;

/**
 * The logged-in member's data as the server sends it: the web certificate and key, the nickname,
 * the member sequence number, the coins and the seven stat counters.
 */
public final class UserData
{
	public byte[] certificate = new byte[64];
	public byte[] webCert = new byte[64];
	public byte[] nickname = new byte[32];
	public byte[] key = new byte[32];
	public int sequence = 0;
	public int coins = 0;
	public int[] stats = new int[7];
}
