// Stands in for BGAPhotoPicker 1.2.x (cn.bingoogolapple.photopicker): the preview of picked photos. Each
// photo can be checked or unchecked (up to the max count); "完成" returns RESULT_OK with the checked
// photos, back returns RESULT_CANCELED with the list it was given. Register it in the app manifest.
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends BGAPhotoPreviewActivity {

    static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    private ArrayList<String> originalSelected;
    private ArrayList<String> selected;
    private int maxCount;
    private CheckBox check;
    private Button done;
    private int current;

    public static Intent newIntent(Context context, int maxChooseCount, ArrayList<String> selectedPhotos,
                                   ArrayList<String> previewPhotos, int currentPosition, boolean isFromTakePhoto) {
        Intent intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
        intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
        intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
        intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
        intent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
        return intent;
    }

    /** The photos checked in the preview; an empty list when the intent carries none. */
    public static ArrayList<String> getSelectedImages(Intent intent) {
        // This stub gives an empty list when the extra is missing, unlike the library, which
        // returns the extra as it is and so can give null.
        ArrayList<String> photos = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return photos == null ? new ArrayList<String>() : photos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        originalSelected = getSelectedImages(getIntent());
        selected = new ArrayList<>(originalSelected);
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        super.onCreate(savedInstanceState);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        check = new CheckBox(this);
        check.setText("选择");
        check.setTextColor(Color.WHITE);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCurrent();
            }
        });
        bar.addView(check, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new Button(this);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(RESULT_OK, selected);
            }
        });
        bar.addView(done, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        onPhotoShown(current);
    }

    @Override
    protected void onPhotoShown(int position) {
        super.onPhotoShown(position);
        current = position;
        if (check == null) {
            return;
        }
        check.setChecked(position < previewPhotos.size() && selected.contains(previewPhotos.get(position)));
        done.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }

    private void toggleCurrent() {
        if (current >= previewPhotos.size()) {
            return;
        }
        String photo = previewPhotos.get(current);
        if (selected.contains(photo)) {
            selected.remove(photo);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(photo);
        }
        onPhotoShown(current);
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, originalSelected);
    }

    private void finishWith(int resultCode, ArrayList<String> photos) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, photos);
        setResult(resultCode, data);
        finish();
    }
}
