/*
 * Lets the user pick a place on an AMap map, then hands the chosen ExtraItem to LocationSender and
 * finishes with RESULT_OK. There are three ways to choose a point: the cached last location, a map
 * tap, or a tapped search suggestion. Each one moves the single shared selectedMarker and calls
 * searchNearbyPois, whose asynchronous callback refills nearbyList and preselects its first entry
 * as selectedLocation. Typing in the search box requests input tips asynchronously and shows them
 * in a second list. onCreate reads the chat flag before initViews, and initViews obtains aMap
 * before initEvent and initData attach listeners to it.
 */
package com.gardevo.zhxy.new_version.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.gardevo.zhxy.R;

import app.ui.adapter.LocationAdapter;
import app.base.BaseActivity;
import app.userinfo.LocationHelper;
import app.common.core.message.location.LocationSender;
import app.card.ExtraItem;

import java.util.ArrayList;
import java.util.List;

public class ActivitySendLocation extends BaseActivity {
    /**
     * 定位到当前位置的图标
     */
    public ImageView locateButton;
    /**
     * Each non-empty edit starts a tips request through searchInputTips, and emptying the box
     * hides the suggestion list.
     */
    public EditText searchEditText;
    /**
     * Suggestion list backed by searchList. It is made visible only when a tips reply adds at
     * least one row, and hidden when a suggestion is tapped or the box is emptied.
     */
    public ListView searchResultListView;
    /**
     * 确定按钮
     */
    public Button sureButton;
    /**
     * 回退
     */
    public ImageView backButton;
    /**
     * 周围地点列表
     */
    public ListView nearbyListView;
    /**
     * 周围地点列表的适配器
     */
    public LocationAdapter nearbyAdapter;
    /**
     * 地图上选中的标记点
     */
    public Marker selectedMarker;
    /**
     * Assigned from mapView in initViews. initEvent and initData dereference it, so they must run
     * after initViews.
     */
    public AMap aMap;

    /**
     * 选中的地点数据
     */
    public ExtraItem selectedLocation;

    /**
     * 周围地点的数据
     */
    public List<ExtraItem> nearbyList = new ArrayList<>();
    /**
     * Holds input-tip results. Each successful tips reply clears and refills it, keeping only tips
     * that carry a point.
     */
    public List<ExtraItem> searchList = new ArrayList<>();
    /**
     * 搜索结果的适配器
     */
    public LocationAdapter searchAdapter;
    /**
     * 界面上的地图view
     */
    public MapView mapView = null;

    /**
     * 是从聊天页面进入
     */
    public boolean isFromChat = false;

    /**
     * Opens the picker with the chat flag false, so the confirm button gets the sure label rather
     * than the send label.
     */
    public static void startForResult(Activity activity, int requestCode) {
        startForResultWithChatFlag(activity, requestCode, false);
    }

    /**
     * The from_chat extra is read back in onCreate, and the result returns to the caller under
     * requestCode.
     */
    public static void startForResultWithChatFlag(Activity activity, int requestCode, boolean isFromChat) {
        Intent intent = new Intent(activity, ActivitySendLocation.class);
        intent.putExtra("from_chat", isFromChat);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the activity variant, but the result is routed to the fragment instead of its host
     * activity.
     */
    public static void startFromFragment(Fragment fragment, int requestCode, boolean isFromChat) {
        Intent intent = new Intent(fragment.getContext(), ActivitySendLocation.class);
        intent.putExtra("from_chat", isFromChat);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_location);

        hitTitleLayout();
        /**
         * 权限相关
         */
        requestLocationPermission();
        // Read before initViews, which chooses the confirm button's label from this flag.
        isFromChat = getIntent().getBooleanExtra("from_chat", false);
        // initViews must come first because initEvent and initData use the views and the aMap it
        // assigns.
        initViews(savedInstanceState);
        initEvent();
        initData();
    }

