/*
 * Builds an outgoing cell-action message: the header carrying the BINGO_MSG_ACTION_CELL_ID code,
 * then the row and the column as two ints.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.network.MessageType;

public final class BingoCellActionMessage extends MessageBase {
    public int cellRow;
    public int cellColumn;

    public BingoCellActionMessage(GD app) {
        this.app = app;
        init(this.app);

        cellRow = 0;
        cellColumn = 0;
    }

    /**
     * Row is written before column, so the receiver must read them in that order. The method
     * always returns true.
     */
    public final boolean sendCellAction(int row, int column) {
        messageType = MessageType.BINGO_MSG_ACTION_CELL_ID.getCode();
        writeHeader(messageType);
        writeInt(row);
        writeInt(column);
        return true;
    }

}
