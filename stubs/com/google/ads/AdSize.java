package com.google.ads;

public class AdSize {
}
