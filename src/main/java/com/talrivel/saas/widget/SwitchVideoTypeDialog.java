/*
 * Shows a list of SwitchVideoModel items in a dialog sized to 80% of the screen width and reports
 * which row was tapped. The caller must call initList before showing the dialog, because that is
 * where the layout is inflated, the content view set and the adapter built; onCreate adds nothing
 * of its own. A tap closes the dialog first and then hands the row position to the listener given
 * to initList.
 */
package com.talrivel.saas.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talrivel.saas.R;
import com.talrivel.saas.entity.SwitchVideoModel;

import java.util.List;

public class SwitchVideoTypeDialog extends Dialog {
    private Context mContext;
    private OnListItemClickListener onItemClickListener;
    private ListView listView = null;
    private ArrayAdapter<SwitchVideoModel> adapter = null;
    private List<SwitchVideoModel> data;

    public SwitchVideoTypeDialog(Context context) {
        super(context, R.style.dialog_style);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initList(List<SwitchVideoModel> adapter, OnListItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.data = adapter;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.switch_video_dialog, null);
        listView = (ListView) inflate.findViewById(R.id.switch_dialog_list);
        setContentView(inflate);

        // ArrayAdapter fills each row from SwitchVideoModel.toString(), so the item layout must be
        // a TextView.
        this.adapter = new ArrayAdapter<>(mContext, R.layout.switch_video_dialog_item, adapter);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(new OnItemClickListener());
        Window dialogWindow = this.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        // Width is truncated to whole pixels, e.g. a 1080-pixel-wide screen gives 864.
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 列表单击事件监听器
     *
     */
    private class OnItemClickListener implements android.widget.AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SwitchVideoTypeDialog.this.dismiss();
            onItemClickListener.onItemClick(position);
        }

    }

    public interface OnListItemClickListener {
        void onItemClick(int position);
    }
}
