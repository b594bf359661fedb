package com.google.ads;

public class AdView {
}
