/*
 * Runs a paid-item screen: it loads purchasable items into a four-column grid, lets the user pick
 * WeChat or Alipay, and places an order. Payment then completes either through the WeChat launcher
 * or by rendering HTML returned by the server in an embedded web view. The needsRefresh flag links
 * the payment step to onResume: once the user comes back, the order saved in orderId is queried. A
 * successful query plays a set of gradient-backed messages that float across the container.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelin.business.nativeh5.view.widget.CustomWebView;
import com.drarelin.business.nativeh5.view.widget.CustomWebViewClient;
import com.drarelin.business.pay.WxPayLauncher;
import com.drarelin.business.setting.bushi.BushiAdapter;
import com.drarelin.business.setting.bushi.BushiApi;
import com.drarelin.business.setting.bushi.BushiBean;
import com.drarelin.business.utils.ColorUtils;
import com.drarelin.business.utils.DimenUtils;
import com.drarelin.common.view.widget.AppTitleBar;
import com.drarelin.nianzhu.R;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays null until the item list arrives, so a pay click before then does nothing.
     */
    private BushiAdapter adapter;

    private RelativeLayout container;

    /**
     * Read on the first animation run; zero means it has not been fetched yet.
     */
    private int screenWidth;

    /**
     * Built once and shared by every floating text view.
     */
    private GradientDrawable gradientBackground;

    private String[] messages;

    private ImageView wechatIcon;
    private ImageView alipayIcon;

    private final int payTypeWechat = 1;
    private final int payTypeAlipay = 2;
    /**
     * Starts as WeChat; clicks on n9 and n_ switch it and swap the images of the two icons.
     */
    private int payType = payTypeWechat;

    /**
     * Set true when the WeChat launcher returns true or when payment HTML is shown. It is cleared
     * in onResume before the query, so a later resume does not query again unless a new payment
     * step sets it.
     */
    private boolean needsRefresh;

    /**
     * Taken from the last order response and sent by queryOrder, so a query only follows a
     * successful order call.
     */
    private String orderId;

    private CustomWebView webView;

    private LinearLayout webContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a5);
        initViews();
    }

    private void initViews() {
        AppTitleBar titleBar = findViewById(R.id.qo);
        titleBar.setLeftBtnOnClickListener(new AppTitleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.m_);
        recyclerView.setLayoutManager(new GridLayoutManager(currentActivity, 4));

        BushiApi.loadBushiList(ApiUrls.BUSHI_LIST, new BushiApi.BushiListCallback() {
            @Override
            public void onListLoaded(List<BushiBean> data) {
                adapter = new BushiAdapter(currentActivity, data);
                recyclerView.setAdapter(adapter);
            }
        });

        TextView payTv = findViewById(R.id.rh);
        payTv.setOnClickListener(this);
        payTv.setBackground(DrawableUtils.createRoundedBackground(ColorUtils.getColor(R.color.h_),
                DimenUtils.dpToPx(8)));

        findViewById(R.id.n9).setOnClickListener(this);
        findViewById(R.id.n_).setOnClickListener(this);

        container = findViewById(R.id.mq);
        wechatIcon = findViewById(R.id.ic);
        alipayIcon = findViewById(R.id.ig);
        webContainer=findViewById(R.id.vf);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs only after a payment step has set needsRefresh, so returning from the WeChat app or
        // the HTML payment flow triggers the order check.
        if(needsRefresh){
            needsRefresh=false;
            queryOrder();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.n9:
                // Images change only when the choice actually changes, so repeat taps leave the
                // icons alone.
                if (payType != payTypeWechat) {
                    payType = payTypeWechat;
                    wechatIcon.setImageResource(R.drawable.hh);
                    alipayIcon.setImageResource(R.drawable.hi);
                }
                break;
            case R.id.n_:
                if (payType != payTypeAlipay) {
                    payType = payTypeAlipay;
                    wechatIcon.setImageResource(R.drawable.hi);
                    alipayIcon.setImageResource(R.drawable.hh);
                }
                break;
            case R.id.rh:
                // Checks run in order: network first, then whether the app for the chosen method
                // is installed. The first failure shows a toast and stops.
                if (!NetworkUtils.isNetworkAvailable(currentActivity)) {
                    ToastUtils.showToast("网络异常");
                    return;
                }

                if (payType == payTypeWechat) {
                    if (!ClipboardUtils.isAppInstalled(currentActivity, "com.tencent.mm")) {
                        ToastUtils.showToast("请安装微信");
                        return;
                    }
                } else if (payType == payTypeAlipay) {
                    if (!ClipboardUtils.isAppInstalled(currentActivity, "com.eg.android.AlipayGphone")) {
                        ToastUtils.showToast("请安装支付宝");
                        return;
                    }
                }

                // Without a loaded adapter or a selected item, the click silently does nothing.
                if(adapter!=null) {
                    BushiBean bean = adapter.getSelectedItem();
                    if(bean!=null){
                        String productId = bean.getId();
                        String memberId = "10002";
                        int buyNum = 1;
                        // Only two pay types exist, so anything other than WeChat maps to ALIPAY.
                        String payWay = payType == payTypeWechat ? "WXPAY" : "ALIPAY";
                        BushiApi.payOrder(productId,memberId,buyNum,payWay, new BushiApi.PayCallback() {
                            @Override
                            public void success(JSONObject jsonObject) {
                                try {
                                    orderId=jsonObject.optString("orderId");

                                    // WeChat hands off to the launcher, whose return value decides
                                    // whether the resume query runs. Alipay instead renders the
                                    // payContent HTML sent by the server.
                                    if(payType == payTypeWechat){
                                        needsRefresh= WxPayLauncher.startWxPay(jsonObject);
                                    }else{
                                        showPayHtml(jsonObject);
                                    }

                                } catch (Exception e) {
                                    // Any exception from reading the response or launching payment
                                    // ends in a generic toast, and needsRefresh keeps its old
                                    // value.
                                    ToastUtils.showToast("支付异常");
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    private void showPayHtml(JSONObject json) {

        // A null response or an empty payContent returns before needsRefresh is set, so no order
        // query follows.
        if(json==null){
            return;
        }

        String payContent=json.optString("payContent");
        if(TextUtils.isEmpty(payContent)){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("html",payContent);
        // The web view is created and added only while the container is empty; later payments
        // reuse it and just load new HTML.
        if(webContainer.getChildCount()==0){
            webView = new CustomWebView(RechargeActivity.this);
            webView.setWebViewClient(new CustomWebViewClient(RechargeActivity.this,webView,null));
            webContainer.addView(webView);
        }
        webView.loadDataWithBaseURL("af", payContent, "text/html", "utf-8", "");
        needsRefresh=true;
    }


    private void queryOrder() {
        BushiApi.queryOrder(orderId, new BushiApi.QueryCallback() {
            @Override
            public void success() {
                startFloatingTexts();
            }
        });
    }

    /**
     * Each call adds one new text view per message to the container, so repeated successful
     * queries stack more views until their animations end.
     */
    private void startFloatingTexts() {

        if (messages == null) {
            messages = new String[]{
                    "阿弥陀佛 善哉善哉",
                    "感谢施主慷慨布施",
                    "为乐布施，后必得安乐",
                    "愿你万事顺意，一顺百顺"
            };
        }

        if (screenWidth == 0) {
            screenWidth = ScreenUtils.getScreenWidth(this);
        }

        if (gradientBackground == null) {
            gradientBackground = DrawableUtils.createGradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    DimenUtils.dpToPx(13),
                    Color.parseColor("#4EA7DF"),
                    Color.parseColor("#6159B8"),
                    Color.parseColor("#F269A5"),
                    Color.parseColor("#FFBD8F")
            );
        }

        // index is incremented before use, so the four messages sit at top margins of 30, 60, 90
        // and 120 dp.
        int index = 0;
        Random random = new Random();
        for (String message : messages) {
            final TextView textView = new TextView(this);
            textView.setText(message);
            textView.setPadding(40, 10, 40, 10);
            textView.setTextColor(getResources().getColor(com.bykv.vk.openvk.R.color.white));
            textView.setBackground(gradientBackground);
            index++;
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DimenUtils.dpToPx(index * 30);
            container.addView(textView, params);

            // Posting defers the work until after layout, when getMeasuredWidth reflects the text;
            // before that it may still be zero.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    // The start value screenWidth places the view past the right edge, and the end
                    // value of minus its width hides it fully past the left edge.
                    textView.setX(-textView.getMeasuredWidth());
                    // 从右向左的浮动动画
                    ObjectAnimator animator = ObjectAnimator.ofFloat(textView, "translationX", screenWidth,
                            -textView.getMeasuredWidth());
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Removal is posted to the container rather than done inside the end
                            // callback, so the view is detached after the animator's callbacks
                            // return.
                            container.post(new Runnable() {
                                @Override
                                public void run() {
                                    container.removeView(textView);
                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator.setInterpolator(new LinearInterpolator());
                    animator.setDuration(3000); // 3秒移动
                    // A repeat count of 2 plays the 3-second pass three times, 9 seconds in all,
                    // after a single start delay of 0, 500, 1000, 1500 or 2000 ms picked at
                    // random.
                    animator.setRepeatCount(2); // 重复播放
                    animator.setStartDelay(random.nextInt(5) * 500L);
                    animator.start();
                }
            });
        }
    }

}
