package unnamed;

import com.huawei.openalliance.ad.beans.metadata.ApkInfo;
import com.huawei.openalliance.ad.beans.metadata.ImageInfo;
import com.huawei.openalliance.ad.beans.metadata.MetaData;
import com.huawei.openalliance.ad.beans.metadata.VideoInfo;
import com.huawei.openalliance.ad.inter.data.AdContentData;
import com.huawei.openalliance.ad.views.PPSSplashView;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HuaweiAdParser {
    public static Field splashMemberField;
    public static Field nestedMemberField;
    public static Field adContentField;

    public static NativeAdContent parseSplashAd(PPSSplashView splashView) {
        NativeAdContent adInfo = new SplashAdInfoImpl();
        try {
            adInfo.setAdType(1);
            Object h = null;
            // If the lookup returns null, setAccessible throws, the catch ends parsing, and the
            // cache stays null so the next call searches again.
            if (splashMemberField == null) {
                splashMemberField = findDeclaredField(splashView, "h");
                splashMemberField.setAccessible(true);
            }
            h = splashMemberField.get(splashView);
            Object b = null;
            if (nestedMemberField == null) {
                nestedMemberField = findDeclaredField(h, "B");
                nestedMemberField.setAccessible(true);
            }
            b = nestedMemberField.get(h);
            Object i = null;
            if (adContentField == null) {
                adContentField = findDeclaredField(b, "I");
                adContentField.setAccessible(true);
            }
            i = adContentField.get(b);

            AdContentData adContentData = (AdContentData) i;
            MetaData metaData = adContentData.Z();
            String clickUrl = adContentData.I();
            // The value from I() is parsed as a JSON object and only its clickUrl member is kept;
            // optString returns an empty string rather than throwing when that key is absent.
            JSONObject jsonObject = new JSONObject(clickUrl);
            String tempClickUrl = jsonObject.optString("clickUrl");
            //设置点击地址
            adInfo.setClickUrl(tempClickUrl);
            if (metaData != null) {
                adInfo.setTitle(metaData.I());
                adInfo.setDescription(metaData.Z());
                VideoInfo videoInfo = metaData.V();
                if(videoInfo != null) {
                    adInfo.setVideoUrl(videoInfo.Code());
                }
                ApkInfo apkInfo = metaData.c();
                if (apkInfo != null) {
                    adInfo.setAppName(apkInfo.S());
                    adInfo.setPackageName(apkInfo.Code());
                    adInfo.setDownloadUrl(apkInfo.I());
                }
                List<ImageInfo> imageInfos = metaData.B();
                if(imageInfos != null && imageInfos.size() > 0) {
                    adInfo.setIconUrl(imageInfos.get(0).I());
                }
                List<ImageInfo> coverInfos = metaData.b();
                if(coverInfos != null && coverInfos.size() > 0) {
                    ImageInfo coverImageInfo = coverInfos.get(0);
                    String imgUrl = coverImageInfo.I();
                    if (imgUrl != null) {
                        // Only the first cover image is kept, and it is stored as a one-element
                        // JSON array string rather than a plain URL.
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(imgUrl);
                        adInfo.setImageUrls(jsonArray.toString());
                    }
                }
            }
            adInfo.setContentId(adContentData.A() + "");
        } catch (Exception e) {
        }
        return adInfo;
    }

    /**
     * Searches the instance's class and then each superclass up to, but not including, Object, and
     * returns the first declared field with that name whatever its visibility. It returns null
     * when none matches, and also for a null instance, since that NullPointerException is caught.
     */
    public static Field findDeclaredField(Object instance, String fieldName) {
        try {
            Class clz = instance.getClass();
            while (clz != Object.class) {
                try {
                    Field field = clz.getDeclaredField(fieldName);
                    return field;
                } catch (NoSuchFieldException e) {
                    clz = clz.getSuperclass();
                }
            }
        } catch (Exception e) {

        }
        return null;
    }
}
