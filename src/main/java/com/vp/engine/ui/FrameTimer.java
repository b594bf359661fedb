package com.vp.engine.ui;

public class FrameTimer {
}
