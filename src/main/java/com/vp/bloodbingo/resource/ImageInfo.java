package com.vp.bloodbingo.resource;

public class ImageInfo {
}
