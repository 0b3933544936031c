/*
 * Two text items that act as a two-way toggle, inflated from layout g4 with titles and two
 * background drawables taken from styled attributes. A tap on either item goes through onClick to
 * setSelectedItem, which restyles both items and then calls the registered callback.
 * setSelectedItem can also be called directly to choose an item from code.
 */
package com.drarelin.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarelin.nianzhu.R;


/**
 * 两项切换按钮控件
 */
public class TwoItemSelectButton extends FrameLayout implements View.OnClickListener {

    private TextView firstButton;//第一个元素
    private TextView secondButton;//第二个元素
    private int firstBackground;//第一个元素背景
    private int secondBackground;//第二个元素背景

    private OnItemSelectCallback listener;
    private Context context;

    public TwoItemSelectButton(Context context) {
        this(context, null);
    }

    public TwoItemSelectButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoItemSelectButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context,attrs);
    }

    public void initView(Context context,AttributeSet attrs){
        this.context = context;
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.g4, this, true);
        firstButton = rootView.findViewById(R.id.ir);
        secondButton = rootView.findViewById(R.id.mj);
        // Attribute indexes 0 and 1 give the titles, 2 and 3 the backgrounds; missing backgrounds
        // default to drawables bu and bt.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TwoItemSelectButton);
        String firstItemTitle = typedArray.getString(0);
        String secondItemTitle = typedArray.getString(1);
        firstBackground = typedArray.getResourceId(2, R.drawable.bu);
        secondBackground = typedArray.getResourceId(3, R.drawable.bt);
        typedArray.recycle();
        // An empty or missing title keeps the text set in the layout.
        if (!TextUtils.isEmpty(firstItemTitle)) {
            firstButton.setText(firstItemTitle);
        }
        if (!TextUtils.isEmpty(secondItemTitle)) {
            secondButton.setText(secondItemTitle);
        }
        firstButton.setOnClickListener(this);
        // No item is styled as selected until setSelectedItem runs, so at first the layout's own
        // look shows.
        secondButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ir:
                setSelectedItem(0);
                break;
            case R.id.mj:
                setSelectedItem(1);
                break;
        }
    }

    /**
     * index 0 selects the first item and 1 the second; any other value changes nothing and fires
     * no callback. Selecting the item that is already selected restyles it and calls the callback
     * again.
     */
    public void setSelectedItem(int index){
        switch (index){
            case 0:
                firstButton.setTextColor(ContextCompat.getColor(context, R.color.gk));
                secondButton.setTextColor(ContextCompat.getColor(context, R.color.gj));
                firstButton.setBackgroundResource(firstBackground);
                secondButton.setBackgroundResource(secondBackground);
                // The callback runs after restyling, so the listener sees the new state.
                if (listener!=null) {
                    listener.onFirstItemSelected();
                }
                break;
            case 1:
                firstButton.setTextColor(ContextCompat.getColor(context, R.color.gj));
                secondButton.setTextColor(ContextCompat.getColor(context, R.color.gk));
                // The drawables swap places: firstBackground always marks the selected item and
                // secondBackground the other, so for index 1 the first item gets secondBackground.
                firstButton.setBackgroundResource(secondBackground);
                secondButton.setBackgroundResource(firstBackground);
                if (listener!=null) {
                    listener.onSecondItemSelected();
                }
                break;
            default:
                break;
        }
    }

    public void setOnItemSelcetCallback(OnItemSelectCallback listener) {
        this.listener = listener;
    }

    public interface OnItemSelectCallback{
        void onFirstItemSelected();
        void onSecondItemSelected();
    }
}
