/*
 * Wraps one AMap location client that serves two ways of asking for a position. initClient must
 * run first; until then requestLocation and refreshLocation do nothing. refreshLocation takes a
 * single fix through locationListener, which stores lastLatLng and passes coordinates and a joined
 * address, or an error, to the GeoClickListener from setMapListener. requestLocation starts or
 * stops continuous updates, sent as LocationResult objects to an InterLocation callback. Each of
 * these calls installs its own listener on the shared client, so whichever ran last decides where
 * fixes go.
 */
package app.userinfo;

import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.gardevo.zhxy.new_version.activity_web.web_inter.InterLocation;
import com.gardevo.zhxy.new_version.activity_web.web_inter.ja_result.LocationResult;
import com.gardevo.zhxy.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.callback.GeoClickListener;

/**
 * 地图定位类
 */
public class LocationHelper {
    public static LocationHelper instance;

    /**
     * Null until initClient runs; requestLocation and refreshLocation check for null and return
     * without doing anything.
     */
    public AMapLocationClient locationClient = null;
    public GeoClickListener mapListener;
    /**
     * Set only by locationListener on a successful fix; fixes delivered through requestLocation do
     * not update it.
     */
    public LatLng lastLatLng;

    /**
     * Creates the shared instance on the first call, and later calls return that same object.
     */
    public static LocationHelper getInstance() {
        if (instance==null) {
            instance=new LocationHelper();
        }
        return instance;
    }


    public void setMapListener(GeoClickListener mapListener) {
        this.mapListener = mapListener;
    }

