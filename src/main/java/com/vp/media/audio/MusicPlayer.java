package com.vp.media.audio;

public class MusicPlayer {
}
