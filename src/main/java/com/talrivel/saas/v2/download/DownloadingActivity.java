/*
 * Shows the downloads that are in progress. Tapping a row starts or stops it, edit mode marks rows
 * for a batch delete, and the manager's progress callbacks update each row. Rows are DownloadInfo
 * objects in the adapter's data. The parallel OwnDownloadInfo list (UIData) carries the check
 * state at the same positions. Each removal takes the same index out of both lists. The progress
 * listener is added in onResume, removed in onPause, and all listeners are cleared in onDestroy.
 */
package com.talrivel.saas.v2.download;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.koo96.sdk.DownloadInfo;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.v2.download.adpater.DownloadingAdapter;
import com.talrivel.saas.v2.download.utils.DownloadManagerUtils;
import com.talrivel.saas.widget.UsualDialog;

import java.util.ArrayList;
import java.util.List;

public class DownloadingActivity extends BaseActivity {
    @BindView(R.id.downloading_listview)
    RecyclerView listview;
    @BindView(R.id.downloading_back)
    ImageView back;
    @BindView(R.id.downloading_edit)
    TextView edit;
    @BindView(R.id.downloading_del)
    LinearLayout delete;
    private DownloadingAdapter listAdapter;

    @Override
    protected void initView() {
        super.initView();
        back.setOnClickListener(v -> finish());
        listview.setLayoutManager(new LinearLayoutManager(this));
        if (listview.getItemAnimator() != null) {
            ((SimpleItemAnimator) listview.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The UI list follows the order of the downloading list. For each DownloadInfo, it adds
        // the OwnDownloadInfo with the same id, so positions line up when each id has exactly one
        // match.
        List<OwnDownloadInfo> list = new ArrayList<>();
        List<OwnDownloadInfo> ownData = DownloadManagerUtils.getInstance().getDownloadUIInfo();
        List<DownloadInfo> downloadingData = DownloadManagerUtils.getInstance().getDownloadingInfo();
        for (DownloadInfo i : downloadingData) {
            for (OwnDownloadInfo j : ownData) {
                if (j.getDownloadId().equals(i.getId())) {
                    list.add(j);
                }
            }
        }
        listAdapter = new DownloadingAdapter(list);
        listview.setAdapter(listAdapter);

        // The adapter's rows are the DownloadInfo objects, which getItem, getData and indexOf
        // return below.
        listAdapter.setNewData(downloadingData);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            DownloadInfo info = (DownloadInfo) adapter.getItem(position);
            if (info == null) return;
            // The same position indexes UIData, which holds this row's check state.
            OwnDownloadInfo own = listAdapter.UIData.get(position);
            if (listAdapter.editEnabled) {
                own.setCheck(!own.isCheck());
                // Only this row is refreshed to redraw its check mark.
                adapter.refreshNotifyItemChanged(position);
            } else {
                // 3: currently downloading
                if (info.getStatus() == 3) {
                    DownloadManagerUtils.getInstance().stop(info.getId());
                } else {
                    DownloadManagerUtils.getInstance().start(info.getId());
                }
            }
        });
        edit.setOnClickListener(v -> {
            // The button's label doubles as the edit-mode state: "编辑" means not editing.
            if (edit.getText().toString().equals("编辑")) {
                edit.setText("完成");
                delete.setVisibility(View.VISIBLE);
                listAdapter.setEditEnabled(true);
            } else {
                edit.setText("编辑");
                delete.setVisibility(View.GONE);
                listAdapter.setEditEnabled(false);
            }
        });
        delete.setOnClickListener(v -> {
            UsualDialog dialog = new UsualDialog();
            dialog.setMessage("确定要删除选中项吗？");
            dialog.setNegativeColor(R.color.col_3e83e5);
            dialog.setOnNegativeClickListener("取消", null);
            dialog.setOnPositiveClickListener("确定", () -> {
                List<OwnDownloadInfo> data = listAdapter.UIData;
                // The loop runs from the end, so a removal does not shift entries not yet visited.
                // For example, with rows 1 and 3 checked, removing 3 first leaves index 1 valid.
                for (int i = data.size() - 1; i >= 0; i--) {
                    if (data.get(i).isCheck()) {
                        // The manager deletes the download before the row is taken out of both
                        // lists at the same index.
                        DownloadManagerUtils.getInstance().delete(data.get(i).getDownloadId());
                        listAdapter.UIData.get(i).setCheck(false);
                        listAdapter.UIData.remove(i);
                        listAdapter.remove(i);
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "UsualDialog");
        });
    }

    /**
     * The position is looked up in the adapter's current data. Updates for downloads not in the
     * list, or already removed, are ignored.
     */
    private final DownloadManagerUtils.OnDownloadProgressListener progressListener = info -> {
        if (info == null || listAdapter == null) return;
        int position = listAdapter.getData().indexOf(info);
        if (position == -1) return;
        // Views are fetched by row position and may be null when that row is not currently bound.
        ProgressBar progress = (ProgressBar) listAdapter.getViewByPosition(listview, position, R.id.item_download_ing_progress);
        TextView status = (TextView) listAdapter.getViewByPosition(listview, position, R.id.item_download_ing_status_tv);
        TextView tvSize = (TextView) listAdapter.getViewByPosition(listview, position, R.id.item_download_ing_size);
        // Rows whose views are not found are skipped, except finished ones, which are removed.
        if ((progress == null || status == null || tvSize == null) && info.getStatus() != 4) return;
        switch (info.getStatus()) {
            // downloading
            case 3:
                listAdapter.setUIStatus(info, progress, status, tvSize);
                break;
            // queued
            case 2:
            case 6:
                status.setText("等待");
                break;
            // paused
            case 8:
                status.setText("继续下载");
                break;
            // finished: drop from the list
            case 4:
                // The UIData entry and the adapter row at this position are removed together,
                // keeping the two lists aligned.
                listAdapter.UIData.get(position).setCheck(false);
                listAdapter.UIData.remove(position);
                listAdapter.remove(position);
                break;
            // failed
            case 5:
                status.setText("错误");
                break;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Updates are received only while the screen is in the foreground.
        DownloadManagerUtils.getInstance().addOnDownloadProgressListener(progressListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DownloadManagerUtils.getInstance().removeOnDownloadProgressListener(progressListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All listeners on the shared manager are cleared, not just this screen's.
        DownloadManagerUtils.getInstance().clearOnDownloadProgressListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloading_v2;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }
}
