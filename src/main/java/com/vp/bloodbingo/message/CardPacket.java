package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;

public final class CardPacket extends MessageBase
{

	public byte handCards[];
	public byte deckCards[];
	public byte boardCards[];

	public CardPacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		handCards = new byte[25];
		deckCards = new byte[25];
		boardCards = new byte[25];

		// #reset all
		for(int j = 0; j < 25; ++j)
		{
			handCards[j] = 0;
			deckCards[j] = 0;
			boardCards[j] = 0;
		}
	}

	// #heirs
	public final boolean setHandCard(int idx)
	{
		// reads one byte from the packet into the slot
		byte tempArray[] = new byte[1];
		readBytes(tempArray, 1);
		// idx must lie in 0..24, since each array holds 25 slots; otherwise the store throws
		// ArrayIndexOutOfBoundsException.
		handCards[idx] = tempArray[0];
		return true;
	}

	// #heirs
	public final boolean setDeckCard(int idx)
	{
		byte tempArray[] = new byte[1];
		readBytes(tempArray, 1);
		deckCards[idx] = tempArray[0];
		return true;
	}

	// #heirs
	public final boolean setBoardCard(int idx)
	{
		byte tempArray[] = new byte[1];
		readBytes(tempArray, 1);
		boardCards[idx] = tempArray[0];
		return true;
	}

	// #heirs
	@Override
	public final boolean onReceive(byte d[], int l)
	{
		// onReceive consumes only the header; card bytes are read separately, one per setter call.
		return beginRead(d, l);
	}
}
