/*
 * Extracts display metadata from a KsInterstitialAd by reading the SDK's non-public fields through
 * reflection. parseAd walks from the ad's template to its first ad info entry, then into the base
 * info, conversion info and material info, copying strings into a DefaultAdInfo. Field handles are
 * cached in static fields after their first lookup, and later calls reuse them on whatever objects
 * they receive. Any reflection failure is swallowed, and the object is returned with the fields
 * set before the failure.
 */
package unnamed;

import android.text.TextUtils;

import com.kwad.sdk.api.KsInterstitialAd;

import java.lang.reflect.Field;
import java.util.List;

public class KsAdReflector {



    /**
     * Cached reflective handles shared by all calls. Each one stays null until parseAd first
     * resolves it, and is then reused without another lookup.
     */
    public static Field adTemplateField;
    public static Field llsidField;
    public static Field adInfoListField;

    /**
     * Handles into the first ad info entry and its nested objects. Each is resolved from the
     * runtime class of the first object it is read from.
     */
    public static Field adBaseInfoField;
    public static Field adDescriptionField;
    public static Field appPackageNameField;
    public static Field appNameField;
    public static Field appIconUrlField;
    public static Field adConversionInfoField;
    public static Field urlField;
    public static Field appDownloadUrlField;
    public static Field adMaterialInfoField;
    public static Field materialFeatureListField;
    public static Field materialUrlField;


    /**
     * 获取广告信息
     *
     * @param ksInterstitialAd 广告对象
     * @return 广告信息
     *
     */
    public static NativeAdContent parseAd(KsInterstitialAd ksInterstitialAd) {
        NativeAdContent adInfo = new DefaultAdInfo();
        // Set before any reflection, so the type survives even when every later step fails.
        adInfo.setMaterialType(ksInterstitialAd.isVideo() ? 2 : 1);
        Object adTemplate;
        List<?> adInfoList;
        try {
            // The template handle is looked up again on every call, unlike the others. The field
            // named mAdTemplate is tried first, then a field named b.
            if ((adTemplateField = findField(ksInterstitialAd, "mAdTemplate")) == null) {
                adTemplateField = findField(ksInterstitialAd, "b");
                adTemplateField.setAccessible(true);
            }
            // Repeated here so that a handle found by the first lookup is also made accessible
            // before it is read.
            adTemplateField.setAccessible(true);
            adTemplate = adTemplateField.get(ksInterstitialAd);
            if (adInfoListField == null) {
                adInfoListField = findField(adTemplate, "adInfoList");
                adInfoListField.setAccessible(true);
            }
            if (llsidField == null) {
                llsidField = findField(adTemplate, "llsid");
                llsidField.setAccessible(true);
            }
            // Concatenating with an empty string converts the value to text; a null llsid becomes
            // the text "null".
            adInfo.setRequestId(llsidField.get(adTemplate) + "");
            adInfoList = (List<?>) adInfoListField.get(adTemplate);
            // Only the first entry is read. A null or empty list leaves everything except the type
            // and the request id unset.
            if (adInfoList != null && adInfoList.size() > 0) {
                Object adInfo0 = adInfoList.get(0);
                if (adBaseInfoField == null) {
                    adBaseInfoField = findField(adInfo0, "adBaseInfo");
                    adBaseInfoField.setAccessible(true);
                }
                Object adBaseInfo = adBaseInfoField.get(adInfo0);
                if (adDescriptionField == null) {
                    adDescriptionField = findField(adBaseInfo, "adDescription");
                    adDescriptionField.setAccessible(true);
                }
                // Values are cast to String; a value of another type throws ClassCastException,
                // which ends the parse at this point.
                adInfo.setDescription((String) adDescriptionField.get(adBaseInfo));

                if (appPackageNameField == null) {
                    appPackageNameField = findField(adBaseInfo, "appPackageName");
                    appPackageNameField.setAccessible(true);
                }
                adInfo.setPackageName((String) appPackageNameField.get(adBaseInfo));
                if (appNameField == null) {
                    appNameField = findField(adBaseInfo, "appName");
                    appNameField.setAccessible(true);
                }
                adInfo.setAppName((String) appNameField.get(adBaseInfo));

                if (appIconUrlField == null) {
                    appIconUrlField = findField(adBaseInfo, "appIconUrl");
                    appIconUrlField.setAccessible(true);
                }
                adInfo.setIconUrl((String) appIconUrlField.get(adBaseInfo));
                if (adConversionInfoField == null) {
                    adConversionInfoField = findField(adInfo0, "adConversionInfo");
                    adConversionInfoField.setAccessible(true);
                }
                Object adConversionInfo = adConversionInfoField.get(adInfo0);


                // This handle is resolved again on every call because it can point at either of
                // two fields. h5Url is preferred, and deeplinkUrl is used when h5Url is null or
                // empty.
                urlField = findField(adConversionInfo, "h5Url");
                urlField.setAccessible(true);
                String url = (String) urlField.get(adConversionInfo);
                if (TextUtils.isEmpty(url)) {
                    urlField = findField(adConversionInfo, "deeplinkUrl");
                    urlField.setAccessible(true);
                    url = (String) urlField.get(adConversionInfo);
                }

                adInfo.setLandingPageUrl(url);

                if (appDownloadUrlField == null) {
                    appDownloadUrlField = findField(adConversionInfo, "appDownloadUrl");
                    appDownloadUrlField.setAccessible(true);
                }
                adInfo.setDownloadUrl((String) appDownloadUrlField.get(adConversionInfo));

                if (adMaterialInfoField == null) {
                    adMaterialInfoField = findField(adInfo0, "adMaterialInfo");
                    adMaterialInfoField.setAccessible(true);
                }
                Object adMaterialInfo = adMaterialInfoField.get(adInfo0);

                if (materialFeatureListField == null) {
                    materialFeatureListField = findField(adMaterialInfo, "materialFeatureList");
                    materialFeatureListField.setAccessible(true);
                }
                List<?> materialFeatureList = (List<?>) materialFeatureListField.get(adMaterialInfo);

                // The material URL comes from the first feature only; a null or empty list leaves
                // it unset.
                if (materialFeatureList != null && materialFeatureList.size() > 0) {
                    Object materialItem = materialFeatureList.get(0);
                    if (materialUrlField == null) {
                        materialUrlField = findField(materialItem, "materialUrl");
                        materialUrlField.setAccessible(true);
                    }
                    adInfo.setMaterialUrl((String) materialUrlField.get(materialItem));
                }
            }
        } catch (Exception e) {
        }
        return adInfo;
    }

    /** 在类及其父类中查找声明的字段，找不到时返回 null */
    public static Field findField(Object instance, String name) {
        // A null instance throws on getClass; the outer catch turns that into a null result.
        try {
            Class<?> clazz = instance.getClass();
            // The first class declaring the name wins, so a subclass field hides a superclass
            // field of the same name.
            while (clazz != Object.class) {
                try {
                    return clazz.getDeclaredField(name);
                } catch (NoSuchFieldException e) {
                    clazz = clazz.getSuperclass();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
