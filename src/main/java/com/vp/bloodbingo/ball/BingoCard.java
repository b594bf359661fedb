package com.vp.bloodbingo.ball;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.message.BingoCellActionMessage;
import com.vp.bloodbingo.resource.EffectId;
import com.vp.engine.ui.NumberText;
import com.vp.engine.ui.ObjectPool;

public final class BingoCard
{
	/**
	 * Constructs the bingo card.
	 */
	public BingoCard(GD game)
	{
		// cells, the lists and lineCounts stay null here and must be assigned before reset(),
		// loadNumbers() or checkLine() run.
		cardCount = 1;
		cells = null;
		drawnBalls = null;
		hitNumbers = null;

		timer	= 0;

		spacing = 0.1f;
		originX = -107.0f;
		originY = 110.0f;
		cellWidth = 66.0f;
		cellHeight = 66.0f;
		stepX = 76.0f;
		stepY = 75.0f;
		lineTotal = 12;

		lineCounts = null;
		lineCount = 0;

		fourCount = 0;
		maxCount = 0;

		markedIndices = null;
		completed = null;
		numbers = null;
		extraNumbers = null;

		numberText	= null;
		hitNumberText	= null;
		timeStep	= 0.1f;

		itemMarks	= null;
		timeOffset	= 0.0f;
		timeScale	= 1.0f;

		m_game = game;

		if(itemMarks == null)
		{
			itemMarks = new EffectPool( m_game );
		}
	}
	
	/**
	 * Finds the index of a number in the bingo card or returns -1
	 * if the number does not exist in this BingoCard instance.
	 */	
	private int indexOfNumber(int number)
	{
		int index = -1;
		for(int i = 0; i < numbers.size(); i++)
		{
			int nextNumber = (Integer) this.numbers.items[i];

			if(nextNumber == number)
			{
				index = i;
				break;
			}
		}

		return (index);
	}

	private boolean isMarked(int line)
	{
		boolean found = false;
		for(int i = 0; i < markedIndices.size(); i++)
		{
			int index = (Integer) this.markedIndices.items[i];

			if(index == line)
			{
				found = true;
				break;
			}
		}
		
		return (found);
	}

	/*	 
	 *  Resets the card to its initial state.
	 */		 
	public final void reset() 
	{
		setVisible(true);
		// Makes every cell stampable again.
		setAllEnabled(true);

		drawnBalls.clear();
		hitNumbers.clear();
		
	    for ( int i = 0; i < lineCounts.length ; i++) 
	    {
	    	lineCounts[i] = 0;
	    }

	    lineCount = 0;
	    fourCount = 0;
	    maxCount = 0;

	  
	    markedIndices.clear();
		completed.clear();
		// Until loadNumbers() fills numbers again, checkLine() finds no cell.
		numbers.clear();

		itemMarks.resetAll();
		timeOffset = 0.0f;

	}

	public final void setVisible(boolean visible)
	{
		// show or hide the sprites of all cells
		for(int i = 0; i < cells.length; i++)
		{
			int buttonIndex = cells[i].buttonId;
			m_game.renderer.buttons[ buttonIndex ].setVisible(visible);
		}
	}

	/**
	 *  Sets the numbers of the 25 cells.
	 */	   
	public final void loadNumbers(byte []values)
	{
		numbers.clear();

		int cellIndex = 0;
	    for(int i = 0; i < 25; i++)
	    {
			// values needs at least 25 bytes. numbers keeps cell order, so a number's index in it
			// is its cell index, row * 5 + column; bytes above 127 would read as negative.
			byte value = values[cellIndex];

		    numbers.add( Integer.valueOf(value) );

		    // Sets the number (displays it)
		    this.cells[ i ].number	= value;

		    cellIndex++;
	    }
	}

	public final void loadState(byte []itemTypes, byte []itemNumbers)
	{
		// Both arrays need at least 25 entries. Earlier item marks are cleared before new ones are
		// spawned at the cell positions.
		for (int i = 0; i < 25; i++)
		{
			this.cells[i].itemKind = itemTypes[i];
			this.cells[i].itemNumber = itemNumbers[i];
		}

		itemMarks.resetAll();

		for (int i = 0; i < 25; i++)
		{
			int kind = this.cells[i].itemKind;
			float x = this.cells[i].x;
			float y = this.cells[i].y;

			if(kind != ItemType.E_ITEM_NONE.getValue())
			{
				itemMarks.spawn(kind, x, y);
			}
		}
			
	}
	
