/*
 * Runs one bingo round as a state machine driven by per-frame calls to update, which first
 * advances the board timer, item marks and ball animations, then runs the branch for ruleState
 * picked by phaseStep. phaseStep grows by one at the end of every update, and a timed step waits
 * by decrementing it so the same step runs again next frame. startChange, rebet, startBall,
 * sendBingo, startResult and endRound move the round between the idle, change, ball and result
 * states, set the bottom-panel buttons, and queue packets on game.connection for the PlayerState
 * returned by bingoBoard.findActiveCell. initialize must run after the constructor and before
 * update, handleTouch or onNumberSelected, because it builds the 25 cells, their buttons and every
 * object pool. reset tears all of that down.
 */
package com.vp.bloodbingo.ball;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.GameEngine;
import com.vp.bloodbingo.R;
import com.vp.bloodbingo.resource.ButtonId;
import com.vp.bloodbingo.resource.EffectId;
import com.vp.bloodbingo.resource.ImageId;
import com.vp.bloodbingo.resource.SoundId;
import com.vp.bloodbingo.message.BingoCellActionMessage;
import com.vp.bloodbingo.message.ChangePacket;
import com.vp.bloodbingo.message.HeartbeatPacket;
import com.vp.bloodbingo.message.RoomStatusMessage;
import com.vp.bloodbingo.message.ScorePacket;
import com.vp.bloodbingo.network.MessageType;
import com.vp.sprite.Sprite;
import com.vp.engine.ui.ButtonEvent;
import com.vp.engine.ui.ButtonState;
import com.vp.engine.ui.ButtonStateKind;
import com.vp.engine.ui.ButtonType;
import com.vp.engine.ui.FontType;
import com.vp.engine.ui.ObjectPool;
import com.vp.engine.ui.NumberText;
import com.vp.engine.ui.Painter;
import com.vp.engine.ui.TextAlign;

/**
 * The round timers are floats in seconds. Each is advanced in update by the frame delta, and most
 * are capped at stepOne per frame, so one long stall moves a phase forward by at most one second.
 */
public final class GameRound {
    /**
     * Set by rebet. update clears it once the delayed change request has gone out, or once it
     * finds no active PlayerState. While it is true, rebet does nothing.
     */
    public boolean betting;
    /**
     * When true, sendBingo and onNumberSelected return at once. resetRound and restartRound clear
     * it.
     */
    public boolean ended;
    /**
     * The phaseStep that setState found when it last switched state.
     */
    int       lastPhaseStep;
    /**
     * Picks the bingo or game-over effect and how long it plays (5 s or 3 s). It also decides
     * whether result step 4 pays item bonuses and whether step 7 stops the item effects.
     */
    public boolean hasBingo;

    /**
     * Created in the constructor and set to null only by reset. Nothing here recreates it, so no
     * other method may run after reset.
     */
    public BingoCard boardState;
    public BallManager ballState;
    /**
     * Changed only through setState. update's switch picks its work from this value together with
     * phaseStep.
     */
    public RuleState ruleState;
    /**
     * The state that was left on the last setState call.
     */
    RuleState previousState;

    /* 0  1  2  3  4 */
    /* 5  6  7  8  9 */
    /*10 11 12 13 14 */
    /*15 16 17 18 19 */
    /*20 21 22 23 24 */

    public float idleTimer;

    /**
     * Seconds spent in the change countdown, capped at countdownLimit. The remaining count on
     * screen is its rounded distance to that limit.
     */
    public float countdownTimer;
    /**
     * Advances the top panel's waitPointCount through 0, 1, 2, 3 and back to 0, one step each time
     * more than tickInterval seconds pass.
     */
    public float tickTimer;

    public float waitTimer;
    /**
     * Assigned 3.0 in the constructor. It is the cap for pauseTimer and the value resetRound and
     * restartRound restore it to.
     */
    public final float finalWaitTime;
    /**
     * Set to 0 when a delayed change request is sent. During the countdown it refills to
     * finalWaitTime, and only when it is full can the change button come back.
     */
    public float pauseTimer;
    /**
     * Rebets taken this round. Once it reaches maxRebets, rebet refuses and the countdown no
     * longer re-enables the change button.
     */
    public int rebetCount;

    /**
     * Grows by at most 0.5 s per frame while the game-start or result effect plays.
     */
    public float phaseTimer;

    /**
     * Time since rebet. The change request goes out once this exceeds halfStep.
     */
    public float changeTimer;

    /**
     * Number of hit item cells, counted in result step 3. Step 4 repeats until bonusHitCount
     * equals it.
     */
    public int effectItemCount;
    /**
     * Time spent in result step 6, which holds until this reaches bonusThreshold.
     */
    public float bonusTimer;
    /**
     * Paces the bonus scan so that a qualifying cell is handled only after more than stepOne
     * seconds.
     */
    public float bonusStepTimer;
    /**
     * Next cell (0 to 24) the bonus scan looks at. At 25 or more the scan has passed the last
     * cell.
     */
    public int bonusIndex;
    /**
     * Bonus effects started in step 4. Paying out is only checked once this is above zero.
     */
    public int bonusAwardCount;
    /**
     * Bonus effects already paid into the player's money.
     */
    public int bonusHitCount;


    public static int nextRuleId = 0;
    public int counter;
    public int resultValue;



    /**
     * Incremented at the end of every update and set to 0 by setState. A branch that decrements it
     * keeps the round on the same step for the next frame.
     */
    public int phaseStep;
    /**
     * Largest delta that most timers take from a single frame.
     */
    public final float stepOne = 1.0f;
    /**
     * Countdown length in seconds. restartRound shows 20 as the starting remaining count.
     */
    public final float countdownLimit = 20.0f;
    public final float tickInterval = 0.7f;
    public final float unitStep = 1.0f;
    public final float maxWait = 5.0f;
    public final float jackpotLimit = 3.0f;
    /**
     * Delay after rebet before the change request is sent.
     */
    public final float halfStep = 0.5f;
    public final int maxRebets = 2;
    public final float bonusThreshold = 2.5f;
    public final float minStep = 1.0f;

    /**
     * The application object. Every panel, the renderer, stats data and the connection are reached
     * through it.
     */
    GD game = null;


    /**
     * Puts the round in idle step 0 with pauseTimer full and creates the board and ball manager,
     * but leaves their cells and pools unbuilt until initialize.
     */
    public GameRound(GD application) {
        phaseStep = 0;
        lastPhaseStep = phaseStep;
        ruleState = RuleState.E_RULE_IDLE;
        previousState = ruleState;
        ended = false;
        counter = 0;
        hasBingo = false;
        finalWaitTime = 3.0f;
        pauseTimer = finalWaitTime;
        boardState = null;
        ballState = null;
        game = application;

        if (boardState == null) {
            boardState = new BingoCard(game);
        }

        if (ballState == null) {
            ballState = new BallManager(game);
        }
    }

