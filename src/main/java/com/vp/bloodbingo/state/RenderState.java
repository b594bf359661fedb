/*
 * Holds one drawable's render settings: transform, scale, translation, rotation, color, layer and
 * z-order, bounds, mask and alpha, all public for direct access. The constructor fills in
 * identity-style defaults. release() drops the five owned objects.
 */
package com.vp.bloodbingo.state;

import com.vp.sprite.Color;
import com.vp.sprite.Vector3;
import com.vp.engine.ui.SpriteState;

public class RenderState
{
  public SpriteState transform;
  public Vector3 scale;
  public Vector3 translation;
  public Vector3 rotation;
  public Color color;
  public int mode;
  public int index;
  public int flags;
  public boolean visible;
  public boolean dirty;
  public int layer;
  public int zOrder;
  public int left;
  public int top;
  public int right;
  public int mask;
  public float alpha;

  /**
   * Defaults are unit scale, zero translation and rotation, white color with alpha 1, and not
   * visible or dirty. The transform is reset right after it is created.
   */
  public RenderState()
  {
    this.transform = new SpriteState();
    this.scale = new Vector3();
    this.translation = new Vector3();
    this.rotation = new Vector3();
    this.color = new Color();
    this.mode = 0;
    this.index = 0;
    this.flags = 0;
    this.visible = false;
    this.dirty = false;
    this.layer = 0;
    this.zOrder = 0;
    this.transform.reset();
    this.left = 0;
    this.top = 0;
    this.right = 0;
    this.mask = 268435455;
    this.scale.set(1.0F, 1.0F, 1.0F);
    this.translation.set(0.0F, 0.0F, 0.0F);
    this.rotation.set(0.0F, 0.0F, 0.0F);
    this.color.set(1.0F, 1.0F, 1.0F, 1.0F);
    this.alpha = 1.0F;
  }

  /**
   * Afterwards transform, scale, translation, rotation and color are null and nothing here
   * recreates them, so any later use of them throws NullPointerException. The primitive fields are
   * left as they are.
   */
  public void release()
  {
    if (this.transform != null)
      this.transform = null;

    if (this.scale != null)
      this.scale = null;

    if (this.translation != null)
      this.translation = null;

    if (this.rotation != null)
      this.rotation = null;

    if (this.color != null)
      this.color = null;
  }
}
