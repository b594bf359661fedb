package com.vp.bloodbingo;

public class MainActivity {
}