    public void initClient(Application application) {
        locationClient = new AMapLocationClient(application.getApplicationContext());
        // locationListener is the first listener installed; refreshLocation installs it again
        // because requestLocation replaces it with its own.
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Ignores a null location; error code 0 takes the success branch, and any other code takes the
     * error branch.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {

                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    aMapLocation.getLocationType();//获取当前定位结果来源
                    aMapLocation.getLatitude();//获取纬度
                    aMapLocation.getLongitude();//获取经度
                    aMapLocation.getAccuracy();//获取精度信息
                    aMapLocation.getAddress();//地址
                    aMapLocation.getCountry();//国家信息
                    aMapLocation.getProvince();//省信息
                    aMapLocation.getCity();//城市信息

                    String addressStr = aMapLocation.getCity();

                    aMapLocation.getDistrict();//城区信息
                    addressStr += aMapLocation.getDistrict();
                    aMapLocation.getStreet();//街道信息
                    aMapLocation.getStreetNum();//街道门牌号信息
                    // addressStr joins city, district, street and street number with no
                    // separators, so "A", "B", "C" and "5" give "ABC5".
                    addressStr += aMapLocation.getStreet() + aMapLocation.getStreetNum();//街道门牌号信息
                    aMapLocation.getCityCode();//城市编码
                    aMapLocation.getAdCode();//地区编码
                    aMapLocation.getAoiName();//获取当前定位点的AOI信息
                    aMapLocation.getBuildingId();//获取当前室内定位的建筑物Id
                    aMapLocation.getFloor();//获取当前室内定位的楼层
                    aMapLocation.getGpsAccuracyStatus();//获取GPS的当前状态
                    //获取定位时间
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(aMapLocation.getTime());
                    df.format(date);

                    LogUtil.info("loc_Amap", "location获取纬度:"+ aMapLocation.getLatitude() + ", 获取经度:"+ aMapLocation.getLongitude());
                    // lastLatLng is stored before the listener check, so it is updated even when
                    // no GeoClickListener is set.
                    lastLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    if (mapListener != null) {
                        mapListener.clickPos(aMapLocation.getLatitude(), aMapLocation.getLongitude(), addressStr);
                    }
                } else {
                    //定位失败时，通过ErrCode（错误码）和errInfo（错误信息）确定失败的原因
                    LogUtil.info("loc_AmapError", "location Error, ErrCode:"+ aMapLocation.getErrorCode() + ", errInfo:"+ aMapLocation.getErrorInfo());
                    if (mapListener != null) {
                        // err receives the numeric code first, for example "12, errInfo:" followed
                        // by the SDK's message.
                        mapListener.err(aMapLocation.getErrorCode() + ", errInfo:"+ aMapLocation.getErrorInfo());
                    }
                }
            }
        }
    };


    /**
     * With isStart true, this applies the continuous options, binds a new listener to this
     * callback and starts. With false, it only stops the client and leaves the current listener
     * installed.
     */
    public void requestLocation(boolean isStart, final InterLocation listener) {
        if (this.locationClient!=null) {
            if (isStart) {//开始定位
                locationClient.setLocationOption(buildOption(false)); // 设置定位参数
                locationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        if (aMapLocation != null) {
                            LocationResult result=new LocationResult();
                            if (aMapLocation.getErrorCode() == 0) {
                                //可在其中解析aMapLocation获取相应内容。
                                if (listener!=null) {
                                    // Code 0 with an empty msg marks success; the address is built
                                    // by the same concatenation that locationListener uses.
                                    result.code=0;
                                    result.msg="";
                                    result.lat=aMapLocation.getLatitude();
                                    result.lon=aMapLocation.getLongitude();
                                    result.address=aMapLocation.getCity()+aMapLocation.getDistrict()+aMapLocation.getStreet()+aMapLocation.getStreetNum();
                                    result.country=aMapLocation.getCountry();
                                    result.province=aMapLocation.getProvince();
                                    result.city=aMapLocation.getCity();
                                    result.district=aMapLocation.getDistrict();
                                    result.street=aMapLocation.getStreet();
                                    result.cityCode=aMapLocation.getCityCode();
                                    result.adCode=aMapLocation.getAdCode();

                                    listener.location(result);
                                }
                            } else {
                                // Failure is reported as code 100, with the SDK error code in msg;
                                // unlike the success path, the result is filled in even when
                                // listener is null.
                                result.code=100;
                                result.msg="定位失败\n错误码："+aMapLocation.getErrorCode();
                                if (listener!=null) {
                                    listener.location(result);
                                }
                            }
                        }
                    }
                });
                locationClient.startLocation();
            } else {//停止定位
                locationClient.stopLocation();
            }
        }
    }




    //刷新位置
    public void refreshLocation() {
        if (this.locationClient!=null) {
            // Uses the single-fix options. Stopping before starting restarts a client that may
            // still be running continuously from requestLocation.
            locationClient.setLocationOption(buildOption(true)); // 设置定位参数
            locationClient.setLocationListener(locationListener);
            locationClient.stopLocation();
            locationClient.startLocation();
        }
    }


    /**
     * isOnceLocation is true from refreshLocation (one fix, waiting for the latest) and false from
     * requestLocation (repeated fixes).
     */
    public final AMapLocationClientOption buildOption(boolean isOnceLocation) {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mOption.setGpsFirst(false);//设置是否优先返回GPS定位结果
        // The network timeout is 30000 ms, that is 30 s; the interval sets one second between
        // continuous fixes.
        mOption.setHttpTimeOut(30000); //设置网络请求超时时间
        mOption.setInterval(1000); //设置定位间隔
        mOption.setNeedAddress(true);//返回地址


        if (isOnceLocation) {//单次打开
            mOption.setOnceLocation(true);//是否单次定位
            mOption.setOnceLocationLatest(true);//是否等待wifi刷新
        } else {
            mOption.setOnceLocation(false);//是否单次定位
            mOption.setOnceLocationLatest(false);//是否等待wifi刷新
        }
        // This is a static setter, so the HTTP protocol choice applies to the SDK as a whole and
        // is not stored in mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);

        mOption.setLocationCacheEnable(true);
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return mOption;
    }
}
