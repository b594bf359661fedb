package com.vp.bloodbingo;

public class ExitConfirmListener {
}
