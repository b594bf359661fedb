/*
 * Runs a scrolling shop list made of nine stacked item buttons, a back button, a scroll area with
 * no image and a scroll-bar image, all kept in game.renderer's button and image arrays.
 * setupButtons creates these once with the items hidden, and reload shows the items and moves the
 * list back to its top on each entry. After that, handleTouch, draw and handleButtonClick run for
 * each input and frame. handleTouch turns drags on the scroll area into s_fIntendedScroll, which
 * draw reads to place and clip every item and the bar. Clicks start purchases through
 * mainActivity, and sendBuyCoinRequest queues a packet and sets game.requestPending.
 */
package com.vp.bloodbingo.lobby;

import com.vp.engine.ui.ButtonEvent;
import com.vp.engine.ui.ButtonStateKind;
import com.vp.engine.ui.Painter;
import com.vp.bloodbingo.ButtonObject;
import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.resource.ButtonId;
import com.vp.bloodbingo.resource.ImageId;
import com.vp.bloodbingo.message.RoomJoinPacket;
import com.vp.bloodbingo.model.DualKeyRecord;
import com.vp.bloodbingo.network.MessageType;
import com.vp.sprite.Color;
import com.vp.sprite.Sprite;

import javax.microedition.khronos.opengles.GL11;

public final class ShopPanel
{
    /**
     * s_fIntendedScroll is the vertical offset added to every item's y in draw, and handleTouch
     * keeps it within SCROLL_MIN..SCROLL_MAX. s_fDragDistance sums the absolute drag of the
     * current press and goes back to zero when the press ends.
     */
    float s_fOffsetX, s_fOffsetY, s_fIntendedScroll, s_fDragDistance;
    // button move directions
    final float POSITIVE_DIR = 1f, NEGATIVE_DIR = -1f;
    
    // buttons
    Color E_HIGHLIGHT_COLOR = new Color(0.80f, 0.70f, 0.30f, 1f), 
                        E_SHADOW_COLOR = new Color(0f, 0f, 0f, 0.70f);
    
    // items
    final float y0 = 59.00f, ITEM_X = 003.00f, ITEM_Y = 82.00f;
    /**
     * Items are 70 units apart, so item i sits at ITEM_Y - 70*i before scrolling: item 0 at 82 and
     * item 8 at -478.
     */
    final float ITEM_OFFSET_Y = (89f - 19f);
    
    // visible item area
    final float s_fScrollUpper = 111.5f,
                s_fScrollLower = -175f;
    
    // scroll touch settings
    final int SCROLL_MOVE_BUFFER = 7;
    
    // scroll bar
    final float SCROLL_MIN = -29.50f, SCROLL_MAX = 418.00f;
    final float SCROLL_BAR_X = 379f, SCROLL_BAR_HIDDEN_X = SCROLL_BAR_X-753f, SCROLL_BAR_Y = 83f;
    /**
     * This is how far the scroll bar image can travel. draw maps the full scroll span of 447.5
     * (418 minus -29.5) onto it, which is about 0.543 bar units per scroll unit.
     */
    final float SCROLL_BAR_RANGE = 243f;
    
    
    private GD game = null;
    
    /**
     * Only stores the reference; the shop buttons don't exist until setupButtons runs.
     */
    public ShopPanel(GD gameRef)
    {
        game = gameRef;
    }
    
