package com.vp.billing;

public class Purchase {
}
