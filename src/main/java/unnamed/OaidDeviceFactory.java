package unnamed;

import android.content.Context;

import com.xyz.sdk.e.components.oaid.impl.AsusDeviceImpl;
import com.xyz.sdk.e.components.oaid.impl.HuaweiDeviceImpl;
import com.xyz.sdk.e.components.oaid.impl.LenovoDeviceImpl;
import com.xyz.sdk.e.components.oaid.impl.MeizuDeviceImpl;
import com.xyz.sdk.e.components.oaid.impl.MsaDeviceImpl;
import com.xyz.sdk.e.components.oaid.impl.NubiaDeviceImpl;
import com.xyz.sdk.e.components.oaid.impl.OppoDeviceImpl;
import com.xyz.sdk.e.components.oaid.impl.SamsungDeviceImpl;
import com.xyz.sdk.e.components.oaid.impl.VivoDeviceImpl;
import com.xyz.sdk.e.components.oaid.impl.XiaomiDeviceImpl;

/**
 * Picks the OAID reader that matches the current device brand.
 */
public final class OaidDeviceFactory {

    /**
     * Checks run in order and the first match wins. Brands that match none of them get null, which
     * callers must handle.
     */
    public static OaidDevice create(Context context) {
        OaidDevice oaidDevice = null;
        // Motorola devices share the Lenovo reader.
        if (DeviceBrands.isLenovo() || DeviceBrands.isMotorola()) {
            oaidDevice = new LenovoDeviceImpl(context);
        } else if (DeviceBrands.isMeizu()) {
            oaidDevice = new MeizuDeviceImpl(context);
        } else if (DeviceBrands.isNubia()) {
            oaidDevice = new NubiaDeviceImpl(context);
        } else if (DeviceBrands.isXiaomi() || DeviceBrands.isBlackShark()) {
            oaidDevice = new XiaomiDeviceImpl(context);
        } else if (DeviceBrands.isSamsung()) {
            oaidDevice = new SamsungDeviceImpl(context);
        } else if (DeviceBrands.isVivo()) {
            oaidDevice = new VivoDeviceImpl(context);
        } else if (DeviceBrands.isAsus()) {
            oaidDevice = new AsusDeviceImpl(context);
        } else if (DeviceBrands.isHuawei()) {
            oaidDevice = new HuaweiDeviceImpl(context);
        } else if (DeviceBrands.isOppo() || DeviceBrands.isOnePlus()) {
            oaidDevice = new OppoDeviceImpl(context);
        } else if (DeviceBrands.isZte() || DeviceBrands.isFreemeOs() || DeviceBrands.isSsui()) {
            oaidDevice = new MsaDeviceImpl(context);
        }

        return oaidDevice;
    }
}
