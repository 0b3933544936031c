/*
 * Picks a device-specific OAID reader from the DeviceUtils checks and returns it, or null when
 * none of the checks matches.
 */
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

public final class OaidDeviceFactory {

    /**
     * Checks run in the order written and the first match wins, so a device for which two checks
     * report true gets the earlier branch's implementation.
     */
    public static OaidDevice create(Context context) {
        OaidDevice oaidDevice = null;
        // Several branches join two or three checks onto one shared implementation.
        if (DeviceUtils.isLenovo() || DeviceUtils.isMotorola()) {
            oaidDevice = new LenovoDeviceImpl(context);
        } else if (DeviceUtils.isMeizu()) {
            oaidDevice = new MeizuDeviceImpl(context);
        } else if (DeviceUtils.isNubia()) {
            oaidDevice = new NubiaDeviceImpl(context);
        } else if (DeviceUtils.isXiaomi() || DeviceUtils.isBlackShark()) {
            oaidDevice = new XiaomiDeviceImpl(context);
        } else if (DeviceUtils.isSamsung()) {
            oaidDevice = new SamsungDeviceImpl(context);
        } else if (DeviceUtils.isVivo()) {
            oaidDevice = new VivoDeviceImpl(context);
        } else if (DeviceUtils.isAsus()) {
            oaidDevice = new AsusDeviceImpl(context);
        } else if (DeviceUtils.isHuawei()) {
            oaidDevice = new HuaweiDeviceImpl(context);
        } else if (DeviceUtils.isOppo() || DeviceUtils.isOnePlus()) {
            oaidDevice = new OppoDeviceImpl(context);
        } else if (DeviceUtils.isZte() || DeviceUtils.isFreemeOs() || DeviceUtils.isSsui()) {
            // The last branch maps three further checks onto MsaDeviceImpl.
            oaidDevice = new MsaDeviceImpl(context);
        }

        // Null is returned for any device no check recognises, so callers must handle a missing
        // reader.
        return oaidDevice;
    }
}
