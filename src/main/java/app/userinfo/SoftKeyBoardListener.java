/*
 * Infers soft keyboard show and hide events from changes in the visible height of an activity's
 * window. On every global layout it measures the visible frame of the decor view. The first
 * measurement becomes the baseline. A later change of more than 200 pixels is reported to the
 * listener with its size and becomes the new baseline.
 */
package app.userinfo;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键区监听
 */
public class SoftKeyBoardListener {
    public View rootView;//activity的根视图
    public int previousHeight;//记录上一次的界面高度,用于比较,确定键盘的弹出与收起
    public SoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        //获取activity的根视图
        rootView = activity.getWindow().getDecorView();

        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前界面可视部分
                Rect r = new Rect();
                // The visible display frame excludes the area covered by the keyboard, so its
                // height shrinks when the keyboard opens.
                rootView.getWindowVisibleDisplayFrame(r);

                //获取可视区域的高度
                int screenHeight = r.height();

                //判断是否第一次执行
                if (previousHeight == 0) {
                    previousHeight = screenHeight;
                    return;
                }

                //若当前视图可是区域高度 是前唯一区域高度，说明软键盘没发生变化。
                if (previousHeight == screenHeight) {
                    return;
                }

                // For example, a baseline of 1800 and a new height of 1000 report
                // keyBoardShow(800); changes of 200 or less are ignored and leave the baseline as
                // it was.
                if (previousHeight - screenHeight > 200) {
                    //这里就是软键盘弹出了
                    if (listener != null)
                        listener.keyBoardShow(previousHeight - screenHeight);
                    previousHeight = screenHeight;
                } else if (screenHeight - previousHeight > 200) {
                    //这里就是软键盘收起了
                    if (listener != null)
                        listener.keyBoardHide(screenHeight - previousHeight);
                    previousHeight = screenHeight;
                }
            }
        });
    }

    public interface SoftKeyBoardChangeListener {
        public void keyBoardShow(int height);

        public void keyBoardHide(int height);
    }

    public final void setListener(SoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        listener = onSoftKeyBoardChangeListener;
    }

    /**
     * attach returns nothing; the instance stays alive through the layout listener registered on
     * the decor view.
     */
    public static void attach(Activity activity, SoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setListener(onSoftKeyBoardChangeListener);
    }
}
