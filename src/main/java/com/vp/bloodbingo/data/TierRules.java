/*
 * Example: tier 1 needs 10000 to join, has a smallest bet of 1000 and calls 75 balls; each array
 * keeps one entry per tier.
 */
package com.vp.bloodbingo.data;

/**
 * Per-tier rules of the bingo lobby, indexed by the tier (0 normal, 1 expert, 2 premier): the
 * money needed to join, the smallest bet and the number of balls a round calls.
 */
public final class TierRules
{
	public int[] joinMinimum = { 0, 10000, 100000 };
	public int[] minBets = { 100, 1000, 10000 };
	public int[] ballCounts = { 75, 75, 75 };
}
