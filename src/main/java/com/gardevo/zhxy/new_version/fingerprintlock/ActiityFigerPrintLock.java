/*
 * Shows a lock screen that the user must pass by fingerprint or by the device's own screen-lock
 * credential. launchIfNeeded opens it when a per-user flag is stored, unless UnlockState reports a
 * fresh unlock, which it clears so that it is used once. On create, if the lock is enabled, it
 * checks the hardware, a secure keyguard and enrolled fingerprints, then asks for the fingerprint
 * permission and starts scanning; otherwise it starts the system credential screen. Success toasts
 * and finishes with RESULT_OK, while cancel, a denied permission or a failed credential check call
 * exitLock. Only the credential path marks UnlockState as just unlocked.
 */
package com.gardevo.zhxy.new_version.fingerprintlock;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.utils.LogUtil;

import app.base.BaseActivity;
import app.shared.core.data.UnlockState;
import app.card.BusinessCardManager;
import app.userinfo.PrefUtil;

public class ActiityFigerPrintLock extends BaseActivity implements View.OnClickListener{


    public ImageView   figerImage;
    public TextView    cancelView,pwdView;
    /**
     * Created once in the constructor and passed to every authenticate call; onDestroy cancels it
     * so a pending scan stops when the screen goes away.
     */
    public CancellationSignal cancelSignal;
    public FingerprintManager fingerprintManager;
    public KeyguardManager keyguardManager;
    public FingerprintManager.AuthenticationCallback authCallback;
    /**
     * Routes the permission answer in onRequestPermissionsResult, while credentialRequestCode
     * routes the credential screen's answer in onActivityResult.
     */
    public int         permissionRequestCode = 110;        //指纹识别权限
    public int         credentialRequestCode = 323;        //密码验证请求码
    /**
     * Filled from the "set" extra in initData; when true, exitLock only finishes and does not send
     * the user to the home screen.
     */
    public boolean isSetMode=false;                        //是否是设置指纹解锁
    public ActiityFigerPrintLock(){
        cancelSignal=new CancellationSignal();
    }
    public static void launchIfNeeded(Context act)
    {
        // The flag key is "safe" joined to the current user's id, so user id 42 reads "safe42";
        // BusinessCardManager must already hold the user info.
        boolean isSave= PrefUtil.getFlag("safe"+ BusinessCardManager.getInstance().getUserInfo().userId);
        if(isSave) {
            UnlockState unlockState=UnlockState.getInstance();
            // The just-unlocked mark is used up here: the first call after an unlock clears it and
            // skips the lock, and the next call shows the lock again.
            if(unlockState.isJustUnlocked()){
                UnlockState.getInstance().setJustUnlocked(false);
            }else {
                Intent intentP = new Intent(act, ActiityFigerPrintLock.class);
                act.startActivity(intentP);
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_figerprint_unlock);
        // Views must be found before initEvent attaches listeners and before the auth callback
        // touches figerImage; initData may finish the activity at once.
        hitTitleLayout();
       setEmptyLayout();
        initView();
        initData();
        initEvent();
    }

    public final void initView() {
        figerImage=(ImageView)findViewById(R.id.imgFiger);
        cancelView=(TextView)findViewById(R.id.cancelUnLock);
        pwdView=(TextView)findViewById(R.id.pwdUnLock);
    }
    public final void initEvent() {
        cancelView.setOnClickListener(this);
        pwdView.setOnClickListener(this);
    }

    public final void initData()
    {
        // Read before any exitLock call so that goHome sees the right mode.
        isSetMode =  getIntent().getBooleanExtra("set",false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Stays null below API 23; every later use sits behind the same version check.
            fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        }
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        UnlockState unlockState=UnlockState.getInstance();
        // When the lock is not enabled the screen closes immediately.
        if(unlockState.isLockEnabled()){      //需要解锁  进行指纹验证
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) //版本号为Android 6.0以上
            {
                boolean isHaveFingerPrintFeature = checkFingerprintAvailable();
                if (isHaveFingerPrintFeature) //设备有指纹验证功能并可用
                {
                    createAuthCallback();//实例化callback
                    checkPermissionAndAuthenticate(null);//检查权限并验证指纹
                } else //不支持指纹验证
                {
                    startCredentialConfirm();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                startCredentialConfirm();
            }
        }else{
            exitLock();                 //无需解锁  退出并回到桌面
        }
    }

    /**
     * 检查系统充要条件
     * return true - 有指纹，能够进行识别
     * return false - 无指纹，不能进行识别
     */
    public boolean checkFingerprintAvailable()
    {
        //android 6.0才能使用指纹相关
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            /*
             * 检查当前手机设备的硬件是否支持指纹识别功能
             * return true:    有可能有指纹识别模块
             *        false:   根本就没有指纹识别模块
             * 可以用来区分是否有指纹识别模块
             */
            if (!fingerprintManager.isHardwareDetected())
            {
                Toast.makeText(this, "没有指纹识别模块", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        /*
         *  检查锁屏密码是否存在：
         *  return  true:    存在
         *          false:   不存在
         */
        if (!keyguardManager.isKeyguardSecure())
        {
            Toast.makeText(this, "没有开启锁屏密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        /*
         * 检查是否已经录入指纹
         * return  true：    已经录入指纹
         *         false：   没有录入指纹
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {               if (!fingerprintManager.hasEnrolledFingerprints())
        {
            Toast.makeText(this, "没有录入指纹", Toast.LENGTH_SHORT).show();
            return false;
        }
        }

        return true;
    }

    /**
     * authenticate()验证回调
     */
    public void createAuthCallback()
    {
        authCallback = new FingerprintManager.AuthenticationCallback()
        {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString)
            {
                // Cancellation comes from cancelSignal.cancel() in onDestroy; ignoring it keeps a
                // closing screen from toasting or opening the credential screen.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED)
                    return;
                showToast(errString.toString());
                // Any other error, such as a lockout after too many tries, falls back to the
                // device credential screen.
                startCredentialFrom(ActiityFigerPrintLock.this);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString)
            {
                LogUtil.info("znh_figerprint",helpCode+"  ###  "+helpString);
                // Code 1002 switches to the pressed image and 1003 restores the normal one; other
                // help codes are only logged.
                if(helpCode==1002){
                    getFigerImage(ActiityFigerPrintLock.this).setImageResource(R.mipmap.icon_figer_press);        //按下
                }else if(helpCode==1003){
                    getFigerImage(ActiityFigerPrintLock.this).setImageResource(R.mipmap.icon_figer_press_nor);   //取消按下
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result)
            {
                // Finishes with RESULT_OK but leaves UnlockState untouched, unlike the credential
                // path.
                showResultFrom(ActiityFigerPrintLock.this,"指纹识别成功");
            }

            @Override
            public void onAuthenticationFailed()
            {
                // A finger that is not recognised only toasts; the system keeps listening for
                // another try.
                Toast.makeText(ActiityFigerPrintLock.this,"指纹识别失败",Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * 权限判断
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) // 指纹识别权限
        {
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
            {
                exitLock();
            }
            else
            {
                authenticate(null);  // 开始指纹识别
            }
        }
    }

    /**
     * 指纹识别
     *
     * @param crypto
     */
    public final void authenticate(FingerprintManager.CryptoObject crypto)
    {
        // A null CryptoObject binds no key to the result, and a null handler delivers the
        // callbacks on the main looper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            fingerprintManager.authenticate(crypto, cancelSignal, 0, authCallback, null); // CryptoObject(默认)传null，flag(标记，默认)0
        }
    }

    /**
     * 检查指纹识别权限，具备则开始验证，否则申请权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void checkPermissionAndAuthenticate(FingerprintManager.CryptoObject crypto)
    {
        // Called only under the API 23 check in initData, which @TargetApi relies on.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
        {
            Toast.makeText(this, "没有指纹识别权限", Toast.LENGTH_SHORT).show();
            String figerPin[]={Manifest.permission.USE_FINGERPRINT};
            ActivityCompat.requestPermissions(this, figerPin,permissionRequestCode);
        }
        else
        {
            authenticate(crypto); // 权限具备，直接开始指纹验证流程
        }
    }

    /**
     * 取消指纹识别
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancelling raises FINGERPRINT_ERROR_CANCELED, which the callback ignores.
        if(cancelSignal!=null)
            cancelSignal.cancel();
    }

    /**
     * Shared exit for cancel, a denied permission and a failed credential check.
     */
    public void exitLock()
    {
        finish();
        goHome();
    }
    /**
     * 非设置模式时回到桌面
     */
    public void goHome()
    {
        // In set mode the activity just finishes without setResult, so a caller waiting for a
        // result gets RESULT_CANCELED.
        if(!isSetMode) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }
    /**
     * 转到系统密码验证选择界面
     */
    public final void startCredentialConfirm()
    {
        // The system returns a null intent when the device has no secure lock screen, and then
        // nothing starts.
        Intent intentF = keyguardManager.createConfirmDeviceCredentialIntent("finger", "指纹识别");
        if (intentF != null)
        {
            startActivityForResult(intentF, credentialRequestCode);
        }
    }

    /**
     * 接收系统锁屏的密码判断返回结果
     * requestCode - 请求码：判断是哪个activity的返回
     * resultCode - 返回码：判断是哪个返回动作
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == credentialRequestCode) // 回调为密码验证，系统锁屏密码验证，无onAuthenticationSucceeded()来宣布验证成功
        {
            if (resultCode == Activity.RESULT_OK)
            {
                //标记已经解锁
                UnlockState unlockState= UnlockState.getInstance();
                // Lets the next launchIfNeeded call skip the lock once, for example when this
                // activity's own return would otherwise reopen it.
                unlockState.setJustUnlocked(true);
                LogUtil.info("znh_locket","@@@@@back@@@@@");
                showResultAndFinish("解锁完成");
            }
            else
            {
                // A cancelled or failed credential check toasts and leaves through exitLock.
                onUnlockFailed();
            }
        }
    }

    /**
     * 解锁失败
     */
    public final void onUnlockFailed()
    {
        Toast.makeText(this, "解锁失败", Toast.LENGTH_SHORT).show();
        exitLock();
    }

    /**
     * 显示最终结果并结束当前界面
     * @param result
     */
    public final void showResultAndFinish(String result)      //播放提示后并finish
    {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        // RESULT_OK tells a caller that started this screen for a result that the unlock passed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancelUnLock:{
                exitLock();
                break;
            }
            case R.id.pwdUnLock:{
                startCredentialConfirm();
                break;
            }
        }
    }
    /**
     * These static helpers let the anonymous callback reach this instance's methods and views.
     */
    public static void startCredentialFrom(ActiityFigerPrintLock activityF){
        activityF.startCredentialConfirm();
    }
    public static void showResultFrom(ActiityFigerPrintLock activityF,String result){
        activityF.showResultAndFinish(result);
    }
    public static ImageView getFigerImage(ActiityFigerPrintLock activityF){
        return activityF.figerImage;
    }
}
