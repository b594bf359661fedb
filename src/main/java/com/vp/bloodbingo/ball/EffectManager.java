/*
 * Manages the visual effects of a bingo round. Three full-screen effects live in the renderer's
 * effects array, and seven object pools hold per-cell TimedSprite and CellEffect instances. init
 * builds or refills the pools and must run before update, play, showBonus, draw, isPlaying, stop
 * or hideAll, because those methods use the pools without null checks. release resets and nulls
 * every pool, so init has to run again before further use. Each frame the caller runs update to
 * advance whatever is playing or active, then calls draw once per effect id to render that kind.
 */
package com.vp.bloodbingo.ball;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.resource.EffectId;
import com.vp.bloodbingo.resource.ImageId;
import com.vp.bloodbingo.resource.SoundId;
import com.vp.engine.ui.ObjectPool;

import javax.microedition.khronos.opengles.GL11;

/**
 * Holds one pool per effect kind; a pool slot's index is the cell index that showBonus and
 * isPlaying take.
 */
public final class EffectManager {
   
   /**
    * Shared game state that supplies the renderer with its full-screen effects and sound, and
    * cellCount, which sizes most pools.
    */
   GD game;
   
   public EffectManager(GD game) {
      this.game = game;   
   }
   
   /**
    * Every pool except bettingPool has capacity game.cellCount, so any index passed to showBonus
    * or isPlaying must be below cellCount.
    */
   public ObjectPool numberPool = null;
   public ObjectPool stampPool = null;
   public ObjectPool missPool = null;
   public ObjectPool touchPool = null;
   public ObjectPool itemPool = null;
   public ObjectPool bonusPool = null;
   public ObjectPool bettingPool = null;
   
   /**
    * Capacity of bettingPool only, so at most five betting numbers can be on screen together.
    */
   final int poolSize = 5;
   
