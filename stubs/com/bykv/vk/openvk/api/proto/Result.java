/*
 * Stand-in for the Pangle mediation bridge protocol (com.bykv.vk.openvk.api.proto, shipped inside
 * the Pangle/CSJ SDK), which no registry here serves.
 * The outcome of a bridge call: success, code, message and returned values.
 */
package com.bykv.vk.openvk.api.proto;

public interface Result {
    boolean isSuccess();

    int code();

    String message();

    ValueSet values();
}
