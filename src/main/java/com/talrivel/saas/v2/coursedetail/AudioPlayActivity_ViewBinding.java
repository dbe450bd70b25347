/*
 * Binds AudioPlayActivity's views from a root view and sends every click to the activity's single
 * onViewClicked(View) handler, then undoes both in unbind. The constructor looks up each required
 * view by id, casts it and stores it on the activity where a field exists. For clickable views it
 * attaches a debouncing listener and keeps the view in a private field. unbind may run only once:
 * it drops the target, nulls each activity field it set and removes every listener it attached.
 */
package com.talrivel.saas.v2.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class AudioPlayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    private AudioPlayActivity target;

    /**
     * Each of these fields holds a view that got a click listener, kept only so unbind can detach
     * that listener.
     */
    private View view2131296405;
    private View view2131296399;
    private View view2131296417;
    private View view2131296406;
    private View view2131296411;
    private View view2131296415;
    private View view2131296412;
    private View view2131296420;
    private View view2131296400;
    private View view2131296407;
    private View view2131296414;
    private View view2131296409;
    private View view2131296418;

    @UiThread
    public AudioPlayActivity_ViewBinding(AudioPlayActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AudioPlayActivity_ViewBinding(final AudioPlayActivity target, View source) {
        // Each lookup below throws if the id is missing from the root view; the description string
        // only names the field or method in that error.
        this.target = target;

        View view;
        // 下载
        view = Utils.findRequiredView(source, R.id.audio_play_download, "field 'download' and method 'onViewClicked'");
        // castView checks that the found view is a TextView and throws otherwise, so a layout
        // change of widget type fails here at bind time.
        target.download = Utils.castView(view, R.id.audio_play_download, "field 'download'", TextView.class);
        view2131296405 = view;
        // ButterKnife's DebouncingOnClickListener collapses rapid repeated clicks; every listener
        // here calls the same onViewClicked, which must tell the views apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //咨询
        view = Utils.findRequiredView(source, R.id.audio_play_advisory, "field 'advisory' and method 'onViewClicked'");
        target.advisory = Utils.castView(view, R.id.audio_play_advisory, "field 'advisory'", TextView.class);
        view2131296399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //提问
        view = Utils.findRequiredView(source, R.id.audio_play_question, "field 'question' and method 'onViewClicked'");
        target.question = Utils.castView(view, R.id.audio_play_question, "field 'question'", TextView.class);
        view2131296417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //反馈
        view = Utils.findRequiredView(source, R.id.audio_play_feedback, "field 'feedback' and method 'onViewClicked'");
        target.feedback = Utils.castView(view, R.id.audio_play_feedback, "field 'feedback'", TextView.class);
        view2131296406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //遮罩
        view = Utils.findRequiredView(source, R.id.audio_play_mask_view, "field 'maskView' and method 'onViewClicked'");
        // The mask is stored as a plain View, so no cast is made and any widget type in the layout
        // is accepted.
        target.maskView = view;
        view2131296411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //播放列表
        target.playListView = Utils.findRequiredViewAsType(source, R.id.audio_play_listview, "field 'playListView'", RecyclerView.class);
        //课程名称
        target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.audio_play_name, "field 'courseNameTv'", TextView.class);
        //课程封面图
        target.courseImage = Utils.findRequiredViewAsType(source, R.id.audio_play_cover, "field 'courseImage'", ImageView.class);
        //播放、暂停Image
        view = Utils.findRequiredView(source, R.id.audio_play_or_pause, "field 'playOrPauseImage' and method 'onViewClicked'");
        // The play or pause image is both a field and a click target, unlike the cover image and
        // list above, which get no listener.
        target.playOrPauseImage = Utils.castView(view, R.id.audio_play_or_pause, "field 'playOrPauseImage'", ImageView.class);
        view2131296415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //seekbar
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.audio_seekBar, "field 'seekBar'", SeekBar.class);
        //当前进度
        target.progressTv = Utils.findRequiredViewAsType(source, R.id.audio_play_current_position, "field 'progressTv'", TextView.class);
        //总时长
        target.durationTv = Utils.findRequiredViewAsType(source, R.id.audio_play_total_duration, "field 'durationTv'", TextView.class);
        //播放模式
        view = Utils.findRequiredView(source, R.id.audio_play_mode, "field 'playModeImage' and method 'onViewClicked'");
        // The play mode image gets the same treatment: it is stored for the activity to update and
        // also routes its clicks to onViewClicked.
        target.playModeImage = Utils.castView(view, R.id.audio_play_mode, "field 'playModeImage'", ImageView.class);
        view2131296412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //切到视频
        view = Utils.findRequiredView(source, R.id.audio_play_to_video, "field 'audioPlayToVideo' and method 'onViewClicked'");
        // Switching to video follows the same cast-store-listen pattern as the other TextView
        // buttons.
        target.audioPlayToVideo = Utils.castView(view, R.id.audio_play_to_video, "field 'audioPlayToVideo'", TextView.class);
        view2131296420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // 返回
        view = Utils.findRequiredView(source, R.id.audio_play_back, "method 'onViewClicked'");
        // Back, previous, next, catalog list and share have no activity field: they are found only
        // to attach a listener, but are still kept here so unbind can clear it.
        view2131296400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //上一节
        view = Utils.findRequiredView(source, R.id.audio_play_last, "method 'onViewClicked'");
        // The previous-section button uses the same shared handler.
        view2131296407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //下一节
        view = Utils.findRequiredView(source, R.id.audio_play_next, "method 'onViewClicked'");
        // The next-section button uses the same shared handler.
        view2131296414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        //目录列表
        view = Utils.findRequiredView(source, R.id.audio_play_list, "method 'onViewClicked'");
        // The catalog list button uses the same shared handler.
        view2131296409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //分享
        view = Utils.findRequiredView(source, R.id.audio_play_share, "method 'onViewClicked'");
        // The share button is the last view bound; its listener is cleared last in unbind.
        view2131296418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


    }

    @CallSuper
    @Override
    public void unbind() {
        AudioPlayActivity target = this.target;
        // A second unbind throws here instead of failing later on already nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later unbind call hits the check above.
        this.target = null;

        // Every activity field set by the constructor is nulled, including views that never had a
        // listener, such as the seek bar and play list.
        target.download = null;
        target.advisory = null;
        target.question = null;
        target.feedback = null;
        target.maskView = null;
        target.playListView = null;
        target.courseNameTv = null;
        target.courseImage = null;
        target.playOrPauseImage = null;
        target.seekBar = null;
        target.progressTv = null;
        target.durationTv = null;
        target.playModeImage = null;
        target.audioPlayToVideo = null;

        // Each anonymous listener captured the activity, so removing it stops clicks after unbind
        // from reaching onViewClicked and drops that reference from the view.
        view2131296405.setOnClickListener(null);
        view2131296405 = null;
        view2131296399.setOnClickListener(null);
        view2131296399 = null;
        view2131296417.setOnClickListener(null);
        view2131296417 = null;
        view2131296406.setOnClickListener(null);
        view2131296406 = null;
        view2131296411.setOnClickListener(null);
        view2131296411 = null;
        view2131296415.setOnClickListener(null);
        view2131296415 = null;
        view2131296412.setOnClickListener(null);
        view2131296412 = null;
        view2131296420.setOnClickListener(null);
        view2131296420 = null;
        view2131296400.setOnClickListener(null);
        view2131296400 = null;
        view2131296407.setOnClickListener(null);
        view2131296407 = null;
        view2131296414.setOnClickListener(null);
        view2131296414 = null;
        view2131296409.setOnClickListener(null);
        view2131296409 = null;
        view2131296418.setOnClickListener(null);
        view2131296418 = null;
    }
}
