/*
 * Keeps a fixed pool of ten player cells plus one time record per item, and lays the cells out on
 * screen. setCellFromData fills a cell from a record and marks it active when its decoded label
 * matches the decoded saved key; setCellValue only sets index and kind. Both then call placeCell
 * to compute the cell's position and slot, and an index of -1 marks a free cell. selectedIndex
 * holds the pool index of the active cell, or 65535 when there is none, and findActiveCell falls
 * back to a scan when that index gives no cell. update advances each cell's highlight tint and
 * returns one-shot emotion animations to ON, and releaseAll frees the pool, so it has to be the
 * last call.
 */
package com.vp.bloodbingo.ball;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.model.ExtendedRecord;
import com.vp.bloodbingo.model.TimeRecord;
import com.vp.engine.ui.ObjectPool;
import com.vp.sprite.Sprite;
import com.vp.sprite.Vector3;

/**
 * Board of players
 */
public final class BingoBoard {

    // Members
    final float baseX = 0.0f;
    /**
     * Y position used for the active (local) cell, which placeCell parks off screen.
     */
    final float hiddenY = -300.0f;
    /**
     * Evaluates to -186, since baseX is 0.
     */
    final float rowY = baseX - 186.0f;
    final float columnSpacing = 191.0f;
    final float rowSpacing = 80.0f;
    public ObjectPool cells = null;
    /**
     * 65535 means no selection: getCell rejects it because it lies outside 0..9, so findActiveCell
     * then falls back to scanning.
     */
    public int selectedIndex = 65535;
    /**
     * One TimeRecord per game.itemRecordCount, created and reset in the constructor.
     */
    public TimeRecord[] slots = null;
    GD game;

    // Main

    public BingoBoard(GD game) {
        int nIndex;
        this.game = game;

        // Initialize member pool
        if (this.cells == null) {
            cells = new ObjectPool(this.game, new PlayerState[10], 10);
        }
        // Fills the pool up to ten entries, reusing any object already stored at the next free
        // position instead of allocating a new one.
        while (cells.size() < 10) {
            nIndex = cells.nextIndex();
            PlayerState pPlayerState = (PlayerState) cells.items[nIndex];
            if (pPlayerState == null) {
                pPlayerState = new PlayerState(this.game);
            }
            cells.add(pPlayerState);
        }

        // Initialize slot records
        if (this.slots == null) {
            this.slots = new TimeRecord[this.game.itemRecordCount];
        }
        // Every slot is created in this pass and reset in the next one.
        for (nIndex = 0; nIndex < this.game.itemRecordCount; nIndex++) {
            this.slots[nIndex] = new TimeRecord(this.game);
        }

        for (nIndex = 0; nIndex < this.game.itemRecordCount; nIndex++) {
            this.slots[nIndex].reset();
        }
    }

    // Misc

    public final void releaseAll() {
        // A second call sees cells null and returns at once.
        if (this.cells == null) {
            return;
        }
        for (int nIndex = 0; nIndex < this.cells.size(); nIndex++) {
            PlayerState pPlayer = (PlayerState) this.cells.items[nIndex];
            if (pPlayer.position != null) {
                pPlayer.position = null;
            }
            if (pPlayer.record != null) {
                pPlayer.record = null;
            }
            if (pPlayer.emotion != null) {
                if (pPlayer.emotion.scaleVector != null) {
                    pPlayer.emotion.scaleVector = null;
                }
                pPlayer.emotion = null;
            }
            if (pPlayer.records != null) {
                // This assumes records holds at least game.itemRecordCount entries.
                for (int i = 0; i < pPlayer.game.itemRecordCount; i++) {
                    pPlayer.records[i] = null;
                }
                pPlayer.records = null;
            }
        }
        // After this cells is null, and the other methods read cells without a null check, so
        // nothing else may be called on this board afterwards.
        this.cells.release();
        this.cells = null;
    }

