package com.vp.billing;

public class BillingResult {
}
