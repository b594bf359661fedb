/*
 * Numbers the effects in declaration order: each constant takes EffectIdCounter.nextId and bumps
 * it, so codes rise by one and E_EFFECT_MAX, placed last, holds the count of effects before it,
 * 10.
 */
package com.vp.bloodbingo.resource;

public enum EffectId
{
	E_EFFECT_GAMESTART(EffectIdCounter.nextId++),		//  0
	E_EFFECT_BINGO(EffectIdCounter.nextId++),			//  1
	E_EFFECT_GAMEOVER(EffectIdCounter.nextId++),		//  2
	E_EFFECT_NUMBER(EffectIdCounter.nextId++),			//  3
	E_EFFECT_STAMP(EffectIdCounter.nextId++),			//  4
	E_EFFECT_MISS(EffectIdCounter.nextId++),			//  5
	E_EFFECT_CELL_TOUCH(EffectIdCounter.nextId++),		//  6
	E_EFFECT_ITEM(EffectIdCounter.nextId++),			//  7
	E_EFFECT_BONUS(EffectIdCounter.nextId++),			//  8
	E_EFFECT_BETTING(EffectIdCounter.nextId++),			//  9
	E_EFFECT_MAX(EffectIdCounter.nextId++);				// 10
	
	private final int code;
	
	EffectId(final int code)
	{
		this.code = code;
	}
	
	/**
	 * Returns the code fixed when the constant was built; later changes to the counter do not
	 * touch it.
	 */
	public final int getCode()
	{
		return this.code;
	}
}
