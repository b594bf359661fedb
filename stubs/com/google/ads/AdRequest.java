package com.google.ads;

public class AdRequest {
}