	/**
	 *	Determines if a particular cell has been hit in this BingoCard
	 */		 
	public final boolean isHit(int number)
	{
		boolean match = false;
		
		for(int i = 0; i < hitNumbers.size(); i++)
		{
			if(number == ((Integer) this.hitNumbers.items[i]))
			{
				match = true;
				break;
			}
		}
		
		return (match);
	}

	 
	/**
	 * Stamps the cell of the latest waiting ball found on this card, counts the
	 * completed lines and reports the hit cell.
	 */	 
	public final void checkLine() 
	{
		timer = 0;

		int number = -1;
		int numberIndex = -1;

		// get the latest waiting ball whose number is on this card
		for(int i = 4; i >= 0; i--)
		{
			// Only waitingBalls entries 4 down to 0 are searched, the highest index first; an
			// empty list leaves number at -1 and nothing is stamped.
			if(i > m_game.renderer.playScene.screenHost.gameRound.ballState.waitingBalls.size() - 1)
			{
				// don't have a value
				number = -1;
			}
			else
			{
				// have a value
				number = (Integer) m_game.renderer.playScene.screenHost.gameRound.ballState.waitingBalls.items[i];
			}

			if(number != -1)
			{
				numberIndex = indexOfNumber(number);
				if(numberIndex != -1)
				{
					break;
				}
			}
		}

		if(number != -1)
		{
			if(numberIndex == -1)
			{
				numberIndex = indexOfNumber(number);
			}

			if (numberIndex != -1)
			{
				// check if already hit cell
				if(cells[numberIndex].visible && !isHit( numberIndex ))
				{
					cells[numberIndex].visible = false;

					// The stamp is offset by +38 in x and +50 in y from the cell position.
					m_game.renderer.playScene.screenHost.effectManager.showBonus(EffectId.E_EFFECT_STAMP, numberIndex, cells[numberIndex].x - 2 + 40, cells[numberIndex].y + 50);

					hitNumbers.add(numberIndex);

					// Lines are recounted from all hits, not only this one.
					lineCount = countLines();

					m_game.renderer.playScene.screenHost.topPanel.ticketCount = lineCount;

					PlayerState player = m_game.renderer.playScene.screenHost.bingoBoard.findActiveCell();
					// The cell action is queued only when there is a current player.
					if(player != null)
					{
						BingoCellActionMessage mesage = new BingoCellActionMessage( m_game );
						mesage.sendCellAction(player.index, numberIndex);

						m_game.connection.add( mesage );
					}
				}
			}
		}
	}



	/**
	 *	Enables or disables all cells in this BingoCard
	 */		 
	public final void setAllEnabled( boolean enabled )
	{
		for ( int i = 0; i < cells.length; i++ )
		{
			cells[ i ].visible =	enabled;
		}	

	}
	
	
	/**
	 *	Determines if a particular number has been hit on this card.
	 */	
	public final boolean isDrawn( int number )
	{
		boolean match = false;
		
		for ( int i = 0; i < hitNumbers.size(); i++ )
		{
			int cellIndex = (Integer)hitNumbers.items[ i ];
			
			// numbers must still hold the card's numbers, since the hit entries are cell indices
			// into it.
			if( ((Integer) this.numbers.items[ cellIndex ] == number) )
			{
				match = true;
				break;
			}
		}
		
		return( match );
	}
	
