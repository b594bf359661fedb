package com.vp.bloodbingo.state;

import com.vp.sprite.Sprite;
import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.resource.ImageInfo;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SnapshotFactory {
	private GD game = null;
	public CopyOnWriteArrayList items;

	public SnapshotFactory(GD game) {
		this.game = game;
		items = new CopyOnWriteArrayList();
	}

	/**
	 * Returns null when imageinfo is null; otherwise a new Sprite gets its name, index, frame
	 * count, label, position and fps.
	 */
	public final Sprite createFrom(ImageInfo imageinfo) {
		Sprite sprite = new Sprite(game);
		if (imageinfo != null) {
			sprite.name = imageinfo.name;
			sprite.index = imageinfo.startFrame;
			sprite.frameCount = imageinfo.frameMax;
			sprite.label = imageinfo.fileName;
			sprite.position.x = imageinfo.x;
			sprite.position.y = imageinfo.y;
			sprite.fps = imageinfo.wantFps;
		} else {
			sprite = null;
		}
		return sprite;
	}
}
