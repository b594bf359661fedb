/*
 * Stand-in for the ad library's ad request, which no registry here serves.
 */
package com.google.ads;

/**
 * A request for one ad, with no targeting.
 */
public class AdRequest
{
}
