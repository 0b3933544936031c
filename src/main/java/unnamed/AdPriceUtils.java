package unnamed;

import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.config.ISlotConfig;
import com.xyz.sdk.e.mediation.api.MediationAdListener;
import com.xyz.sdk.e.mediation.source.IInnerMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.SceneInfo;
import com.xyz.sdk.e.mediation.source.SplashMaterial;
import com.xyz.sdk.e.utils.IHandlerUtils;

import java.util.TreeSet;

/**
 * When a roll may hand its best material to the host, and the handing. A request's slot in
 * {@link AdRequestState#sizes} is 0 before it is sent, -1 while it runs, 1 after materials and -2
 * after an error.
 */
public final class AdPriceUtils {
    private AdPriceUtils() {
    }

    /** Takes the best (highest bid) splash material out of the pool; null when it is empty. */
    public static SplashMaterial pollBest(TreeSet<SplashMaterial> materials) {
        synchronized (materials) {
            return materials.pollFirst();
        }
    }

    /** The price a slot request reports: the highest price among the slot's sources (0 for none). */
    public static int calcPrice(ISlotConfig config) {
        int price = 0;
        for (AdSource source : config.shuffle()) {
            price = Math.max(price, source.price);
        }
        return price;
    }

    public static void putBack(TreeSet<SplashMaterial> materials, SplashMaterial material) {
        synchronized (materials) {
            materials.add(material);
        }
    }

    /** A splash roll may show once showing is open and a material is pooled. */
    public static boolean isReady(SplashLoader.LoadState state, TreeSet<SplashMaterial> materials) {
        return state.canShow.get() && !materials.isEmpty();
    }

    /** Deliverable once a material is pooled and no request before {@code index} still runs. */
    public static boolean canDeliver(int index, AdRequestState state, MaterialPool<?> pool) {
        if (!pool.hasMaterial()) {
            return false;
        }
        for (int i = 0; state.sizes != null && i < index && i < state.sizes.length; i++) {
            if (state.sizes[i] == -1) {
                return false;
            }
        }
        return true;
    }

    public static boolean canDeliver(AdRequestState state, MaterialPool<?> pool) {
        return pool.hasMaterial();
    }

    /** Finished once no request of the roll still runs or is still to be sent (after index). */
    public static boolean canFinish(int index, AdRequestState state, MaterialPool<?> pool) {
        for (int i = 0; state.sizes != null && i < state.sizes.length; i++) {
            if (state.sizes[i] == -1 || state.sizes[i] == 0 && i > index) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hands the pool's best material to the listener on the main thread (it goes back to the pool
     * if the listener does not take it); an empty pool gives error 5.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void deliver(final MaterialPool pool, SceneInfo sceneInfo, AdRequestState state,
                               final MediationAdListener listener, final String requestId) {
        if (listener == null) {
            return;
        }
        CM.use(IHandlerUtils.class).postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                Object item = pool.poll();
                if (item == null) {
                    listener.onError(new LoadMaterialError(5, "no material"));
                    return;
                }
                if (item instanceof IInnerMaterial && ((IInnerMaterial) item).getRequestContext() != null) {
                    ((IInnerMaterial) item).getRequestContext().requestId = requestId;
                }
                if (!listener.onLoad(item)) {
                    pool.recycle(item);
                }
            }
        });
    }

    @SuppressWarnings("rawtypes")
    public static void dispatch(MaterialPool pool, SceneInfo sceneInfo, AdRequestState state,
                                MediationAdListener listener, String requestId) {
        deliver(pool, sceneInfo, state, listener, requestId);
    }

    /** The scene flag of a request: "1" when the host waits for it, "0" for a preload. */
    public static String buildSceneFlag(SceneInfo sceneInfo, boolean visible) {
        return visible || !sceneInfo.isPreload() ? "1" : "0";
    }

    public static String getPriceTag(SceneInfo sceneInfo, boolean preload) {
        return buildSceneFlag(sceneInfo, !preload);
    }

    /** The loss reason a network is told, as text (see {@link AdRequestStats#toReason}). */
    public static String getLossReason(int winPrice) {
        return String.valueOf(convert(winPrice));
    }

    /** The winning price a network is told. */
    public static Double getLossPrice(int winPrice, int reason) {
        return (double) winPrice;
    }

    /** The winner a network is told: the winning network's id. */
    public static String getLossBidder(int winPrice, String winAdnId) {
        return winAdnId;
    }

    /** The loss reason code a network's loss notification takes (see {@link AdRequestStats#toReason}). */
    public static int convert(int winPrice) {
        return AdRequestStats.toReason(winPrice);
    }

    public static int convertPrice(int winPrice) {
        return convert(winPrice);
    }
}
