package com.vp.sprite;

public class Frame {
}
