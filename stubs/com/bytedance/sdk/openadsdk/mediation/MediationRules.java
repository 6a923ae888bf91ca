/*
 * Stand-in for the Pangle/CSJ ad SDK's mediation layer (GroMore, com.bytedance.sdk.openadsdk.mediation),
 * which no registry here serves.
 * The mediation rules GroMore downloads from its platform for an app: which network fills a slot
 * (code id), under which of that network's slot ids, and whether the network renders the ad itself
 * (express). The layer loads the network's adapter by class name (ADAPTERS: the adapters shipped
 * for each network, as GroMore names them). A slot without a rule is filled by Pangle itself.
 */
package com.bytedance.sdk.openadsdk.mediation;

import java.util.HashMap;
import java.util.Map;

public final class MediationRules {

    public static final class Rule {
        public final String adn;
        public final String adnSlotId;
        public final boolean express;

        public Rule(String adn, String adnSlotId, boolean express) {
            this.adn = adn;
            this.adnSlotId = adnSlotId;
            this.express = express;
        }
    }

    /** Feed adapters by network name. */
    public static final Map<String, String> FEED_ADAPTERS = new HashMap<>();

    static {
        FEED_ADAPTERS.put("ks", "com.bytedance.msdk.adapter.ks.KsNativeLoader");
        FEED_ADAPTERS.put("gdt", "com.bytedance.msdk.adapter.gdt.GdtNativeLoader");
    }

    /** Reward video, full-screen/interstitial and splash adapters by network name. */
    public static final Map<String, String> REWARD_ADAPTERS = new HashMap<>();
    public static final Map<String, String> FULL_SCREEN_ADAPTERS = new HashMap<>();
    public static final Map<String, String> SPLASH_ADAPTERS = new HashMap<>();

    static {
        REWARD_ADAPTERS.put("ks", "com.bytedance.msdk.adapter.ks.KsRewardLoader");
        FULL_SCREEN_ADAPTERS.put("ks", "com.bytedance.msdk.adapter.ks.KsInterstitialLoader");
        SPLASH_ADAPTERS.put("ks", "com.bytedance.msdk.adapter.ks.KsSplashLoader");
    }

    private static final Map<String, Rule> RULES = new HashMap<>();

    private MediationRules() {
    }

    public static synchronized void put(String codeId, Rule rule) {
        if (rule == null) RULES.remove(codeId);
        else RULES.put(codeId, rule);
    }

    public static synchronized Rule forSlot(String codeId) {
        return RULES.get(codeId);
    }

    public static synchronized void clear() {
        RULES.clear();
    }
}
