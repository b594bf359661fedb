/*
 * Keeps a growable list whose vacated slots still hold their objects, so a caller can reuse the
 * object left at nextIndex() and add it back. count marks the end of the list. get does not check
 * it, which is how leftover objects past size() are reached.
 */
package com.vp.engine.ui;

import com.vp.bloodbingo.GD;

import java.util.Arrays;

/**
 * A list over an array whose slots keep their objects after clear, so callers can take the
 * object at nextIndex() and add it back instead of allocating a new one. The first size() slots
 * of items are in the list. The list grows when an add finds the array full.
 */
public final class ObjectPool {

	public Object[] items;
	private int count = 0;
	
	public ObjectPool(GD game) {
		this(game, new Object[16], 16);
	}
	
	/**
	 * items starts as the given array, so its element type is kept: new ObjectPool(game, new
	 * Integer[25], 25) holds Integers.
	 */
	public ObjectPool(GD game, Object[] items, int capacity) {
		// Arrays.copyOf keeps the runtime type of the array while padding it out to capacity.
		this.items = items.length >= capacity ? items : Arrays.copyOf(items, capacity);
	}
	
	public final int size() {
		return count;
	}
	
	/**
	 * The slot the next add fills; it may still hold an object from before a clear.
	 */
	public final int nextIndex() {
		return count;
	}
	
	public final void add(Object o) {
		if (count == items.length)
			items = Arrays.copyOf(items, Math.max(1, count * 2));
		items[count++] = o;
	}
	
	public final Object get(int index) {
		return items[index];
	}
	
	/**
	 * Later entries move down one slot.
	 */
	public final void remove(int index) {
		// index must be below size(); the entries after it shift down and the freed last slot is
		// nulled.
		System.arraycopy(items, index + 1, items, index, count - index - 1);
		count--;
		items[count] = null;
	}
	
	/**
	 * Empties the list but keeps the objects in their slots for reuse.
	 */
	public final void clear() {
		count = 0;
	}
	
	/**
	 * Empties the list and drops every object it held.
	 */
	public final void release() {
		Arrays.fill(items, null);
		count = 0;
	}
}
