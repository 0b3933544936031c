/*
 * A tail dialog view that only supplies its own layout resource to BaseAdView. Constructor
 * arguments pass straight to the base class, and onInit adds no extra setup.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.xyz.sdk.e.hezan.R;

@SuppressLint("ViewConstructor")
public class TailDialogStyle17 extends BaseAdView {

    public TailDialogStyle17(Context context, AdInfo contentInfo, DialogCallback dialogCallback) {
        super(context, contentInfo, dialogCallback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_tail_dialog_style17;
    }

    @Override
    protected void onInit() {

    }

}
