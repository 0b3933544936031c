package com.xyz.sdk.e.mediation.config;

import com.xyz.sdk.e.components.CM;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import unnamed.AdNetworkStarter;
import unnamed.AdSource;
import unnamed.SdkRuntimeConfig;

/** Builds a slot's {@link ISlotConfig} from the config the ad service last answered. */
public final class ConfigHelper {
    private static final Random RANDOM = new Random();

    private ConfigHelper() {
    }

    /**
     * The current config of the slot type (a splash slot's under its code id, e.g. "open"); before
     * the service has given one, the host's default (FJAdConfig's provider), else the previous one
     * (null before any). The networks of its sources, up plan and oCPA plan are started, so that
     * their loaders are registered.
     */
    public static ISlotConfig get(String slotId, String slotType, ISlotConfig previous) {
        SdkRuntimeConfig config = CM.use(SdkRuntimeConfig.class);
        String key = "splash".equals(slotType) ? slotId : slotType;
        JSONObject json = config == null ? null : config.getSlotConfig(key);
        if (json == null && config != null && config.config.getDefaultConfigProvider() != null) {
            CustomSlotConfig custom = config.config.getDefaultConfigProvider().provide(key, null);
            json = custom == null ? null : custom.toJson();
        }
        if (json == null) {
            return previous;
        }
        JsonSlotConfig slotConfig = new JsonSlotConfig(slotType, json);
        AdNetworkStarter.start(config.context, slotConfig.sources);
        AdNetworkStarter.start(config.context, slotConfig.upPlan);
        AdNetworkStarter.start(config.context, AdSource.listOf(slotType, json.optJSONArray("ocpaplan")));
        return slotConfig;
    }

    /** A slot config read from the service's JSON: onoff, overtime, numofreq, sources, upplan. */
    static final class JsonSlotConfig implements ISlotConfig {
        private final String slotType;
        private final JSONObject json;
        private final List<AdSource> sources;
        private final List<AdSource> upPlan;

        JsonSlotConfig(String slotType, JSONObject json) {
            this.slotType = slotType;
            this.json = json;
            this.sources = AdSource.listOf(slotType, json.optJSONArray("sources"));
            this.upPlan = AdSource.listOf(slotType, json.optJSONArray("upplan"));
        }

        @Override
        public boolean isConfigOn() {
            return json.optInt("onoff") == 1;
        }

        @Override
        public long overtime() {
            return json.optLong("overtime", 3000);
        }

        @Override
        public int getNumOfReq() {
            return Math.max(1, json.optInt("numofreq", 1));
        }

        @Override
        public String getCoinRange() {
            return json.optString("coinrange");
        }

        @Override
        public String getUseTest() {
            return json.optString("usetest", "0");
        }

        @Override
        public int videoMaxNum() {
            return json.optInt("videomaxnum");
        }

        /** Draws the sources one by one, each with a chance proportional to its weight. */
        @Override
        public List<AdSource> shuffle() {
            List<AdSource> left = new ArrayList<>(sources);
            List<AdSource> order = new ArrayList<>();
            while (!left.isEmpty()) {
                int total = 0;
                for (AdSource source : left) {
                    total += Math.max(1, source.weight);
                }
                int draw = RANDOM.nextInt(total);
                for (int i = 0; i < left.size(); i++) {
                    draw -= Math.max(1, left.get(i).weight);
                    if (draw < 0) {
                        order.add(left.remove(i));
                        break;
                    }
                }
            }
            return order;
        }

        @Override
        public List<AdSource> takeUPPlan() {
            return Collections.unmodifiableList(upPlan);
        }

        @Override
        public AdSource takeOCPAPlan() {
            List<AdSource> list = AdSource.listOf(slotType, json.optJSONArray("ocpaplan"));
            return list.isEmpty() ? null : list.get(0);
        }
    }
}