   /**
    * Each pool is created only when null and then topped up to capacity, so a pool kept from an
    * earlier init keeps its objects and is only filled out.
    */
   public final void init() {
      game.renderer.effects[EffectId.E_EFFECT_GAMESTART.getCode()].start(
               ImageId.IMG_EFFECT_GAMESTART.getCode(), true);
      game.renderer.effects[EffectId.E_EFFECT_BINGO.getCode()].start(
               ImageId.IMG_EFFECT_BINGO.getCode(), true);
      game.renderer.effects[EffectId.E_EFFECT_GAMEOVER.getCode()].start(
               ImageId.IMG_EFFECT_GAMEOVER.getCode(), true);
      
      TimedSprite spr;
      
      if(numberPool == null) 
         numberPool = new ObjectPool(game, new TimedSprite[game.cellCount], game.cellCount);
      while(numberPool.size() < game.cellCount) {
         // The slot at nextIndex() is read before add, so an object already sitting in that array
         // slot is reused and a new one is allocated only for an empty slot.
         spr = (TimedSprite) numberPool.items[numberPool.nextIndex()];
         if(spr == null) {
            spr = new TimedSprite(game);
            // Only a newly allocated number sprite gets its image here; a reused one keeps
            // whatever it was started with before.
            spr.start(ImageId.IMG_EFFECT_NUMBER.getCode(), false);
         }
         numberPool.add(spr);
      }
      
      if(stampPool == null) 
         stampPool = new ObjectPool(game, new TimedSprite[game.cellCount], game.cellCount);
      while(stampPool.size() < game.cellCount) {
         spr = (TimedSprite) stampPool.items[stampPool.nextIndex()];
         if(spr == null) {
            spr = new TimedSprite(game);
            spr.start(ImageId.IMG_EFFECT_STAMP.getCode(), false);
         }
         stampPool.add(spr);
      }
      
      if(missPool == null) 
         missPool = new ObjectPool(game, new TimedSprite[game.cellCount], game.cellCount);
      while(missPool.size() < game.cellCount) {
         spr = (TimedSprite) missPool.items[missPool.nextIndex()];
         if(spr == null) {
            spr = new TimedSprite(game);
            // Miss sprites are started with the cell background miss image and a true flag, unlike
            // the number and stamp sprites, which pass false.
            spr.start(ImageId.IMG_CELL_BG_MISS.getCode(), true);
         }
         missPool.add(spr);
      }
      
      if(touchPool == null) 
         touchPool = new ObjectPool(game, new TimedSprite[game.cellCount], game.cellCount);
      while(touchPool.size() < game.cellCount) {
         spr = (TimedSprite) touchPool.items[touchPool.nextIndex()];
         // Touch sprites never get a start call in this method, so they carry no image from init.
         if(spr == null) {
            spr = new TimedSprite(game);
         }
         touchPool.add(spr);
      }
      
      if(itemPool == null) 
         itemPool = new ObjectPool(game, new TimedSprite[game.cellCount], game.cellCount);
      while(itemPool.size() < game.cellCount) {
         spr = (TimedSprite) itemPool.items[itemPool.nextIndex()];
         if(spr == null) {
            spr = new TimedSprite(game);
         }
         itemPool.add(spr);
      }
      // Unlike the other TimedSprite pools, every item sprite is started with the number image,
      // reused or new, after the pool is full.
      for(int i=0; i<itemPool.size(); ++i) {
         spr = (TimedSprite) itemPool.items[i];
         spr.start(ImageId.IMG_EFFECT_NUMBER.getCode(), false);
      }
      
      if(bonusPool == null) 
         bonusPool = new ObjectPool(game, new CellEffect[game.cellCount], game.cellCount);
      while(bonusPool.size() < game.cellCount) {
         CellEffect bon = (CellEffect) bonusPool.items[bonusPool.nextIndex()];
         if(bon == null) {
            bon = new CellEffect(game);
         }
         bonusPool.add(bon);
      }
      for(int i=0; i<bonusPool.size(); ++i) {
         Object[] items = bonusPool.items;
      }
      
      if(bettingPool == null) 
         bettingPool = new ObjectPool(game, new CellEffect[poolSize], poolSize);
      while(bettingPool.size() < poolSize) {
         CellEffect bon = (CellEffect) bettingPool.items[bettingPool.nextIndex()];
         if(bon == null) {
            bon = new CellEffect(game);
         }
         bettingPool.add(bon);
      }
      
      // Ends with everything stopped, so no sprite or full-screen effect plays until play or
      // showBonus is called.
      hideAll();
   }
   
   /**
    * Uses the first inactive betting effect in index order; if all five are active, the amount is
    * dropped without notice.
    */
   public final void showBettingNumber(int amount) {
      for(int i=0; i<bettingPool.size(); ++i) {
         CellEffect bon = (CellEffect) bettingPool.items[i];

         if(!bon.active) {
            bon.init(-1, ImageId.IMG_EFFECT_BETTING_NUMBER.getCode());
            // Moves straight down in y from -90 to -60 at a fixed x of -210, with 30 passed as the
            // duration argument.
            bon.moveTo(-210, -90, -210, -60, 30);
            bon.setScaleTarget(.5f, 5);
            // drawState carries the amount to draw; update clears active once the motion ends,
            // freeing the slot for the next amount.
            bon.drawState = amount;
            break;
         }
      }
   }
   
