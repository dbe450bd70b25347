// Stands in for BGAPhotoPicker 1.2.x (cn.bingoogolapple.photopicker): a full-screen photo viewer. The photos
// (paths or URLs) page sideways, loaded with Glide, under an "n/m" counter. Saving to the given directory is
// not offered. Register it in the app manifest.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class BGAPhotoPreviewActivity extends Activity {

    static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    static final String EXTRA_SAVE_DIR = "EXTRA_SAVE_DIR";

    protected ArrayList<String> previewPhotos;
    protected ViewPager pager;
    protected FrameLayout root;
    private TextView counter;

    public static Intent newIntent(Context context, File saveDir, String photo) {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo);
        return newIntent(context, saveDir, photos, 0);
    }

    public static Intent newIntent(Context context, File saveDir, ArrayList<String> photos, int position) {
        Intent intent = new Intent(context, BGAPhotoPreviewActivity.class);
        // The save directory is put in the intent, but onCreate never reads it back, so it changes
        // nothing in this stub; the library offers a save-to-directory action when one is given.
        intent.putExtra(EXTRA_SAVE_DIR, saveDir);
        intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, photos);
        intent.putExtra(EXTRA_CURRENT_POSITION, position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previewPhotos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        if (previewPhotos == null) {
            previewPhotos = new ArrayList<>();
        }
        root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return previewPhotos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a plain ImageView with no pinch-to-zoom, unlike the library's
                // preview, whose pages can be zoomed.
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(image).load(previewPhotos.get(position)).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(16);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        counter.setPadding(pad, pad, pad, pad);
        root.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPhotoShown(position);
            }
        });
        setContentView(root);
        int position = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        position = Math.max(0, Math.min(position, previewPhotos.size() - 1));
        pager.setCurrentItem(position, false);
        onPhotoShown(position);
    }

    /** Called whenever another photo comes into view. */
    protected void onPhotoShown(int position) {
        counter.setText(previewPhotos.isEmpty() ? "" : (position + 1) + "/" + previewPhotos.size());
    }
}
