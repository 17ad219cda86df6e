/*
 * Shows a scenic area's guide map. onCreate reads the area's id, coordinates, name and image from
 * the launching intent and prepares a camera move to that spot, or to a fixed fallback point, then
 * wires the views and the map. Once the map has loaded, onMapLoaded applies that camera and
 * simulates a tap on the first tab, which fetches the area's spots. Each tab or pop-list entry
 * sets markType (which list and icon to use), and sometimes mMarkType (which details screen to
 * open), then calls a getWeb* method whose Volley callback fills a list and redraws the markers.
 * Tapping a marker finds the item with the same title and fills the bottom card, whose buttons
 * open a route screen or a details screen.
 */
package com.pelratix.huanxian.ui.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;
import com.pelratix.huanxian.R;
import com.pelratix.huanxian.api.Api;
import com.pelratix.huanxian.api.Result;
import com.pelratix.huanxian.moden.ComBaseModen;
import com.pelratix.huanxian.moden.ComParentModen;
import com.pelratix.huanxian.moden.ComPoiModen;
import com.pelratix.huanxian.ui.activity.ApplicationData;
import com.pelratix.huanxian.ui.activity.BaseActivity;
import com.pelratix.huanxian.ui.activity.CateringDetailsAcitivity;
import com.pelratix.huanxian.ui.activity.HotelDetailsActivity;
import com.pelratix.huanxian.ui.activity.SceneSpotDetailsActivity;
import com.pelratix.huanxian.utils.AMapUtil;
import com.pelratix.huanxian.utils.LocationTools;
import com.pelratix.huanxian.utils.Tools;
import com.pelratix.huanxian.utils.ViewSelectTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 *        导览 地图模式
 */
