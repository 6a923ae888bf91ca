/*
 * Stand-in for the Pangle mediation bridge protocol (com.bykv.vk.openvk.api.proto, shipped inside
 * the Pangle/CSJ SDK), which no registry here serves.
 * Something that can be called across the bridge.
 */
package com.bykv.vk.openvk.api.proto;

public interface Caller {
    <T> T call(int type, ValueSet args, Class<T> returnType);
}
