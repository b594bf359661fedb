/*
 * Builds an outgoing shop item info message: the CLIENT_MSG_SHOP_ITEM_INFO header followed by the
 * bytes of the HeaderState passed to sendShopItemInfo.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.network.MessageType;
import com.vp.bloodbingo.model.HeaderState;

public final class ShopItemInfoMessage extends MessageBase {
    HeaderState shopItemInfo;

    public ShopItemInfoMessage(GD app) {
        this.app = app;
        init(this.app);

        shopItemInfo = new HeaderState(this.app);
    }

    /**
     * Writes info.getByteLength() bytes of info.toBytes(), so a null info throws
     * NullPointerException. The method always returns true.
     */
    public final boolean sendShopItemInfo(HeaderState info) {
        messageType = MessageType.CLIENT_MSG_SHOP_ITEM_INFO.getCode();
        writeHeader(messageType);

        writeBytes(info.toBytes(), info.getByteLength());

        return true;
    }

}