   /**
    * TimedSprites advance by absolute gameTime, while CellEffects advance by the frame's
    * deltaTime.
    */
   public final void update(long gameTime, float deltaTime) {
      game.renderer.effects[EffectId.E_EFFECT_GAMESTART.getCode()].update(gameTime);
      game.renderer.effects[EffectId.E_EFFECT_BINGO.getCode()].update(gameTime);
      game.renderer.effects[EffectId.E_EFFECT_GAMEOVER.getCode()].update(gameTime);
      
      TimedSprite spr;
      for(int i=0; i<numberPool.size(); ++i) {
         spr = (TimedSprite) numberPool.items[i];
         if(spr.playing)
            spr.update(gameTime);
      }
      for(int i=0; i<stampPool.size(); ++i) {
         spr = (TimedSprite) stampPool.items[i];
         if(spr.playing) {
            // The frame is read before the update so that the board sound plays once, on the
            // update that moves a stamp from below frame 2 to frame 2 or later. For example, frame
            // 1 to 2 or frame 0 to 3 plays it, while 2 to 3 does not.
            int frame = spr.frame;
            spr.update(gameTime);
            if(frame < 2 && spr.frame > 1)
               game.renderer.playSound(SoundId.SND_BOARD_NUMBER.getCode());
         }
      }
      for(int i=0; i<missPool.size(); ++i) {
         spr = (TimedSprite) missPool.items[i];
         if(spr.playing) 
            spr.update(gameTime);
      }
      for(int i=0; i<touchPool.size(); ++i) {
         spr = (TimedSprite) touchPool.items[i];
         if(spr.playing) 
            spr.update(gameTime);
      }
      for(int i=0; i<itemPool.size(); ++i) {
         spr = (TimedSprite) itemPool.items[i];
         if(spr.playing) 
            spr.update(gameTime);
      }
      // Bonus effects are only advanced here and are never deactivated, so they stay active until
      // stop(E_EFFECT_BONUS) clears them.
      for(int i=0; i<bonusPool.size(); ++i) {
         CellEffect bon = (CellEffect) bonusPool.items[i];
         if(bon.active) {
            bon.update(deltaTime);
         }
      }
      for(int i=0; i<bettingPool.size(); ++i) {
         CellEffect bon = (CellEffect) bettingPool.items[i];
         if(bon.active) {
            bon.update(deltaTime);
            // Betting effects retire themselves once they stop moving, which is how
            // showBettingNumber later finds a free slot.
            if(!bon.moving)
               bon.active = false;
         }
      }
   }
   
   /**
    * For pooled kinds, restarts the lowest-index sprite that is not playing and ignores the call
    * if all of them are playing. A position set by showBonus for a given index shows only if that
    * sprite is the one picked.
    */
   public final void play(EffectId id) {
      switch(id) {
      // Bonus effects are not started here; showBonus starts them for a specific cell.
      case E_EFFECT_BONUS:
         break;
      case E_EFFECT_ITEM:
         for(int i=0; i<itemPool.size(); ++i) {
            TimedSprite spr = (TimedSprite) itemPool.items[i];
            if(!spr.playing) {
               spr.restart();
               break;
            }
         }
         break;
      case E_EFFECT_MISS:
         for(int i=0; i<missPool.size(); ++i) {
            TimedSprite spr = (TimedSprite) missPool.items[i];
            if(!spr.playing) {
               spr.restart();
               break;
            }
         }
         break;
      case E_EFFECT_NUMBER:
         for(int i=0; i<numberPool.size(); ++i) {
            TimedSprite spr = (TimedSprite) numberPool.items[i];
            if(!spr.playing) {
               spr.restart();
               break;
            }
         }
         
         break;
      case E_EFFECT_CELL_TOUCH:
         for(int i=0; i<touchPool.size(); ++i) {
            TimedSprite spr = (TimedSprite) touchPool.items[i];
            if(!spr.playing) {
               spr.restart();
               break;
            }
         }
         break;
      case E_EFFECT_STAMP:
         for(int i=0; i<stampPool.size(); ++i) {
            TimedSprite spr = (TimedSprite) stampPool.items[i];
            if(!spr.playing) {
               spr.restart();
               break;
            }
         }
         break;
      case E_EFFECT_GAMEOVER:
         // Full-screen effects have a single instance, so a call while one is playing simply
         // restarts it.
         game.renderer.effects[EffectId.E_EFFECT_GAMEOVER.getCode()].restart();
         break;
      case E_EFFECT_BINGO:
         game.renderer.effects[EffectId.E_EFFECT_BINGO.getCode()].restart();
         break;
      case E_EFFECT_GAMESTART:
         game.renderer.effects[EffectId.E_EFFECT_GAMESTART.getCode()].restart();
         break;
      default:
         break;
      }
   }
   
