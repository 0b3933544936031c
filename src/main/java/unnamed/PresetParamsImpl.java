package unnamed;

import android.content.Context;

import com.xyz.sdk.e.biz.params.ILocationInfoProvider;
import com.xyz.sdk.e.biz.params.IPresetParams;

/**
 * The device, source and location values the SDK's reports carry, from what the app knows: the
 * device ids it may read, its install source and channel, and the user's home province. What
 * neither the device nor the app gives (codes of places, the base station) is empty. It is the
 * location provider of the own network's requests too.
 */
public class PresetParamsImpl implements IPresetParams, ILocationInfoProvider {
    private final Context context;

    public PresetParamsImpl(Context context) {
        this.context = context;
    }

    @Override
    public String imei() {
        return ImeiProvider.get(context);
    }

    @Override
    public String androidId() {
        return AndroidIdProvider.get(context);
    }

    /** Empty: apps cannot read the MAC address (Android 6 and later). */
    @Override
    public String mac() {
        return "";
    }

    /** The HTTP user agent of the runtime ("" where it sets none). */
    @Override
    public String ua() {
        return System.getProperty("http.agent", "");
    }

    @Override
    public String srcplat() {
        return AppInfo.getSource();
    }

    @Override
    public String srcqid() {
        return AppInfo.getQid();
    }

    @Override
    public String position() {
        return "";
    }

    @Override
    public String positionName() {
        return AppInfo.getPosition();
    }

    @Override
    public String country() {
        return AppInfo.getCountry();
    }

    @Override
    public String countryName() {
        return "";
    }

    @Override
    public String province() {
        return "";
    }

    @Override
    public String provinceName() {
        return AppInfo.getPosition();
    }

    @Override
    public String city() {
        return "";
    }

    @Override
    public String cityName() {
        return "";
    }

    @Override
    public String clientstation() {
        return "";
    }

    @Override
    public String hispidc() {
        return "";
    }

    @Override
    public String hiscidc() {
        return "";
    }

    @Override
    public String countryName(Context context) {
        return countryName();
    }

    @Override
    public String provinceName(Context context) {
        return provinceName();
    }

    @Override
    public String cityName(Context context) {
        return cityName();
    }

    @Override
    public String positionName(Context context) {
        return positionName();
    }

    @Override
    public String clientstation(Context context) {
        return clientstation();
    }

    @Override
    public String hispidc(Context context) {
        return hispidc();
    }

    @Override
    public String hiscidc(Context context) {
        return hiscidc();
    }
}
