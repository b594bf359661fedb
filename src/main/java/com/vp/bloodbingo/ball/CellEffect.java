/*
 * Animates one floating pair of number labels through three values: a position that slides toward
 * a target, a secondary value (startPos) that then steps toward its own target, and a scale that
 * moves toward a target scale and drives alpha. init activates the effect and sets up the labels,
 * moveTo and setScaleTarget start the motion, update advances it each frame, and draw shows the
 * left label when drawState is zero or above and the right label otherwise. snapToTarget stops the
 * effect at its current values. reset releases both labels and drops the vectors, which ends the
 * effect's use.
 */
package com.vp.bloodbingo.ball;

import com.vp.bloodbingo.GD;
import com.vp.engine.ui.FontType;
import com.vp.engine.ui.TextAlign;
import com.vp.engine.ui.NumberText;
import com.vp.sprite.Color;
import com.vp.sprite.Vector3;

import javax.microedition.khronos.opengles.GL11;

/**
 * Scene Effect entity
 */
public final class CellEffect {

    // Members
    public boolean active;
    public boolean visible;
    public int leftTextId;
    public int rightTextId;
    /**
     * Its sign picks which label draw shows, and the value itself is passed on to the label's
     * draw.
     */
    public int drawState = 0;
    /**
     * Set to 1,1,1 by init and stepped toward targetColor by update once the position arrives;
     * only x and y move.
     */
    public Vector3 startPos;
    public Vector3 startColor;
    public Vector3 currentPos;
    public Color color;
    public float scale;
    public Vector3 targetPos;
    public Vector3 targetColorStart;
    public Vector3 targetColor;
    public Vector3 velocity;
    /**
     * Per-frame direction: velocity passed through game.musicPlayer.normalize, which update
     * multiplies by dt and moveSpeed.
     */
    public Vector3 acceleration;
    /**
     * Only the sign of x is read, to choose which way startPos steps.
     */
    public Vector3 colorDelta;
    public float targetScale;
    public boolean moving;
    public float moveSpeed;
    /**
     * Rate per second at which startPos x and y step toward targetColor.
     */
    public float scaleSpeed;
    /**
     * Rate per second at which scale moves toward targetScale.
     */
    public float fadeSpeed;
    public NumberText leftLabel = null;
    public NumberText rightLabel = null;
    GD game;

    // Main

    public CellEffect(GD gameRef) {
        this.game = gameRef;
        active = false;
        visible = true;

        leftTextId = -1;
        rightTextId = -1;

        startPos = new Vector3();
        startColor = new Vector3();
        currentPos = new Vector3();
        color = new Color();
        scale = 1.0f;
        targetPos = new Vector3(0.0f, 0.0f, 0.0f);
        targetColorStart = new Vector3(0.0f, 0.0f, 0.0f);
        targetColor = new Vector3(1.0f, 1.0f, 1.0f);
        velocity = new Vector3(0.0f, 0.0f, 0.0f);
        acceleration = new Vector3(0.0f, 0.0f, 0.0f);
        colorDelta = new Vector3(0.0f, 0.0f, 0.0f);
        targetScale = 1.0f;
        moving = false;
        moveSpeed = 1.0f;
        scaleSpeed = 1.0f;
        fadeSpeed = 1.0f;

        leftLabel = new NumberText(game);
        rightLabel = new NumberText(game);
    }

    // Misc

