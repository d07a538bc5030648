/*
 * Shows an AMap map in one of two modes, chosen by whether the "title" extra equals the
 * pleasechoselocation string. In picker mode, a map tap or the last fix from LocationHelper moves
 * a single marker and starts an asynchronous POI search within 500 m. The results refill poiItems,
 * which locationAdapter displays, and the confirm button sends selectedItem through
 * LocationSender. In viewer mode, a marker is placed at the latitude and longitude passed in, the
 * address is shown, and a popup hands navigation to an external map app using targetLatLng and
 * address. The MapView is forwarded the activity's create, resume, pause, save and destroy
 * callbacks.
 */
package com.gardevo.zhxy.new_version.map;

import android.Manifest;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.gardevo.zhxy.R;
import com.gardevo.zhxy.utils.LogUtil;

import app.ui.adapter.LocationAdapter;
import app.core.common.adapter.OrgAdapter;
import app.common.core.message.location.LocationSender;
import app.card.ExtraItem;
import app.org.OrgInfo;
import app.base.BaseActivity;
import app.userinfo.LocationHelper;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class ActivityGaoDePosition extends BaseActivity {

    private ImageView rightImage, myPositionInMap;
    private Button button;
    private LocationAdapter locationAdapter;
  private View locationLayout;
    private String chooseLocationTitle;
    private LinearLayout   searchView;
    private  ListView listView;
    /**
     * Backing list of locationAdapter. The search callback clears and refills it in place, so the
     * adapter must be notified after every change.
     */
    private List<ExtraItem> poiItems = new ArrayList<ExtraItem>();
    /**
     * Stays null until a row is tapped or a search returns results; the confirm button refuses to
     * finish while it is null.
     */
    private ExtraItem selectedItem;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private AMap aMap;
    private   MapView mapView = null;
    private TextView myLocationText;
    /**
     * The one pick marker, moved on each map tap in picker mode; viewer mode assigns it once at
     * the target.
     */
    private Marker marker;

    /**
     * ua is stored as latitude and lo as longitude. They become LatLng(ua, lo) in viewer mode. If
     * titleText equals the pleasechoselocation string, picker mode opens and address, ua and lo
     * are never read.
     */
    public static  void startActivity(Context context,String titleText,String address,double ua,double lo){
        Intent intent = new Intent(context, ActivityGaoDePosition.class);
        intent.putExtra("title",titleText);
        intent.putExtra("add",address);
        intent.putExtra("lo",lo);
        intent.putExtra("ua",ua);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_open_camerali);

        // The permission request is asynchronous, so the map below is set up without waiting for
        // the user's answer.
        requestLocationPermission();
        chooseLocationTitle = getString(R.string.pleasechoselocation);
        rightImage = (ImageView) findViewById(R.id.rightimg);
        myPositionInMap = (ImageView) findViewById(R.id.myPostionInMap);
        locationLayout=findViewById(R.id.locaiton_layout);
        myLocationText = (TextView) findViewById(R.id.myLocation);
        searchView = (LinearLayout) findViewById(R.id.searchView);
        listView =  (ListView) findViewById(R.id.listView);


        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only asks LocationHelper for a new fix; this handler neither moves the camera
                // nor moves the marker.
                LocationHelper.getInstance().refreshLocation();
                myLocationStyle.anchor(26.056875F,119.33718F);
            }
        });

        //显示高德地图控件mapview
        mapView = (MapView) findViewById(R.id.map);
        //显示地图
        mapView.onCreate(savedInstanceState);
        //隐藏放大缩小按纽
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        // aMap starts null, so this caches the map once; every listener below uses this field.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        // The title bar is set to the raw extra here, then replaced with a mode-specific string in
        // both branches.
        String title = getIntent().getStringExtra("title");
        setTitleText(title);


        // The isEmpty check keeps a missing extra from reaching equals. The match is exact against
        // a localized resource, so callers must pass that same resource string.
        if (!TextUtils.isEmpty(title) && title.equals(chooseLocationTitle)) {

            searchView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            // The adapter wraps the same poiItems instance, which is why the search callback only
            // mutates the list and calls notifyDataSetChanged.
            locationAdapter=new LocationAdapter(poiItems);

            listView.setAdapter(locationAdapter);

            setTitleText(getString(R.string.locationinfo));
            setRightText(getString(R.string.sure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result travels through LocationSender; RESULT_OK is set without a data
                    // intent.
                    if (selectedItem != null) {
                        LocationSender.getInstance().send(selectedItem);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(getString(R.string.pleaseChoseLocation));
                    }
                }
            });


            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes poiItems directly, which holds because this list view's
                    // adapter shows exactly that list.
                    selectedItem = poiItems.get(position);
                    locationAdapter.setSelectedPosition(position);
                }
            });

            // 点击地图选择位置
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // 在地图上添加一个标记
                    if (marker == null) {
                        // Created on the first tap only; later taps reuse the same marker, so at
                        // most one pick marker exists.
                        marker = aMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_blue)));
                        marker.setVisible(true);
                    } else {
                        marker.setPosition(latLng);
                        marker.setVisible(true);
                    }

                    // 更新地图的中心到用户点击的位置
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    // 搜索 Poi
                    searchNearbyPoi(latLng.latitude, latLng.longitude);
                }
            });


            // Starts from the cached fix. When none exists, the return leaves onCreate early, so
            // the rightImage and myPositionInMap listeners at the end are not attached in that
            // case.
            LatLng latLng = LocationHelper.getInstance().lastLatLng;
            if (latLng == null) return;
            // 更新地图以显示当前位置
            if (marker == null) {
                // The marker is normally still null here because no tap can happen before onCreate
                // returns, so this usually creates it.
                marker = aMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_blue)));

            } else {
                marker.setPosition(latLng);
            }
            marker.setVisible(true);

            // 更新地图的中心到当前位置
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

            // 搜索当前位置附近的 Poi
            searchNearbyPoi(latLng.latitude, latLng.longitude);

            // The refreshed fix is not applied here; it is only read later, by the myPositionInMap
            // button or by addCurrentLocationMarker.
            LocationHelper.getInstance().refreshLocation();

        } else {
            // Missing extras default to 0.0. ua is passed as latitude and lo as longitude to
            // LatLng.
            double ua = getIntent().getDoubleExtra("ua", 0.0);
            double lo = getIntent().getDoubleExtra("lo", 0.0);
            // Kept in a field because the navigation popup later passes it as the destination
            // name.
            address = getIntent().getStringExtra("add");
            targetLatLng = new LatLng(ua, lo);
            LogUtil.info("map_location", ua + "   " + lo);
            TextView tvMark = (TextView) findViewById(R.id.myLocation_ramark);
            tvMark.setText(address);

            // 在目标位置添加标记
            marker = aMap.addMarker(new MarkerOptions()
                    .position(targetLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_blue)));

            marker.setVisible(true);
            // Centers on the target at zoom 16 before the current-position marker is added.
            moveToTargetLocation();

            myLocationText.setText(title);
            setTitleText(getString(R.string.getlocation));
            locationLayout.setVisibility(View.VISIBLE);
            // Adds a second marker with the current-position icon only if a fix is cached.
            // Otherwise it just requests a refresh, and nothing re-adds the marker when that fix
            // arrives.
            addCurrentLocationMarker();

        }

        // The popup reads targetLatLng and address, which only the viewer branch assigns.
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNavigationPopup();
            }
        });

        myPositionInMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no cached fix, this requests one and shows a toast. With a fix, it centers
                // on it and adds a new current-position marker on every tap instead of moving an
                // existing one.
                LatLng latLng = LocationHelper.getInstance().lastLatLng;
                if (latLng == null) {
                    LocationHelper.getInstance().refreshLocation();
                    showToast(getString(R.string.locationing));
                } else {
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    aMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_currentposition)));

                }

            }
        });
    }


    /**
     * Assigned only in the viewer branch of onCreate; read by moveToTargetLocation and the
     * navigation popup.
     */
    private LatLng targetLatLng;

    /**
     * Uses the same zoom level, 16, as the picker's initial view.
     */
    private void moveToTargetLocation() {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 16));
    }



    /**
     * Adds a marker at the cached position, or asks LocationHelper for a refresh when none is
     * cached.
     */
    private void addCurrentLocationMarker() {

        LatLng latLng = LocationHelper.getInstance().lastLatLng;
        if (latLng == null) {
            LocationHelper.getInstance().refreshLocation();
        } else {
            aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_currentposition)));
        }

    }


    // 搜索附近 Poi
    public void searchNearbyPoi(double latitude, double longitude) {
        // 设置搜索的类型和城市
        String category = "生活服务"; // 设置搜索的 POI 类型
        String city = ""; // 城市名称

        // 创建 PoiSearch.Query 对象
        PoiSearch.Query query = new PoiSearch.Query("", category, city);
        // Caps results at 30 per page; searchPOIAsyn is called once, so no further page is
        // requested.
        query.setPageSize(30); // 设置每页返回的数量

        // 创建 PoiSearch 对象
        PoiSearch poiSearch = new PoiSearch(this, query);

        // 设置搜索范围 (以当前位置为中心，半径500米)
        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 500); // 半径为500米
        // Limits results to a circle of 500 m around the given point.
        poiSearch.setBound(searchBound);

        // 设置搜索结果回调
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Cleared before the null check, so a failed search with a null result leaves the
                // list empty. The result code i is not inspected.
                poiItems.clear();
                if (poiResult != null) {
                    poiResult.getQuery();
                    ArrayList<PoiItem> pois = poiResult.getPois();
                    for (PoiItem poi : pois) {
                        String name = poi.getTitle();

                        // Parts are joined with single spaces; a null part appears as the text
                        // "null" through Java string concatenation.
                        String description = poi.getProvinceName() + " " + poi.getCityName() + " " + poi.getAdName() + " " + poi.getDirection() + " " + poi.getSnippet();
                        LatLonPoint latlng = poi.getLatLonPoint();
                        ExtraItem info = new ExtraItem();
                        info.setDescription(description);
                        info.setLatitude(latlng.getLatitude());
                        info.setLongitude(latlng.getLongitude());
                        info.title = name;

                        poiItems.add(info);
                    }
                    // The first result becomes the selection, so confirm works without a tap, and
                    // its title replaces the title bar text.
                    if (poiItems.size() > 0) {
                        selectedItem = poiItems.get(0);
                        setTitleText(selectedItem.title);

                    }
                }

                // Runs on every callback, including empty or failed results, so the list always
                // mirrors poiItems.
                locationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                // 单个 Poi 搜索结果
            }
        });

        // 进行搜索
        poiSearch.searchPOIAsyn();

    }


    /**
     * If either the fine or coarse permission is missing, both are requested together under
     * request code 1000.
     */
    public void requestLocationPermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 请求定位权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);

        }
    }


    @Override
    protected void onDestroy() {
        // The map view is destroyed after super, releasing the map's resources along with the
        // activity.
        super.onDestroy();
        //销毁资源
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map view pauses and resumes with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Opens the package com.autonavi.minimap with a navi URI. The address is URI-encoded as
     * poiname and the coordinates are appended unchanged. If the package is absent, a toast is
     * shown and a market details page for that package is opened.
     */
    private void openGaodeNavigation(double latitude, double longtitude, String address) {
        boolean hasLocationApp = isAppInstalled(this, "com.autonavi.minimap");
        if (hasLocationApp) {
            try {
                // A malformed URI only produces a log entry; the user gets no feedback.
                Intent intent1 = Intent.getIntent("androidamap://navi?sourceApplication=&poiname=" + Uri.encode(address) + "&lat=" + latitude + "&lon=" + longtitude + "&dev=0");
                startActivity(intent1);
            } catch (URISyntaxException e) {
                Log.e("intent", e.getMessage());
            }
        } else {
            Toast.makeText(this, getString(R.string.emptyinsertgaode), Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }

    /**
     * Takes (lng, lat) but returns LatLng(lat, lng). It converts the point to a radius z and angle
     * theta, nudges z by a sine term and theta by a cosine term, converts back and adds 0.0065 to
     * longitude and 0.006 to latitude. For (0, 0): z = 0 and theta = 0.000003, so the result is
     * lat 0.006, lng 0.0065.
     */
    private LatLng convertCoordinates(double lng, double lat) {
        final double x_pi = 52.35987755982988;
        double x = lng;
        double y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double gcj02Lng = z * Math.cos(theta) + 0.0065;
        double gcj02Lat = z * Math.sin(theta) + 0.006;
        LatLng lngLat_gd = new LatLng(gcj02Lat, gcj02Lng);
        return lngLat_gd;
    }

    private void openBaiduNavigation(double latitude, double longtitude, String address) {
        // Arguments are swapped here to match convertCoordinates' (lng, lat) order.
        LatLng lngLat_gd = convertCoordinates(longtitude, latitude);
        double gLat = lngLat_gd.latitude;
        double gLng = lngLat_gd.longitude;

        boolean hasLocationApp = isAppInstalled(this, "com.baidu.BaiduMap");

        if (hasLocationApp) {
            try {
                // The destination uses the converted coordinates and the encoded address as its
                // name, with driving mode. The package name in the intent URI must match the one
                // checked above.
                Intent intent1 = Intent.getIntent("intent://map/direction?destination=latlng:" + gLat + "," + gLng + "|name:" + Uri.encode(address) + "&mode=driving&region=&src=#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                startActivity(intent1); // 启动调用
            } catch (URISyntaxException e) {
                Log.i("intent", e.getMessage());
            }
        } else {
            Toast.makeText(this, getString(R.string.emptyinsertbaidu), Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }

    private String address;

    /**
     * Scans every installed package and returns true on the first exact package-name match, or
     * false after checking them all.
     */
    public static boolean isAppInstalled(Context context, String packagename) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            PackageInfo packageInfo2 = pinfo.get(i);
            if (packageInfo2.packageName.equals(packagename)) {
                return true;
            }
        }
        return false;
    }


    private PopupWindow popupWindow;
    private ListView popListView;
    private List<OrgInfo> orgInfos = new ArrayList<OrgInfo>();
    private OrgAdapter orgAdapter;

    /**
     * Rebuilds the three options and a new PopupWindow on each call, so repeated opens do not
     * accumulate entries in orgInfos.
     */
    private void showNavigationPopup() {
        View root_main = findViewById(R.id.rootView);

        orgInfos.clear();
        OrgInfo item1 = new OrgInfo();
        item1.orgName = getString(R.string.locationGade);
        orgInfos.add(item1);
        OrgInfo item2 = new OrgInfo();
        item2.orgName = getString(R.string.locationBaidu);
        orgInfos.add(item2);

        OrgInfo item = new OrgInfo();
        item.orgName = getString(R.string.cancel);
        orgInfos.add(item);

        popupWindow = new PopupWindow(this);
        popupWindow.setClippingEnabled(false);

        //加载popupwindow的布局样式
        View view = LayoutInflater.from(this).inflate(R.layout.pop_change_org, null);
        LinearLayout popRootLayout = (LinearLayout) view.findViewById(R.id.popRootLayout);
        // The full-screen root of the popup layout closes the popup when a tap lands outside the
        // list.
        popRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popListView = (ListView) view.findViewById(R.id.listView);
        orgAdapter = new OrgAdapter(orgInfos);
        popListView.setAdapter(orgAdapter);

        // 设置弹出窗体的布局
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bleak_33)));
        // 弹出窗体的宽
        popupWindow.setWidth(ActionBar.LayoutParams.FILL_PARENT);
        // 弹出窗体的高
        popupWindow.setHeight(ActionBar.LayoutParams.MATCH_PARENT);

        //显示PopupWindow
        popupWindow.showAtLocation(root_main, Gravity.BOTTOM, 0, 0);

        // The handler is attached after the popup is shown. It picks the action by comparing the
        // tapped row's orgName with the same localized strings used to build the rows; Cancel only
        // dismisses.
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                if (orgInfos.get(position).orgName.equals(getString(R.string.cancel))) {
                } else if (orgInfos.get(position).orgName.equals(getString(R.string.locationGade))) {
                    // Passes the target's latitude and longitude unchanged; only the Baidu path
                    // converts coordinates first.
                    openGaodeNavigation(targetLatLng.latitude, targetLatLng.longitude, address);

                } else if (orgInfos.get(position).orgName.equals(getString(R.string.locationBaidu))) {
                    openBaiduNavigation(targetLatLng.latitude, targetLatLng.longitude, address);
                }
            }
        });
    }


}