    /**
     * Teardown: releases every pool owned by the board and the ball manager, clears the cell array
     * and drops both objects. After it returns, any method that touches boardState or ballState
     * fails.
     */
    public final void reset() {
        int i;

        if (boardState != null) {
            BingoCard board = boardState;

            // Each cell entry is cleared before the array itself is dropped.
            if (board.cells != null) {
                for (i = 0; i < board.cells.length; ++i) {
                    board.cells[i] = null;
                }
            }

            board.cells = null;

            if (board.drawnBalls != null) {
                board.drawnBalls.release();
            }

            board.drawnBalls = null;

            if (board.hitNumbers != null) {
                board.hitNumbers.release();
            }

            board.hitNumbers = null;

            if (board.lineCounts != null) {
                board.lineCounts = null;
            }

            if (board.markedIndices != null) {
                board.markedIndices.release();

                board.markedIndices = null;
            }

            if (board.completed != null) {
                board.completed.release();

                board.completed = null;
            }

            if (board.numbers != null) {
                board.numbers.release();

                board.numbers = null;
            }

            if (board.numberText != null) {
                board.numberText.release();

                board.numberText = null;
            }

            if (board.hitNumberText != null) {
                board.hitNumberText.release();

                board.hitNumberText = null;
            }

            // itemMarks is emptied with clearPool, which pairs with the fillPool call in
            // initialize, rather than with release.
            if (board.itemMarks != null) {
                board.itemMarks.clearPool();

                board.itemMarks = null;
            }

            boardState = null;
        }

        if (ballState != null) {
            BallManager ballMgr = ballState;

            // Each ball animator is reset before the pool holding them is released.
            if (ballMgr.balls != null) {
                for (i = 0; i < ballMgr.balls.size(); ++i) {
                    ((BallAnimator) ballMgr.balls.items[i]).reset();
                }

                ballMgr.balls.release();
                ballMgr.balls = null;
            }

            if (ballMgr.called != null) {
                ballMgr.called.release();

                ballMgr.called = null;
            }

            if (ballMgr.callHistory != null) {
                ballMgr.callHistory.release();

                ballMgr.callHistory = null;
            }

            if (ballMgr.waitingBalls != null) {
                ballMgr.waitingBalls.release();

                ballMgr.waitingBalls = null;
            }

            if (ballMgr.lastCalled != null) {
                ballMgr.lastCalled.release();

                ballMgr.lastCalled = null;
            }

            if (ballMgr.numberText != null) {
                ballMgr.numberText.release();

                ballMgr.numberText = null;
            }

            ballState = null;
        }
    }