public class GuideVisitActivity extends BaseActivity implements AMap.OnMapLoadedListener, 
                             AMapLocationListener ,AMap.OnMarkerClickListener,AMap.OnMapClickListener{
	/**
	 * Obtained from mapView in initMap and null before that.
	 */
	private AMap aMap = null;
	public AMapLocationClient mLocationClient = null; 
	public AMapLocationClientOption mLocationOption = null;
	private MapView mapView;
	private ImageView mImg_ZoomIn,mImg_ZoomOut,mImg_Location,mImg_Back;
	private TextView mTv_Title;
	private LinearLayout mLinerScene,mLinerPop,mLinerDetails,mLiner_Pop;
	private LinearLayout mLiner_Go,mLiner_Details;
	private View mDevid;
	private TextView mTv_Spot_Name,mTv_Spot_Km;
	private NetworkImageView mImg_Icon;
	private UiSettings mUiSettings;
	/**
	 * Camera move reused by every fallback path through setCamerUpdate. onCreate sets it to zoom
	 * 10 on the area, and the location button or onLocationChanged may replace it, so later
	 * fallbacks go to whichever of these ran last.
	 */
	private CameraUpdate camerUpate;
	private TextView mTv_One,mTv_Two,mTv_Three,mTv_More; 
	private TextView mTv_list_item1,mTv_list_item2,mTv_list_item3,mTv_list_item4;
	private int mPOpHeight = 0 ;
	private int markType =MARK_ONE;//标示地图Icon class:0 为景点   1为食物  2 为宾馆  3-6 为周边服务点
	private double mdoubLant=35.54116628,mdoubLong=106.67175293;//默认坐标
	private Bundle mBundle = new Bundle();
	private List<ComBaseModen> mSpotData ;//景点
	private List<ComPoiModen> mPoiData ;//poi
	private List<ComBaseModen> mDataHotel;//饭店
	private List<ComBaseModen> mDataFood;//美食
	/**
	 * Request parameters shared by all four fetch methods; each one clears the map and puts only
	 * its own keys before calling Api.
	 */
	private Map<String,String> mKeyValues = new HashMap<String, String>();
	private String mStr_Type = "1001";//宾馆
	private String mStr_TypeFood = "1801"; ////美食
	private String mStr_ScenicId;//景区ID
	private String mStr_Latitude;//景区的纬度
	private String mStr_Longitude;//景区的经度
	private String mStr_SceneName ;//景区的名称
	private String mStr_SceneUrl; //景区的图片或者720 图片 
	private String mStr_SpotId; //景点或者 热点  ID
	private String mStr_SpotName; //景点或者 hotel  美食
	private String mStr_SpotLati; //景点或者 hotel  美食 纬度
	private String mStr_SpotLong; //景点或者 hotel  美食 经度
	/**
	 * Indexed by markType in getWebPoi, so pop-list entries 1 to 4 (markType 3 to 6) send "2",
	 * "4", "1" and "3".
	 */
	private String [] mPoiType = new String []{"0","5","6","2","4","1","3","7"};//对应的 经纬度 服务  str_typeIds 
	/**
	 * Indexed by markType when markers are built, for example markType 2 from the hotel tab gives
	 * btn_hotel; eight entries, one per MARK_ constant.
	 */
	private int [] mImagPoi = new int[] {R.drawable.img_scenery,R.drawable.img_food,R.drawable.btn_hotel,
			R.drawable.img_gas,R.drawable.img_drug,R.drawable.img_toilet,R.drawable.img_park,R.drawable.img_tick};//地图标记图标
	/**
	 * Chooses the details screen in goTypeActiviTy and is set only by the three bottom tabs:
	 * MARK_SIX for food, MARK_SEVEN for hotel. The pop-list entries reuse those values for
	 * markType, which is why the two fields are kept apart.
	 */
	private int mMarkType = MARK_ONE;
	/**
	 * Singleton holding the user's position as strings, read by the location button and by setInfo
	 * and setInfoPoi for distances.
	 */
	LocationTools tools=LocationTools.getInstance();
	/**
	 * Categories 0 to 7, used as indexes into both mPoiType and mImagPoi, which have eight entries
	 * each.
	 */
	public static final int MARK_ONE=0;
    public static final int MARK_TWO = 1;
    public static final int MARK_THREE = 2;
    public static final int MARK_FOUR=3;
    public static final int MARK_FIVE=4;
    public static final int MARK_SIX = 5;
    public static final int MARK_SEVEN = 6;
    public static final int MARK_EIGHT = 7;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidevisit_map);
		// With no extras, every scene field stays null and the camera falls back to the default
		// point.
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			mStr_ScenicId = bundle.getString("spot_bundle_id");
			mStr_ScenicId = Tools.getSubString(mStr_ScenicId,".");
			mStr_Latitude = bundle.getString("spot_bundle_lant");
			mStr_Longitude = bundle.getString("spot_bundle_long");
			mStr_SceneName = bundle.getString("spot_bundle_name");
			mStr_SceneUrl  = bundle.getString("spot_bundle_img_url");
		}
		// The camera is only prepared here and cannot be applied until onMapLoaded; both branches
		// use zoom level 10.
		if(!Tools.isEmpty(mStr_Latitude)&&!Tools.isEmpty(mStr_Longitude)){
			LatLng latLng1 = new LatLng(Double.parseDouble(mStr_Latitude), Double.parseDouble(mStr_Longitude));
			camerUpate = CameraUpdateFactory.newLatLngZoom(latLng1, 10);
		}else{
			LatLng latLng1 = new LatLng(mdoubLant,mdoubLong);//这里给定一个默认的 信息
			camerUpate = CameraUpdateFactory.newLatLngZoom(latLng1, 10);
		}
		 mapView = (MapView) findViewById(R.id.guid_map);
	     // MapView must get onCreate before initMap calls getMap; the other lifecycle methods
	     // forward the remaining events.
	     mapView.onCreate(savedInstanceState);
	     // Order matters: registerListener uses the views found by initView, and initData creates
	     // the lists that the fetches started from onMapLoaded fill.
	     initView();
	     initMap();
		 registerListener();
		 initData();	
	}
	
    /**
     * Starts a one-shot, high-accuracy location request whose result arrives in onLocationChanged,
     * which only replaces camerUpate and does not move the map; onDestroy releases the client.
     */
    private void initLocation() { 
	   // 初始化 定位
	  mLocationClient = new AMapLocationClient(this);
	  // 设置定位监听
	  mLocationClient.setLocationListener(this);
	  // 初始化定位参数
	  mLocationOption = new AMapLocationClientOption();
	  // 设置定位模式为高精度模式
	  mLocationOption
			.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
	  // 设置是否返回地址信息（默认返回地址信息）
	  mLocationOption.setNeedAddress(true);
	  // 设置是否只定位一次,默认为false
	  mLocationOption.setOnceLocation(true);
	  // 设置是否强制刷新WIFI，默认为强制刷新
	  mLocationOption.setWifiActiveScan(false);
	  // 设置是否允许模拟位置,默认为false，不允许模拟位置
	  mLocationOption.setMockEnable(false);
	  // 给定位客户端对象设置定位参数
	  mLocationClient.setLocationOption(mLocationOption);
	  // 启动定位
	  mLocationClient.startLocation();
	  
	}
  
     @Override
     protected void initView() {
    	 mImg_ZoomIn = (ImageView) findViewById(R.id.guid_img_zoom_in);
    	 mImg_ZoomOut = (ImageView) findViewById(R.id.guid_img_zoom_out);
    	 mImg_Location = (ImageView) findViewById(R.id.guid_img_location);
    	 // Hidden, but registerListener still gives it a click listener.
    	 mImg_Location.setVisibility(View.INVISIBLE);
    	 mLinerScene = (LinearLayout) findViewById(R.id.guid_ll_scene);
    	 mLinerPop = (LinearLayout) findViewById(R.id.gude_map_pop);
    	 mLinerDetails = (LinearLayout) findViewById(R.id.guid_ll_details);
    	 mTv_Title   =(TextView) findViewById(R.id.title_tv_name);
    	 mTv_Title.setVisibility(View.VISIBLE);
    	 mImg_Back = (ImageView) findViewById(R.id.title_back_iv);
    	 mLiner_Go = (LinearLayout) findViewById(R.id.guide_lin_go);
    	 mLiner_Details = (LinearLayout) findViewById(R.id.guide_lin_details);
    	 mDevid = findViewById(R.id.guide_lin_devid);
    	 mTv_Spot_Name = (TextView) findViewById(R.id.guid_spot_name);
    	 mTv_Spot_Km = (TextView) findViewById(R.id.guid_spot_km);
    	 mImg_Icon = (NetworkImageView) findViewById(R.id.guide_img);
    	 mTv_One  = (TextView) findViewById(R.id.guid_tv_one);
    	 mTv_Two  = (TextView) findViewById(R.id.guid_tv_two); 
    	 mTv_Three  = (TextView) findViewById(R.id.guid_tv_three);
    	 mTv_More = (TextView) findViewById(R.id.guid_tv_more);
    	 // Same id as mLinerPop, so both fields refer to the one pop-list view.
    	 mLiner_Pop = (LinearLayout) findViewById(R.id.gude_map_pop);
    	 mTv_list_item1 = (TextView) findViewById(R.id.pop_list_tv_item1);
    	 mTv_list_item2 = (TextView) findViewById(R.id.pop_list_tv_item2);
    	 mTv_list_item3 = (TextView) findViewById(R.id.pop_list_tv_item3);
    	 mTv_list_item4 = (TextView) findViewById(R.id.pop_list_tv_item4);	 
     }


     private void initMap() {
 		// Listeners are registered only when the map is first obtained; this activity acts as the
 		// load, marker-click and map-click listener.
 		if (aMap == null) {
 			aMap = mapView.getMap();
 			mUiSettings = aMap.getUiSettings();
 			aMap.setOnMapLoadedListener(this);
 			aMap.setOnMarkerClickListener(this);
 			aMap.setOnMapClickListener(this);
 			
 		}
 		mUiSettings.setZoomControlsEnabled(false);//去除缩放按钮
 		mUiSettings.setScaleControlsEnabled(false);//去除比例尺
 	}

	@Override
	protected void registerListener() {
		mImg_ZoomIn.setOnClickListener(this);
		mImg_ZoomOut.setOnClickListener(this);
		mImg_Location.setOnClickListener(this);
		mImg_Back.setOnClickListener(this);
		mLiner_Go.setOnClickListener(this);
		mLiner_Details.setOnClickListener(this);
		mTv_One.setOnClickListener(this);
		mTv_Two.setOnClickListener(this);
		mTv_Three.setOnClickListener(this);
		mTv_More.setOnClickListener(this);
		mTv_list_item1.setOnClickListener(this);
		mTv_list_item2.setOnClickListener(this);
		mTv_list_item3.setOnClickListener(this);
		mTv_list_item4.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		//初始化 标题
		mTv_Title.setText("导览");
		mSpotData = new ArrayList<ComBaseModen>();
		mPoiData = new ArrayList<ComPoiModen>();
		mDataHotel = new ArrayList<ComBaseModen>();
		mDataFood =  new ArrayList<ComBaseModen>();
	}

	@Override
	public void onClick(View v) {
		int tag = v.getId();
		switch (tag) {
		case R.id.guid_img_zoom_in://放大
			changeCamera(CameraUpdateFactory.zoomIn(), null);
			break;
		case R.id.guid_img_zoom_out:	//缩小
			changeCamera(CameraUpdateFactory.zoomOut(), null);
			break;
		case R.id.guid_img_location: //当前的位置
			// The stored position is used only when both strings are non-empty; otherwise the
			// previous camerUpate, by default the area at zoom 10, is reused. newLatLng moves only
			// the centre and keeps the current zoom.
			if(tools.getLongitude()!=null&&
					tools.getLatitude()!=null&&
					tools.getLongitude().length()>0&&
					tools.getLatitude().length()>0){
				camerUpate = CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(tools.getLatitude()),
						Double.parseDouble(tools.getLongitude())));
			}
			changeCamera(camerUpate,null);
			break;
		case R.id.guide_lin_go: //去这里
			// The coordinates come from the last marker tapped, through setInfo or setInfoPoi;
			// before any tap they are null.
			mBundle.clear();
			mBundle.putString("spot_bundle_lant", mStr_SpotLati);
			mBundle.putString("spot_bundle_long", mStr_SpotLong);
			gotoActivity(GuideVisitRouteActivity.class, mBundle);
			break;
		case R.id.guide_lin_details: //详情
			goTypeActiviTy();
			break;
		case R.id.guid_tv_one: //景点
			// Each tab sets markType for the data list and icon, and mMarkType for the details
			// screen. For example, food sets markType 1 (img_food, mDataFood) and mMarkType
			// MARK_SIX (CateringDetailsAcitivity).
			mMarkType = MARK_ONE;
			markType = MARK_ONE;
			getWebSpot();
			updateBellowItem(mLinerPop,v);
			updateBellowItem(mLinerScene, v);
			break;
		case R.id.guid_tv_two: //美食
			mMarkType = MARK_SIX;
			markType = MARK_TWO;
			getWebfood();
			updateBellowItem(mLinerPop,v);
			updateBellowItem(mLinerScene, v);
			break;
		case R.id.guid_tv_three://宾馆
			mMarkType = MARK_SEVEN;
			markType = MARK_THREE;
			getWebHotel();
			updateBellowItem(mLinerPop,v);
			updateBellowItem(mLinerScene, v);
			break;
		case R.id.guid_tv_more:
			// Only toggles the pop list; the fetch runs when one of its four entries is tapped.
			updatePop(1);
			break;
		case R.id.pop_list_tv_item1:
			// Pop entries change only markType, which picks the typeId sent by getWebPoi and the
			// icon; mMarkType keeps the value of the last tab.
			markType = MARK_FOUR;
			getWebPoi();
			updateBellowItem(mLinerPop,v);
			updateBellowItem(mLinerScene, v);
			break;
		case R.id.pop_list_tv_item2:
			markType = MARK_FIVE;
			getWebPoi();
			updateBellowItem(mLinerPop,v);
			updateBellowItem(mLinerScene, v);
			break;
		case R.id.pop_list_tv_item3:
			markType = MARK_SIX;
			getWebPoi();
			updateBellowItem(mLinerPop,v);
			updateBellowItem(mLinerScene, v);
			break;
		case R.id.pop_list_tv_item4:
			markType = MARK_SEVEN;
			getWebPoi();
			updateBellowItem(mLinerPop,v);
			updateBellowItem(mLinerScene, v);
			break;
		case R.id.title_back_iv:
			 finish();
			break;
		default:
			break;
		}
	}

	/**
	 * markType is checked first, so after the spot tab the spot details screen opens even with an
	 * empty id, as with the fallback scene card. Otherwise mMarkType decides, and an empty id
	 * opens nothing.
	 */
	private void goTypeActiviTy() {
		if (markType == MARK_ONE) {
			mBundle.clear();
			mBundle.putString("spot_bundle_id", mStr_SpotId);
			mBundle.putString("spot_bundle_name", mStr_SpotName);
			gotoActivity(SceneSpotDetailsActivity.class,mBundle);
		}else if (mMarkType ==MARK_SIX) {
			if (!Tools.isEmpty(mStr_SpotId)) {
				mBundle.clear();
				mBundle.putString("product_id", mStr_SpotId);
				gotoActivity(CateringDetailsAcitivity.class,mBundle);
			}
			
		}else if(mMarkType ==MARK_SEVEN){
			if (!Tools.isEmpty(mStr_SpotId)) {
				mBundle.clear();
				mBundle.putString("partyId", mStr_SpotId);
				gotoActivity(HotelDetailsActivity.class,mBundle);
			}
			
		}
	}

	private void gotoActivity(Class<?> cls, Bundle bund) {
		Tools.intentClass(this, cls, bund);
	}

	/**
	 * The type argument is not read. isShown is also false when an ancestor is hidden, and in that
	 * case this makes the list visible.
	 */
	private void updatePop(int type ) {
		if (mLiner_Pop.isShown()) {
			mLiner_Pop.setVisibility(View.GONE );

		}else{
			mLiner_Pop.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Hands the container and the tapped view to ViewSelectTools; onClick calls this for both the
	 * pop list and the bottom bar.
	 */
	private void updateBellowItem(View parent, View v) {
		ViewSelectTools.getInstance().swithchSelectView(parent, v);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MapView needs each lifecycle event forwarded from the activity.
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// The location client exists only if initLocation has run.
		if(mLocationClient != null){
			mLocationClient.onDestroy();
			mLocationClient = null;
			mLocationOption = null;
		}
	}

	@Override
	public void onMapLoaded() {
		// A failed camera move is logged and skipped, so the spot fetch below still runs.
		try {
			aMap.moveCamera(camerUpate);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("onMaploaded", "throw camerUpate is null");
		}
		// performClick goes through onClick's first-tab case, which fetches the spots and marks
		// that tab as selected.
		mTv_One.performClick();
	}
  
	
	private void getWebSpot(){
		// Clears the map and the spot and POI lists first, so markers and lookup data from another
		// tab don't remain; the food and hotel lists are left as they are.
		if (aMap!=null) { aMap.clear();}
		mPoiData.clear();
		mSpotData.clear();
		mKeyValues.clear();
		mKeyValues.put("scenicId", mStr_ScenicId);
		mKeyValues.put("iDisplayStart", "0");
		Api.getSpotList(mKeyValues, new Response.Listener<Result<ComParentModen>>() {
			@Override
			public void onResponse(Result<ComParentModen> response) {
				if (response != null ) {
					if (response.getRet() == 1 ) {
						ComParentModen mData = response.getData(new TypeToken<ComParentModen>() {});
						// A ret of 1 with a spot list draws markers, and an empty list falls back
						// to the single scene marker inside addMarksSceneryMap; other results only
						// move the camera back.
						if (mData != null && mData.getSopts() != null) {
							mSpotData.addAll(mData.getSopts());
							addMarksSceneryMap(mSpotData);
						}
					}else{
						setCamerUpdate();
					}	
				}else{
					 setCamerUpdate();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			Tools.showToast(Tools.getString(R.string.noWifi), false);
			 setCamerUpdate();
			}
		});
	}
	/**
	 * The map is not cleared here: old markers stay until addMarksPoiMap clears them on success.
	 * Lon and lat are the area's coordinates, not the user's.
	 */
	private void getWebPoi(){
		mSpotData.clear();
		mKeyValues.clear();
		mPoiData.clear();
		// For example, entry 2 sets markType 4, which sends mPoiType[4] = "4".
		mKeyValues.put("typeId",mPoiType[markType]);
		mKeyValues.put("lon", mStr_Longitude);
		mKeyValues.put("lat", mStr_Latitude);
		Api.getPoiList(mKeyValues, new Response.Listener<Result<List<ComParentModen>>>() {
			@Override
			public void onResponse(Result<List<ComParentModen>> response) {
				if (response != null ) {
					if (response.getRet() == 1 ) {
						ComParentModen mData = response.getData(new TypeToken<ComParentModen>() {});
						if (mData != null && mData.getPoi() != null) {
							mPoiData.addAll(mData.getPoi());
							addMarksPoiMap(mPoiData);
						}
					}else{
						// A non-1 ret shows the server message and then returns the camera to
						// camerUpate.
						Tools.showToast(response.getMsg(), true);
						setCamerUpdate();
					}	
				}else{
					setCamerUpdate();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				setCamerUpdate();
			}
		});
	}
	private void getWebHotel(){
		if (aMap!=null) { aMap.clear();}
		mPoiData.clear();
		mSpotData.clear();
		mDataFood.clear();
		mDataHotel.clear();
		mKeyValues.clear();
		mKeyValues.put("typeCode", mStr_Type);
		mKeyValues.put("lon", mStr_Longitude);
		mKeyValues.put("lat", mStr_Latitude);
		// mDataHotel was cleared just above, so this always sends "0".
		mKeyValues.put("iDisplayStart", mDataHotel.size()+"");
		Api.getSellerList(mKeyValues, new Response.Listener<Result<List<ComBaseModen>>>() {
			@Override
			public void onResponse(Result<List<ComBaseModen>> response) {
				if (response != null ) {
					if (response.getRet() == 1 ) {
						List<ComBaseModen> mData = response.getData("seller",
								new TypeToken<List<ComBaseModen>>() {});
						// Markers are drawn only for a non-empty "seller" array; an empty array
						// leaves the map that was already cleared, and a non-1 ret only shows the
						// server message.
						if (mData != null&&mData.size()>0) {
							mDataHotel.addAll(mData);
							addMarksSceneryMap(mDataHotel);
						}
					}else{
						Tools.showToast(response.getMsg(), true);
					}	
				}else{
					 setCamerUpdate();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				 setCamerUpdate();
			Tools.showToast(Tools.getString(R.string.noWifi), false);
			}
		});
	}
	private void getWebfood(){
		if (aMap!=null) { aMap.clear();}
		mPoiData.clear();
		mSpotData.clear();
		mDataFood.clear();
		mDataHotel.clear();
		mKeyValues.clear();
		// Same flow as getWebHotel with the food type code; markType 1 selects the food icon.
		mKeyValues.put("typeCode", mStr_TypeFood);
		mKeyValues.put("lon", mStr_Longitude);
		mKeyValues.put("lat", mStr_Latitude);
		mKeyValues.put("iDisplayStart", mDataFood.size()+"");
		Api.getSellerList(mKeyValues, new Response.Listener<Result<List<ComBaseModen>>>() {
			@Override
			public void onResponse(Result<List<ComBaseModen>> response) {
				if (response != null ) {
					if (response.getRet() == 1 ) {
						List<ComBaseModen> mData = response.getData("seller",
								new TypeToken<List<ComBaseModen>>() {});
						// As for hotels, an empty "seller" array leaves the map cleared with no
						// markers.
						if (mData != null&&mData.size()>0) {
							mDataFood.addAll(mData);
							addMarksSceneryMap(mDataFood );
						}
					}else{
						Tools.showToast(response.getMsg(), true);
					}	
				}else{
					 setCamerUpdate();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				setCamerUpdate();
			Tools.showToast(Tools.getString(R.string.noWifi), false);

			}
		});
	}
	
	private void setCamerCaInfo(List<LatLng> items){
	}
	/**
	 * Shared by spots, hotels and food. The icon comes from mImagPoi[markType], so it reflects
	 * markType at the moment the response arrives. Titles are set to item names because
	 * onMarkerClick matches on the title.
	 */
	private void addMarksSceneryMap(List<ComBaseModen> items){
		if ( aMap != null ) { aMap.clear();}
		if (items.size() >0) {
			ArrayList<MarkerOptions> markerOptionlst = new ArrayList<MarkerOptions>();
			for (int i = 0; i < items.size(); i++) {
				// Coordinates are parsed from the item's strings; a non-numeric value throws
				// NumberFormatException.
				LatLng spotSite = new LatLng(Double.parseDouble(items.get(i).getLatitude()),
						Double.parseDouble(items.get(i).getLongitude()));// 景区位置
				MarkerOptions markerOption1 = new MarkerOptions().anchor(0.5f, 0.5f)
						.position(spotSite).title(items.get(i).getName())
						.icon(BitmapDescriptorFactory.fromResource(mImagPoi[markType]))
						.draggable(true).period(50);
				markerOptionlst.add(markerOption1);
			}
			// The true flag asks the map to move the camera so the new markers are in view.
			aMap.addMarkers(markerOptionlst, true);
			
		}else {
			addMarkSceneryMap();
		}
	}
	/**
	 * Draws the area itself as one marker with the spot icon mImagPoi[0]; nothing is drawn when
	 * the area coordinates are missing.
	 */
	public void addMarkSceneryMap(){
		if ( aMap != null ) {
			aMap.clear();
			if(!Tools.isEmpty(mStr_Latitude)&&!Tools.isEmpty(mStr_Longitude)){
				LatLng spotSite = new LatLng(Double.parseDouble(mStr_Latitude),
						Double.parseDouble(mStr_Longitude));// 景区位置
					MarkerOptions markerOption1 = new MarkerOptions().anchor(0.5f, 0.5f)
							.position(spotSite).title(mStr_SceneName)
							.icon(BitmapDescriptorFactory.fromResource(mImagPoi[MARK_ONE]))
							.draggable(true).period(50);
					aMap.addMarker(markerOption1);
			}
		}
	}
	/**
	 * Same as addMarksSceneryMap for POIs but without a fallback: an empty list leaves the map
	 * cleared.
	 */
	private void addMarksPoiMap(List<ComPoiModen> items){
		if (  aMap != null ) {
			aMap.clear();
		}
		ArrayList<MarkerOptions> markerOptionlst = new ArrayList<MarkerOptions>();	
		for (int i = 0; i < items.size(); i++) {
			LatLng spotSite = new LatLng(Double.parseDouble(items.get(i).getLatitude()),
					Double.parseDouble(items.get(i).getLongitude()));// 景区位置
			MarkerOptions markerOption1 = new MarkerOptions().anchor(0.5f, 0.5f)
					.position(spotSite).title(items.get(i).getName())
					.icon(BitmapDescriptorFactory.fromResource(mImagPoi[markType]))
					.draggable(true).period(50);
			markerOptionlst.add(markerOption1);
		}
		aMap.addMarkers(markerOptionlst, true);
		
	}

	/**
	 * Needs tools to hold a position, because parseDouble on a null string throws. The distance is
	 * divided by 1000 for the km label, so 2500 becomes 2.5 before Tools.formatFloat1 formats it.
	 */
	private void setInfo(ComBaseModen info) {
		if (info != null) {
			mTv_Spot_Name.setText(info.getName());
			LatLng latStart = new LatLng(Double.parseDouble(tools.getLatitude()),
					Double.parseDouble(tools.getLongitude()));
			LatLng latEnd = new LatLng(Double.parseDouble(info.getLatitude()),
					Double.parseDouble(info.getLongitude()));
			float km = AMapUtil.getDistance(latStart, latEnd);
			mTv_Spot_Km.setText("距离:"+Tools.formatFloat1(km/1000)+"km");
			mImg_Icon.setVisibility(View.VISIBLE);
			String url = "";
			// Only the first image URL is used; with none, the previously loaded image stays in
			// mImg_Icon.
			if (info.getImgUrl() != null && info.getImgUrl().size() > 0) {
				url = info.getImgUrl().get(0);
			}
			if (!TextUtils.isEmpty(url)) {
				ApplicationData.globalContext.setImageView(mImg_Icon, url);
			}
			// These four fields feed the Go and Details buttons in onClick and goTypeActiviTy.
			mStr_SpotId = info.getId();
			mStr_SpotName = info.getName();
			mStr_SpotLati = info.getLatitude();
			mStr_SpotLong = info.getLongitude();
			mImg_Icon.setVisibility(View.VISIBLE);
			mLiner_Details.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Fills the same card for a POI, with no null check and no image. It hides the divider, icon
	 * and details button so only Go remains, overriding the divider that onMarkerClick has just
	 * shown.
	 */
	private void setInfoPoi(ComPoiModen info) {
		mTv_Spot_Name.setText(info.getName());
		LatLng latStart = new LatLng(Double.parseDouble(tools.getLatitude()),
				Double.parseDouble(tools.getLongitude()));
		LatLng latEnd = new LatLng(Double.parseDouble(info.getLatitude()),
				Double.parseDouble(info.getLongitude()));
		float km = AMapUtil.getDistance(latStart, latEnd);
		mTv_Spot_Km.setText("距离:"+Tools.formatFloat1(km/1000)+"km");	
		mStr_SpotId = info.getId();
		mStr_SpotName = info.getName();
		mStr_SpotLati = info.getLatitude();
		mStr_SpotLong = info.getLongitude();
		mDevid.setVisibility(View.INVISIBLE);
		mImg_Icon.setVisibility(View.INVISIBLE);
		mLiner_Details.setVisibility(View.INVISIBLE);
	}
	@Override
	public void onLocationChanged(AMapLocation location) {
		// The bounds are built from one point with zero padding. Only camerUpate changes, so the
		// effect appears at the next setCamerUpdate call.
		LatLng latLng1 = new LatLng(location.getLatitude(), location.getLongitude());
		camerUpate = CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(latLng1).build(), 0);
	}
	@Override
	public boolean onMarkerClick(Marker marker) {
		
		// Shows the card first; the lookups below then fill it. The loops don't break, so if two
		// items share a name, ignoring case, the last one fills the card.
		updateUi(true);
		mDevid.setVisibility(View.VISIBLE);
		switch (markType) {
		case MARK_ONE:
			if (mSpotData.size()>0) {
				for (int i = 0; i < mSpotData.size(); i++) {
					if (mSpotData.get(i).getName().equalsIgnoreCase(marker.getTitle())) {
						setInfo(mSpotData.get(i));
					}
				}
			}else if(mSpotData.size()<=0){
				// 没有景点数据时显示景区本身的信息
				ArrayList<String> imgList = new ArrayList<String>();
				imgList.add(mStr_SceneUrl);
				ComBaseModen info = new ComBaseModen("", mStr_SceneName, "price", "priceDisc",
						imgList, "scoreStar", "commentNumber", mStr_Longitude,mStr_Latitude);
				setInfo(info);
			}
	
			break;
		case MARK_TWO:
			for (int i = 0; i < mDataFood .size(); i++) {
				if (mDataFood.get(i).getName().equalsIgnoreCase(marker.getTitle())) {
					setInfo(mDataFood.get(i));
				}
			}
			break;
		case MARK_THREE:
			for (int i = 0; i < mDataHotel . size(); i++) {
				if (mDataHotel.get(i).getName().equalsIgnoreCase(marker.getTitle())) {
					setInfo(mDataHotel.get(i));
				}
			}
			break;
		case MARK_FOUR:
			for (int i = 0; i < mPoiData.size(); i++) {
				if (mPoiData.get(i).getName().equalsIgnoreCase(marker.getTitle())) {
					setInfoPoi(mPoiData.get(i));
				}
			}
			break;
		case MARK_FIVE:
			for (int i = 0; i < mPoiData.size(); i++) {
				if (mPoiData.get(i).getName().equalsIgnoreCase(marker.getTitle())) {
					setInfoPoi(mPoiData.get(i));
				}
			}
			break;
		case MARK_SIX:
			for (int i = 0; i < mPoiData.size(); i++) {
				if (mPoiData.get(i).getName().equalsIgnoreCase(marker.getTitle())) {
					setInfoPoi(mPoiData.get(i));
				}
			}
			break;
		case MARK_SEVEN:
			for (int i = 0; i < mPoiData.size(); i++) {
				if (mPoiData.get(i).getName().equalsIgnoreCase(marker.getTitle())) {
					setInfoPoi(mPoiData.get(i));
				}
			}
			break;
		case MARK_EIGHT:
			for (int i = 0; i < mPoiData.size(); i++) {
				if (mPoiData.get(i).getName().equalsIgnoreCase(marker.getTitle())) {
					setInfoPoi(mPoiData.get(i));
				}
			}
			break;
		default:
			break;
		}
		// Returning false lets the map also run its own default marker handling.
		return false;
	}
	@Override
	public void onMapClick(LatLng latLng) {
		// Tapping empty map hides the card and restores the bottom bar; the pop list stays as
		// updateUi(true) left it.
		updateUi(false);
	}
	private void updateUi(boolean isShow) {
		if (isShow) {
			mLinerDetails.setVisibility(View.VISIBLE);
			mLinerScene.setVisibility(View.GONE);
			mLiner_Pop.setVisibility(View.GONE );
		}else{
			mLinerDetails.setVisibility(View.GONE);
			mLinerScene.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Fallback used by failed or empty fetches to return the camera to camerUpate.
	 */
	private void setCamerUpdate() {
 	  changeCamera(camerUpate, null);
	}
	/**
	 * The callback is ignored and moveCamera jumps without animation, so the zoom buttons change
	 * one level instantly; aMap must already be set.
	 */
	private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
		aMap.moveCamera(update);
	}
}
