package com.vp.billing;

public interface OnSetupFinishedListener {
}
