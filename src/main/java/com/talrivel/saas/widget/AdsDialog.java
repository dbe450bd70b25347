/*
 * Displays one advertisement image, loaded from a URL passed in through the fragment arguments,
 * with a separate close control. create stores the URL under the key URL, and initComponent reads
 * it back and hands it to GlideUtil for loading. onViewClicked routes taps: a tap on the image
 * notifies the optional OnAdsClickListener and then closes, while a tap on close only closes.
 */
package com.talrivel.saas.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.util.GlideUtil;

public class AdsDialog extends BaseDialogFragment {

    @BindView(R.id.ads_imageview)
    ImageView adsImageview;

    //用于定义回调接口
    private OnAdsClickListener onAdsClickListener;

    public static AdsDialog create(String adsUrl) {
        AdsDialog adsDialog = new AdsDialog();
        Bundle bundle = new Bundle();
        // The URL goes into the arguments bundle rather than a field, so it is kept with the
        // fragment's saved state.
        bundle.putString("URL", adsUrl);
        adsDialog.setArguments(bundle);
        return adsDialog;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_ads_layout;
    }

    @Override
    protected void initComponent(View view, @Nullable Bundle savedInstanceState) {
        // Starts empty so that a dialog built without arguments still calls the loader, just with
        // an empty URL.
        String adsUrl = "";
        if (getArguments() != null) {
            adsUrl = getArguments().getString("URL");
        }
        GlideUtil.loadImage(requireActivity(), adsUrl, adsImageview);
    }

    @OnClick({R.id.ads_imageview, R.id.ads_close})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The listener is called before cancel(), so it runs while the dialog is still
            // attached.
            case R.id.ads_imageview:
                if (onAdsClickListener != null) {
                    onAdsClickListener.onAdsClick();
                }
                cancel();
                break;
            case R.id.ads_close:
                cancel();
                break;
            default:
                break;
        }
    }

    public void setOnAdsClickListener(OnAdsClickListener onAdsClickListener) {
        this.onAdsClickListener = onAdsClickListener;
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    public interface OnAdsClickListener {
        void onAdsClick();
    }
}
