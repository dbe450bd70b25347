/*
 * Renders active download rows from the download SDK's DownloadInfo list, pairing each row with
 * the OwnDownloadInfo at the same position for its catalog name and checked state. convert fills
 * progress, status and size through setUIStatus, and shows the selection image only while edit
 * mode is on.
 */
package com.talrivel.saas.v2.download.adpater;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.koo96.sdk.DownloadInfo;
import com.talrivel.saas.R;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;

import java.text.DecimalFormat;
import java.util.List;

public class DownloadingAdapter extends BaseQuickAdapter<DownloadInfo,BaseViewHolder> {
    public boolean editEnabled;

    /**
     * Parallel list read by layout position; it must stay aligned with the adapter's data and be
     * at least as long, or get throws.
     */
    public List<OwnDownloadInfo> UIData;
    public DownloadingAdapter(List<OwnDownloadInfo> data) {
        super(R.layout.item_downloading_layout);
        UIData=data;
    }
    @Override
    protected void convert(BaseViewHolder helper, DownloadInfo item) {
        helper.setText(R.id.item_download_ing_name,UIData.get(helper.getLayoutPosition()).getCatalogName());
        setUIStatus(item,helper.getView(R.id.item_download_ing_progress),helper.getView(R.id.item_download_ing_status_tv),helper.getView(R.id.item_download_ing_size));
        helper.setGone(R.id.item_download_ing_selected_image,editEnabled);

        if (UIData.get(helper.getLayoutPosition()).isCheck()){
            helper.setImageResource(R.id.item_download_ing_selected_image,R.drawable.register_sel);
        }else {
            helper.setImageResource(R.id.item_download_ing_selected_image,R.drawable.register_sel_null);
        }
    }

    public void setUIStatus(DownloadInfo info, ProgressBar progressBar, TextView statusView, TextView sizeView) {
        progressBar.setProgress(info.getProgress());
        // Statuses other than 5, 3, 2, 6 and 8 leave the status text as it was.
        switch (info.getStatus()) {
            case 5:
                statusView.setText("错误");
                break;
            case 3:
                statusView.setText(String.format("%s/s", getFileSize(1000.0F * info.getSpeed())));
                break;
            case 2:
            case 6:
                statusView.setText("等待");
                break;
            case 8:
                statusView.setText("继续下载");
                break;
        }
        // Shows downloaded over total: with size 2048 and progress 5000 the first value is
        // getFileSize(1024), giving "1.00KB / 2.00KB".
        sizeView.setText(String.format("%s %S %s", getFileSize(info.getSize() * info.getProgress() / 10000), "/", getFileSize(info.getSize())));
    }

    /**
     * 更改编辑模式
     */
    public void setEditEnabled(boolean isEdit) {
        // Rebinding every row is what applies the flag; assigning editEnabled directly changes
        // nothing on screen until the next bind.
        this.editEnabled = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Scales by powers of 1024: below 1024 the raw float is printed, so 512 gives "512.0B"; above
     * it two decimals are kept, so 1536 gives "1.50KB" and 3145728 gives "3.00MB".
     */
    public String getFileSize(float size) {
        DecimalFormat df = new DecimalFormat("#.00");
        StringBuilder sb = new StringBuilder();
        if (size < 1024) {
            sb.append(size);
            sb.append("B");
        } else if (size < 1024 * 1024) {
            sb.append(df.format(size / 1024.0));
            sb.append("KB");
        } else if (size < 1024 * 1024 * 1024) {
            sb.append(df.format(size / (1024.0 * 1024)));
            sb.append("MB");
        } else {
            sb.append(df.format(size / (1024.0 * 1024 * 1024)));
            sb.append("GB");
        }

        return sb.toString();
    }
}
