/*
 * Lists the finished downloads of the current shop. Tapping a row plays it offline, and the row's
 * delete button removes it; a counter shows how many downloads are still unfinished. loadData
 * joins the SDK's download records with the app's own display records by download id and filters
 * them by the shop stored in preferences. It runs on every resume and after each delete. Views and
 * listeners are set up in onViewCreated, because initView, initData and doRetry are empty.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.koo96.sdk.DownloadInfo;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.download.DownloadingActivity;
import com.talrivel.saas.v2.download.utils.DownloadManagerUtils;
import com.talrivel.saas.widget.UsualDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline list of MyDownloadActivity: the finished downloads of the current shop, each
 * played offline in LocalVideoPlayActivity, plus an entry to the downloads still in progress.
 * The delete button of a row removes that download. The list is rebuilt on every resume.
 */
public class DownloadShopFragment extends BaseFragment {

    private TextView downloadingCount;
    private DataAdapter listAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_download_shop;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        downloadingCount = view.findViewById(R.id.download_shop_downloading_count);
        // Opens the screen for downloads that are still in progress.
        view.findViewById(R.id.download_shop_downloading).setOnClickListener(v -> startActivity(DownloadingActivity.class));
        RecyclerView listView = view.findViewById(R.id.download_shop_listview);
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new DataAdapter();
        listView.setAdapter(listAdapter);
        // The empty layout appears whenever loadData sets an empty list.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        listAdapter.setOnItemClickListener((adapter, v, position) -> {
            Item item = listAdapter.getItem(position);
            if (item == null) return;
            Bundle bundle = new Bundle();
            // The display record keeps the course id as text; parseInt turns a value it can't read
            // into 0.
            bundle.putInt("courseId", parseInt(item.own.getCourseId()));
            bundle.putInt("catalogId", item.own.getCatalogId());
            // The SDK record's url is what the player receives as the video code.
            bundle.putString(Constant.DOWNLOAD_VIDEOCODE, item.info.getUrl());
            bundle.putString(Constant.COURSE_NAME, item.own.getCatalogName());
            bundle.putBoolean("isLiveBack", false);
            startActivity(LocalVideoPlayActivity.class, bundle);
        });
        listAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            Item item = listAdapter.getItem(position);
            if (item == null) return;
            UsualDialog dialog = new UsualDialog();
            dialog.setMessage("确定要删除该下载吗？");
            dialog.setNegativeColor(R.color.col_3e83e5);
            dialog.setOnNegativeClickListener("取消", null);
            dialog.setOnPositiveClickListener("确定", () -> {
                // The download is deleted by the app's download id. The list is then rebuilt so
                // that both the rows and the counter reflect the removal.
                DownloadManagerUtils.getInstance().delete(item.own.getDownloadId());
                loadData();
            });
            dialog.show(getChildFragmentManager(), "UsualDialog");
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void doRetry() {
    }

    /**
     * Pairs each finished SDK download with its display row, keeping the rows of the current shop
     * (rows saved without a shop are kept too), and counts the downloads still running.
     */
    private void loadData() {
        // Returns until onViewCreated has created the adapter.
        if (listAdapter == null) return;
        // If no shop is stored, this is an empty string, and only rows saved without a shop can
        // match.
        String shop = PreferencesUtils.getString(requireActivity(), Constant.SHOP_KEY, "");
        List<OwnDownloadInfo> ownData = DownloadManagerUtils.getInstance().getDownloadUIInfo();
        List<Item> items = new ArrayList<>();
        for (DownloadInfo info : DownloadManagerUtils.getInstance().getDownloadInfo()) {
            // Unfinished records are skipped here; they are counted instead through
            // getDownloadingInfo.
            if (info.getStatus() != DownloadInfo.STATUS_FINISHED) continue;
            for (OwnDownloadInfo own : ownData) {
                // The first matching display record wins because of the break, so each finished
                // SDK record gives at most one row. A finished record with no match gets no row.
                if (TextUtils.equals(own.getDownloadId(), info.getId())
                        && (TextUtils.isEmpty(own.getShopUrl()) || TextUtils.equals(own.getShopUrl(), shop))) {
                    items.add(new Item(info, own));
                    break;
                }
            }
        }
        listAdapter.setNewData(items);
        if (downloadingCount != null) {
            // This is the number of unfinished downloads, shown on the entry button.
            downloadingCount.setText(String.valueOf(DownloadManagerUtils.getInstance().getDownloadingInfo().size()));
        }
    }

    /**
     * Null, empty or non-numeric text gives 0 instead of throwing.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A finished download with its display row. */
    private static class Item {
        final DownloadInfo info;
        final OwnDownloadInfo own;

        Item(DownloadInfo info, OwnDownloadInfo own) {
            this.info = info;
            this.own = own;
        }
    }

    private static class DataAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {

        DataAdapter() {
            super(R.layout.item_download_shop);
        }

        @Override
        protected void convert(BaseViewHolder helper, Item item) {
            helper.setText(R.id.item_download_shop_name, item.own.getCatalogName());
            String course = item.own.getCourseName();
            if (!TextUtils.isEmpty(item.own.getParentName())) {
                // For example, course "A" with parent "B" shows as "A · B".
                course = course + " · " + item.own.getParentName();
            }
            helper.setText(R.id.item_download_shop_course, course);
            // Type 3 shows the audio icon; any other type shows the video icon.
            helper.setBackgroundRes(R.id.item_download_shop_type, item.info.getType() == 3 ? R.drawable.small_audio : R.drawable.small_video);
            // Bytes are converted to megabytes: 5,242,880 becomes "5.00MB". The decimal separator
            // follows the default locale.
            helper.setText(R.id.item_download_shop_size, String.format("%.2fMB", item.info.getSize() / 1024.0 / 1024.0));
            // Registering the delete button is what routes its taps to the child click listener in
            // onViewCreated.
            helper.addOnClickListener(R.id.item_download_shop_delete);
        }
    }
}
