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
		
		index	= 0;
		number	= 0;
		
		itemKind   = 0;
		itemNumber = 0;
		
		buttonId	= 0;
		
		x		= 0;
		y		= 0;
	
		visible	= true;

	}
	
	public int 		index;

	public int 		number;	// number in the cell

	/**
	 * itemKind is compared with ItemType.E_ITEM_NONE when item marks are spawned at x and y.
	 */
	public int itemKind;
	public int itemNumber;
	
	public int 		buttonId;		// index of the cell's button
	
	public float x;
	public float y;
	
	public boolean		visible;	// cleared once the cell is stamped

	GD	m_game;

}
