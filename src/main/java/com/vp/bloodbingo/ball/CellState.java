package com.vp.bloodbingo.ball;

import com.vp.bloodbingo.GD;

/** 
 *  State of a single cell of a bingo card.
 */
public final class CellState 
{
	public CellState(GD game)
	{	
		m_game	= game;
		
		item	= 0;
		state	= 0;
		
		itemKind   = 0;
		itemNumber = 0;
		
		frame	= 0;
		
		x		= 0;
		y		= 0;
	
		visible	= true;

	}
	
	public int 		item;

	public int 		state;	// number in the cell

	/**
	 * itemKind is compared with ItemType.E_ITEM_NONE when item marks are spawned at x and y.
	 */
	public int itemKind;
	public int itemNumber;
	
	public int 		frame;		// index of the cell's sprite
	
	public float x;
	public float y;
	
	public boolean		visible;	// cleared once the cell is stamped

	GD	m_game;

}