    /**
     * Must run before handleTouch, draw or reload touch the buttons, because it creates them in
     * game.renderer.buttons. The items start hidden and become visible only in reload.
     */
    public final void setupButtons()
    {
        game.renderer.setupButton(ButtonId.E_BTNOBJ_SHOP_BACK.getCode(), ImageId.IMG_BTN_SHOP_BACK_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
        // All nine items use the move event type, and the blocks below give each of them the same
        // highlight, shadow and hidden state.
        game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_SHOP_STAMP1.getCode(), ImageId.IMG_BTN_STAMP1_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_MOVE, POSITIVE_DIR, -POSITIVE_DIR);
        game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_SHOP_STAMP2.getCode(), ImageId.IMG_BTN_STAMP2_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_MOVE, POSITIVE_DIR, -POSITIVE_DIR);
        game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_SHOP_GOLDBOX50.getCode(), ImageId.IMG_BTN_GOLDBOX50_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_MOVE, POSITIVE_DIR, -POSITIVE_DIR);
        game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_SHOP_GOLDBOX100.getCode(), ImageId.IMG_BTN_GOLDBOX100_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_MOVE, POSITIVE_DIR, -POSITIVE_DIR);
        game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_SHOP_RANDOM_COIN.getCode(), ImageId.IMG_BTN_RANDOM_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_MOVE, POSITIVE_DIR, -POSITIVE_DIR);
        game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_SHOP_C100K.getCode(), ImageId.IMG_BTN_100000_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_MOVE, POSITIVE_DIR, -POSITIVE_DIR);
        game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_SHOP_C50K.getCode(), ImageId.IMG_BTN_50000_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_MOVE, POSITIVE_DIR, -POSITIVE_DIR);
        game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_SHOP_C30K.getCode(), ImageId.IMG_BTN_30000_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_MOVE, POSITIVE_DIR, -POSITIVE_DIR);
        game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_SHOP_C10K.getCode(), ImageId.IMG_BTN_10000_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_MOVE, POSITIVE_DIR, -POSITIVE_DIR);
        
        // highlight
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_STAMP1.getCode()].setHighlightColor(E_HIGHLIGHT_COLOR);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_STAMP2.getCode()].setHighlightColor(E_HIGHLIGHT_COLOR);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_GOLDBOX50.getCode()].setHighlightColor(E_HIGHLIGHT_COLOR);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_GOLDBOX100.getCode()].setHighlightColor(E_HIGHLIGHT_COLOR);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_RANDOM_COIN.getCode()].setHighlightColor(E_HIGHLIGHT_COLOR);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C100K.getCode()].setHighlightColor(E_HIGHLIGHT_COLOR);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C50K.getCode()].setHighlightColor(E_HIGHLIGHT_COLOR);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C30K.getCode()].setHighlightColor(E_HIGHLIGHT_COLOR);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C10K.getCode()].setHighlightColor(E_HIGHLIGHT_COLOR); 
        
        // shadow
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_STAMP1.getCode()].setShadowColor(E_SHADOW_COLOR);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_STAMP2.getCode()].setShadowColor(E_SHADOW_COLOR);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_GOLDBOX50.getCode()].setShadowColor(E_SHADOW_COLOR);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_GOLDBOX100.getCode()].setShadowColor(E_SHADOW_COLOR);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_RANDOM_COIN.getCode()].setShadowColor(E_SHADOW_COLOR);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C100K.getCode()].setShadowColor(E_SHADOW_COLOR);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C50K.getCode()].setShadowColor(E_SHADOW_COLOR);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C30K.getCode()].setShadowColor(E_SHADOW_COLOR);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C10K.getCode()].setShadowColor(E_SHADOW_COLOR);
        
        // hidden
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C10K.getCode()].setVisible(false);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C30K.getCode()].setVisible(false);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C50K.getCode()].setVisible(false);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C100K.getCode()].setVisible(false);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_RANDOM_COIN.getCode()].setVisible(false);
        
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_STAMP1.getCode()].setVisible(false);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_STAMP2.getCode()].setVisible(false);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_GOLDBOX50.getCode()].setVisible(false);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_GOLDBOX100.getCode()].setVisible(false);
        
        
        // scroll area without an image
        game.renderer.setupButton(ButtonId.E_BTNOBJ_SHOP_SCROLL.getCode(), -1, ButtonEvent.E_BTNEVENT_TOUCH_SCROLL);
        // The touch area spans x from -400 to 400 and y between s_fScrollUpper and s_fScrollLower,
        // the band in which items are drawn. Because it is scrollable but not clickable, it only
        // reports drags and its pressed state.
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_SCROLL.getCode()].setTouchArea(-400f, s_fScrollUpper, 400f, s_fScrollLower);
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_SCROLL.getCode()].scrollable = true;
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_SCROLL.getCode()].clickable = false;
        
        
        // Starts with the list at its top and no drag carried over.
        resetScroll();
    }
    
    public final void handleTouch(Painter event, final float touchX, final float touchY)
    {
        // While a dialog is showing, no shop button receives the touch, so presses and scrolling
        // underneath it are frozen.
        if(!game.mainActivity.dialog.visible)
        {
            game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_BACK.getCode()].onTouch(event, touchX, touchY);
            game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C10K.getCode()].onTouch(event, touchX, touchY);
            game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C30K.getCode()].onTouch(event, touchX, touchY);
            game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C50K.getCode()].onTouch(event, touchX, touchY);
            game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C100K.getCode()].onTouch(event, touchX, touchY);
            game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_RANDOM_COIN.getCode()].onTouch(event, touchX, touchY);
            game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_STAMP1.getCode()].onTouch(event, touchX, touchY);
            game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_STAMP2.getCode()].onTouch(event, touchX, touchY);
            game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_GOLDBOX50.getCode()].onTouch(event, touchX, touchY);
            game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_GOLDBOX100.getCode()].onTouch(event, touchX, touchY);

            // The scroll area is updated last so that the dragDelta and pressed state read just
            // below come from this same touch.
            game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_SCROLL.getCode()].onTouch(event, touchX, touchY);
            
            final float dY = game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_SCROLL.getCode()].dragDelta;
            
            if(game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_SCROLL.getCode()].isPressed())
            {
                // Movement in either direction adds to the total, so jiggling up and down also
                // uses up the buffer.
                s_fDragDistance += Math.abs(dY);
            }
            else
            {
                s_fDragDistance = 00f;
            }
            
            // Below 7 units of total drag the touch counts as a tap and the list stays still. For
            // example, drags of 3 and 3 total 6 and move nothing. A third drag of 2 makes 8, so
            // that 2 is added, and so is every later dY of the same press.
            if(s_fDragDistance > SCROLL_MOVE_BUFFER)
            {
                // Assumes the item ids run without gaps from STAMP1 to C10K, giving 9 items; draw
                // and reload rely on the same range.
                final int nSprites = 
                        ButtonId.E_BTNOBJ_SHOP_C10K.getCode() - 
                        ButtonId.E_BTNOBJ_SHOP_STAMP1.getCode() + 1;
                
                // cancel all coin/item presses while scrolling
                for (int i = 0; i < nSprites; i++)
                {
                    ButtonObject obj = game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_STAMP1.getCode() + i];
                    // Cancelling every pressed item stops a drag that began on an item from
                    // becoming a purchase click when the finger is released.
                    if(obj.state.stateKind != ButtonStateKind.E_BTNSTATE_NORMAL)
                    {
                        obj.cancel();
                    } 
                }
                
                
                game.soundEnabled = false;
                game.musicEnabled = false;
                s_fIntendedScroll += dY;
            }
            
            // Clamps to -29.5..418. At 418, item 8 sits at -478 + 418 = -60, which is inside the
            // visible band.
            if(s_fIntendedScroll < SCROLL_MIN)
            {
                s_fIntendedScroll = SCROLL_MIN;
            }
            
            if(s_fIntendedScroll > SCROLL_MAX)
            {
                s_fIntendedScroll = SCROLL_MAX;
            }
            
            // Zeroing dragDelta after use stops the same movement from being added again on the
            // next touch event.
            game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_SCROLL.getCode()].dragDelta = 0f;  
        }
    }
    
    public final void draw(GL11 gl)
    {
        int nSprites = ButtonId.E_BTNOBJ_SHOP_C10K.getCode() - 
                        ButtonId.E_BTNOBJ_SHOP_STAMP1.getCode() + 1;
        
        {
            ButtonObject pButton = null;
            for (int i = 0; i < nSprites; i++)
            {
                // move and scroll each button
                pButton = game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_STAMP1.getCode() + i];
                // The position is set before the clip math because the clip reads state.position.y
                // back.
                pButton.setPosition(ITEM_X, ITEM_Y - (ITEM_OFFSET_Y * i) + s_fIntendedScroll);
                
                // The clip goes onto the item's first image sprite, and setBounds below overwrites
                // it for each item on every frame.
                final Sprite pSprite = game.renderer.images[pButton.state.imageIds[0]];
                
                // scroll and adjust image clip to button position
                float fScrollDistance = pButton.state.position.y-SCROLL_MIN-s_fScrollUpper;
                
                // don't show because it's too far away
                if(fScrollDistance >= y0)
                {
                    continue;
                }
                
                // A value of zero or less means the item is fully below the top edge, so nothing
                // is cut. Past a third of y0 (about 19.7 units, as with 30 above), any press on
                // the item is cancelled.
                if(fScrollDistance <= 0f)
                {
                    fScrollDistance = 0f;
                }
                else if(fScrollDistance >= y0 / 3f)
                {                    
                    // mostly scrolled out, cancel the press
                    pButton.cancel();
                    game.soundEnabled = false;
                    game.musicEnabled = false;
                }
                
                // This works out to -(y + 145.5), which is how far the item drops below the lower
                // edge. At scroll 0, item 3 (y -128) gives -17.5 and is drawn whole. Item 4 (y
                // -198) gives 52.5 and is drawn clipped with its press cancelled. Item 5 (y -268)
                // gives 122.5 and is skipped.
                float fBottomScrollDistance = -(pButton.state.position.y+SCROLL_MIN-s_fScrollLower);
                if(fBottomScrollDistance >= y0)
                {
                    continue;
                }
                
                if(fBottomScrollDistance <= 0f)
                {
                    fBottomScrollDistance = 0f;
                }
                else if(fBottomScrollDistance >= y0 / 3f)
                {                    
                    // mostly scrolled out, cancel the press
                    pButton.cancel();
                    game.soundEnabled = false;
                    game.musicEnabled = false;
                }
                
                // The top and bottom cut amounts become the sprite bounds, so only the part inside
                // the band is drawn; the horizontal bounds stay at 0.
                pSprite.setBounds(0f, fScrollDistance, 0f, fBottomScrollDistance);
                
                pButton.draw(gl);
            }
        }
        
        // draw the scroll bar
        {
            final Sprite pSprite = game.renderer.images[ImageId.IMG_SHOP_H_SCROLL.getCode()];
            
            // update position to match scroll top
            pSprite.position.x = SCROLL_BAR_X;
            // Maps the scroll value onto the bar's travel with the factor 243/447.5. Scroll 0 puts
            // the bar at 83, and scroll 418 puts it at about -144.
            pSprite.position.y = SCROLL_BAR_Y - s_fIntendedScroll * (SCROLL_BAR_RANGE / (SCROLL_MAX - SCROLL_MIN));
            
            // The two clamps keep the bar between 83 and -160. A scroll of -29.5 would lift the
            // bar to about 99, so the first clamp pins it at 83.
            if(pSprite.position.y > SCROLL_BAR_Y)
            {
                pSprite.position.y = SCROLL_BAR_Y;
            }
            
            if(pSprite.position.y < SCROLL_BAR_Y - SCROLL_BAR_RANGE)
            {
                pSprite.position.y = SCROLL_BAR_Y - SCROLL_BAR_RANGE;
            }
            
            // opaque while the scroll area is pressed
            if(game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_SCROLL.getCode()].isPressed())
            {
                pSprite.setTint(1f, 1f, 1f, 1f);
            }
            else
            {
                pSprite.setTint(1f, 1f, 1f, 0.5f);
            }
            
            game.renderer.drawImage(gl, ImageId.IMG_SHOP_H_SCROLL.getCode());
            
            pSprite.position.x = SCROLL_BAR_HIDDEN_X;
            
            game.renderer.drawImage(gl, ImageId.IMG_SHOP_H_SCROLL.getCode());
        }
        
        // draw back button
        game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_BACK.getCode()].draw(gl);
    }
    
    /**
     * Encodes both strings into the record's two key arrays, appends the serialized record after a
     * CLIENT_MSG_BUY_COIN2 header and queues the packet on game.connection. It always returns
     * true. If an encoded string is longer than its key array, System.arraycopy throws
     * IndexOutOfBoundsException before anything is queued.
     */
    public final boolean sendBuyCoinRequest(final String s_tsLocale, final String s_tsCharset)
    {
        RoomJoinPacket pkt = new RoomJoinPacket(game);
        DualKeyRecord record = new DualKeyRecord(game);
        
        byte[] prefix = game.textCodec.encode(s_tsLocale);
        System.arraycopy(prefix, 0, record.keyA, 0, prefix.length);
        
        byte[] tail = game.textCodec.encode(s_tsCharset);
        System.arraycopy(tail, 0, record.keyB, 0, tail.length);
        
        pkt.messageType = MessageType.CLIENT_MSG_BUY_COIN2.getCode();
        pkt.writeHeader(pkt.messageType);
        // The record bytes follow the header, and record.size() sets their length.
        pkt.writeBytes(record.serialize(), record.size());
        
        game.connection.add(pkt);
        
        // While requestPending is true, handleButtonClick and goBack both do nothing, so shop clicks and
        // leaving are blocked until it is cleared.
        game.requestPending = true;
        
        return true;
    }
    
    /**
     * Runs on each entry to the shop: the nine items are shown again with the list at the top.
     */
    public final void reload()
    {
        // The scroll is reset before the items are shown, so the first frame after entry lays them
        // out from the top.
        resetScroll();
        for (int i = ButtonId.E_BTNOBJ_SHOP_STAMP1.getCode(); i <= ButtonId.E_BTNOBJ_SHOP_C10K.getCode(); i++)
        {
            game.renderer.buttons[i].setVisible(true);
        }
    }
    
    /**
     * Zeroes all four scroll fields, so handleTouch and draw start from a list at rest.
     */
    public final void resetScroll()
    {
        s_fOffsetX = 0f;
        s_fOffsetY = 0f;
        s_fIntendedScroll = 0f;
        s_fDragDistance = 0f;
    }
    
    public final void handleButtonClick()
    {
        // Clicks are ignored while a dialog is open or requestPending is set. Only the first clicked
        // button in this order is handled per call.
        if(!game.mainActivity.dialog.visible && !game.requestPending)
        {
            if(game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_BACK.getCode()].isClicked())
            {
                getClass().getName();
                // Each branch calls game.resetState before its own action.
                game.resetState();
                goBack();
            }
            else if(game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C10K.getCode()].isClicked())
            {
                getClass().getName();
                game.resetState();
                game.mainActivity.buyCoins10k();
            }
            else if(game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C30K.getCode()].isClicked())
            {
                getClass().getName();
                game.resetState();
                game.mainActivity.buyCoins30k();
            }
            else if(game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C50K.getCode()].isClicked())
            {
                getClass().getName();
                game.resetState();
                game.mainActivity.buyCoins50k();
            }
            else if(game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_C100K.getCode()].isClicked())
            {
                getClass().getName();
                game.resetState();
                game.mainActivity.buyCoins100k();
            }
            else if(game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_RANDOM_COIN.getCode()].isClicked())
            {
                getClass().getName();
                game.resetState();
                game.mainActivity.buyRandomCoins();
            }
            else if(game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_STAMP1.getCode()].isClicked())
            {
                getClass().getName();
                game.resetState();
                game.mainActivity.buyStamp1();
            }
            else if(game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_STAMP2.getCode()].isClicked())
            {
                getClass().getName();
                game.resetState();
                game.mainActivity.buyStamp2();
            }
            else if(game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_GOLDBOX50.getCode()].isClicked())
            {
                getClass().getName();
                game.resetState();
                game.mainActivity.buyGoldBox50();
            }
            else if(game.renderer.buttons[ButtonId.E_BTNOBJ_SHOP_GOLDBOX100.getCode()].isClicked())
            {
                getClass().getName();
                game.resetState();
                game.mainActivity.buyGoldBox100();
            }
        }
    } 
    
    /**
     * Returns to the previous state only when requestPending is false.
     */
    public final void goBack()
    {
        if(!game.requestPending)
        {
            // Sets playScene back to whatever its previousState holds.
            game.renderer.playScene.setState(game.renderer.playScene.previousState);
        }
    }
}
