// Small working replacement of BasePopup (the 2.x API the app uses): a full-screen dialog with a dim background and
// the content view made by onCreateContentView() (at construction), placed by gravity (centred, or relative to an anchor),
// with show/dismiss animations; a tap outside the content or the back key closes it unless turned off.
package razerdp.basepopup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public abstract class BasePopupWindow {
    public enum GravityMode { RELATIVE_TO_ANCHOR }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnPopupWindowShowListener {
        void onShowing();
    }

    private final Context context;
    private final FrameLayout root;
    private final View contentView;
    private Dialog dialog;
    private int gravity = Gravity.CENTER;
    private GravityMode gravityMode;
    private boolean outSideDismiss = true, dismissing;
    private Animation showAnimation, dismissAnimation;
    private OnDismissListener onDismissListener;
    private OnPopupWindowShowListener onPopupWindowShowListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        root = new FrameLayout(context);
        root.setBackground(new ColorDrawable(0x99000000));
        root.setOnClickListener(v -> {
            if (outSideDismiss) dismiss();
        });
        contentView = onCreateContentView();
        contentView.setClickable(true);
        root.addView(contentView);
        onViewCreated(contentView);
    }

    public abstract View onCreateContentView();

    public void onViewCreated(View contentView) {
    }

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, root, false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    /** @return true to keep the popup open on the back key */
    public boolean onBackPressed() {
        return false;
    }

    public void onDismiss() {
    }

    public BasePopupWindow setPopupGravity(GravityMode mode, int gravity) {
        this.gravityMode = mode;
        this.gravity = gravity;
        return this;
    }

    /**
     * The flag is ignored, so the background is never blurred, unlike BasePopup, which blurs what
     * lies behind the popup when this is on.
     */
    public BasePopupWindow setBlurBackgroundEnable(boolean blur) {
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        root.setBackground(new ColorDrawable(color));
        return this;
    }

    public BasePopupWindow setBackground(Drawable background) {
        root.setBackground(background);
        return this;
    }

    public BasePopupWindow setClipChildren(boolean clip) {
        root.setClipChildren(clip);
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    public BasePopupWindow setShowAnimation(Animation animation) {
        showAnimation = animation;
        return this;
    }

    public BasePopupWindow setDismissAnimation(Animation animation) {
        dismissAnimation = animation;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public BasePopupWindow setOnPopupWindowShowListener(OnPopupWindowShowListener listener) {
        onPopupWindowShowListener = listener;
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void showPopupWindow() {
        showPopupWindow(null);
    }

    public void showPopupWindow(View anchor) {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || isShowing()) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        lp.gravity = gravity;
        lp.topMargin = lp.bottomMargin = 0;
        // Only the vertical position follows the anchor here. Horizontal gravity, and any
        // vertically centred gravity, place the content against the whole window. BasePopup's
        // RELATIVE_TO_ANCHOR also lines the content up with the anchor horizontally and centres it
        // on the anchor.
        if (anchor != null && gravityMode == GravityMode.RELATIVE_TO_ANCHOR) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            if (vertical == Gravity.TOP) {
                lp.gravity = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.BOTTOM;
                lp.bottomMargin = activity.getWindow().getDecorView().getHeight() - location[1];
            } else if (vertical != Gravity.CENTER_VERTICAL) {
                lp.gravity = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP;
                lp.topMargin = location[1] + anchor.getHeight();
            }
        }
        contentView.setLayoutParams(lp);
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && !onBackPressed()) dismiss();
            return true;
        });
        dialog.setOnDismissListener(d -> {
            dismissing = false;
            onDismiss();
            if (onDismissListener != null) onDismissListener.onDismiss();
        });
        dialog.show();
        if (showAnimation != null) contentView.startAnimation(showAnimation);
        if (onPopupWindowShowListener != null) onPopupWindowShowListener.onShowing();
    }

    public void dismiss() {
        if (!isShowing() || dismissing) return;
        if (dismissAnimation == null) {
            dialog.dismiss();
            return;
        }
        dismissing = true;
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.post(dialog::dismiss);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(dismissAnimation);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
