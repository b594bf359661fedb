package com.vp.bloodbingo.network;

public class MessageBase {
}
