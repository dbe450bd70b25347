/*
 * Binds the activity's videoView field to the SampleControlVideo with id local_video_player. The
 * one-argument constructor searches the window's decor view, and unbind clears the field again.
 */
package com.talrivel.saas.course96k;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.SampleControlVideo;

public class LocalVideoPlayActivity_ViewBinding implements Unbinder {
	private LocalVideoPlayActivity target;

	@UiThread
	public LocalVideoPlayActivity_ViewBinding(LocalVideoPlayActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LocalVideoPlayActivity_ViewBinding(LocalVideoPlayActivity target, View source) {
		this.target = target;

		target.videoView = Utils.findRequiredViewAsType(source, R.id.local_video_player, "field 'videoView'", SampleControlVideo.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LocalVideoPlayActivity target = this.target;
		// A null target means unbind already ran, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.videoView = null;
	}
}
