package com.vp.bloodbingo;

public class GD {
}
