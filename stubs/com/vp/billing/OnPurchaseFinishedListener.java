package com.vp.billing;

public interface OnPurchaseFinishedListener {
}
