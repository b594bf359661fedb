package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.MatrixState;

public final class ItemStatePacket extends MessageBase
{
	MatrixState itemState;

	public ItemStatePacket(GD t)
	{
		gd = t;

		// #inheriting functions
		init(gd);

		// #allocating member
		itemState = new MatrixState(gd);
	}

	public final MatrixState getItemState()
	{
		return itemState;
	}

	// #heirs
	@Override
	public final boolean decode(byte d[], int l)
	{
		// A failed header returns before itemState is read or loaded.
		if(readHeader(d, l) == false)
			return false;

		// Read exactly getByteLength() bytes, then load them back.
		byte tempArray[] = itemState.toBytes();
		readBytes(tempArray, itemState.getByteLength());
		itemState.load(tempArray);
		return true;
	}

}
