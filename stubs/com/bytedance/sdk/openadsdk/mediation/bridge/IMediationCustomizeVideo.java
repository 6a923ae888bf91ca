/*
 * Stand-in for the Pangle/CSJ ad SDK's mediation layer (GroMore), which no registry here serves.
 * A network ad's video the app plays in its own player, with the play events it reports back.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

public interface IMediationCustomizeVideo {
    String getVideoUrl();

    void reportVideoStart();

    void reportVideoPause(long position);

    void reportVideoContinue(long position);

    void reportVideoFinish();

    void reportVideoBreak(long position);

    void reportVideoAutoStart();

    void reportVideoStartError(int what, int extra);

    void reportVideoError(long position, int what, int extra);
}
