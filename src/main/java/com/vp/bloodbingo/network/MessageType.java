package com.vp.bloodbingo.network;

public enum MessageType {
}