    /**
     * Called once per frame. It updates the board timer and item marks, recomputes whether any
     * ball is moving, sends a pending change request, runs the current state's step, and then
     * advances phaseStep.
     */
    public final void update(long nowTime, float deltaSeconds) {
        BallAnimator ball;
        BingoCard board;
        BallManager ballMgr;
        int i;



        // Update board.
        board = boardState;
        board.timer += deltaSeconds;

        // With 0.016 s frames the timer reaches 0.112 after seven frames and is clamped to 0.1.
        // onNumberSelected treats exactly 0.1 as ready, so touches are handled at most about every
        // 0.1 s. A negative value also snaps to 0.1, so the next touch is accepted at once.
        if (board.timer < 0.0f || board.timer > 0.1f) {
            board.timer = 0.1f;
        }

        board.itemMarks.update(nowTime);

        // Update balls.
        ballMgr = ballState;
        // Recomputed every frame: it ends true when at least one active ball is moving.
        ballMgr.finished = false;

        for (i = 0; i < ballMgr.balls.size(); ++i) {
            ball = (BallAnimator) ballMgr.balls.items[i];

            if (ball.active) {
                ball.update(nowTime, deltaSeconds);

                if (ball.moving) {
                    ballMgr.finished = true;
                }
            }
        }

        boolean changeEnabled;



        // Update sale state.
        if (ruleState == RuleState.E_RULE_CHANGE || ruleState == RuleState.E_RULE_BALL) {
            if (betting) {
                if (deltaSeconds > stepOne) {
                    changeTimer += stepOne;
                } else {
                    changeTimer += deltaSeconds;
                }

                // With 0.2 s frames, changeTimer runs 0.2, 0.4, 0.6, so the request goes out on
                // the third frame and the timer is pinned at halfStep.
                if (changeTimer > halfStep) {
                    changeTimer = halfStep;

                    PlayerState coupon;

                    coupon = game.renderer.playScene.screenHost.bingoBoard.findActiveCell();

                    // An index of -1 means the PlayerState has no slot. In that case no request is
                    // sent, but betting is still cleared below.
                    if (coupon != null && coupon.index != -1) {
                        ChangePacket change = new ChangePacket(game);
                        int index = coupon.index;
                        change.sendChange(index);
                        game.connection.add(change);
                        changeEnabled = false;
                        game.renderer.playScene.screenHost.bottomPanel.setChangeEnabled(changeEnabled);
                        // Emptying pauseTimer keeps the change button off until the countdown
                        // refills it to finalWaitTime.
                        game.renderer.playScene.screenHost.gameRound.pauseTimer = 0.0f;
                    }

                    betting = false;
                }
            }
        }



        // In every state, steps 0 and 1 do nothing, except idle step 1, which calls restartRound.
        // Each state's real work therefore starts on the third update after setState.
        switch (ruleState) {
            case E_RULE_IDLE:   // Start
                // Idle: step 1 restarts the round once, and from step 2 on only idleTimer grows.
                if (phaseStep == 0) {
                } else if (phaseStep == 1) {
                    // Restart.
                    restartRound();
                } else {
                    if (deltaSeconds > stepOne) {
                        idleTimer += stepOne;
                    } else {
                        idleTimer += deltaSeconds;
                    }
                }
                break;

            case E_RULE_CHANGE: // Sale
                if (phaseStep == 0) {
                } else if (phaseStep == 1) {
                } else {
                    int oldCount;
                    int newCount;

                    // The remaining count is rounded to the nearest whole second. At
                    // countdownTimer 16.4 it is (int)(4.1) = 4, at 16.6 it is (int)(3.9) = 3, and
                    // at the limit (int)(0.5) = 0.
                    oldCount = (int) (countdownLimit - countdownTimer + 0.5f);

                    if (deltaSeconds > stepOne) {
                        countdownTimer += stepOne;
                    } else {
                        countdownTimer += deltaSeconds;
                    }

                    if (countdownTimer > countdownLimit) {
                        countdownTimer = countdownLimit;
                    }

                    newCount = (int) (countdownLimit - countdownTimer + 0.5f);

                    // Plays the start sound only on the frame the rounded count first drops from
                    // above 3 to 3 or below. It does not play on every frame after that.
                    if (oldCount > 3 && newCount <= 3) {
                        game.renderer.playSound(SoundId.SND_PLAY_START.getCode());
                    }

                    game.renderer.playScene.screenHost.topPanel.showRemainCount = newCount;
                    tickTimer += deltaSeconds;

                    // Every tick moves the waiting dots one place, from 3 back to 0.
                    if (tickTimer > tickInterval) {
                        tickTimer = 0.0f;
                        ++game.renderer.playScene.screenHost.topPanel.waitPointCount;

                        if (game.renderer.playScene.screenHost.topPanel.waitPointCount > 3) {
                            game.renderer.playScene.screenHost.topPanel.waitPointCount = 0;
                        }
                    }

                    // Once the countdown has hit its limit, pauseTimer stops refilling and the
                    // change button is never re-enabled from here.
                    if (countdownTimer != countdownLimit) {
                        if (deltaSeconds > stepOne) {
                            pauseTimer += stepOne;
                        } else {
                            pauseTimer += deltaSeconds;
                        }

                        if (pauseTimer > finalWaitTime) {
                            pauseTimer = finalWaitTime;
                        }

                        // The button is read from the renderer's shared button table. It is
                        // switched back on only when it is off and fewer than maxRebets rebets
                        // have been used.
                        if (pauseTimer == finalWaitTime) {
                            changeEnabled = game.renderer.playScene.screenHost.bottomPanel.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_CHANGE.getCode()].enabled;

                            if (!changeEnabled) {
                                if (rebetCount < maxRebets) {
                                    changeEnabled = true;
                                    game.renderer.playScene.screenHost.bottomPanel.setChangeEnabled(changeEnabled);
                                }
                            }
                        }
                    }
                }
                break;

            case E_RULE_BALL:   // Start game
                if (phaseStep == 0) {
                } else if (phaseStep == 1) {
                } else//noinspection ConstantConditions
                    if (phaseStep == 2) {
                    // Holds step 2 until phaseTimer reaches 1.0. With 0.3 s frames the timer runs
                    // 0.3, 0.6, 0.9 and then 1.2, so the game-start effect stops on the fourth
                    // frame. Steps 3 and later do nothing in this state.
                    if (deltaSeconds > 0.5f) {
                        phaseTimer += 0.5f;
                    } else {
                        phaseTimer += deltaSeconds;
                    }

                    if (phaseTimer < 1.0f) {
                        --phaseStep;
                    } else {
                        game.renderer.playScene.screenHost.effectManager.stop(EffectId.E_EFFECT_GAMESTART);

                        boardState.setVisible(true);
                        // The board is shown and enabled only after the start effect finishes,
                        // because startBall hides and disables it.
                        boardState.setAllEnabled(true);
                    }
                }
                break;

            case E_RULE_RESULT: // Result
                if (phaseStep == 0) {
                } else if (phaseStep == 1) {
                } else//noinspection ConstantConditions
                    if (phaseStep == 2) {
                    // Same 0.5 s per-frame cap as in the ball state.
                    if (deltaSeconds > 0.5f) {
                        phaseTimer += 0.5f;
                    } else {
                        phaseTimer += deltaSeconds;
                    }

                    // The bingo effect is held for 5 s and the game-over effect for 3 s, after
                    // which step 3 runs.
                    if (hasBingo) {
                        if (phaseTimer < 5.0f) {
                            --phaseStep;
                        } else {
                            game.renderer.playScene.screenHost.effectManager.stop(EffectId.E_EFFECT_BINGO);
                        }
                    } else {
                        if (phaseTimer < 3.0f) {
                            --phaseStep;
                        } else {
                            game.renderer.playScene.screenHost.effectManager.stop(EffectId.E_EFFECT_GAMEOVER);
                        }
                    }
                } else//noinspection ConstantConditions
                    if (phaseStep == 3) {
                    // Step 3 happens once. It first sets money to targetMoney, then marks misses
                    // and counts the item cells.
                    this.settleMoney();

                    // Show a miss on every unmarked cell whose number was called.
                    BingoCard boardState;
                    BallManager calledBalls;
                    int j;
                    int k;
                    int calledIndex;
                    boolean lastNumber;

                    boardState = game.renderer.playScene.screenHost.gameRound.boardState;

                    // Skipped unless numbers holds one entry per cell. Cell k's number is
                    // numbers.items[k], and a cell stays visible until onNumberSelected marks it.
                    if (boardState.numbers.size() == boardState.cells.length) {
                        for (k = 0; k < boardState.cells.length; ++k) {
                            if (boardState.cells[k].visible) {
                                j = ((Integer) boardState.numbers.items[k]).intValue();

                                calledBalls = boardState.m_game.renderer.playScene.screenHost.gameRound.ballState;
                                lastNumber = false;

                                // A linear search of lastCalled. The miss effect is keyed by the
                                // cell index k and placed at the cell.
                                for (calledIndex = 0; calledIndex < calledBalls.lastCalled.size(); ++calledIndex) {
                                    if (((Integer) calledBalls.lastCalled.items[calledIndex]).intValue() == j) {
                                        lastNumber = true;
                                        break;
                                    }
                                }

                                if (lastNumber) {
                                    boardState.m_game.renderer.playScene.screenHost.effectManager.showBonus(EffectId.E_EFFECT_MISS, k, boardState.cells[k].x + 0.0f, boardState.cells[k].y);
                                }
                            }
                        }
                    }

                    // Count item cells.
                    boardState = game.renderer.playScene.screenHost.gameRound.boardState;
                    // Uses the same test as the step-4 bonus check (itemKind above 0 and isHit),
                    // so the count matches the number of bonuses that step can start.
                    k = 0;

                    for (j = 0; j < boardState.cells.length; ++j) {
                        if (boardState.cells[j].itemKind > 0 && boardState.isHit(j)) {
                            ++k;
                        }
                    }

                    effectItemCount = k;

                    // Start bonus.
                    bonusIndex = 0;
                    bonusAwardCount = 0;
                    bonusHitCount = 0;

                    String message = "Effect Item Count " + effectItemCount;
                    GD.debugLog();
                } else//noinspection ConstantConditions
                    if (phaseStep == 4) {
                    // Play the item effects one cell at a time and pay out their bonus.
                    BingoCard boardState;

                    if (deltaSeconds > stepOne) {
                        bonusStepTimer += stepOne;
                    } else {
                        bonusStepTimer += deltaSeconds;
                    }

                    // Without a bingo, or with no hit item cells, step 4 does nothing and is not
                    // repeated, so the round passes to step 5 on the next frame.
                    if (hasBingo) {
                        if (effectItemCount > 0) {
                            // Every cell the scan examines resets bonusStepTimer. Without this
                            // pacing all 25 cells would be tried in one frame.
                            if (bonusStepTimer > stepOne) {
                                int index;
                                boolean showEffect;
                                int itemKind;
                                float effectX;
                                float effectY;

                                bonusStepTimer = 0.0f;

                                // Past the last cell nothing is started, but the step still
                                // repeats until every started bonus has been paid.
                                if (bonusIndex < 25) {
                                    boardState = game.renderer.playScene.screenHost.gameRound.boardState;
                                    index = bonusIndex;

                                    // A cell qualifies only when the card holds all 25 numbers,
                                    // the index is in range, the cell carries an item, and it has
                                    // been hit.
                                    if (boardState.numbers.size() == boardState.cells.length
                                            && index <= boardState.cells.length - 1
                                            && boardState.cells[index].itemKind > 0
                                            && boardState.isHit(index)) {
                                        EffectManager effects;
                                        EffectId effectId;

                                        effects = boardState.m_game.renderer.playScene.screenHost.effectManager;
                                        effectId = EffectId.E_EFFECT_ITEM;
                                        itemKind = boardState.cells[index].itemKind;
                                        effectX = boardState.cells[index].x;
                                        effectY = boardState.cells[index].y;

                                        switch (effectId) {
                                            case E_EFFECT_ITEM:
                                                TimedSprite itemEffect;

                                                itemEffect = (TimedSprite) effects.itemPool.items[index];

                                                // The item effect in the cell's pool slot starts
                                                // only for gold-box items, and only if it is not
                                                // already playing.
                                                if (!itemEffect.playing && itemKind == ItemType.E_ITEM_GOLDBOX.getValue()) {
                                                    itemEffect.start(ImageId.IMG_EFFECT_GOLDBOX.getCode(), true);
                                                    itemEffect.setPosition(effectX, effectY);
                                                }
                                                break;

                                            default:
                                                break;
                                        }

                                        showEffect = true;
                                    } else {
                                        showEffect = false;
                                    }

                                    if (showEffect) {
                                        int money;
                                        CellEffect bonusEffect;

                                        ++bonusAwardCount;
                                        // The bonus is the lobby tier's minimum bet times the
                                        // cell's itemNumber. For example, a minimum of 100 and
                                        // itemNumber 3 gives 300.
                                        money = game.statsData.minBets[game.lobbyTier] * game.renderer.playScene.screenHost.gameRound.boardState.cells[bonusIndex].itemNumber;
                                        effectX = game.renderer.playScene.screenHost.gameRound.boardState.cells[bonusIndex].x;
                                        effectY = game.renderer.playScene.screenHost.gameRound.boardState.cells[bonusIndex].y;
                                        index = bonusIndex;

                                        bonusEffect = (CellEffect) game.renderer.playScene.screenHost.effectManager.bonusPool.items[index];
                                        bonusEffect.init(ImageId.IMG_NUMBER_BONUS.getCode(), -1);
                                        // The bonus number starts at the cell and drifts 65 units
                                        // upward while its scale changes. It uses the bonus-pool
                                        // slot with the same index as the cell.
                                        bonusEffect.moveTo(effectX, effectY, effectX, effectY + 65.0f, 50.0f);
                                        bonusEffect.setScaleTarget(-0.5f, 5.0f);
                                        // drawState carries the amount to pay once the effect
                                        // stops moving.
                                        bonusEffect.drawState = money;
                                        game.renderer.playSound(SoundId.SND_ITEM_GOLDBOX.getCode());
                                    } else {
                                        // Setting the timer to stepOne means the next frame's
                                        // delta pushes it over stepOne. Cells without a bonus are
                                        // skipped one per frame instead of one per second.
                                        bonusStepTimer = stepOne;
                                    }
                                } else {
                                    bonusStepTimer = stepOne;
                                }

                                ++bonusIndex;
                            }

                            // Pays at most one bonus per frame: the lowest-index bonus effect that
                            // is still playing but has stopped moving is switched off and its
                            // amount credited.
                            if (bonusAwardCount > 0) {
                                // Pay out the first bonus effect that has stopped moving.
                                CellEffect bonusEffect;

                                for (i = 0; i < 25; ++i) {
                                    if (game.renderer.playScene.screenHost.effectManager.isPlaying(EffectId.E_EFFECT_BONUS, i)) {
                                        bonusEffect = (CellEffect) game.renderer.playScene.screenHost.effectManager.bonusPool.items[i];

                                        if (!bonusEffect.moving) {
                                            EffectManager effects;
                                            EffectId effectId;
                                            PlayerState coupon;

                                            effects = game.renderer.playScene.screenHost.effectManager;
                                            effectId = EffectId.E_EFFECT_BONUS;

                                            switch (effectId) {
                                                case E_EFFECT_BONUS:
                                                    CellEffect stopEffect;

                                                    stopEffect = (CellEffect) effects.bonusPool.items[i];

                                                    if (stopEffect.active) {
                                                        // Deactivating the effect stops isPlaying from
                                                        // reporting it, so the same amount is never paid
                                                        // twice.
                                                        stopEffect.active = false;
                                                    }
                                                    break;

                                                default:
                                                    break;
                                            }

                                            String message = "Effect Bonus " + i;
                                            GD.debugLog();

                                            coupon = game.renderer.playScene.screenHost.bingoBoard.findActiveCell();

                                            if (coupon != null) {
                                                String moneyMessage = "Effect Bonus " + i + " Money " + coupon.money + " + " + bonusEffect.drawState;
                                                GD.debugLog();
                                                // The amount is added to the PlayerState's money
                                                // directly, and the credit display follows it.
                                                coupon.money += bonusEffect.drawState;
                                                game.renderer.playScene.screenHost.topPanel.creditCount = coupon.money;

                                                if (bonusEffect.drawState != 0) {
                                                    game.renderer.playSound(SoundId.SND_MONEY.getCode());
                                                }
                                            }

                                            ++bonusHitCount;
                                            break;
                                        }
                                    }
                                }
                            }

                            // The step repeats until every counted item cell has been paid. Then
                            // the round goes on to step 5, which calls settleCarry.
                            if (effectItemCount == bonusHitCount) {
                                PlayerState coupon;

                                coupon = game.renderer.playScene.screenHost.bingoBoard.findActiveCell();

                                if (coupon != null) {
                                    String message = "Effect Bonus Count " + bonusHitCount + " Money " + coupon.money;
                                    GD.debugLog();
                                }
                            } else {
                                --phaseStep;
                            }
                        }
                    }
                } else if (phaseStep == 5) {
                    // Updates targeted money to current money.
                    this.settleCarry();
                } else if (phaseStep == 6) {
                    // Step 6 holds until bonusTimer reaches bonusThreshold. With 1 s frames that
                    // is three frames (1, 2, 2.5 after the cap check fails at 2).
                    if (deltaSeconds > stepOne) {
                        bonusTimer += stepOne;
                    } else {
                        bonusTimer += deltaSeconds;
                    }

                    if (bonusTimer < bonusThreshold) {
                        --phaseStep;
                    }
                } else if (phaseStep == 7) {
                    // Update UI.

                    game.renderer.playScene.screenHost.effectManager.stop(EffectId.E_EFFECT_MISS);

                    // Item effects run only on a bingo, so they are stopped only then. Miss
                    // effects are stopped in every case.
                    if (hasBingo) {
                        game.renderer.playScene.screenHost.effectManager.stop(EffectId.E_EFFECT_ITEM);
                    }

                    // After endRound, steps 8 and later do nothing in the result state until
                    // another state is set.
                    this.endRound();
                }
                break;

            default:
                break;
        }

