package app.ads;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import java.util.Map;

/**
 * Shared helpers of the network adapters: the mediation layer's interaction types, the price map of
 * a bid result (keys as the layer sends them), and the self-render view binder passed as a bridge.
 */
public final class BidUtils {
    private BidUtils() {
    }

    /** Kuaishou interaction type 1 (download) is the layer's 4, 2 (landing page) its 3; others -1. */
    public static int convertInteractionType(int ksType) {
        switch (ksType) {
            case 1:
                return 4;
            case 2:
                return 3;
            default:
                return -1;
        }
    }

    /**
     * Win and loss notices both need nothing more than a non-null ad.
     */
    public static boolean shouldNotifyBidWin(Object ad) {
        return ad != null;
    }

    public static boolean shouldNotifyBidLose(Object ad) {
        return ad != null;
    }

    /** The same checks as the Kuaishou reward video adapter names them. */
    public static boolean canReportBidWin(Object ad) {
        return shouldNotifyBidWin(ad);
    }

    public static boolean canReportBidLoss(Object ad) {
        return shouldNotifyBidLose(ad);
    }

    /**
     * Numbers are truncated to long and text is parsed; a missing key or text that is not a whole
     * number, such as "12.5", gives 0.
     */
    private static long longOf(Map<String, Object> map, String key) {
        Object v = map.get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0L : Long.parseLong(v.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static long getBidEcpm(Map<String, Object> map) {
        return longOf(map, "bid_ecpm");
    }

    public static long getLoseBidEcpm(Map<String, Object> map) {
        return longOf(map, "lose_bid_ecpm");
    }

    public static int getFailureCode(Map<String, Object> map) {
        // The int casts keep only the low 32 bits, so a value above Integer.MAX_VALUE comes out
        // wrong.
        return (int) longOf(map, "failure_code");
    }

    public static int getWinEcpm(Map<String, Object> map) {
        return (int) longOf(map, "win_ecpm");
    }

    public static int getAdnType(Map<String, Object> map) {
        return (int) longOf(map, "adn_type");
    }

    public static String getAdnName(Map<String, Object> map) {
        Object v = map.get("adn_name");
        // Any non-null value becomes its text; a missing key gives null.
        return v == null ? null : v.toString();
    }

    /** The app's layout ids of a self-render ad, sent by the layer as a bridge's values. */
    public static MediationViewBinder toViewBinder(Bridge bridge) {
        ValueSet v = bridge == null ? null : bridge.values();
        // No bridge, or one without values, gives a binder whose ids are all 0.
        if (v == null) return new MediationViewBinder(0, 0, 0, 0);
        return new MediationViewBinder(v.intValue(10000), v.intValue(10001), v.intValue(10011), v.intValue(10007));
    }

    /**
     * Another name for toViewBinder.
     */
    public static MediationViewBinder getExtraInfo(Bridge bridge) {
        return toViewBinder(bridge);
    }
}
