/*
 * Binds in-progress download entries into a sectioned list. Header rows show a course title. Item
 * rows show a catalog name, a video or audio icon, a progress bar, percent or status text, and the
 * transferred and total size. Each item row has a check box whose toggle is reported through
 * OnDownloadingClickListener with the entry's download id. Default progress text and icon are
 * written first, and the status switch then overwrites them for waiting, failed and paused
 * entries.
 */
package com.talrivel.saas.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.DownloadingSection;

import java.util.List;

public class DownloadingListAdapter extends BaseSectionQuickAdapter<DownloadingSection, BaseViewHolder> {

  private OnDownloadingClickListener listener;

  public DownloadingListAdapter(int layoutResId, int sectionHeadResId, List<DownloadingSection> data) {
    super(layoutResId, sectionHeadResId, data);
  }

  @Override
  protected void convertHead(BaseViewHolder helper, DownloadingSection item) {
    // Setting the head view's click listener to null removes any handler a recycled header view
    // may still carry.
    helper.setText(R.id.course_title, item.header)
      .getView(R.id.head_downloading).setOnClickListener(null);

  }

  @Override
  protected void convert(BaseViewHolder helper, final DownloadingSection item) {

    helper.setText(R.id.downloading_courseName, item.t.getCatalogName());
    if (item.t.isVideo()) {
      helper.setBackgroundRes(R.id.downloading_type, R.drawable.small_video);
    } else {
      helper.setBackgroundRes(R.id.downloading_type, R.drawable.small_audio);
    }
    // BaseViewHolder.setGone shows the select button only while isShowDel is true and removes it
    // from layout otherwise.
    if (item.t.isShowDel()){
      helper.setGone(R.id.item_downloading_btn,true);
    }else{
      helper.setGone(R.id.item_downloading_btn,false);
    }
    if (item.t.isCheck()){
      helper.setChecked(R.id.item_downloading_ckb,true);
    }else{
      helper.setChecked(R.id.item_downloading_ckb,false);
    }
    final RelativeLayout checkBtn = helper.getView(R.id.item_downloading_btn);
    // The position is stored at bind time. The click handler compares it with the holder's current
    // adapter position and ignores the tap when they differ, so a handler left from an earlier
    // bind cannot toggle another entry.
    checkBtn.setTag(helper.getAdapterPosition());
    helper.getView(R.id.item_downloading_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (((int) checkBtn.getTag()) == helper.getAdapterPosition()){
          CheckBox ckb = helper.getView(R.id.item_downloading_ckb);
          // Only the check box view is toggled here; item.t's check flag is never updated by this
          // adapter, so a later rebind shows isCheck() again unless the listener's owner updates
          // it.
          if (ckb.isChecked()){
            ckb.setChecked(false);
            // The listener must be set first; it gets the new checked state and the download id.
            listener.checkEvent(false,item.t.getDownloadId());
          }else{
            ckb.setChecked(true);
            listener.checkEvent(true,item.t.getDownloadId());

          }
        }


      }
    });
    // Progress is counted in hundredths of a percent: 5000 gives a bar value of 5000 and the text
    // "50.00%". The size line divides size times progress by 10000 for the downloaded share, then
    // divides both values by 1024 before formatBytes.
    helper.setProgress(R.id.downloading_progressBar, item.t.getProgress())
      .setText(R.id.downloading_percent, String.format("%.2f%%", item.t.getProgress() / 100.0))
      .setBackgroundRes(R.id.downloading_flag, R.drawable.download_ing)
      .setText(R.id.downloading_size, String.format("%s %S %s",formatBytes(item.t.getSize() * item.t.getProgress() /10000 / 1024.0),"/",formatBytes(item.t.getSize() / 1024.0)))
    ;
    // Status 2 shows the waiting label, 3 rewrites the percent, and 5 shows the failed label with
    // the error icon. Status 6 falls through to 8 for the paused label and icon. Any other status
    // keeps the defaults set just above.
    switch (item.t.getStatus()) {
      case 2:
        //等待
        helper.setText(R.id.downloading_percent, "等待")
          .setBackgroundRes(R.id.downloading_flag, R.drawable.download_ing);
        break;
      case 3:
        helper.setText(R.id.downloading_percent, String.format("%.2f%%", item.t.getProgress() / 100.0))
          .setBackgroundRes(R.id.downloading_flag, R.drawable.download_ing);
        break;
      case 5:
        //失败
        helper.setText(R.id.downloading_percent, "失败")
          .setBackgroundRes(R.id.downloading_flag, R.drawable.download_error);
        break;
      case 6:

      case 8:
        helper.setText(R.id.downloading_percent, "暂停")
          .setBackgroundRes(R.id.downloading_flag, R.drawable.download_pause);
        break;
    }
  }

  public void setOnDownloadingClickListener(OnDownloadingClickListener listener) {
    this.listener = listener;
  }
  /**
   * Picks the unit by decimal thresholds but divides by 1024: 2048 gives "2.00MB", 1010 gives
   * "0.99MB" and 500 gives "500.00KB".
   */
  public String formatBytes(double bytes) {
    if (bytes > 1e6) {
      return String.format("%.2fGB", bytes / 1024.0 / 1024.0);
    } else if (bytes > 1e3) {
      return String.format("%.2fMB", bytes / 1024.0);
    } else {
      return String.format("%.2fKB", bytes);
    }
  }
  /**
   * The isCheck argument is the check box state after the toggle, not before it.
   */
  public interface OnDownloadingClickListener {
    void checkEvent(boolean isCheck, String downloadId);
  }
}
