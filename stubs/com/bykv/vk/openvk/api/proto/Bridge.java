/*
 * Stand-in for the Pangle mediation bridge protocol (com.bykv.vk.openvk.api.proto, shipped inside
 * the Pangle/CSJ SDK), which no registry here serves.
 * One side of a call across the bridge: call(type, args, returnType) and its own values.
 */
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int type, ValueSet args, Class<T> returnType);

    ValueSet values();
}
