/*
 * Runs a drag-able round button as its own window on the WindowManager, placed by window
 * coordinates rather than by a parent layout. showFloat adds the window at a remembered or default
 * spot and dismissFloatView removes it. While shown, onTouchEvent moves the window with the finger
 * once movement passes a small slop, and each lift calls welt to animate it onto the nearest
 * screen edge. mFloatBallParams holds the live position. updateWindowManager copies it into
 * mFloatBallParamsX/Y so the next showFloat reopens the window where it was. A click that is not a
 * drag goes to the OnDragButtonHomeClickListener.
 */
package com.belvivo.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.util.ScreenUtils;

public class DragFloatButtonHome extends RelativeLayout {
    private HGifImageView ic_add_home;
    private ValueAnimator mValueAnimator;//滑动动画
    private Context mContext;
    /**
     * 窗口管理者对象
     */
    private WindowManager mWindowManager;
    /**
     * 浮动按钮的LayoutParams
     */
    private WindowManager.LayoutParams mFloatBallParams;
    /**
     * 浮动按钮是否正在显示
     */
    private boolean mIsShow;
    /**
     * 记录的浮动按钮位置
     */
    private int mFloatBallParamsX = -1;
    /**
     * Together with mFloatBallParamsX, holds the last applied window position; showFloat treats -1
     * in either one as "no saved position" and computes a default.
     */
    private int mFloatBallParamsY;



    /**
     * 手指按下的x坐标
     */
    private int inputStartX = 0;

    /**
     * 手指按下的y坐标
     */
    private int inputStartY = 0;
    /**
     * View开始移动时的X坐标
     */
    private int viewStartX = 0;
    /**
     * View开始移动时的Y坐标
     */
    private int viewStartY = 0;
    /**
     * 手指在屏幕上移动时的X坐标
     */
    private int inMovingX = 0;
    /**
     * 手指在屏幕上移动时的Y坐标
     */
    private int inMovingY = 0;
    /**
     * 是否拖动事件
     */
    private boolean isDrag = false;
    /**
     * 屏幕宽度
     */
    private int mScreenWidth;
    /**
     * 滑动到Y轴时的Padding值
     */
    private int mPaddingBottom;
    /**
     * 滑动到X轴时的Padding值
     */
    private int mPaddingRight;
    /**
     * 滑动的宽容度
     */
    private int slop;
    /**
     * 是否沿X轴贴边
     */
    private boolean moveHorizontal;

    /**
     * 获取浮动按钮是否显示在屏幕上
     *
     * @return true 正在显示, false 未显示
     */
    public boolean isShow() {
        return mIsShow;
    }
    public DragFloatButtonHome(Context context) {
        this(context, null);
    }

