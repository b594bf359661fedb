package com.vp.engine.ui;

public enum FontType {
}
