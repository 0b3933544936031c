package com.dorvevex.sdk.applist;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The apps installed on the device, as the package manager lists them. */
public class XMAppListHelper {
    public static List<PackageInfo> getInstallAppInfoList(Context context) {
        List<PackageInfo> out = new ArrayList<>();
        for (android.content.pm.PackageInfo installed : context.getPackageManager().getInstalledPackages(0)) {
            PackageInfo info = new PackageInfo();
            info.packageName = installed.packageName;
            out.add(info);
        }
        return out;
    }
}
