/*
 * Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * The mediation part of the start configuration.
 */
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {
    private final MediationConfigUserInfoForSegment userInfoForSegment;
    private final boolean openAdnTest;
    private final String publisherDid;
    private final boolean https;

    private MediationConfig(Builder b) {
        userInfoForSegment = b.userInfoForSegment;
        openAdnTest = b.openAdnTest;
        publisherDid = b.publisherDid;
        https = b.https;
    }

    public MediationConfigUserInfoForSegment getMediationConfigUserInfoForSegment() {
        return userInfoForSegment;
    }

    public boolean isOpenAdnTest() {
        return openAdnTest;
    }

    public String getPublisherDid() {
        return publisherDid;
    }

    public boolean isHttps() {
        return https;
    }

    public static class Builder {
        private MediationConfigUserInfoForSegment userInfoForSegment;
        private boolean openAdnTest;
        private String publisherDid;
        private boolean https;

        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment info) {
            userInfoForSegment = info;
            return this;
        }

        public Builder setOpenAdnTest(boolean on) {
            openAdnTest = on;
            return this;
        }

        public Builder setPublisherDid(String did) {
            publisherDid = did;
            return this;
        }

        public Builder setHttps(boolean on) {
            https = on;
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig(this);
        }
    }
}
