/*
 * Builds the parameters of an SDK show report. The constructor turns each argument into a string
 * parameter and adds location and source values from the IPresetParams component. It then files
 * the whole set under "sdkshow" in reportData, and name() gives the report's name.
 */
package unnamed;

import com.xyz.sdk.e.biz.params.IPresetParams;
import com.xyz.sdk.e.components.CM;

public class ShowReport extends BaseReport {
    public ShowReport(String tagid,String pagetype,String platform,String pagenum,String idx,String adurl,String adtitle,String batch,boolean isfromqueue,String ad_id,int image_mode,String description,String imageurl,String iconurl,String videourl,String endcardurl,String app_name,String package_name,String download_url,int style_type,String gametype,String isretreatad,String level,String ecpmlevel,String appid,String triggerid,String group,String adtype,int slotwidth,int slotheight,long showts,long showdelay,String playertype,String ispalyable,String did,int priority,String pid,int biddingprice,String except,String platformver,int secondprice,String useTest,String secondshow,String triggeridlink,String loadsource,int lowprice,int bid_price_level,String reqid){
        // Any exception inside the try is swallowed, so the steps after the failing one are
        // skipped and "sdkshow" is added only when every step before it succeeded.
        try {
            putParam("pagetype", pagetype);
            putParam("platform", platform);
            putParam("pagenum", pagenum);
            putParam("idx", idx);
            putParam("adurl", adurl);
            putParam("adtitle", adtitle);
            // path is always the literal text "null"; no argument feeds it.
            putParam("path", "null");
            putParam("batch", batch);
            putParam("isfromqueue", StringUtils.string(isfromqueue));
            putParam("ad_id", ad_id);
            putParam("image_mode", StringUtils.string(image_mode));
            putParam("description", description);
            putParam("imageurl", imageurl);
            putParam("iconurl", iconurl);
            putParam("videourl", videourl);
            putParam("endcardurl", endcardurl);
            putParam("app_name", app_name);
            putParam("package_name", package_name);
            putParam("download_url", download_url);
            putParam("style_type", StringUtils.string(style_type));
            // Reduced to a flag: exactly "1" gives "1" and anything else, including null, gives
            // "0". isretreatad below follows the same rule.
            putParam("except", "1".equals(except) ? "1" : "0");
            putParam("gametype", gametype);
            putParam("isretreatad", !"1".equals(isretreatad) ? "0" : "1");
            // Looked up once and read for each location and source field that follows; tagid sits
            // among them but comes from the caller.
            IPresetParams iPresetParams = CM.use(IPresetParams.class);

            putParam("srcplat", iPresetParams.srcplat());
            putParam("srcqid", iPresetParams.srcqid());
            putParam("position", iPresetParams.position());
            putParam("countryname", iPresetParams.countryName());
            putParam("provincename", iPresetParams.provinceName());
            putParam("cityname", iPresetParams.cityName());
            putParam("positionname", iPresetParams.positionName());
            putParam("tagid", tagid);
            putParam("city", iPresetParams.city());
            putParam("province", iPresetParams.province());
            putParam("country", iPresetParams.country());
            putParam("level", level);
            putParam("ecpmlevel", ecpmlevel);
            putParam("appid", appid);
            putParam("triggerid", triggerid);
            putParam("group", group);
            // The adtype text is first mapped to a code by AdKeyUtils.adTypeCode and then written
            // as a string.
            putParam("adtype", StringUtils.string(AdKeyUtils.adTypeCode(adtype)));
            putParam("slotwidth", StringUtils.string(slotwidth));
            putParam("slotheight", StringUtils.string(slotheight));
            putParam("showts", StringUtils.string(showts));
            putParam("showdelay", StringUtils.string(showdelay));
            putParam("playertype", playertype);
            putParam("ispalyable", ispalyable);
            putParam("did", did);
            putParam("priority", StringUtils.string(priority));
            putParam("pid",pid);
            putParam("biddingprice", StringUtils.string(biddingprice));
            putParam("platformver",platformver);
            // A second price of 0 is sent as the text "null" and any other value as its number, so
            // 120 gives "120".
            putParam("secondprice", secondprice == 0 ? "null" : StringUtils.string(secondprice));
            putParam("useTest",useTest);
            putParam("secondshow",secondshow);
            putParam("triggeridlink",triggeridlink);
            // Stamped with the wall-clock milliseconds at the moment this report is constructed.
            putParam("dateline",System.currentTimeMillis() + "");
            putParam("loadsource",loadsource);
            // Concatenation gives the decimal text, so lowprice 50 becomes "50".
            putParam("lowprice", lowprice + "");
            putParam("bid_price_level", bid_price_level + "");
            putParam("reqid", reqid);

            // Stores every parameter put above under the single "sdkshow" key.
            reportData.put("sdkshow", params);
        } catch (Exception e) {
        }
    }

    @Override
    public String name() {
        return "sdk_show_report";
    }
}
