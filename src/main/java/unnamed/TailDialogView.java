/*
 * Dialog view shown after the ad that loads the image of the ad's first basic info into the
 * inherited imageView, using layout xm_tail_dialog_style6.
 */
package unnamed;

import android.content.Context;

import com.dorvevex.sdk.BasicInfo;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.List;

public class TailDialogView extends BaseAdView {
    private IStringUtils httpChecker;

    public TailDialogView(Context context, RewardAdInfo adInfo, DialogCallback dialogCallback) {
        super(context, adInfo, dialogCallback);
        this.httpChecker = CM.use(IStringUtils.class);
    }

    @Override
    protected void showTailInfo() {
        List<BasicInfo> basicInfos = adInfo.getBasicInfos();
        BasicInfo basicInfo = null;
        // Only the first entry is used; a null or empty list leaves the image untouched.
        if (basicInfos != null && !basicInfos.isEmpty()) {
            basicInfo = basicInfos.get(0);
        }
        if (basicInfo != null) {
            // An image URL that is not http is skipped, so the view keeps whatever it showed
            // before.
            if (this.httpChecker.isHttpUrl(basicInfo.getImageUrl())) {
                SdkCore.getInstance().loadImage3(this.context, this.imageView, basicInfo.getImageUrl());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_tail_dialog_style6;
    }
}