    public DragFloatButtonHome(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatButtonHome(Context context,AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(mContext, R.layout.drag_float_button_home, this);
        ic_add_home = findViewById(R.id.ic_add_home);
        // The starting icon is the same one setMessageCount shows for a count of zero or less.
        ic_add_home.display(R.drawable.home_icon_kf_n5, R.drawable.bg_image_transparent,null);
        initFloatBallParams(mContext);
        mScreenWidth = ScreenUtils.getScreenWidth(context);
        mPaddingBottom = ResourceUtil.getPx(R.dimen.sw_px_50);
        mPaddingRight = ResourceUtil.getPx(R.dimen.sw_px_10);
        // The slop is in raw screen pixels, the same unit as getRawX/getRawY, so a finger moving
        // more than 3 px on either axis starts a drag.
        slop = 3;
        showAddHomeBtn();
    }



    /**
     * 初始化浮动按钮参数
     *
     * @param context 上下文
     */
    private void initFloatBallParams(Context context) {
        mFloatBallParams = new WindowManager.LayoutParams();
        // The flags are OR-ed into the defaults so the button window takes no focus and lets
        // touches outside it reach the windows behind.
        mFloatBallParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH // 接受窗口外的触摸事件
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL // 窗口外的触摸事件传给后面的窗口
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // 不获取焦点
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS; // 透明状态栏

        mFloatBallParams.dimAmount = 0.2f;
        mFloatBallParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mFloatBallParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        //坐标以屏幕左上角为原点
        mFloatBallParams.gravity = Gravity.TOP | Gravity.LEFT;

        mFloatBallParams.format = PixelFormat.RGBA_8888;
        mFloatBallParams.alpha = 1f;

        //初始坐标
        mFloatBallParams.x = 0;
        // showFloat sets x and y again in both of its branches before the window is added, so
        // these values are replaced before they are used.
        mFloatBallParams.y = ResourceUtil.getPx(R.dimen.sw_px_250);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 处理触屏事件
     *
     * @param event 触屏事件
     * @return true 已处理, false 未处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isHandled = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //解决与onAnimationUpdate冲突
                if (mValueAnimator != null && mValueAnimator.isRunning()) {
                    mValueAnimator.cancel();
                }
                setPressed(true);
                isDrag = false;

                // 获取手指按下时的X坐标 ACTION_DOWN = 0
                inputStartX = (int) event.getRawX();
                inputStartY = (int) event.getRawY();

                // 获取此时小球的X坐标
                viewStartX = mFloatBallParams.x;
                // The window position at touch-down is the base that every move adds the finger's
                // offset to.
                viewStartY = mFloatBallParams.y;
                break;

            case MotionEvent.ACTION_MOVE: // ACTION_MOVE = 2
                // 获取移动中的X坐标
                inMovingX = (int) event.getRawX();
                inMovingY = (int) event.getRawY();
                // 计算手指移动的距离
                int moveStartX = viewStartX + inMovingX - inputStartX;
                int moveStartY = viewStartY + inMovingY - inputStartY;

                if(ScreenUtils.getScreenHeight(mContext) > 0 && mScreenWidth > 0) {
                    // Either axis passing slop starts a drag, and once started the drag lasts for
                    // the rest of the gesture.
                    if (isDrag || Math.abs(inMovingX - inputStartX) > slop || Math.abs(inMovingY - inputStartY) > slop) {
                        isDrag = true;
                        mFloatBallParams.x = moveStartX;
                        mFloatBallParams.y = moveStartY;
                        // 更新浮动球的位置
                        updateWindowManager();
                    } else {
                        isDrag = false;
                    }
                } else {
                    isDrag = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                // 松开取消按压效果
                if(isDrag) {
                    setPressed(false);
                }
                // 处理回弹进入屏幕
                welt();
                break;

            default:
                break;
        }
        // During a drag the || short-circuits and super.onTouchEvent is never called, so the lift
        // that ends a drag does not reach the click listener. Without a drag, super's result
        // decides.
        if (isDrag || super.onTouchEvent(event)) {
            return isHandled;
        } else {
            return false;
        }
    }

    private boolean isLeftSide() {
        return getX() == 0;
    }

    private boolean isRightSide() {
        return getX() == mScreenWidth - getWidth();
    }

    /**
     * 吸附效果
     */
    private void welt() {
        // Chooses one axis to snap on. If y is within one view height of the top, and x is more
        // than slop from both sides, it snaps to the top. If y is within two heights of the
        // bottom, under the same x test, it snaps to the bottom. Otherwise it snaps to the left or
        // right side, chosen by the view's centre. For example, with a width of 1080 and a view of
        // 120 the split is at 480, so x 400 goes to 0 and x 600 goes to 960.
        int endX = mFloatBallParams.x;
        int endY = mFloatBallParams.y;
        moveHorizontal = false;

        if (mFloatBallParams.y < getHeight() && mFloatBallParams.x >= slop &&
                mFloatBallParams.x <= mScreenWidth - getWidth() - slop) {
            //上边缘
            endY = 0;
        } else if (mFloatBallParams.y > ScreenUtils.getScreenHeight(mContext) - getHeight() * 2 &&
                mFloatBallParams.x >= slop && mFloatBallParams.x <= mScreenWidth - getWidth() - slop) {
            //底边缘
            endY = ScreenUtils.getScreenHeight(mContext) - getHeight();
        } else {
            //X轴移动
            moveHorizontal = true;
            //左侧
            if (mFloatBallParams.x < mScreenWidth / 2 - getWidth() / 2) {
                endX = 0;
            } else {//右侧
                endX = mScreenWidth - getWidth();
            }
        }

        int value = 0;

        // When moveHorizontal is true only x animates; otherwise only y does.
        if (moveHorizontal) {
            value = endX - mFloatBallParams.x;
            mValueAnimator = ValueAnimator.ofInt(mFloatBallParams.x, endX);
        } else {
            value = endY - mFloatBallParams.y;
            mValueAnimator = ValueAnimator.ofInt(mFloatBallParams.y, endY);
        }

        // The duration equals the distance in pixels, taken as milliseconds: a 480 px move lasts
        // 480 ms, and no move gives a zero-length animation.
        mValueAnimator.setDuration(Math.abs(value));
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer animatorValue = (Integer) animation.getAnimatedValue();

                if (moveHorizontal) {
                    mFloatBallParams.x = animatorValue;
                } else {
                    mFloatBallParams.y = animatorValue;
                }
                // Every frame clamps y to this maximum, on either axis, so a bottom snap whose
                // target lies lower ends at the clamp instead.
                int max = ScreenUtils.getScreenHeight(mContext) - mPaddingBottom - mPaddingRight - ResourceUtil.getPx(R.dimen.sw_px_35);
                if (mFloatBallParams.y > max) {
                    mFloatBallParams.y = max;
                }
                updateWindowManager();
            }
        });
        // A new animator replaces the field on each snap, so the cancel calls in ACTION_DOWN and
        // onDetachedFromWindow act on the latest one.
        mValueAnimator.setInterpolator(new AccelerateInterpolator());
        mValueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops update callbacks that would call updateViewLayout on a view no longer
        // in a window.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void showAddHomeBtn() {
        ViewUtil.showViews(ic_add_home);
        // The listener is looked up at click time, so one set later with
        // setOnDragButtonHomeClickListener still applies; with none set, a click does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnDragButtonHomeClickListener != null) {
                    mOnDragButtonHomeClickListener.onAddHomeClick(DragFloatButtonHome.this);
                }
            }
        });
    }

    public void setMessageCount(int count) {
        // Any count above zero shows home_icon_kf_n4; zero or negative restores home_icon_kf_n5.
        if(count > 0) {
            ic_add_home.display(R.drawable.home_icon_kf_n4, R.drawable.bg_image_transparent,null);
        } else {
            ic_add_home.display(R.drawable.home_icon_kf_n5, R.drawable.bg_image_transparent,null);
        }
    }

    /**
     * 显示悬浮按钮
     * @param offsetY
     */
    public void showFloat(int offsetY) {
        mIsShow = true;
        // Without a saved position, the button starts near the bottom-right corner, lifted by
        // offsetY. For example, a screen height of 1920, bottom padding 50, right padding 10 and
        // offsetY 100 give y = 1760.
        if (mFloatBallParamsX == -1 || mFloatBallParamsY == -1) {
            mFloatBallParams.x = mScreenWidth - mPaddingRight;
            int screenHeight = ScreenUtils.getScreenHeight(mContext);
            mFloatBallParams.y = screenHeight - mPaddingBottom - mPaddingRight - offsetY;

            mFloatBallParamsX = mFloatBallParams.x;
            mFloatBallParamsY = mFloatBallParams.y;
        } else {
            mFloatBallParams.x = mFloatBallParamsX;
            mFloatBallParams.y = mFloatBallParamsY;
        }
        // Each call adds this view to the WindowManager as a new window, so calls must alternate
        // with dismissFloatView.
        mWindowManager.addView(this, mFloatBallParams);

        // welt runs at once, so a default or restored spot is snapped onto an edge as soon as the
        // window appears.
        welt();
    }

    /**
     * 关闭浮动按钮
     */
    public void dismissFloatView() {
        mIsShow = false;
        // The saved coordinates are kept, so the next showFloat restores this spot instead of the
        // default.
        mWindowManager.removeViewImmediate(this);
    }

    public void updateWindowManager() {
        // Each update also stores the applied position, which is what lets showFloat reopen the
        // window where it was.
        mWindowManager.updateViewLayout(this, mFloatBallParams);
        mFloatBallParamsX = mFloatBallParams.x;
        mFloatBallParamsY = mFloatBallParams.y;
    }


    private OnDragButtonHomeClickListener mOnDragButtonHomeClickListener;
    public interface OnDragButtonHomeClickListener {
        void onAddHomeClick(View view);
    }
    public void setOnDragButtonHomeClickListener(OnDragButtonHomeClickListener onDragButtonHomeClickListener) {
        mOnDragButtonHomeClickListener = onDragButtonHomeClickListener;
    }
}