    public final void init(int arg1_textIdLeft, int arg2_textIdRight) {
        this.leftTextId = arg1_textIdLeft;
        this.rightTextId = arg2_textIdRight;
        this.active = true;
        this.visible = true;

        this.currentPos.set(0.0f, 0.0f, 0.0f);
        this.startColor.set(0.0f, 0.0f, 0.0f);
        this.startPos.set(1.0f, 1.0f, 1.0f);
        this.color.set(1.0f, 1.0f, 1.0f, 1.0f);
        this.scale = 1.0f;

        // The targets copy the start values, so velocity and colorDelta come out zero and nothing
        // moves until moveTo or setScaleTarget is called.
        this.targetPos.set(this.currentPos);
        this.targetColorStart.set(this.startColor);
        this.targetColor.set(this.startPos);
        this.velocity.set(this.targetPos.x - this.currentPos.x,
                this.targetPos.y - this.currentPos.y, this.targetPos.z - this.currentPos.z);
        this.acceleration.set(this.velocity);
        game.musicPlayer.normalize(this.acceleration);

        this.colorDelta.set(this.targetColor.x - this.startPos.x, this.targetColor.y
                - this.startPos.y, this.targetColor.z - this.startPos.z);

        this.targetScale = 1.0f;
        this.moving = false;
        this.moveSpeed = 1.0f;
        this.scaleSpeed = 1.0f;
        this.fadeSpeed = 1.0f;
        this.drawState = 0;

        // Labels are set up only for ids other than -1, yet both labels are refreshed below.
        if (this.leftTextId != -1) {
            this.leftLabel.setup(this.leftTextId, 1.1688f, TextAlign.DT_CENTER.getValue()
                    | TextAlign.DT_TOP.getValue(), FontType.E_MYFONT_COMMA_LEFT_MARK);
        }
        if (this.rightTextId != -1) {
            this.rightLabel.setup(this.rightTextId, 1.1688f, TextAlign.DT_CENTER.getValue()
                    | TextAlign.DT_TOP.getValue(), FontType.E_MYFONT_COMMA_LEFT_MARK);
        }
        this.leftLabel.refresh();
        this.rightLabel.refresh();
    }

    public final void reset() {
        this.active = false;

        this.leftTextId = -1;
        this.rightTextId = -1;
        this.moving = false;

        // active is false, so update and draw return early; init reads these vectors, so a reset
        // effect cannot be initialised again and a new one has to be constructed.
        this.startPos = null;
        this.startColor = null;
        this.currentPos = null;
        this.color = null;

        this.targetPos = null;
        this.targetColorStart = null;
        this.targetColor = null;
        this.velocity = null;
        this.acceleration = null;
        this.colorDelta = null;
        if (this.leftLabel != null) {
            this.leftLabel.release();
            this.leftLabel = null;
        }
        if (this.rightLabel != null) {
            this.rightLabel.release();
            this.rightLabel = null;
        }
    }

    public final void snapToTarget() {
        this.active = false;
        this.moving = false;

        // Targets take the current values, so a later update finds nothing left to move.
        this.targetPos.set(this.currentPos);
        this.targetColorStart.set(this.startColor);
        this.targetColor.set(this.startPos);
        this.targetScale = this.scale;
    }