    public final void initData() {
        nearbyListView.setVisibility(View.VISIBLE);
        nearbyAdapter = new LocationAdapter(nearbyList);
        nearbyListView.setAdapter(nearbyAdapter);
        searchAdapter = new LocationAdapter(searchList);
        // -1 matches no row index, so no suggestion starts highlighted.
        searchAdapter.setSelectedPosition(-1);
        searchResultListView.setAdapter(searchAdapter);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedLocation is set only by tapping a nearby row or by a nearby search
                // preselecting its first result. Pressing before either has happened shows the
                // prompt toast.
                if(selectedLocation!=null){
                    LocationSender.getInstance().send(selectedLocation);
                    // No data Intent is attached to the result; the chosen place travels through
                    // LocationSender instead.
                    setResult(RESULT_OK);
                    finish();
                }else{
                    showToast(getString(R.string.pleaseChoseLocation));
                }
            }
        });
        /**
         * 周围地点列表中选中的地点
         */
        nearbyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes nearbyList directly because nearbyAdapter was built on that
                // same list.
                selectedLocation = nearbyList.get(position);
                nearbyAdapter.setSelectedPosition(position);
            }
        });
        /**
         * 地图点击事件
         */
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // One marker is reused for every chosen point: it is created on the first choice
                // and only moved afterwards.
                if(selectedMarker==null){
                    selectedMarker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_blue)));
                    selectedMarker.setVisible(true);
                }else{
                    selectedMarker.setPosition(latLng);
                    selectedMarker.setVisible(true);
                }
                // newLatLng keeps the current zoom, unlike the zoom-16 moves used for the initial
                // point and for search picks.
                aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                // selectedLocation changes only when this asynchronous nearby search replies, at
                // which point its first result is preselected.
                searchNearbyPois(latLng.latitude,latLng.longitude);
            }
        });
        /**
         * 界面上一开始的默认地标位置获取
         */
        LatLng latLng = LocationHelper.getInstance().lastLatLng;
        // With no cached fix, the map keeps its default view and no nearby search, refresh or
        // current-position marker happens here.
        if(latLng==null) return;
        if (selectedMarker==null) {
            selectedMarker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_blue)));
        } else {
            selectedMarker.setPosition(latLng);
        }
        selectedMarker.setVisible(true);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        searchNearbyPois(latLng.latitude, latLng.longitude);
        // Asks for a fresh fix after the cached one has already seeded the first nearby search.
        LocationHelper.getInstance().refreshLocation();//更新当前的位置信息
        // Adds a separate current-position icon at the cached fix, independent of selectedMarker.
        addCurrentPositionMarker();
    }

    public final void initEvent() {
        /**
         * 搜索列表中点击地点
         */
        searchResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hitSoftWindow();
                // The tapped suggestion is not stored as selectedLocation; the nearby search below
                // preselects the first POI around it instead.
                ExtraItem item = searchList.get(position);
                searchResultListView.setVisibility(View.GONE);
                searchEditText.clearFocus();
                LatLng latLng = new LatLng(item.latitude, item.longitude);
                if(selectedMarker==null){
                    selectedMarker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_blue)));
                }else{
                    selectedMarker.setPosition(latLng);
                }
                selectedMarker.setVisible(true);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                searchNearbyPois(latLng.latitude, latLng.longitude);
            }
        });
        /**
         * 搜索框的清空按钮
         */
        ImageView resetTxt = (ImageView) findViewById(R.id.resetTxt);
        resetTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which hides the suggestion list.
                searchEditText.setText("");
            }
        });
        /**
         * 回退键
         */
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 搜索框的事件
         */
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newText = s.toString();
                // Empty text hides the list but leaves searchList as it was. Non-empty text starts
                // a new asynchronous tips request on every change.
                if (!TextUtils.isEmpty(newText)) {
                    searchInputTips(newText);
                } else {
                    searchResultListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cached fix, a refresh is requested and a toast shown; the user has to
                // tap again once a fix exists.
                LatLng latlng = LocationHelper.getInstance().lastLatLng;
                if(latlng==null) {
                    LocationHelper.getInstance().refreshLocation();
                    showToast(getString(R.string.locationing));
                }else {
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));
                    // Each tap with a fix adds another current-position marker, and no reference
                    // to it is kept.
                    aMap.addMarker(new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_currentposition)));
                }
            }
        });
    }

    /**
     * Handles a missing fix the same way as the locate button: it requests a refresh and draws no
     * marker.
     */
    public final void addCurrentPositionMarker() {
        LatLng latlng = LocationHelper.getInstance().lastLatLng;
        if(latlng==null){
            LocationHelper.getInstance().refreshLocation();
            return;
        }
        aMap.addMarker(new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_currentposition)));
    }

    public final void initViews(Bundle savedInstanceState) {
        locateButton = (ImageView) findViewById(R.id.myPostionInMap);
        searchEditText = (EditText) findViewById(R.id.search_editText);
        searchResultListView = (ListView) findViewById(R.id.title_search);
        sureButton = (Button) findViewById(R.id.btnSure);
        if(isFromChat){
            sureButton.setText(getString(R.string.send));
        }else{
            sureButton.setText(getString(R.string.sure));
        }
        backButton = (ImageView) findViewById(R.id.back_detail);
        nearbyListView = (ListView) findViewById(R.id.listView);//周围地点列表
        mapView = (MapView) findViewById(R.id.map);
        // MapView needs onCreate with the saved state before its map is used. The lifecycle
        // overrides further down forward the remaining calls.
        mapView.onCreate(savedInstanceState);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        /**
         * 获取上个界面传过来的标题
         */
        String title = getIntent().getStringExtra("title");
        setTitleText(title);
    }

    /**
     * 请求位置权限
     */
    public void requestLocationPermission()
    {
        // Requests both permissions when either is not granted, using request code 1000. Map setup
        // in onCreate continues without waiting for the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED
                        ||ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    1000);
        }
    }
    /**
     * 在地图上根据地点获取地图点的周边
     */
    public void searchNearbyPois(double latitude, double longitude) {
        // An empty keyword with a fixed category type limits results to that category inside the
        // bound set below.
        PoiSearch.Query query = new PoiSearch.Query("", "生活服务", "");
        query.setPageSize(30);//设置每页最多返回多少条poiitem
        PoiSearch poiSearch = new PoiSearch(this, query);
        // Circular bound of radius 500 around the given point. Only the first page is requested,
        // so at most 30 POIs come back.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 500));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Returns early on any code other than 1000 or on a missing result, leaving the
                // previous nearbyList and selection in place.
                if (i != 1000 || poiResult == null || poiResult.getPois() == null) return;
                nearbyList.clear();
                PoiSearch.Query query = poiResult.getQuery();
                ArrayList<PoiItem> poiItemArrayList = poiResult.getPois();
                for (PoiItem item : poiItemArrayList) {
                    String title = item.getTitle();
                    // Joins five fields with single spaces; for example province P, city C, area
                    // A, an empty direction and snippet S give "P C A  S".
                    String describeMsg = item.getProvinceName() + " " + item.getCityName() + " " + item.getAdName() + " " + item.getDirection() + " " + item.getSnippet();
                    LatLonPoint latLonPoint = item.getLatLonPoint();
                    ExtraItem info = new ExtraItem();
                    info.setDescription(describeMsg);
                    info.setLatitude(latLonPoint.getLatitude());
                    info.setLongitude(latLonPoint.getLongitude());
                    info.title = title;
                    nearbyList.add(info);
                }
                // If no POIs come back, the list shows empty while selectedLocation keeps pointing
                // at the previous choice.
                if (nearbyList.size() > 0) {
                    selectedLocation = nearbyList.get(0);
                    nearbyAdapter.setSelectedPosition(0);
                    setTitleText(selectedLocation.title);
                }
                nearbyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // MapView relies on these forwarded lifecycle calls; here the map is destroyed after the
        // activity's own teardown.
        mapView.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores map state in the same bundle that onCreate later passes to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }
    /**
     * 输入提示
     */
    public void searchInputTips(String keywork) {
        InputtipsQuery inputquery = new InputtipsQuery(keywork, "");
        inputquery.setCityLimit(true);

        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int i) {
                // Any code other than 1000 leaves searchList and the list's visibility untouched.
                if(i==1000) {
                    searchList.clear();
                    ExtraItem myLocationInfo;
                    if (list.size() > 0) {
                        for (int j = 0; j < list.size(); j++) {
                            Tip tip = list.get(j);
                            myLocationInfo = new ExtraItem();
                            myLocationInfo.title = tip.getName();
                            // Joins district and address with a hyphen; for example district D and
                            // address A give "D-A".
                            myLocationInfo.description = tip.getDistrict() + "-" + tip.getAddress();
                            try {
                                LatLonPoint location = tip.getPoint();
                                // Tips without a point are skipped, so every kept row has
                                // coordinates to centre the map on when tapped.
                                if (location == null) continue;
                                myLocationInfo.latitude = location.getLatitude();
                                myLocationInfo.longitude = location.getLongitude();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            searchList.add(myLocationInfo);
                        }
                    }
                    // When no tip is kept, the list keeps its current visibility while the adapter
                    // redraws it empty.
                    if (searchList.size() > 0)
                        searchResultListView.setVisibility(View.VISIBLE);
                    searchAdapter.notifyDataSetChanged();
                }
            }
        });
        inputTips.requestInputtipsAsyn();
    }
}