   /**
    * For bonus and betting ids, initialises and launches the CellEffect at index right away. For
    * miss, number and stamp ids, only positions the sprite, and only when it is idle, so a playing
    * sprite keeps its place. Cell-touch, item and full-screen ids fall to default and do nothing.
    */
   public final void showBonus(EffectId id, int index, float px, float py) {
      switch(id) {
      case E_EFFECT_BONUS:
         {
            CellEffect bon = (CellEffect) bonusPool.items[index];
            bon.init(ImageId.IMG_NUMBER_BONUS.getCode(), -1);
            // Rises from py to py + 60 at the same x, with 50 as the duration argument; a target
            // of -.5 is passed to setScaleTarget with 1 as its second argument.
            bon.moveTo(px, py, px, py + 60.0f, 50);
            bon.setScaleTarget(-.5f, 1);
         }
         break;
      case E_EFFECT_MISS:
         {
            TimedSprite spr = (TimedSprite) missPool.items[index];
            if(!spr.playing) {
               spr.setPosition(px, py);
            }
         }
         break;
      case E_EFFECT_NUMBER:
         {
            TimedSprite spr = (TimedSprite) numberPool.items[index];
            if(!spr.playing) {
               spr.setPosition(px, py);
            }
         }
         break;
      case E_EFFECT_STAMP:
         {
            TimedSprite spr = (TimedSprite) stampPool.items[index];
            if(!spr.playing) {
               spr.setPosition(px, py);
            }
         }
         break;
      case E_EFFECT_BETTING:
         {
            CellEffect bon = (CellEffect) bettingPool.items[index];
            // Uses the same init argument order as showBettingNumber, with the bonus image, and 40
            // rather than 50 as the duration argument.
            bon.init(-1, ImageId.IMG_NUMBER_BONUS.getCode());
            bon.moveTo(px, py, px, py + 60.0f, 40);
            bon.setScaleTarget(0, 1);
         }
         break;
      default:
         break;
      }
   }
   /**
    * Draws one effect kind per call, so the order in which the caller passes ids sets the layering
    * on screen.
    */
   public final void draw(javax.microedition.khronos.opengles.GL11 gl, EffectId id) {
      switch(id) {
      case E_EFFECT_BONUS:
         for(int i=0; i<bonusPool.size(); ++i) {
            CellEffect bon = (CellEffect) bonusPool.items[i];
            if(bon.active) {
               bon.draw(gl);
            }
         }
         break;
      case E_EFFECT_ITEM:
         for(int i=0; i<itemPool.size(); ++i) {
            TimedSprite spr = (TimedSprite) itemPool.items[i];
            if(spr.playing) {
               spr.draw(gl);
            }
         }
         break;
      case E_EFFECT_MISS:
         for(int i=0; i<missPool.size(); ++i) {
            TimedSprite spr = (TimedSprite) missPool.items[i];
            if(spr.playing) {
               spr.draw(gl);
            }
         }
         break;
      case E_EFFECT_NUMBER:
         for(int i=0; i<numberPool.size(); ++i) {
            TimedSprite spr = (TimedSprite) numberPool.items[i];
            if(spr.playing) {
               spr.draw(gl);
            }
         }
         break;
      case E_EFFECT_STAMP:
         for(int i=0; i<stampPool.size(); ++i) {
            TimedSprite spr = (TimedSprite) stampPool.items[i];
            if(spr.playing) {
               spr.draw(gl);
            }
         }
         break;
      case E_EFFECT_GAMEOVER:
         game.renderer.effects[EffectId.E_EFFECT_GAMEOVER.getCode()].draw(gl);
         break;
      case E_EFFECT_BINGO:
         game.renderer.effects[EffectId.E_EFFECT_BINGO.getCode()].draw(gl);
         break;
      case E_EFFECT_GAMESTART:
         game.renderer.effects[EffectId.E_EFFECT_GAMESTART.getCode()].draw(gl);
         break;
      case E_EFFECT_BETTING:
         for(int i=0; i<bettingPool.size(); ++i) {
            CellEffect bon = (CellEffect) bettingPool.items[i];
            if(bon.active) {
               bon.draw(gl);
            }
         }
         break;
      default:
         break;
      }
   }
   
