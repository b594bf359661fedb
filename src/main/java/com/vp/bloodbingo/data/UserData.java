package com.vp.bloodbingo.data;

public class UserData {
}
