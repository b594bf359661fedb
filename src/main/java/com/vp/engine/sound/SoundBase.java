package com.vp.engine.sound;

public class SoundBase {
}