   /**
    * Answers for one pooled slot, or ignores index for the three full-screen effects. It is false
    * for ids with no case, and for an idle or inactive slot.
    */
   public final boolean isPlaying(EffectId id, int index) {
      switch(id) {
      case E_EFFECT_BONUS:
         CellEffect pel = (CellEffect) bonusPool.items[index];
         if(pel.active)
            return true;
         break;
      case E_EFFECT_ITEM:
         TimedSprite spr = (TimedSprite) itemPool.items[index];
         if(spr.playing)
            return true;
         break;
      case E_EFFECT_MISS:
         spr = (TimedSprite) missPool.items[index];
         if(spr.playing)
            return true;
         break;
      case E_EFFECT_NUMBER:
         spr = (TimedSprite) numberPool.items[index];
         if(spr.playing)
            return true;
         break;
      case E_EFFECT_CELL_TOUCH:
         spr = (TimedSprite) touchPool.items[index];
         if(spr.playing)
            return true;
         break;
      case E_EFFECT_STAMP:
         // a stamp only counts as playing before its second frame
         spr = (TimedSprite) stampPool.items[index];
         // This matches the update rule, where the board sound fires on reaching frame 2, so from
         // then on a stamp no longer counts as playing.
         if(spr.playing && spr.frame < 2)
            return true;
         break;
      case E_EFFECT_GAMEOVER:
         return game.renderer.effects[EffectId.E_EFFECT_GAMEOVER.getCode()].playing;
      case E_EFFECT_BINGO:
         return game.renderer.effects[EffectId.E_EFFECT_BINGO.getCode()].playing;
      case E_EFFECT_GAMESTART:
         return game.renderer.effects[EffectId.E_EFFECT_GAMESTART.getCode()].playing;
      case E_EFFECT_BETTING:
         pel = (CellEffect) bettingPool.items[index];
         if(pel.active)
            return true;
         break;
      default:
         break;
      }
      return false;
   }
   
   /**
    * Resets each pooled object, clears the pool and drops it; each null check keeps a second
    * release, or a release before init, from touching a missing pool.
    */
   public final void release() {
      game.renderer.effects[EffectId.E_EFFECT_GAMESTART.getCode()].reset();
      game.renderer.effects[EffectId.E_EFFECT_BINGO.getCode()].reset();
      game.renderer.effects[EffectId.E_EFFECT_GAMEOVER.getCode()].reset();
      if(numberPool != null) {
         for(int i=0; i<numberPool.size(); ++i) {
            TimedSprite spr = (TimedSprite) numberPool.items[i];
            spr.reset();
         }
         numberPool.clear();
         numberPool = null;
      }
      if(stampPool != null) {
         for(int i=0; i<stampPool.size(); ++i) {
            TimedSprite spr = (TimedSprite) stampPool.items[i];
            spr.reset();
         }
         stampPool.clear();
         stampPool = null;
      }
      if(missPool != null) {
         for(int i=0; i<missPool.size(); ++i) {
            TimedSprite spr = (TimedSprite) missPool.items[i];
            spr.reset();
         }
         missPool.clear();
         missPool = null;
      }
      if(touchPool != null) {
         for(int i=0; i<touchPool.size(); ++i) {
            TimedSprite spr = (TimedSprite) touchPool.items[i];
            spr.reset();
         }
         touchPool.clear();
         touchPool = null;
      }
      if(itemPool != null) {
         for(int i=0; i<itemPool.size(); ++i) {
            TimedSprite spr = (TimedSprite) itemPool.items[i];
            spr.reset();
         }
         itemPool.clear();
         itemPool = null;
      }
      if(bonusPool != null) {
         for(int i=0; i<bonusPool.size(); ++i) {
            CellEffect pel = (CellEffect) bonusPool.items[i];
            pel.reset();
         }
         bonusPool.clear();
         bonusPool = null;
      }
      if(bettingPool != null) {
         for(int i=0; i<bettingPool.size(); ++i) {
            CellEffect pel = (CellEffect) bettingPool.items[i];
            pel.reset();
         }
         bettingPool.clear();
         bettingPool = null;
      }
   }
   