	/**
	 *  Determines if the cell with the given index lies on a completed row,
	 *  column or diagonal.
	 */	 
	public final boolean isLineComplete(int line)
	{
		boolean state = true;
		
		// Reads markedIndices from the last countLines(): 0-4 rows, 5-9 columns, 10 and 11
		// diagonals. line is a cell index; cell 12 lies on both diagonals.
		if(!isMarked(line / 5))
		{
			int temp = line % 5;
			temp += 5;
			
			if(!isMarked(temp))
			{			
				// The multiples of 6 below 25 are 0, 6, 12, 18, 24, the diagonal from top left.
				if((line % 6) == 0)
				{
					if(isMarked(10))
					{
						return(state);
					}
				}

				if((line % 4) == 0)
				{
					// Multiples of 4 with line / 4 from 1 to 5 are 4, 8, 12, 16, 20, the diagonal
					// from top right; 0 and 24 are excluded.
					if((line / 4) > 0)
					{
						if((line / 4) < 6)
						{
							if(isMarked(11))
							{
								return(state);
							}
						}
					}
				}

				state = false;
			}
		}

		return(state);	
	}
	
	/**
	 * Scans and all currently completed lines and returns the number of lines
	 * that are completed.
	 */	 
	public final int countLines()
	{
		int completedLines = 0;
		int lineNumber;
		int lineUnit;
		
		// Reset
	    for (int i = 0; i < lineCounts.length; i++) 
	    {
	    	lineCounts[i] = 0;
	    }
	    
	    markedIndices.clear();

	    // Count the hits of each row, column and diagonal
	    for (int i = 0; i < hitNumbers.size() ; i++)
	    {
	    	lineUnit = (Integer) hitNumbers.items[ i ];

	    	// lineCounts needs 12 entries: 5 rows, 5 columns and 2 diagonals.
	    	this.lineCounts[ lineUnit / 5 ]++; // rows

	    	lineNumber = (lineUnit % 5 ) + 5;

	    	this.lineCounts[ lineNumber ]++; // columns

		    if ( (lineUnit % 6) == 0 ) // diagonal from top left
		    {
		    	lineCounts[ 10 ]++;
		    }

		    if ((lineUnit % 4) == 0)
		    {
				if ( (lineUnit / 4) > 0)
				{
					if ((lineUnit / 4) < 6) // diagonal from top right
					{
						lineCounts[ 11 ]++;
					}
				}
		    }
	    }
	    
	    // Count completed lines and decide when specified
	    for (int i = 0; i < lineCounts.length ; i++)
	    {
    		int count = this.lineCounts[ i ];

    		// A line is complete at 5 hits; its index goes to markedIndices for isLineComplete().
    		if(count == 5)
    		{
   				completedLines++;
   	    		markedIndices.add(i);
    		}

    		// fourCount is cleared only in reset(), so each call adds every line at four hits
    		// again; maxCount likewise only grows until reset().
    		if(count == 4)
    		{
   				fourCount++;
    		}

    		if(count > maxCount)
    		{
    			maxCount = count;
    		}
	    }

		String logText = " Line Type Count " + completedLines;
		GD.log();

	    return( completedLines );
	}
	 
	/**
	 *  Determins if this bingo card contains a number in one of its cells.
	 */	 
	public final boolean containsNumber(int number)
	{
		boolean have = false;
		
		for(int i = 0; i < this.numbers.size(); i++)
		{
			int n = (Integer) this.numbers.items[i];
			
			if(n == number)
			{
				have = true;
				break;
			}
		}
		
		return (have);
	}

	public final int cardCount;

	CellState []		  cells;

	public ObjectPool		  drawnBalls;

	public ObjectPool		  hitNumbers;	/* Indices of the hit cells */

	float 		  	  timer;

	final float		  spacing;
	final float		  originX;
	final float		  originY;
	final float		  cellWidth;
	final float		  cellHeight;
	final float		  stepX;
	final float		  stepY;

	final int		  lineTotal;

	/**
	 *  Hits per line: 5 rows, 5 columns and the 2 diagonals.
	 */	
	int []		  lineCounts;		

	/**
	 *  Number of completed lines.
	 */    
	public int			  lineCount;		

	public int			  fourCount;

	public int			  maxCount;

	public ObjectPool		  markedIndices;	/* Indices of the completed lines */

	public ObjectPool		  completed;

	public ObjectPool		  numbers;

	public ObjectPool		  extraNumbers;

	NumberText		  numberText;

	NumberText		  hitNumberText;

	final float		  timeStep;

	public EffectPool	  itemMarks;

	float			  timeOffset;

	final float		  timeScale;

	GD m_game;	

}
