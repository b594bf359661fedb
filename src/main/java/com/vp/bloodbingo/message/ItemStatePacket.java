/*
 * Decodes an incoming message into a MatrixState that callers read through getItemState once
 * onReceive returns true.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.MatrixState;

public final class ItemStatePacket extends MessageBase
{
	MatrixState itemState;

	public ItemStatePacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		itemState = new MatrixState(app);
	}

	public final MatrixState getItemState()
	{
		return itemState;
	}

	// #heirs
	@Override
	public final boolean onReceive(byte d[], int l)
	{
		if(beginRead(d, l) == false)
			return false;

		// toBytes() supplies the buffer, getByteLength() bytes are read into it, and load() parses
		// them into itemState.
		byte tempArray[] = itemState.toBytes();
		readBytes(tempArray, itemState.getByteLength());
		itemState.load(tempArray);
		return true;
	}

}