   /**
    * Clears only the playing or active flag of every object of that kind; it does not call stop()
    * or reset() as hideAll and release do.
    */
   public final void stop(EffectId id) {
      switch(id) {
      case E_EFFECT_BONUS:
         for(int i=0; i<bonusPool.size(); ++i) {
            CellEffect pel = (CellEffect) bonusPool.items[i];
            if(pel.active) {
               pel.active = false;
            }
         }
         break;
      case E_EFFECT_ITEM:
         for(int i=0; i<itemPool.size(); ++i) {
            TimedSprite spr = (TimedSprite) itemPool.items[i];
            if(spr.playing) {
               spr.playing = false;
            }
         }
         break;
      case E_EFFECT_MISS:
         for(int i=0; i<missPool.size(); ++i) {
            TimedSprite spr = (TimedSprite) missPool.items[i];
            if(spr.playing) {
               spr.playing = false;
            }
         }
         break;
      case E_EFFECT_NUMBER:
         for(int i=0; i<numberPool.size(); ++i) {
            TimedSprite spr = (TimedSprite) numberPool.items[i];
            if(spr.playing) {
               spr.playing = false;
            }
         }
         break;
      case E_EFFECT_CELL_TOUCH:
         for(int i=0; i<touchPool.size(); ++i) {
            TimedSprite spr = (TimedSprite) touchPool.items[i];
            if(spr.playing) {
               spr.playing = false;
            }
         }
         break;
      case E_EFFECT_STAMP:
         for(int i=0; i<stampPool.size(); ++i) {
            TimedSprite spr = (TimedSprite) stampPool.items[i];
            if(spr.playing) {
               spr.playing = false;
            }
         }
         break;
      case E_EFFECT_GAMEOVER:
         game.renderer.effects[EffectId.E_EFFECT_GAMEOVER.getCode()].playing = false;
         break;
      case E_EFFECT_BINGO:
         game.renderer.effects[EffectId.E_EFFECT_BINGO.getCode()].playing = false;
         break;
      case E_EFFECT_GAMESTART:
         game.renderer.effects[EffectId.E_EFFECT_GAMESTART.getCode()].playing = false;
         break;
      case E_EFFECT_BETTING:
         for(int i=0; i<bettingPool.size(); ++i) {
            CellEffect pel = (CellEffect) bettingPool.items[i];
            if(pel.active) {
               pel.active = false;
            }
         }
         break;
      default:
         break;
      }
   }
   
   /**
    * TimedSprites and full-screen effects are stopped, but CellEffects are not deactivated here;
    * they are snapped to the end of their motion.
    */
   public final void hideAll() {
      game.renderer.effects[EffectId.E_EFFECT_GAMESTART.getCode()].stop();
      game.renderer.effects[EffectId.E_EFFECT_BINGO.getCode()].stop();
      game.renderer.effects[EffectId.E_EFFECT_GAMEOVER.getCode()].stop();
      for(int i=0; i<numberPool.size(); ++i) {
         TimedSprite spr = (TimedSprite) numberPool.items[i];
         spr.stop();
      }
      for(int i=0; i<stampPool.size(); ++i) {
         TimedSprite spr = (TimedSprite) stampPool.items[i];
         spr.stop();
      }
      for(int i=0; i<missPool.size(); ++i) {
         TimedSprite spr = (TimedSprite) missPool.items[i];
         spr.stop();
      }
      for(int i=0; i<touchPool.size(); ++i) {
         TimedSprite spr = (TimedSprite) touchPool.items[i];
         spr.stop();
      }
      for(int i=0; i<itemPool.size(); ++i) {
         TimedSprite spr = (TimedSprite) itemPool.items[i];
         spr.stop();
      }
      for(int i=0; i<bonusPool.size(); ++i) {
         CellEffect pel = (CellEffect) bonusPool.items[i];
         // An active bonus effect stays active after the snap, because update never deactivates
         // bonus effects.
         pel.snapToTarget();
      }
      for(int i=0; i<bettingPool.size(); ++i) {
         CellEffect pel = (CellEffect) bettingPool.items[i];
         // After the snap, the next update call deactivates a betting effect if it then reports
         // that it is not moving.
         pel.snapToTarget();
      }
   }
}
