/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, kssdk-ad aar), which no registry here serves.
 * One ad request: the Kuaishou slot id (posId), ad count and width.
 */
package com.kwad.sdk.api;

public final class KsScene {
    private final long posId;
    private final int adNum;
    private final int width;
    private final java.util.Map<String, String> rewardCallbackExtraData;

    private KsScene(Builder b) {
        posId = b.posId;
        adNum = b.adNum;
        width = b.width;
        rewardCallbackExtraData = b.rewardCallbackExtraData;
    }

    public long getPosId() {
        return posId;
    }

    public int getAdNum() {
        return adNum;
    }

    public java.util.Map<String, String> getRewardCallbackExtraData() {
        return rewardCallbackExtraData;
    }

    public int getWidth() {
        return width;
    }

    public static final class Builder {
        private final long posId;
        private int adNum = 1;
        private int width;
        private java.util.Map<String, String> rewardCallbackExtraData;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder rewardCallbackExtraData(java.util.Map<String, String> extra) {
            this.rewardCallbackExtraData = extra;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
