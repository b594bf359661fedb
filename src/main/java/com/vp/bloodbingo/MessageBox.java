package com.vp.bloodbingo;

public class MessageBox {
}