    /**
     * The local player's cell is parked off screen at (0, -300) with slot -1. Other cells are
     * numbered in pool order, skipping the active cell, so a cell's slot depends on the active flags
     * of lower indexes. An index with no cell leaves p unchanged.
     */
    private void placeCell(int nIndex, Vector3 p) {
        int count = 0;
        // count numbers every inactive cell below nIndex, occupied or free, so activating or
        // deactivating a lower cell shifts the slots of later cells.
        for (int i = 0; i < this.cells.size(); ++i) {
            PlayerState pPlayer = (PlayerState) this.cells.items[i];
            if (pPlayer.active) {
                if (i == nIndex) {
                    p.x = baseX;
                    p.y = hiddenY;
                    pPlayer.slot = -1;
                    return;
                }
            } else {
                if (i == nIndex) {
                    // Other players fill columns of five rows
                    p.x = 289.0f + 65.0f * (count / 5);
                    // For count 7: x = 289 + 65 * 1 = 354 and y = 25 - 40 * 2 = -55, which is
                    // column two, row three.
                    p.y = 25.0f - 40.0f * (count % 5);
                    pPlayer.slot = count;
                    return;
                }
                ++count;
            }
        }
    }

    public final PlayerState getCell(int nIndex) {
        // Only pool positions 0..9 are accepted; the sentinel 65535 and negative values give null,
        // as does a free cell whose index is -1.
        if (nIndex < 0 || nIndex > 9) {
            return null;
        }
        PlayerState pPlayer = (PlayerState) this.cells.items[nIndex];
        if (pPlayer == null) {
            return null;
        }
        if (pPlayer.index != -1) {
            return pPlayer;
        }
        return null;
    }

    public final boolean setCellValue(int nIndex, int nKind) {
        // An nIndex past the last pool position returns false and changes nothing.
        if (nIndex > this.cells.size() - 1) {
            return false;
        }
        PlayerState pPlayer = (PlayerState) this.cells.items[nIndex];
        if (pPlayer == null) {
            return false;
        }
        // The cell's index is set to its own pool position, which releaseCell and getCell later
        // rely on.
        pPlayer.index = nIndex;
        pPlayer.kind = nKind;
        // This keeps the current active flag, so placement uses whatever ownership the cell already
        // has.
        this.placeCell(pPlayer.index, pPlayer.position);
        if (pPlayer.active) {
            this.selectedIndex = pPlayer.index;
        }
        return true;
    }

    public final boolean setCellFromData(int nIndex, ExtendedRecord pExtRecord) {
        if (nIndex > this.cells.size() - 1) {
            return false;
        }
        if (pExtRecord == null) {
            return false;
        }
        PlayerState pPlayer = (PlayerState) this.cells.items[nIndex];
        if (pPlayer == null) {
            return false;
        }

        pPlayer.reset();
        pPlayer.label = this.game.textCodec.decode(pExtRecord.block32A);
        pPlayer.index = nIndex;

        // The local player is found by comparing the decoded label with the decoded saved key; on
        // a match the cell becomes active and selected.
        String myKey = this.game.textCodec.decode(this.game.saveData.key);
        if (myKey.equals(pPlayer.label)) {
            pPlayer.active = true;
            this.selectedIndex = pPlayer.index;
        } else {
            pPlayer.active = false;
        }
        pPlayer.kind = pExtRecord.second;
        pPlayer.weight = 0;
        // Placement must follow the active assignment, because active decides between the hidden spot
        // and a column slot.
        placeCell(pPlayer.index, pPlayer.position);
        // The source record's data is copied into the cell's own record object.
        pExtRecord.copyTo(pPlayer.record);
        return true;
    }

    public final void resetAll() {
        for (int i = 0; i < this.cells.size(); i++) {
            ((PlayerState) this.cells.items[i]).reset();
        }
        // Restores the no-selection sentinel so that getCell(selectedIndex) returns null.
        this.selectedIndex = 65535;
    }

    public final boolean releaseCell(int nIndex) {
        // Matches on the stored index rather than on pool position and skips free cells; returns
        // false when no occupied cell carries nIndex.
        for (int i = 0; i < this.cells.size(); i++) {
            PlayerState pPlayer = (PlayerState) this.cells.items[i];
            if (pPlayer.index == -1) {
                continue;
            }
            if (pPlayer.index == nIndex) {
                pPlayer.reset();
                return true;
            }
        }
        return false;
    }

