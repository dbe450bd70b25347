// Stands in for BasePopup 1.x (razerdp.basepopup), which no registry serves. Only the members the
// app's popups override or call.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup over the whole window (or, shown at an anchor, the space below it) with a dimmed
 * background. The subclass makes the view in onCreatePopupView, which runs inside this constructor,
 * and names the view to animate (initAnimaView) and an optional view whose click dismisses
 * (getClickToDismissView). Back press dismisses unless switched off; a touch outside the animated
 * view dismisses when setDismissWhenTouchOuside(true).
 */
public abstract class BasePopupWindow {

    public interface OnDismissListener {
        void onDismiss();
    }

    private static final int DIM_COLOR = 0x99000000;

    private final Context context;
    private final FrameLayout container;
    private final View popupView;
    private final View animaView;
    private final PopupWindow popupWindow;
    private boolean backPressEnable = true;
    private boolean dismissWhenTouchOutside;
    private boolean dismissing;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        container = new FrameLayout(context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && dismissWhenTouchOutside
                        && isOutsideAnimaView(ev)) {
                    dismiss();
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        container.setBackgroundColor(DIM_COLOR);
        popupView = onCreatePopupView();
        ViewGroup.LayoutParams params = popupView.getLayoutParams();
        FrameLayout.LayoutParams lp = params instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) params
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        container.addView(popupView, lp);
        animaView = initAnimaView();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            public void dismiss() {
                // Reached from our own code (after the exit animation) or from the window itself,
                // which dismisses on back press.
                if (dismissing) {
                    super.dismiss();
                } else if (backPressEnable) {
                    BasePopupWindow.this.dismiss();
                }
            }
        };
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissing = false;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        setBackPressEnable(true);
    }

    protected abstract Animation initShowAnimation();

    /** No exit animation unless a subclass gives one. */
    protected Animation initExitAnimation() {
        return null;
    }

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public abstract View getClickToDismissView();

    public Context getContext() {
        return context;
    }

    /** Inflates a layout keeping its root's layout attributes. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, container, false);
    }

    public View findViewById(int id) {
        return popupView == null ? null : popupView.findViewById(id);
    }

    public View getPopupWindowView() {
        return popupView;
    }

    public void setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
    }

    public void setDismissWhenTouchOuside(boolean dismissWhenTouchOutside) {
        this.dismissWhenTouchOutside = dismissWhenTouchOutside;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /** Grows from the centre, 300 ms. */
    protected Animation getDefaultScaleAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /** Over the whole window of the activity. */
    public void showPopupWindow() {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        startShowAnimation();
    }

    /** Below {@code anchor}, over the rest of the window. */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            return;
        }
        popupWindow.showAsDropDown(anchor);
        startShowAnimation();
    }

    public void dismiss() {
        if (!isShowing() || dismissing) {
            return;
        }
        dismissing = true;
        Animation exit = initExitAnimation();
        if (exit == null || animaView == null) {
            popupWindow.dismiss();
            return;
        }
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted: dismissing inside the animation callback would cut the last frame.
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animaView.startAnimation(exit);
    }

    private void startShowAnimation() {
        Animation show = initShowAnimation();
        if (show != null && animaView != null) {
            animaView.startAnimation(show);
        }
    }

    private boolean isOutsideAnimaView(MotionEvent ev) {
        View target = animaView != null ? animaView : popupView;
        if (target == null) {
            return false;
        }
        // The container is the root of the popup's window, so its event coordinates are window ones.
        int[] location = new int[2];
        target.getLocationInWindow(location);
        Rect bounds = new Rect(location[0], location[1],
                location[0] + target.getWidth(), location[1] + target.getHeight());
        return !bounds.contains((int) ev.getX(), (int) ev.getY());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
