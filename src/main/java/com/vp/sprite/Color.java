package com.vp.sprite;

public class Color {
}
