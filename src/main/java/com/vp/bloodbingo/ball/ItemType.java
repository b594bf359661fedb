/*
 * Item kinds with int codes. NONE and GOLDBOX take 0 and 1 from EffectPool.nextItemId at load; the
 * rest have fixed codes from 10 to 14.
 */
package com.vp.bloodbingo.ball;

public enum ItemType {
	E_ITEM_NONE(EffectPool.nextItemId++), E_ITEM_GOLDBOX(
		EffectPool.nextItemId++),
	E_ITEM_AUTOSTAMP1(10),
	E_ITEM_AUTOSTAMP2(11),
	E_ITEM_GOLDBOX50UP(12),
	E_ITEM_GOLDBOX100UP(13),
	E_ITEM_GOLDBOX10UP(14);

	private final int value;

	private ItemType(final int value)
	{
		this.value = value;
	}

	public final int getValue()
	{
		return this.value;
	}
}
