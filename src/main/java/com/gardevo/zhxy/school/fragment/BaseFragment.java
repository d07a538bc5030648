/*
 * Inflates the subclass's layout from getLayoutRes, binds its views with ButterKnife and releases
 * those bindings when the view is destroyed. It keeps the host as a BaseActivity, offers a toast
 * helper that passes text through a Handler, and checks the storage and camera permissions
 * together.
 */
package com.gardevo.zhxy.school.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.BaseActivity;

public abstract class BaseFragment extends Fragment {

    public View mRootView;
    public Unbinder mUnbinder;

    public BaseActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other Activity makes this cast throw
        // ClassCastException during attach.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attach false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Relies on onCreateView having run; unbind clears the bound view fields so they don't
        // outlive the view.
        mUnbinder.unbind();
        mRootView = null;
        super.onDestroyView();
    }

    public Toast toast;
    /**
     * One Toast is created lazily and then reused through setText, so a new message replaces the
     * one on screen instead of queueing behind it.
     */
    public Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (toast == null) {
                    toast = Toast.makeText(getContext(), msgInfo, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(msgInfo);
                }
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public String msgInfo = "";
    public void showToast(String str) {
        // The text goes into a field that is read when the message is handled, so two calls before
        // handling both show the last string.
        msgInfo = str;
        handlerTime.sendEmptyMessage(0);
    }

    /**
     * 获取布局文件id
     */
    public abstract @LayoutRes
    int getLayoutRes();


    /**
     * 是否有SD卡读取的权限 写入权限 和拍照权限
     * @param context 上下文
     * @return 是否有权限
     */
    public boolean hasPermission(Context context){
        PackageManager pm=context.getPackageManager();
        boolean writeExternal=pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE",context.getPackageName())== PackageManager.PERMISSION_GRANTED;
        boolean camera=pm.checkPermission("android.permission.CAMERA",context.getPackageName())== PackageManager.PERMISSION_GRANTED;
        boolean readExternal=pm.checkPermission("android.permission.READ_EXTERNAL_STORAGE",context.getPackageName())== PackageManager.PERMISSION_GRANTED;
        // True only when all three permissions are granted; any single denial gives false.
        return !(!writeExternal||!camera||!readExternal);
    }

}
