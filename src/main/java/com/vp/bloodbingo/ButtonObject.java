package com.vp.bloodbingo;

public class ButtonObject {
}
