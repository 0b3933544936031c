/*
 * Builds a fresh map of the host's identity fields on every call, for requests to the ad service.
 * It reads the custom parameters and string helper from CM at call time, so both must be
 * registered first; CoreShadowImpl.start and preInit do this.
 */
package unnamed;

import com.xyz.sdk.e.IFullCustomParams;
import com.xyz.sdk.e.biz.params.ICommonParams;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.HashMap;
import java.util.Map;

/** The host's identity every request to the ad service carries: app, channel, account, version. */
public class CommonParamsImpl implements ICommonParams {
    @Override
    public Map<String, String> commonParamMap() {
        IFullCustomParams params = CM.use(IFullCustomParams.class);
        IStringUtils strings = CM.use(IStringUtils.class);
        Map<String, String> map = new HashMap<>();
        // Each value passes through notNull before going in; os is the one fixed entry.
        map.put("apptypeid", strings.notNull(params.appTypeId()));
        map.put("qid", strings.notNull(params.appQid()));
        map.put("accid", strings.notNull(params.accId()));
        map.put("istourist", strings.notNull(params.isTourist()));
        map.put("appver", strings.notNull(params.appSmallVer()));
        map.put("appverint", strings.notNull(params.appSmallVerInt()));
        map.put("os", "android");
        return map;
    }
}
