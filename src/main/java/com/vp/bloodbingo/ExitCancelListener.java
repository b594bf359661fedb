package com.vp.bloodbingo;

public class ExitCancelListener {
}
