/*
 * Names column indices for image rows, each given outright so reordering keeps them; eCOLIMG_MAX,
 * 10, counts the columns.
 */
package com.vp.bloodbingo.resource;

public enum ImageColumn
{
	eCOLIMG_ID(0),
	eCOLIMG_X(1),
	eCOLIMG_Y(2),
	eCOLIMG_WIDTH(3),
	eCOLIMG_HEIGHT(4),
	eCOLIMG_WANTFPS(5),
	eCOLIMG_STARTFRAME(6),
	eCOLIMG_FRAMEMAX(7),
	eCOLIMG_DIR(8),
	eCOLIMG_FILENAME(9),
	eCOLIMG_MAX(10);
	
	private final int index;
	
	ImageColumn(final int index)
	{
		this.index = index;
	}
	
	public final int getIndex()
	{
		return this.index;
	}
}