        // The increment comes after the switch, so a branch's decrement cancels it and the same
        // step runs again next frame.
        ++phaseStep;

        // Resets the counter well before int overflow. The current state's step-0 and step-1
        // branches then run again.
        if (phaseStep == 0x0FFFFFFF) {
            phaseStep = 0;
        }
    }

    /**
     * Hands a touch at the given point to the 25 cell buttons, for onNumberSelected to poll.
     */
    public final void handleTouch(Painter painter, float offsetX, float offsetY) {
        BingoCard board;
        int i;

        board = this.boardState;

        // Every cell button receives the touch. Each button's own touch area, set in initialize,
        // decides whether the touch counts.
        for (i = 0; i < board.cells.length; ++i) {
            board.m_game.renderer.buttons[board.cells[i].buttonId].onTouch(painter, offsetX, offsetY);
        }
    }

    /**
     * Records the state being left and its step, then restarts phaseStep at 0 so the new state's
     * branches begin from step 0 on the next update.
     */
    public final void setState(RuleState ruleState) {
        previousState = this.ruleState;
        this.ruleState = ruleState;
        lastPhaseStep = this.phaseStep;
        phaseStep = 0;

        // The switch only writes a debug log. Any other work on entering a state is done by the
        // start methods that call this.
        switch (ruleState) {
            case E_RULE_IDLE:   // Start
                GD.debugLog();
                break;

            case E_RULE_CHANGE: // Sale
                GD.debugLog();
                break;

            case E_RULE_BALL:   // Start game
                GD.debugLog();
                break;

            case E_RULE_RESULT: // Result
                GD.debugLog();
                break;

            default:
                break;
        }
    }

    /**
     * Builds the 25 cells and their buttons, the board and ball pools and the number fonts, then
     * resets both objects and the round. Pools are created only when missing, so repeat calls
     * reuse them.
     */
    public final void initialize() {
        int i;
        int j;

        {
            BingoCard board;
            BallManager ballMgr;
            CellState    cellState;
            int buttonId;
            int buttonIndex;


            board = boardState;

            if (board.cells == null) {
                board.cells = new CellState[25];
            }

            // A new CellState is created for every slot on each call, so earlier cell objects are
            // replaced.
            for (i = 0; i < board.cells.length; ++i) {
                board.cells[i] = new CellState(board.m_game);
                cellState = board.cells[i];
                cellState.number = 0;
                cellState.itemKind = 0;
                cellState.itemNumber = 0;
                cellState.visible = true;
            }

            // Cell i is given button id E_BTNOBJ_CELL_0 plus i, so the 25 cell buttons are taken
            // as consecutive codes.
            buttonId = ButtonId.E_BTNOBJ_CELL_0.getCode();

            for (i = 0; i < board.cells.length; ++i) {
                board.cells[i].index = i;
                board.cells[i].number = 0;
                board.cells[i].itemKind = 0;
                board.cells[i].itemNumber = 0;
                board.cells[i].buttonId = buttonId;
                // A 5 by 5 grid, 76 units apart across and 75 down. Cell 0 is at (-107, 110), cell
                // 7 is at column 2, row 1, giving (45, 35), and cell 24 is at (197, -190).
                board.cells[i].x = -107 + 76 * (i % 5);
                board.cells[i].y = +110 - 75 * (i / 5);
                board.cells[i].visible = true;

                ++buttonId;
            }

            for (i = 0; i < board.cells.length; ++i) {
                GameEngine renderer;
                ButtonState config;

                buttonIndex = board.cells[i].buttonId;
                renderer = board.m_game.renderer;
                // Each cell button's configuration is cleared to a plain image button with no
                // images, default transform and white color. apply then pushes it to the button.
                config = renderer.buttons[buttonIndex].state;

                // Reset the cell button to a plain image button.
                for (j = 0; j < config.imageIds.length; ++j) {
                    config.imageIds[j] = -1;
                }

                config.type = ButtonType.E_BTNTYPE_IMAGE;
                config.text = "";
                config.stateKind = ButtonStateKind.E_BTNSTATE_NORMAL;

                if (config.type == ButtonType.E_BTNTYPE_IMAGE && config.imageIds[0] != -1) {
                    Sprite texture = renderer.images[config.imageIds[0]];

                    if (texture != null) {
                        config.position.set(texture.position);
                    }
                }

                config.bounds.set(0.0f, 0.0f, 100.0f, 100.0f);
                config.scale.set(1.0f, 1.0f, 1.0f);
                config.rotation.set(0.0f, 0.0f, 0.0f);
                config.color.set(1.0f, 1.0f, 1.0f, 1.0f);
                config.fontType = FontType.E_FONT_NORMAL;
                config.event = ButtonEvent.E_BTNEVENT_NONE;
                renderer.buttons[buttonIndex].apply();

                // Cell buttons start hidden with touch off. They only become active later through
                // the board's setVisible and setAllEnabled.
                board.m_game.renderer.buttons[buttonIndex].visible = false;
                board.m_game.renderer.buttons[buttonIndex].setPosition(board.cells[i].x, board.cells[i].y);
                // A 66 by 66 square centred on the cell, given as left, top, right, bottom with y
                // growing upward. For cell 7 that is (12, 68) to (78, 2).
                board.m_game.renderer.buttons[buttonIndex].setTouchArea(board.cells[i].x - 33, board.cells[i].y + 33, board.cells[i].x + 33, board.cells[i].y - 33);
                board.m_game.renderer.buttons[buttonIndex].touchEnabled = false;
            }

            if (board.drawnBalls == null) {
                // Capacity one, since onNumberSelected stores a single touched cell index here.
                board.drawnBalls = new ObjectPool(board.m_game, new Integer[1], 1);
            }

            if (board.hitNumbers == null) {
                board.hitNumbers = new ObjectPool(board.m_game, new Integer[25], 25);
            }

            if (board.lineCounts == null) {
                board.lineCounts = new int[12];
            }

            if (board.markedIndices == null) {
                board.markedIndices = new ObjectPool(board.m_game, new Integer[12], 12);
            }

            if (board.completed == null) {
                board.completed = new ObjectPool(board.m_game, new Integer[75], 75);
            }

            if (board.numbers == null) {
                // One number per cell. Both onNumberSelected and the result steps require exactly
                // 25 entries.
                board.numbers = new ObjectPool(board.m_game, new Integer[25], 25);
            }

            if (board.numberText == null) {
                board.numberText = new NumberText(board.m_game);
            }

            board.numberText.setup(ImageId.IMG_NUMBER_BINGO_G0.getCode(), 1.0f, TextAlign.DT_CENTER.getValue() | TextAlign.DT_TOP.getValue(), FontType.E_MYFONT_NORMAL);

            if (board.hitNumberText == null) {
                board.hitNumberText = new NumberText(board.m_game);
            }

            board.hitNumberText.setup(ImageId.IMG_NUMBER_BINGO_W0.getCode(), 1.0f, TextAlign.DT_CENTER.getValue() | TextAlign.DT_TOP.getValue(), FontType.E_MYFONT_NORMAL);

            // Fills itemMarks, which reset later empties with clearPool.
            board.itemMarks.fillPool();

            board.reset();








            ballMgr = ballState;

            if (ballMgr.balls == null) {
                ballMgr.balls = new ObjectPool(ballMgr.game, new BallAnimator[75], 75);
            }

            // Fills the pool to 75 animators and reuses an object already in the next slot if
            // there is one.
            while (ballMgr.balls.size() < 75) {
                BallAnimator ball;

                buttonIndex = ballMgr.balls.nextIndex();
                ball = (BallAnimator) ballMgr.balls.items[buttonIndex];

                if (ball == null) {
                    ball = new BallAnimator(ballMgr.game);
                }

                ballMgr.balls.add(ball);
            }

            // Ball images cycle through seven consecutive image codes starting at
            // IMG_BALL_BIG_RED: ball 0 uses offset 0, ball 9 uses 2, and ball 74 uses 4.
            for (i = 0; i < ballMgr.balls.size(); ++i) {
                ((BallAnimator) ballMgr.balls.items[i]).start(ImageId.IMG_BALL_BIG_RED.getCode() + i % 7);
            }

            if (ballMgr.called == null) {
                ballMgr.called = new ObjectPool(ballMgr.game, new Integer[75], 75);
            }

            if (ballMgr.callHistory == null) {
                ballMgr.callHistory = new ObjectPool(ballMgr.game, new Integer[75], 75);
            }

            if (ballMgr.waitingBalls == null) {
                // waitingBalls holds at most five numbers. onNumberSelected lets the player mark
                // only these numbers.
                ballMgr.waitingBalls = new ObjectPool(ballMgr.game, new Integer[5], 5);
            }

            if (ballMgr.lastCalled == null) {
                ballMgr.lastCalled = new ObjectPool(ballMgr.game, new Integer[75], 75);
            }

            if (ballMgr.numberText == null) {
                ballMgr.numberText = new NumberText(ballMgr.game);
            }

            ballMgr.numberText.setup(ImageId.IMG_NUMBER_BINGO_W0.getCode(), 1.0f, TextAlign.DT_CENTER.getValue() | TextAlign.DT_TOP.getValue(), FontType.E_MYFONT_NORMAL);

            ballMgr.reset();
        }

        // Ends by returning the round to idle step 0, so two updates later restartRound prepares
        // the board.
        this.resetRound();
    }

    /**
     * Sets idle, zeroes every counter and timer, refills pauseTimer, and resets the board and
     * balls. Unlike restartRound it also clears counter and ticketLeftCount and does not touch the
     * buttons or effects.
     */
    public final void resetRound() {
        this.setState(RuleState.E_RULE_IDLE);

        // setState already set phaseStep to 0. This line also overwrites the step that setState
        // recorded in lastPhaseStep.
        phaseStep = 0;
        lastPhaseStep = phaseStep;

        idleTimer = 0.0f;

        countdownTimer = 0.0f;
        tickTimer = 0.0f;

        phaseTimer = 0.0f;

        waitTimer = 0.0f;
        resultValue = 0;
        ended = false;
        counter = 0;
        hasBingo = false;

        changeTimer = 0.0f;
        betting = false;
        rebetCount = 0;

        bonusTimer = 0.0f;
        bonusStepTimer = 0.0f;
        bonusIndex = 0;
        effectItemCount = 0;
        bonusAwardCount = 0;
        bonusHitCount = 0;

        game.renderer.playScene.screenHost.topPanel.ticketLeftCount = 0;
        pauseTimer = finalWaitTime;
        this.boardState.reset();
        ballState.reset();
    }

    /**
     * Asks the server for a change on the active PlayerState and moves the round from idle to the
     * change state. A player below the tier's minimum bet is sent out of the game instead.
     */
    public final void startChange() {
        PlayerState coupon;

        coupon = game.renderer.playScene.screenHost.bingoBoard.findActiveCell();

        if (coupon != null) {
            if (coupon.money < game.statsData.minBets[game.lobbyTier]) {
                game.renderer.playScene.screenHost.bottomPanel.exitGame();
                return;
            } else {
                int index;

                // Send sale request.

                ChangePacket req = new ChangePacket(game);

                index = coupon.index;
                req.sendChange(index);
                game.connection.add(req);

                // The request is sent from any state, but only an idle round switches to the
                // change state.
                if (ruleState == RuleState.E_RULE_IDLE) {
                    this.setState(RuleState.E_RULE_CHANGE);
                }

            }
        }

        // This runs whenever the round is in the change state, even if no PlayerState was found
        // above.
        if (ruleState == RuleState.E_RULE_CHANGE) {
            // Update UI.

            PlayButtons playButtons;

            playButtons = game.renderer.playScene.screenHost.bottomPanel;
            playButtons.enableExit();
            playButtons.setChangeEnabled(true);
            playButtons.setBingoEnabled(true);
            boardState.setVisible(true);
            boardState.setAllEnabled(true);
        }
    }

    /**
     * Starts a delayed change request, which update sends after halfStep seconds. It is refused
     * while one is pending or after maxRebets uses.
     */
    public final void rebet() {
        BingoCard board;

        if (!betting) {
            if (rebetCount < maxRebets) {
                changeTimer = 0.0f;

                betting = true;
                ++rebetCount;

                board = game.renderer.playScene.screenHost.gameRound.boardState;
                // Clearing numbers makes onNumberSelected and the result-step checks skip the card
                // until it holds 25 entries again.
                board.completed.clear();
                board.numbers.clear();
            }
        }
    }

    /**
     * Moves to the ball state when the active PlayerState can cover the minimum bet, hides the
     * board and plays the game-start effect. The ball-state update shows the board again once that
     * effect has played for a second.
     */
    public final void startBall() {
        PlayerState coupon;

        coupon = game.renderer.playScene.screenHost.bingoBoard.findActiveCell();

        if (coupon != null) {
            if (coupon.money < game.statsData.minBets[game.lobbyTier]) {
                game.renderer.playScene.screenHost.bottomPanel.exitGame();
                return;
            } else {
                this.setState(RuleState.E_RULE_BALL);
            }
        }

        int totalBet;

        // The pay display is set from the summed cell weights even when no PlayerState was found.
        totalBet = game.renderer.playScene.screenHost.bingoBoard.sumCellWeights();
        game.renderer.playScene.screenHost.topPanel.payCount = totalBet;

        if (ruleState == RuleState.E_RULE_BALL) {
            // Update UI.

            PlayButtons playButtons;

            playButtons = game.renderer.playScene.screenHost.bottomPanel;
            playButtons.enableExit();
            playButtons.setChangeEnabled(false);
            playButtons.setBingoEnabled(true);
            boardState.setVisible(false);
            boardState.setAllEnabled(false);
            game.renderer.playScene.screenHost.effectManager.play(EffectId.E_EFFECT_GAMESTART);
            // ticketLeftCount goes up on each start. resetRound sets it back to 0, but restartRound
            // does not.
            ++game.renderer.playScene.screenHost.topPanel.ticketLeftCount;
        }
    }

    /**
     * Claims a bingo with the server. It only sends when at least one line is complete, the round
     * has not ended, and the active PlayerState has a slot.
     */
    public final void sendBingo() {
        PlayerState coupon;
        int couponIndex;

        if (boardState.lineCount <= 0) {
            return;
        }

        if (game.renderer.playScene.screenHost.gameRound.ended) {
            return;
        }

        coupon = game.renderer.playScene.screenHost.bingoBoard.findActiveCell();

        if (coupon != null && coupon.index != -1) {
            RoomStatusMessage req;

            couponIndex = coupon.index;

            // The message carries the action header followed by the PlayerState's index.
            req = new RoomStatusMessage(game);
            req.messageType = MessageType.BINGO_MSG_ACTION_BINGO.getCode();
            req.writeHeader(req.messageType);
            req.writeInt(couponIndex);
            game.connection.add(req);
        }
    }

    /**
     * Enters the result state when there is an active PlayerState, switches both buttons off,
     * hides the board and starts the bingo or game-over effect. Result step 2 later stops that
     * effect.
     */
    public final void startResult() {
        PlayerState coupon;

        coupon = game.renderer.playScene.screenHost.bingoBoard.findActiveCell();

        if (coupon != null) {
            this.setState(RuleState.E_RULE_RESULT);
        }

        if (ruleState == RuleState.E_RULE_RESULT) {
            // Update UI.

            PlayButtons playButtons;

            playButtons = game.renderer.playScene.screenHost.bottomPanel;
            playButtons.enableExit();
            playButtons.setChangeEnabled(false);
            playButtons.setBingoEnabled(false);
            boardState.setVisible(false);

            if (hasBingo) {
                game.renderer.playScene.screenHost.effectManager.play(EffectId.E_EFFECT_BINGO);
            } else {
                game.renderer.playScene.screenHost.effectManager.play(EffectId.E_EFFECT_GAMEOVER);
            }
        }
    }

    /**
     * Result step 3: the PlayerState's money becomes targetMoney, its weight is cleared, and the
     * money sound plays only if the amount changed.
     */
    public final void settleMoney() {
        PlayerState coupon;

        coupon = game.renderer.playScene.screenHost.bingoBoard.findActiveCell();

        if (coupon != null) {
            if (coupon.money != coupon.targetMoney) {
                game.renderer.playSound(SoundId.SND_MONEY.getCode());
            }
            coupon.money = coupon.targetMoney;
            coupon.weight = 0;
            game.renderer.playScene.screenHost.topPanel.creditCount = coupon.money;
        }

        game.renderer.playScene.screenHost.topPanel.payCount = 0;
    }

    /**
     * Result step 5: money becomes targetMoney plus bonusMoney. This replaces whatever the step-4
     * payouts added to it, and the credit display is updated.
     */
    public final void settleCarry() {
        PlayerState coupon;

        coupon = game.renderer.playScene.screenHost.bingoBoard.findActiveCell();

        if (coupon != null) {
            coupon.money = coupon.targetMoney + coupon.bonusMoney;
            game.renderer.playScene.screenHost.topPanel.creditCount = coupon.money;
        }

        game.renderer.playScene.screenHost.topPanel.payCount = 0;
    }

    /**
     * Result step 7: enables exit, hides and disables the board, then reports the end of the round
     * with the active PlayerState's index.
     */
    public final void endRound() {
        PlayerState coupon;
        int couponIndex;

        game.renderer.playScene.screenHost.bottomPanel.enableExit();
        boardState.setVisible(false);
        boardState.setAllEnabled(false);

        coupon = game.renderer.playScene.screenHost.bingoBoard.findActiveCell();

        if (coupon != null) {
            ScorePacket req;

            couponIndex = coupon.index;

            req = new ScorePacket(game);
            req.messageType = MessageType.BINGO_MSG_ACTION_RESULT_END.getCode();
            req.writeHeader(req.messageType);
            req.writeInt(couponIndex);
            game.connection.add(req);

            // After reporting the end of the round, a player below the minimum bet is told so and
            // leaves. Otherwise a date request is sent once getVersionCode() exceeds 104.
            if (coupon.money < game.statsData.minBets[game.lobbyTier]) {
                game.mainActivity.showMessage(R.string.BETTING_MIN);
                game.renderer.playScene.screenHost.bottomPanel.exitGame();
            } else if (game.mainActivity.getVersionCode() > 104) {
                HeartbeatPacket beat;

                beat = new HeartbeatPacket(game);
                beat.messageType = MessageType.CLIENT_MSG_DATE.getCode();
                beat.writeHeader(beat.messageType);
                game.connection.add(beat);
            }
        }
    }

    /**
     * Run by idle step 1. With an active PlayerState it zeroes the round timers and counters,
     * resets the board and balls, refreshes the top panel and switches the buttons off. Without
     * one it does nothing, and the idle state still moves past step 1.
     */
    public final void restartRound() {
        PlayerState coupon;

        coupon = game.renderer.playScene.screenHost.bingoBoard.findActiveCell();

        if (coupon != null) {
            int k;

            idleTimer = 0.0f;
            countdownTimer = 0.0f;
            tickTimer = 0.0f;
            phaseTimer = 0.0f;
            waitTimer = 0.0f;
            resultValue = 0;
            ended = false;
            hasBingo = false;
            changeTimer = 0.0f;
            betting = false;
            rebetCount = 0;
            bonusTimer = 0.0f;
            bonusStepTimer = 0.0f;
            bonusIndex = 0;
            effectItemCount = 0;
            bonusAwardCount = 0;
            bonusHitCount = 0;

            ballState.reset();
            boardState.reset();
            {
                PlayerState coupon2;
                BingoBoard board;

                // The coin count comes from the lobby tier's ball count, and the remaining count
                // starts at 20, matching countdownLimit.
                game.renderer.playScene.screenHost.topPanel.coinCount = game.statsData.ballCounts[game.lobbyTier];
                game.renderer.playScene.screenHost.topPanel.showRemainCount = 20;
                game.renderer.playScene.screenHost.topPanel.ticketCount = 0;

                coupon2 = game.renderer.playScene.screenHost.bingoBoard.findActiveCell();

                if (coupon2 != null) {
                    game.renderer.playScene.screenHost.topPanel.payCount = 0;
                    game.renderer.playScene.screenHost.topPanel.creditCount = coupon2.money;
                }

                board = game.renderer.playScene.screenHost.bingoBoard;

                // Releases the items list of every PlayerState on the bingo board, not only the
                // active one.
                for (k = 0; k < board.cells.size(); ++k) {
                    ((PlayerState) board.cells.items[k]).items.release();
                }

                game.renderer.playScene.screenHost.effectManager.hideAll();
            }

            PlayButtons playButtons;

            playButtons = game.renderer.playScene.screenHost.bottomPanel;
            playButtons.enableExit();
            playButtons.setChangeEnabled(false);
            playButtons.setBingoEnabled(false);
            boardState.setVisible(false);
            boardState.setAllEnabled(false);

            // A full pauseTimer lets the next countdown re-enable the change button as soon as it
            // is checked.
            pauseTimer = finalWaitTime;
        }
    }

    /**
     * Polls the cell buttons after handleTouch and marks at most one cell per call. It acts only
     * during the change or ball state, with a full card, and at most once every 0.1 s via the
     * board timer.
     */
    public final void onNumberSelected() {  // Selected by Index(0~24).
        int couponIndex;
        PlayerState coupon;
        boolean lastCalled;
        BingoCard boardState;
        BallManager ballMgr;
        BingoCellActionMessage req2;

        if (!(game.renderer.playScene.screenHost.gameRound.ruleState == RuleState.E_RULE_CHANGE ||
                game.renderer.playScene.screenHost.gameRound.ruleState == RuleState.E_RULE_BALL)) {
            return;
        } else if (game.renderer.playScene.screenHost.gameRound.ended) {
            return;
        }

        boardState = game.renderer.playScene.screenHost.gameRound.boardState;

        // Touches are ignored until the card holds all 25 numbers, for example right after rebet
        // clears it.
        if (boardState.numbers.size() != 25) {
            return;
        }

        BingoCard board;
        int index;
        int targetIndex;
        int i;

        // A connectState of 4 makes the touch be ignored.
        if (this.boardState.m_game.connectState == 4) {
            return;
        }

        // Marking is allowed only when update has let the timer reach its 0.1 cap. Resetting it to
        // 0 here starts the next wait.
        if (!(this.boardState.timer < 0.1f)) {
            // Check timeout.
            // Get touch cell index.

            board = this.boardState;
            board.timer = 0.0f;
            // drawnBalls has room for one entry and serves here as a slot for the touched cell
            // index. initialize sets cells[i].index to i.
            board.drawnBalls.clear();

            // Takes the first cell whose button reports a touch or a click. The loop stops there,
            // so one touch marks one cell.
            for (i = 0; i < board.cells.length; ++i) {
                targetIndex = board.cells[i].buttonId;

                if (board.m_game.renderer.buttons[targetIndex].checkTouch(true)) {
                    index = board.cells[i].index;
                    board.drawnBalls.add(Integer.valueOf(index));
                    break;
                } else if (board.m_game.renderer.buttons[targetIndex].isClicked()) {
                    index = board.cells[i].index;
                    board.drawnBalls.add(Integer.valueOf(index));
                    break;
                }
            }

            if (board.drawnBalls.size() != 0) {
                // Check touch.

                index = ((Integer) board.drawnBalls.items[0]).intValue();

                // Only a cell that is still visible and not already hit can be marked.
                if (board.cells[index].visible) {
                    if (!board.isHit(index)) {
                        // Play sound.
                        board.m_game.renderer.playSound(SoundId.SND_BOARD_NUMBER.getCode());

                        // Only numbers among the waiting balls can be marked.
                        targetIndex = ((Integer) board.numbers.items[index]).intValue();
                        ballMgr = board.m_game.renderer.playScene.screenHost.gameRound.ballState;
                        lastCalled = false;

                        for (i = 0; i < ballMgr.waitingBalls.size(); ++i) {
                            if (((Integer) ballMgr.waitingBalls.items[i]).intValue() == targetIndex) {
                                lastCalled = true;
                                break;
                            }
                        }

                        // A number that is not among the waiting balls cannot be marked. The
                        // cell's touch effect restarts with a 0.1 s interval unless it is already
                        // playing.
                        if (!lastCalled) {
                            EffectManager effects;
                            EffectId effectId;

                            effects = board.m_game.renderer.playScene.screenHost.effectManager;
                            effectId = EffectId.E_EFFECT_CELL_TOUCH;
                            switch (effectId) {
                                case E_EFFECT_CELL_TOUCH:
                                    TimedSprite touchEffect;

                                    touchEffect = (TimedSprite) effects.touchPool.items[index];

                                    if (!touchEffect.playing) {
                                        touchEffect.restart();
                                        touchEffect.timer.setInterval(0.1f);
                                    }
                                    break;

                                default:
                                    break;
                            }

                            return;
                        }

                        // Marking hides the cell, shows its number effect slightly left of the
                        // cell, records the index in hitNumbers and recounts the completed lines.
                        // That line count is what sendBingo requires to be above zero.
                        board.cells[index].visible = false;
                        board.m_game.renderer.playScene.screenHost.effectManager.showBonus(EffectId.E_EFFECT_NUMBER, index, board.cells[index].x - 2.0f, board.cells[index].y - 0.0f);
                        board.hitNumbers.add(Integer.valueOf(index));
                        board.lineCount = board.countLines();
                        board.m_game.renderer.playScene.screenHost.topPanel.ticketCount = board.lineCount;

                        // Update server.

                        coupon = board.m_game.renderer.playScene.screenHost.bingoBoard.findActiveCell();

                        if (coupon != null) {
                            couponIndex = coupon.index;

                            // Tells the server which cell of which PlayerState was marked.
                            req2 = new BingoCellActionMessage(board.m_game);
                            req2.sendCellAction(couponIndex, index);
                            board.m_game.connection.add(req2);
                        }

                    }
                }
            }
        }
    }
}
