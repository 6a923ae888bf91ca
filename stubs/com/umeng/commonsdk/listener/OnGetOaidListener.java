/*
 * Stand-in for the Umeng common SDK (com.umeng.umsdk:common), which no registry here serves:
 * the callback that receives the device's OAID (null when none can be had).
 */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