    public final void update(float dt) {
        if (!this.active) {
            return;
        }
        if (this.moving) {
            if (this.currentPos.x != this.targetPos.x) {
                // With acceleration.x at 1, moveSpeed at 200 and dt at 0.016, x advances 3.2 per
                // call.
                this.currentPos.x += ((this.acceleration.x) * dt * (this.moveSpeed));
                if (this.acceleration.x < 0.0f) {
                    // Clamping by the sign of the direction stops the last step from overshooting
                    // the target.
                    if (this.currentPos.x < this.targetPos.x) {
                        this.currentPos.x = this.targetPos.x;
                    }
                } else if (this.currentPos.x > this.targetPos.x) {
                    this.currentPos.x = this.targetPos.x;
                }
            }
            if (this.currentPos.y != this.targetPos.y) {
                this.currentPos.y += ((this.acceleration.y) * dt * (this.moveSpeed));
                if (this.acceleration.y < 0.0f) {
                    if (this.currentPos.y < this.targetPos.y) {
                        this.currentPos.y = this.targetPos.y;
                    }
                } else if (this.currentPos.y > this.targetPos.y) {
                    this.currentPos.y = this.targetPos.y;
                }
            }
            // The second stage starts only after both axes have arrived.
            if ((this.currentPos.x == this.targetPos.x)
                    && (this.currentPos.y == this.targetPos.y)) {
                if (((this.startPos.x != this.targetColor.x))) {
                    if (this.colorDelta.x < 0.0f) {
                        // x and y both step by scaleSpeed in the direction given by the sign of
                        // colorDelta.x; y is snapped to its target only when x reaches its own.
                        this.startPos.x += (-this.scaleSpeed) * dt;
                        this.startPos.y += (-this.scaleSpeed) * dt;
                    } else {
                        this.startPos.x += (this.scaleSpeed) * dt;
                        this.startPos.y += (this.scaleSpeed) * dt;
                    }
                    if (this.colorDelta.x < 0.0f) {
                        if (this.startPos.x < this.targetColor.x) {
                            this.startPos.x = this.targetColor.x;
                            this.startPos.y = this.targetColor.y;
                        }
                    } else {
                        if (this.startPos.x > this.targetColor.x) {
                            this.startPos.x = this.targetColor.x;
                            this.startPos.y = this.targetColor.y;
                        }
                    }
                }
            }
            // Movement ends once the position and startPos.x have both reached their targets.
            if (this.currentPos.x == this.targetPos.x
                    && this.currentPos.y == this.targetPos.y
                    && this.startPos.x == this.targetColor.x) {
                this.moving = false;
            }
        }
        if (this.scale != this.targetScale) {
            // After setScaleTarget(0, 1) with fadeSpeed 1, scale climbs for one second of
            // accumulated dt and is clamped at 1.
            if ((this.targetScale - this.scale) > 0.0f) {
                this.scale += (this.fadeSpeed) * dt;
                if (this.scale > this.targetScale) {
                    this.scale = this.targetScale;
                }
            } else {
                this.scale -= (this.fadeSpeed) * dt;
                if (this.scale < this.targetScale) {
                    this.scale = this.targetScale;
                }
            }
        }
        // Alpha follows scale but stays within 0..1, so a target scale of 1.5 still draws fully
        // opaque.
        this.color.alpha = this.scale;
        if (this.color.alpha > 1.0f) {
            this.color.alpha = 1.0f;
        } else if (this.color.alpha < 0.0f) {
            this.color.alpha = 0.0f;
        }
    }

    public final void draw(GL11 gl) {
        if (!this.active) {
            return;
        }
        if (!this.visible) {
            return;
        }
        // Zero or above selects the left label and a negative value selects the right one; each
        // label is drawn only if it has a text id.
        if (this.drawState >= 0) {
            if (this.leftTextId != -1) {
                leftLabel.draw(gl, this.drawState, this.currentPos.x, this.currentPos.y, this.color.alpha);
            }
        } else {
            if (this.rightTextId != -1) {
                rightLabel.draw(gl, this.drawState, this.currentPos.x, this.currentPos.y, this.color.alpha);
            }
        }
    }

    public final void moveTo(float arg1_posX, float arg2_posY,
                             float arg3_targetX, float arg4_targetY, float arg5_speedx) {

        this.currentPos.x = arg1_posX;
        this.currentPos.y = arg2_posY;
        this.targetPos.x = arg3_targetX;
        this.targetPos.y = arg4_targetY;
        // Only x and y come from the arguments; the z difference uses the z values already stored.
        this.velocity.set(this.targetPos.x - this.currentPos.x, this.targetPos.y
                - this.currentPos.y, this.targetPos.z - this.currentPos.z);
        this.acceleration.set(this.velocity);
        game.musicPlayer.normalize(this.acceleration);
        this.moving = true;
        // moveSpeed scales the per-frame step along acceleration.
        this.moveSpeed = arg5_speedx;
    }

    public final void setScaleTarget(float arg1_startScale,
                                     float arg2_targetScale) {
        this.scale = arg1_startScale;
        this.targetScale = arg2_targetScale;
        // fadeSpeed goes back to 1, so moving scale from 0 to 1 takes one second of dt.
        this.fadeSpeed = 1.0f;
    }
}
