package com.vp.sprite;

public class MeshOwner {
}
