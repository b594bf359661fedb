package com.vp.bloodbingo.model;

public class OffsetRecord {
}
