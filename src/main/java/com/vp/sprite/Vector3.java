package com.vp.sprite;

public class Vector3 {
}