    public final PlayerState findActiveCell() {
        // selectedIndex may point at a freed cell. In that case the first occupied cell marked
        // active is used.
        PlayerState pPlayer = getCell(this.selectedIndex);
        if (pPlayer == null) {
            for (int i = 0; i < this.cells.size(); i++) {
                pPlayer = (PlayerState) this.cells.items[i];
                if (pPlayer.index != -1 && pPlayer.active) {
                    return pPlayer;
                }
            }
            return null;
        }
        return pPlayer;
    }

    public final int countOccupied() {
        int count = 0;
        for (int i = 0; i < this.cells.size(); i++) {
            if (((PlayerState) this.cells.items[i]).index != -1) {
                count++;
            }
        }
        return count;
    }

    public final int sumCellWeights() {
        int sum = 0;
        for (int i = 0; i < this.cells.size(); i++) {
            final PlayerState pPlayer = (PlayerState) this.cells.items[i];
            // Free cells add nothing to the sum.
            sum = (pPlayer.index != -1) ? (sum + pPlayer.weight) : sum;
        }
        return sum;
    }

    public final void update(final float dt) {
        for (int i = 0; i < this.cells.size(); i++) {
            // Every pooled cell is visited, free or not, so each one needs a non-null emotion.
            final PlayerState pPlayer = (PlayerState) this.cells.items[i];
            final PlayerEmotion pEmotion = pPlayer.emotion;
            if (pEmotion.highlighted) {
                // This runs while timer is below duration, or without end when duration is -1; then
                // the highlight ends.
                // Once frame is +1 or -1, tintScale sweeps between -0.3 and 1.3 at 4 units per
                // second, 0.4 s per sweep. Green and blue are clamped to 0..1, so the tint holds
                // briefly at each extreme. Red is never changed.
                if ((pEmotion.timer < pEmotion.duration) || pEmotion.duration == -1.0f) {
                    pEmotion.timer += dt;

                    // With frame 1 and dt 0.05, tintScale rises by 0.2 per call; from 1.2 it would
                    // reach 1.4, so it is clamped to 1.3 and frame flips to -1.
                    pEmotion.tintScale += dt * (float) pEmotion.frame * 4.0f;
                    if (pEmotion.tintScale < -0.3f) {
                        pEmotion.tintScale = -0.3f;
                        pEmotion.frame = 1;
                    } else if (pEmotion.tintScale > 1.3f) {
                        pEmotion.tintScale = 1.3f;
                        pEmotion.frame = -1;
                    }
                    if (pEmotion.tintScale < 0.0f) {
                        pEmotion.tintColor.green = 0.0f;
                        pEmotion.tintColor.blue = 0.0f;
                    } else if (pEmotion.tintScale > 1.0f) {
                        pEmotion.tintColor.green = 1.0f;
                        pEmotion.tintColor.blue = 1.0f;
                    } else {
                        pEmotion.tintColor.green = pEmotion.tintScale;
                        pEmotion.tintColor.blue = pEmotion.tintScale;
                    }
                } else {
                    // When the timer runs out the highlight switches off and green and blue return
                    // to 1, leaving the tint white.
                    pEmotion.highlighted = false;
                    pEmotion.tintColor.green = 1.0f;
                    pEmotion.tintColor.blue = 1.0f;
                }
            }
            // The DOWN, UP and WIN animations play once and return to ON when the sprite's
            // frameOffset reaches its mask.
            switch (pEmotion.emotion) {
                case E_EMOTION_ON: {
                    break;
                }
                case E_EMOTION_DOWN: {
                    Sprite spr = pEmotion.game.renderer.images[pEmotion.imageIndex];
                    if (spr.frameOffset >= spr.mask) {
                        pEmotion.setEmotion(EmotionType.E_EMOTION_ON);
                    }
                    break;
                }
                case E_EMOTION_UP: {
                    Sprite spr = pEmotion.game.renderer.images[pEmotion.imageIndex];
                    if (spr.frameOffset >= spr.mask) {
                        pEmotion.setEmotion(EmotionType.E_EMOTION_ON);
                    }
                    break;
                }
                case E_EMOTION_WIN: {
                    Sprite spr = pEmotion.game.renderer.images[pEmotion.imageIndex];
                    if (spr.frameOffset >= spr.mask) {
                        pEmotion.setEmotion(EmotionType.E_EMOTION_ON);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
