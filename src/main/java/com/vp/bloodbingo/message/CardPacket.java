package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;

public final class CardPacket extends MessageBase
{

	public byte numbers[];
	public byte itemKinds[];
	public byte itemNumbers[];

	public CardPacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		numbers = new byte[25];
		itemKinds = new byte[25];
		itemNumbers = new byte[25];

		// #reset all
		for(int j = 0; j < 25; ++j)
		{
			numbers[j] = 0;
			itemKinds[j] = 0;
			itemNumbers[j] = 0;
		}
	}

	// #heirs
	public final boolean setNumber(int idx)
	{
		// reads one byte from the packet into the slot
		byte tempArray[] = new byte[1];
		readBytes(tempArray, 1);
		// idx must lie in 0..24, since each array holds 25 slots; otherwise the store throws
		// ArrayIndexOutOfBoundsException.
		numbers[idx] = tempArray[0];
		return true;
	}

	// #heirs
	public final boolean setItemKind(int idx)
	{
		byte tempArray[] = new byte[1];
		readBytes(tempArray, 1);
		itemKinds[idx] = tempArray[0];
		return true;
	}

	// #heirs
	public final boolean setItemNumber(int idx)
	{
		byte tempArray[] = new byte[1];
		readBytes(tempArray, 1);
		itemNumbers[idx] = tempArray[0];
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
