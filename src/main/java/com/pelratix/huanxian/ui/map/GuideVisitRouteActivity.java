/*
 * Shows a route-planning map between the position stored in LocationTools and a destination passed
 * in the launch extras, for walking, bus or driving. onCreate parses the coordinates, binds the
 * views and wires the listeners. Once the map loads, a simulated tap on the walk button starts the
 * first search. Each mode tap sets routeType, clears the map and sends an asynchronous RouteSearch
 * query; the matching on…RouteSearched callback draws lines and markers, fills the bottom panel
 * and hides the progress dialog. Driving sends two queries whose answers fill separate charge and
 * free slots, which updateLiner swaps between. Bus results go into a list, and a tapped row comes
 * back through onBusItemBack to draw that path.
 */
package com.pelratix.huanxian.ui.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.overlay.BusRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.pelratix.huanxian.R;
import com.pelratix.huanxian.api.Api;
import com.pelratix.huanxian.ui.activity.BaseActivity;
import com.pelratix.huanxian.ui.manager.MyDialogManager;
import com.pelratix.huanxian.utils.LocationTools;
import com.pelratix.huanxian.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述 : 路线规划页面
 */
@SuppressLint("ResourceAsColor")
public class GuideVisitRouteActivity extends BaseActivity implements
		AMap.OnMapLoadedListener, AMapLocationListener, RouteSearch.OnRouteSearchListener,
		AMap.OnMarkerClickListener, GuidBackInterface {

	/**
	 * Route type codes kept in routeType. searchRouteResult and updateUiBtn branch on them, and
	 * onBackPressed checks for the bus code.
	 */
	public static final int ROUTE_TYPE_BUS = 1;
	public static final int ROUTE_TYPE_WALK = 3;
	public static final int ROUTE_TYPE_DRIVE = 2;

	// 控件
	private TextView mTv_TitleName, mTv_WalkNo, mTv_BusNo, mTv_Charge,
			mTv_Free, mTv_Hour_Charge, mTv_Km_Charge, mTv_Hour_Free,
			mTv_Km_Free, mTv_type, mTv_Light, mTv_Price, mTv_Step, mTv_Cancel,
			mTv_Native, mTv_Ok, mTv_Native_Settig, mTv_Ok_Setting,
			mTv_Cancel_Setting;
	/**
	 * Bus-mode tabs: clearBusStyle grays all four and upateBusView then colors the tapped one.
	 */
	private TextView mTV_Bus_Type_Recomm, mTv_Bus_Type_leaseTime,
			mTv_Bus_Type_leaseWalk, mTv_Bus_Type_leaseChange;
	/**
	 * Summary of the bus path chosen from the list, filled by drawBusLine.
	 */
	private TextView mTv_Bus_CarName, mTv_Bus_Hour, mTv_Bus_Km, mTv_Bus_WKm;
	/**
	 * Walk summary filled by onWalkRouteSearched; mTv_Walk_Native starts walking navigation.
	 */
	private TextView mTv_Walk_Km, mTv_Walk_Hour, mTv_Walk_Cross,
			mTv_Walk_Native;
	private ImageView mImg_TitleBack, mImg_Walk, mImg_Driver, mImg_Bus,
			mImg_Edit, mImg_Setting_jam, mImg_Setting_no_hight,
			mImg_Setting_free, mImg_ZoomIn, mImg_ZoomOut;
	/**
	 * Containers whose visibility the mode, detail and preference handlers toggle; mLinerNo is the
	 * no-result view that updateUiFind(false) shows.
	 */
	private LinearLayout mLinerNo, mLin_Setting, mLin_Blw_Btn, mLiner_Charge,
			mLiner_Free, mLin_Blw_Set_Btn, mLinerZoom, mLiner_Bellow_Bus,
			mLiner_Conten_Bus, mLiner_Bellow_Driver, mLiner_Bellow_Walk,
			mLiner_Bus_Details;
	/**
	 * mListView shows drive steps through mDriveListAdapter; mListViewBus lists every bus path of
	 * the last bus answer.
	 */
	private ListView mListView, mListViewBus;
	private MapView mapView;
	/**
	 * Stays null until initMap takes it from mapView, which needs mapView.onCreate to have run
	 * first.
	 */
	private AMap aMap = null;
	private UiSettings mUiSettings; // 定义一个UiSettings对象
	/**
	 * mPolylineOne holds the blue line (the charge drive route or the walk route) and mPolylineTwo
	 * the red free drive route; updateLiner toggles which one is visible.
	 */
	private Polyline mPolylineOne, mPolylineTwo;

	private CameraUpdate mCamerUpate;

	// 数据
	public AMapLocationClient mLocationClient = null;// 定位客户端
	public AMapLocationClientOption mLocationOption = null;// 定位参数
	/**
	 * One adapter for the drive step list; setItemData swaps in the charge or free steps instead
	 * of creating a new adapter.
	 */
	private DriveSegmentListAdapter mDriveListAdapter;

	/**
	 * Destination coordinates as received in the extras, kept as strings so goToNavie can forward
	 * them unchanged.
	 */
	private String mStr_mLatitude, mStr_Longitude;// 结束点的经纬度
	/**
	 * Light, price and waypoint texts saved per drive route, so updateLiner can restore them when
	 * the user switches between charge and free.
	 */
	private String mStr_Light_Charge, mStr_Price_Charge, mStr_Step_Charge,
			mStr_Light_Free, mStr_Price_Free, mStr_Step_Free;
	private String mStr_ScenicId;
	/**
	 * Passed as the mode argument of BusRouteQuery; the bus tab handlers set it before searching
	 * again.
	 */
	private int busMode = 0;// 公交模式 （多种模式）
	/**
	 * Mode of the first of the two drive queries; the second query always uses the literal 1.
	 */
	private int drivingMode = 0;// 驾车模式
	private int walkMode = 0;// 步行模式
	/**
	 * Starts at walk to match the initial walk search triggered in onMapLoaded.
	 */
	private int routeType = ROUTE_TYPE_WALK;// 导航类型 1=公交 2=驾车 3=步行
	/**
	 * True means the next tap on the details button opens the step list; onBtnMerage flips it
	 * after each tap.
	 */
	private boolean isShowDetail = true;

	// 路径规划起点坐标
	private LatLonPoint mLatLongPointStart = null;
	// 路径规划终点坐标
	private LatLonPoint mLaLonPointEnd = null;
	// 路径规划
	private RouteSearch routeSearch;
	// 驾车路径
	private DriveRouteResult mDriveRoute = null;
	/**
	 * Steps of the charge and free drive paths; each field is replaced by the callback's step list
	 * rather than filled in place.
	 */
	private List<DriveStep> mDataDriverCharge = new ArrayList<DriveStep>();
	private List<DriveStep> mDataDriverFree = new ArrayList<DriveStep>();

	// 公共路径
	private BusRouteResult busRouteResult = null;
	// 公交选中的路线
	private BusPath mBusPth = null;

	/**
	 * Holds the start and end points handed to moveCamerUPate, which reads indexes 0 and 1.
	 */
	private List<LatLng> mTempLat = new ArrayList<LatLng>();

	/** 当前位置 */
	LocationTools tools = LocationTools.getInstance();

	/**
	 * Map-side copies of the same start and end as the LatLonPoint fields, used for markers and
	 * camera bounds; the search API takes LatLonPoint while the map takes LatLng.
	 */
	private LatLng mLatLngStart, mLatLngEnd;

	/**
	 * Reused for every navigation launch; goToNavie clears it first so that no key from an earlier
	 * launch remains.
	 */
	private Bundle mBundle = new Bundle();

	/**
	 * Set by goToNavie to 1 for type 1 and to 2 for anything else, then sent as a string.
	 */
	private int mNaviType = -1;// 该值代表导航类型 1=驾车 2=步行
	/**
	 * Index 0 is never touched; updateSettingBtn uses ids 1 to 3 for the avoid_jam, no_hight and
	 * no_free images.
	 */
	boolean[] isOpen = { true, true, true, true };// 代表设置是否拉开，按开关的 id（1–3）

	/**
	 * Shared by both drive callbacks and cleared at the start of each, so road names from the
	 * other answer are not mixed in.
	 */
	private StringBuffer mStrStep = new StringBuffer();// 驾车中途

	/**
	 * Order matters: mapView.onCreate must run before initMap calls getMap, and initView must find
	 * the views and create routeSearch before initData and registerListener use them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidevisit_route_map);
		
		// Without extras none of the points are set, and searchRouteResult then sends no query
		// because its start or end is null.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A missing or empty coordinate falls back to the string "1.0"; any other non-numeric
			// text makes Double.parseDouble throw NumberFormatException.
			mStr_mLatitude = bundle.getString("spot_bundle_lant");
			mStr_Longitude = bundle.getString("spot_bundle_long");
			mLaLonPointEnd = new LatLonPoint(
					Double.parseDouble((mStr_mLatitude != null && mStr_mLatitude
							.length() > 0) ? mStr_mLatitude : "1.0"),
					Double.parseDouble((mStr_Longitude != null && mStr_Longitude
							.length() > 0) ? mStr_Longitude : "1.0"));
			// The start comes from the last position stored in the LocationTools singleton, not
			// from a fresh fix, with the same "1.0" fallback for each coordinate.
			mLatLongPointStart = new LatLonPoint(
					Double.parseDouble((tools.getLatitude() != null && tools
							.getLatitude().length() > 0) ? tools.getLatitude()
							: "1.0"),
					Double.parseDouble((tools.getLongitude() != null && tools
							.getLongitude().length() > 0) ? tools
							.getLongitude() : "1.0"));
			mLatLngStart = new LatLng(Double.parseDouble((tools.getLatitude() != null && tools
					.getLatitude().length() > 0) ? tools.getLatitude() : "1.0"),
					Double.parseDouble((tools.getLongitude() != null && tools
							.getLongitude().length() > 0) ? tools
							.getLongitude() : "1.0"));
			mLatLngEnd = new LatLng(Double.parseDouble((mStr_mLatitude != null && mStr_mLatitude
					.length() > 0) ? mStr_mLatitude : "1.0"),
					Double.parseDouble((mStr_Longitude != null && mStr_Longitude
							.length() > 0) ? mStr_Longitude : "1.0"));
		}

		// The saved state is passed on so the map view can restore itself.
		mapView = (MapView) findViewById(R.id.guid_route_map);
		mapView.onCreate(savedInstanceState);

		initView();
		initData();
		initMap();
		registerListener();

	}

	// 显示圆形Progessdialog
	private void showProgress() {
		MyDialogManager.getManagerInstance().showDialog(this);
	}

	// 隐藏圆形Progessdialog
	private void hideProgress() {
		MyDialogManager.getManagerInstance().hideDialog();
	}

	/**
	 * 初始化定位
	 */
	private void initLocation() {
		// Builds a single-shot, high-accuracy location request with address lookup; fixes arrive
		// in onLocationChanged, and onDestroy releases the client.
		mLocationClient = new AMapLocationClient(this);
		mLocationClient.setLocationListener(this);
		mLocationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式
		mLocationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置是否需要显示地址信息
		mLocationOption.setNeedAddress(true);
		// The client stops after delivering one location.
		mLocationOption.setOnceLocation(true);
		mLocationOption.setWifiActiveScan(false);// 不强制刷新WIFI
		mLocationOption.setMockEnable(false);// 不允许模拟位置
		mLocationClient.setLocationOption(mLocationOption);
		mLocationClient.startLocation();
	}

	/** 初始化控件 */
	@Override
	protected void initView() {
		mTv_TitleName = (TextView) findViewById(R.id.title_tv_name);
		mImg_TitleBack = (ImageView) findViewById(R.id.title_back_iv);
		// Created here, ahead of registerListener, which attaches this activity as its result
		// listener.
		routeSearch = new RouteSearch(this);
		mImg_Bus = (ImageView) findViewById(R.id.route_img_bus);
		mImg_Driver = (ImageView) findViewById(R.id.route_img_driver);
		mImg_Walk = (ImageView) findViewById(R.id.route_img_walk);
		mImg_Edit = (ImageView) findViewById(R.id.route_img_edit);

		mTv_WalkNo = (TextView) findViewById(R.id.route_tv_walk);
		mTv_BusNo = (TextView) findViewById(R.id.route_tv_bus);
		mTv_Charge = (TextView) findViewById(R.id.route_tv_charge);
		mTv_Free = (TextView) findViewById(R.id.route_tv_free);
		mTv_Hour_Charge = (TextView) findViewById(R.id.route_tv_charge_hour);
		mTv_Km_Charge = (TextView) findViewById(R.id.route_tv_charge_km);
		mTv_Hour_Free = (TextView) findViewById(R.id.route_tv_free_hour);
		mTv_Km_Free = (TextView) findViewById(R.id.route_tv_free_km);
		mTv_type = (TextView) findViewById(R.id.route_tv_type);
		mTv_Light = (TextView) findViewById(R.id.route_tv_light);
		mTv_Price = (TextView) findViewById(R.id.route_tv_charge_price);
		mTv_Step = (TextView) findViewById(R.id.route_tv_charge_step);
		mTv_Cancel = (TextView) findViewById(R.id.route_tv_cacel);
		mTv_Native = (TextView) findViewById(R.id.route_tv_native);
		mTv_Ok = (TextView) findViewById(R.id.route_tv_ok);
		mTv_Cancel_Setting = (TextView) findViewById(R.id.route_tv_setting_cacel);
		mTv_Native_Settig = (TextView) findViewById(R.id.route_tv_setting_native);
		mTv_Ok_Setting = (TextView) findViewById(R.id.route_tv_setting_ok);

		mLinerNo = (LinearLayout) findViewById(R.id.guid_liner_no);
		mLin_Setting = (LinearLayout) findViewById(R.id.route_setting);
		mLinerZoom = (LinearLayout) findViewById(R.id.guid_below_ll_zoom);
		mImg_Setting_jam = (ImageView) findViewById(R.id.route_img_avoid_jam);
		mImg_Setting_no_hight = (ImageView) findViewById(R.id.route_img_no_hight);
		mImg_Setting_free = (ImageView) findViewById(R.id.route_img_no_free);
		mLin_Blw_Btn = (LinearLayout) findViewById(R.id.route_liner_bellow);
		mLin_Blw_Set_Btn = (LinearLayout) findViewById(R.id.route_liner_bellow_setting);

		mImg_ZoomIn = (ImageView) findViewById(R.id.guid_img_zoom_in);
		mImg_ZoomOut = (ImageView) findViewById(R.id.guid_img_zoom_out);

		mListView = (ListView) findViewById(R.id.route_bellow_listview);
		mLiner_Charge = (LinearLayout) findViewById(R.id.route_charge_ll);
		mLiner_Free = (LinearLayout) findViewById(R.id.route_free_ll);

		mLiner_Bellow_Bus = (LinearLayout) findViewById(R.id.guid_route_bellow_bus);
		mLiner_Bellow_Driver = (LinearLayout) findViewById(R.id.guid_route_bellow_drive);
		mLiner_Bellow_Walk = (LinearLayout) findViewById(R.id.guid_route_bellow_walk);

		mLiner_Conten_Bus = (LinearLayout) findViewById(R.id.guid_liner_bus);
		mListViewBus = (ListView) findViewById(R.id.guid_bus_list);

		mTV_Bus_Type_Recomm = (TextView) findViewById(R.id.route_bus_recomm);
		mTv_Bus_Type_leaseTime = (TextView) findViewById(R.id.route_bus_leasetime);
		mTv_Bus_Type_leaseWalk = (TextView) findViewById(R.id.route_bus_leasewalk);
		mTv_Bus_Type_leaseChange = (TextView) findViewById(R.id.route_bus_leasechange);

		mLiner_Bus_Details = (LinearLayout) findViewById(R.id.route_bus_detail);
		mTv_Bus_CarName = (TextView) findViewById(R.id.route_bus_name);
		mTv_Bus_Hour = (TextView) findViewById(R.id.route_bus_hour);
		mTv_Bus_Km = (TextView) findViewById(R.id.route_bus_km);
		mTv_Bus_WKm = (TextView) findViewById(R.id.route_bus_walkkm);

		mTv_Walk_Km = (TextView) findViewById(R.id.route_walk_km);
		mTv_Walk_Hour = (TextView) findViewById(R.id.route_walk_hour);
		mTv_Walk_Cross = (TextView) findViewById(R.id.route_walk_cross);
		mTv_Walk_Native = (TextView) findViewById(R.id.route_walk_native);

	}

	/** 初始化Map */
	private void initMap() {
		// The null check keeps the listeners from being attached twice if initMap runs again; the
		// zoom and scale settings below are reapplied every time.
		if (aMap == null) {
			aMap = mapView.getMap();
			mUiSettings = aMap.getUiSettings();
			aMap.setOnMapLoadedListener(this);
			aMap.setOnMarkerClickListener(this);// 地图上标注的点的击中事件
		}
		// 隐藏缩放键和比例尺
		mUiSettings.setZoomControlsEnabled(false);
		mUiSettings.setScaleControlsEnabled(false);
	}

	/** 注册控件监听 */
	@Override
	protected void registerListener() {
		// Every view goes to the single onClick below, which tells clicks apart by view id.
		mImg_TitleBack.setOnClickListener(this);
		mImg_ZoomIn.setOnClickListener(this);
		mImg_ZoomOut.setOnClickListener(this);
		// All three route answers come back to this activity through this listener.
		routeSearch.setRouteSearchListener(this);

		mImg_Bus.setOnClickListener(this);
		mImg_Driver.setOnClickListener(this);
		mImg_Walk.setOnClickListener(this);
		mImg_Edit.setOnClickListener(this);
		mTv_Cancel.setOnClickListener(this);
		mTv_Native.setOnClickListener(this);
		mTv_Ok.setOnClickListener(this);

		mTv_Cancel_Setting.setOnClickListener(this);
		mTv_Native_Settig.setOnClickListener(this);
		mTv_Ok_Setting.setOnClickListener(this);

		mImg_Setting_jam.setOnClickListener(this);
		mImg_Setting_free.setOnClickListener(this);
		mImg_Setting_no_hight.setOnClickListener(this);

		mLiner_Charge.setOnClickListener(this);
		mLiner_Free.setOnClickListener(this);

		mTV_Bus_Type_Recomm.setOnClickListener(this);
		mTv_Bus_Type_leaseTime.setOnClickListener(this);
		mTv_Bus_Type_leaseWalk.setOnClickListener(this);
		mTv_Bus_Type_leaseChange.setOnClickListener(this);

		mLiner_Bus_Details.setOnClickListener(this);

		mTv_Walk_Native.setOnClickListener(this);

		mLiner_Bellow_Driver.setOnClickListener(this);

	}

	/** 初始化数据 */
	@Override
	protected void initData() {
		mTv_TitleName.setVisibility(View.VISIBLE);
		mTv_TitleName.setText("路线规划");

		// Starts with the empty charge list; onDriveRouteSearched and updateLiner swap lists later
		// through setItemData.
		mDriveListAdapter = new DriveSegmentListAdapter(this, mDataDriverCharge);
		mListView.setAdapter(mDriveListAdapter);

	}

	/** 布局点击事件 */
	@Override
	public void onClick(View v) {
		// A view registered in registerListener but with no case here is ignored.
		int tag = v.getId();
		switch (tag) {
		case R.id.title_back_iv:
			finish();
			break;

		// 地图缩放
		case R.id.guid_img_zoom_in:
			changeCamera(CameraUpdateFactory.zoomIn(), null);
			break;
		case R.id.guid_img_zoom_out:
			changeCamera(CameraUpdateFactory.zoomOut(), null);
			break;

		// 公交模式
		case R.id.route_bus_recomm: {// 推荐模式
			// Each bus tab highlights itself, sets busMode and runs the bus search again; the four
			// tabs set busMode to 0, 0, 3 and 2 in the order below.
			showProgress();
			upateBusView(v, 1);
			busMode = 0;
			searchRouteResult(mLatLongPointStart, mLaLonPointEnd);
		}
			break;
		case R.id.route_bus_leasetime: {// 最少时间
			showProgress();
			upateBusView(v, 2);
			busMode = 0;
			searchRouteResult(mLatLongPointStart, mLaLonPointEnd);
		}
			break;
		case R.id.route_bus_leasewalk: {// 最省步行
			showProgress();
			upateBusView(v, 3);
			busMode = 3;// 步行模式枚举
			searchRouteResult(mLatLongPointStart, mLaLonPointEnd);
		}
			break;
		case R.id.route_bus_leasechange: {// 最少换乘
			showProgress();
			upateBusView(v, 4);
			busMode = 2;
			searchRouteResult(mLatLongPointStart, mLaLonPointEnd);
		}
			break;

		// 底部按钮点击
		case R.id.route_tv_cacel:// 详情/收起
			// Toggles the drive step list; see onBtnMerage.
			onBtnMerage();
			break;
		case R.id.route_tv_native:
			// Both navigation buttons in the drive panels pass 1; only the walk panel's button
			// passes 2.
			goToNavie(1);
			break;
		case R.id.route_tv_ok:
			onBtnOpenSeting();
			break;

		// 偏好设置
		case R.id.route_tv_setting_cacel:
			onBtnSetCancel();
			break;
		case R.id.route_tv_setting_native:
			goToNavie(1);
			break;
		case R.id.route_tv_setting_ok:
			onBtnSetOk();
			break;
		case R.id.route_bus_detail:
			gotoBusDetails();
			break;

		case R.id.route_charge_ll:
			// true shows the charge route, its texts and its steps; false below does the same for
			// the free route.
			updateLiner(true);
			break;
		case R.id.route_free_ll:
			updateLiner(false);
			break;
		case R.id.route_walk_native:// 步行导航
			goToNavie(2);
			break;

		// 偏好设置的按钮点击
		case R.id.route_img_avoid_jam:
			updateSettingBtn(v, 1);
			break;
		case R.id.route_img_no_hight:
			updateSettingBtn(v, 2);
			break;
		case R.id.route_img_no_free:
			updateSettingBtn(v, 3);
			break;
		case R.id.route_img_edit:// 修改
			Tools.intentClass(this, GuidVisitFindActivity.class, null);
			break;

		case R.id.route_img_driver: {
			// Clearing busRouteResult stops onBackPressed from reopening an old bus list once
			// another mode is picked.
			busRouteResult = null;
			routeType = ROUTE_TYPE_DRIVE;
			showProgress();
			// updateUiBtn runs before the search, so all bottom panels stay hidden until the new
			// answer shows its own.
			updateUiBtn();

			searchRouteResult(mLatLongPointStart, mLaLonPointEnd);
			// Selects the charge side at once; until the new answers arrive, the saved charge
			// texts are those from an earlier drive search, if any.
			updateLiner(true);
		}
			break;
		case R.id.route_img_bus: {
			busRouteResult = null;
			routeType = ROUTE_TYPE_BUS;
			showProgress();
			updateUiBtn();

			searchRouteResult(mLatLongPointStart, mLaLonPointEnd);
		}
			break;
		case R.id.route_img_walk: {
			busRouteResult = null;
			routeType = ROUTE_TYPE_WALK;
			showProgress();
			updateUiBtn();

			searchRouteResult(mLatLongPointStart, mLaLonPointEnd);
		}
			break;

		}

	}

	private void gotoBusDetails() {
		// mBusPth is set only in drawBusLine, so before any path is chosen the detail screen
		// receives null for it.
		Intent intent = new Intent(this, BusRouteDetailActivity.class);
		intent.putExtra("bus_path", mBusPth);
		intent.putExtra("bus_result", busRouteResult);
		startActivity(intent);
	}

	// 合并，详情
	private void onBtnMerage() {
		// Example: isShowDetail starts true, so the first tap shows the list, hides the zoom
		// buttons and the preference button and relabels the button "收起"; the second tap reverses
		// all of this.
		if (isShowDetail) {
			mListView.setVisibility(View.VISIBLE);
			mLinerZoom.setVisibility(View.GONE);
			mTv_Cancel.setText("收起");
			mTv_Ok.setVisibility(View.GONE);
		} else {
			mListView.setVisibility(View.GONE);
			mLinerZoom.setVisibility(View.VISIBLE);
			mTv_Cancel.setText("详情");
			mTv_Ok.setVisibility(View.VISIBLE);
		}

		isShowDetail = !isShowDetail;
	}

	private void onBtnOpenSeting() {
		// Shows the preference panel and its button row in place of the normal bottom buttons.
		mLin_Setting.setVisibility(View.VISIBLE);
		mLin_Blw_Set_Btn.setVisibility(View.VISIBLE);
		mLin_Blw_Btn.setVisibility(View.GONE);
		mTv_TitleName.setText("偏好");
	}

	// 点击偏好设置的完成
	private void onBtnSetOk() {
		// Done and cancel make the same layout changes; neither one runs a new search.
		mLin_Setting.setVisibility(View.GONE);
		mLin_Blw_Set_Btn.setVisibility(View.GONE);
		mLin_Blw_Btn.setVisibility(View.VISIBLE);
		mTv_TitleName.setText("地图导览");
	}

	// 点击偏好设置的取消
	private void onBtnSetCancel() {
		mLin_Setting.setVisibility(View.GONE);
		mLin_Blw_Set_Btn.setVisibility(View.GONE);
		mLin_Blw_Btn.setVisibility(View.VISIBLE);
		mTv_TitleName.setText("地图导览");
	}

	/**
	 * Example: isOpen[1] starts true, so the first tap on the jam image shows guid_set_open and
	 * stores false, and the next tap shows guid_set_close and stores true. Views that are not
	 * ImageViews are ignored.
	 */
	private void updateSettingBtn(View v, int id) {
		if (v instanceof ImageView) {
			// Each preference image keeps its own isOpen flag, indexed by id; a tap flips only that one.
			if (isOpen[id]) {
				((ImageView) v).setImageResource(R.drawable.guid_set_open);
			} else {
				((ImageView) v).setImageResource(R.drawable.guid_set_close);
			}

			isOpen[id] = !isOpen[id];

		}
	}

	/**
	 * All four cases set the same color; for any id outside 1 to 4, all four tabs stay gray after
	 * clearBusStyle.
	 */
	private void upateBusView(View v, int id) {
		if (v != null && v instanceof TextView) {
			clearBusStyle();

			switch (id) {
			case 1:
				((TextView) v).setTextColor(getResources().getColor(
						R.color.title_bar_back));
				break;
			case 2:
				((TextView) v).setTextColor(getResources().getColor(
						R.color.title_bar_back));
				break;
			case 3:
				((TextView) v).setTextColor(getResources().getColor(
						R.color.title_bar_back));
				break;
			case 4:
				((TextView) v).setTextColor(getResources().getColor(
						R.color.title_bar_back));
				break;

			default:
				break;
			}
		}
	}

	private void clearBusStyle() {
		mTV_Bus_Type_Recomm.setTextColor(getResources().getColor(R.color.trans_gray));
		mTv_Bus_Type_leaseTime.setTextColor(getResources().getColor(R.color.trans_gray));
		mTv_Bus_Type_leaseWalk.setTextColor(getResources().getColor(R.color.trans_gray));
		mTv_Bus_Type_leaseChange.setTextColor(getResources().getColor(R.color.trans_gray));
	}

	/**
	 * Resets every mode icon and bottom panel, then highlights only the icon for routeType; an
	 * unknown value falls back to the walk icon.
	 */
	private void updateUiBtn() {

		deleteStyle();
		switch (routeType) {
		case ROUTE_TYPE_BUS:
			mImg_Bus.setImageResource(R.drawable.mode_transit_focused);
			break;
		case ROUTE_TYPE_DRIVE:
			mImg_Driver.setImageResource(R.drawable.mode_driving_focused);
			break;
		case ROUTE_TYPE_WALK:
			mImg_Walk.setImageResource(R.drawable.mode_walk_focused);
			break;
		default:
			mImg_Walk.setImageResource(R.drawable.mode_walk_focused);
			break;
		}

	}

	private void deleteStyle() {
		mImg_Driver.setImageResource(R.drawable.mode_driving_off);
		mImg_Walk.setImageResource(R.drawable.mode_walk_off);
		mImg_Bus.setImageResource(R.drawable.mode_transit_off);
		mLiner_Bellow_Bus.setVisibility(View.GONE);
		mLiner_Bellow_Walk.setVisibility(View.GONE);
		mLiner_Bellow_Driver.setVisibility(View.GONE);
	}

	/**
	 * true only hides the no-result view; false shows it and the bus no-result text and hides all
	 * three bottom panels, so callers do not need to hide them.
	 */
	private void updateUiFind(boolean isShow) {

		if (isShow) {
			mLinerNo.setVisibility(View.GONE);
		} else {
			mLinerNo.setVisibility(View.VISIBLE);
			mLiner_Bellow_Bus.setVisibility(View.GONE);
			mLiner_Bellow_Walk.setVisibility(View.GONE);
			mLiner_Bellow_Driver.setVisibility(View.GONE);
			mTv_BusNo.setVisibility(View.VISIBLE);
		}
	}

	// 切换驾车的收费/免费路线
	private void updateLiner(boolean isTrue) {
		// clearStyle grays both tabs first, so only the chosen side keeps the highlight. The
		// polylines are null before the first drive answer, which is why they are checked.
		clearStyle();
		if (isTrue) {
			mTv_Charge.setTextColor(getResources().getColor(R.color.white));
			mTv_Charge.setBackgroundColor(getResources().getColor(
					R.color.title_bar_back));
			mTv_Hour_Charge.setTextColor(getResources().getColor(
					R.color.title_bar_back));
			mTv_Km_Charge.setTextColor(getResources().getColor(
					R.color.title_bar_back));

			// 地图部分
			if (mPolylineOne != null) {
				mPolylineOne.setVisible(true);
			}
			if (mPolylineTwo != null) {
				mPolylineTwo.setVisible(false);
			}

			mTv_Light.setText(mStr_Light_Charge);
			mTv_Price.setText(mStr_Price_Charge);
			mTv_Step.setText(mStr_Step_Charge);

			mDriveListAdapter.setItemData(mDataDriverCharge);

		} else {
			mTv_Free.setTextColor(getResources().getColor(R.color.white));
			mTv_Free.setBackgroundColor(getResources().getColor(
					R.color.title_bar_back));
			mTv_Hour_Free.setTextColor(getResources().getColor(
					R.color.title_bar_back));
			mTv_Km_Free.setTextColor(getResources().getColor(
					R.color.title_bar_back));

			// 地图部分
			if (mPolylineOne != null) {
				mPolylineOne.setVisible(false);
			}
			if (mPolylineTwo != null) {
				mPolylineTwo.setVisible(true);
			}

			mTv_Light.setText(mStr_Light_Free);
			mTv_Price.setText(mStr_Price_Free);
			mTv_Step.setText(mStr_Step_Free);

			mDriveListAdapter.setItemData(mDataDriverFree);

		}

	}

	private void clearStyle() {
		mTv_Charge.setTextColor(getResources().getColor(R.color.gray));
		mTv_Free.setTextColor(getResources().getColor(R.color.gray));
		mTv_Charge.setBackgroundColor(getResources().getColor(
				R.color.trans_gray));
		mTv_Free.setBackgroundColor(getResources()
				.getColor(R.color.trans_gray));
		mTv_Hour_Charge.setTextColor(getResources().getColor(R.color.gray));
		mTv_Km_Charge.setTextColor(getResources().getColor(R.color.gray));
		mTv_Hour_Free.setTextColor(getResources().getColor(R.color.gray));
		mTv_Km_Free.setTextColor(getResources().getColor(R.color.gray));

	}

	/**
	 * The start is taken from LocationTools and the end is sent as the raw strings from the
	 * extras.
	 */
	private void goToNavie(int type) {
		if (type == 1) {
			mNaviType = 1;
		} else {
			mNaviType = 2;
		}

		mBundle.clear();
		// Concatenating with "" turns each value into a string; a null becomes the text "null".
		mBundle.putString("native_spot_type", mNaviType + "");
		mBundle.putString("native_spot_start_lant",
				tools.getLatitude() + "");
		mBundle.putString("native_spot_start_long",
				tools.getLongitude() + "");
		mBundle.putString("native_spot_end_lant", mStr_mLatitude);
		mBundle.putString("native_spot_end_long", mStr_Longitude);

		Tools.intentClass(this, NaviGpsActivity.class, mBundle);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// The map view gets each lifecycle call paired with the activity's own call, so it can
		// pause and resume with the screen.
		mapView.onPause();

	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// mLocationClient is non-null only if initLocation has run; nulling the fields after
		// onDestroy keeps a released client from being used again.
		if (null != mLocationClient) {
			/**
			 * 如果AMapLocationClient是在当前Activity实例化的，
			 * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
			 */
			mLocationClient.onDestroy();
			mLocationClient = null;
			mLocationOption = null;
		}

	}

	/**
	 * Location fixes are ignored here; the start point comes from LocationTools.
	 */
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
	}

	@Override
	public void onMapLoaded() {
		// Runs only after the map has loaded, so the first walking search always finds aMap ready.
		// This click also sets routeType to ROUTE_TYPE_WALK and starts that search through the click
		// listener added in registerListener.
		mImg_Walk.performClick();

	}

	/**
	 * Fits the camera to the box around lats[0] and lats[1] with 15 pixels of padding; the list
	 * needs at least two entries, and callers fill mTempLat with start and end beforehand.
	 */
	private void moveCamerUPate(List<LatLng> lats) {
		LatLngBounds bounds = new LatLngBounds.Builder()
				.include(lats.get(0)).include(lats.get(1))
				.build();
		mCamerUpate = CameraUpdateFactory.newLatLngBounds(bounds, 15);
		aMap.moveCamera(mCamerUpate);
	}

	/**
	 * 开始进行路线搜索
	 * 
	 * @param startPoint
	 *            起点
	 * @param endPoint
	 *            终点
	 */
	public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint) {
		// A null start or end leaves the map and the panels as they are and sends no query.
		if ((startPoint == null) || (endPoint == null)) {

		} else {
			if (aMap != null) {
				// Clearing first removes the markers and lines of the previous search, so each
				// answer draws on an empty map.
				aMap.clear();
			}

			final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
					startPoint, endPoint);
			if (routeType == ROUTE_TYPE_BUS) {// 公交路径规划
				// The bottom buttons stay hidden while the query runs; the drive callback shows
				// them again, and the bus and walk callbacks set them GONE.
				mLin_Blw_Btn.setVisibility(View.INVISIBLE);
				// 参数依次为起终点、公交查询模式、城市、是否计算夜班车（0表示不计算）
				RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(
						fromAndTo, busMode, Api.getCityMessage().get(0), 0);
				// The city is the first entry of Api.getCityMessage(), which therefore must not be
				// empty; the answer arrives in onBusRouteSearched.
				routeSearch.calculateBusRouteAsyn(query);
			} else if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
				mLin_Blw_Btn.setVisibility(View.INVISIBLE);
				RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
						fromAndTo, drivingMode, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
				// Two drive queries go out for the same points, the first with drivingMode and the
				// second with mode 1; onDriveRouteSearched runs once for each, in whatever order
				// they finish, and tells them apart by the query's mode.
				routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询

				RouteSearch.DriveRouteQuery query1 = new RouteSearch.DriveRouteQuery(
						fromAndTo, 1, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
				routeSearch.calculateDriveRouteAsyn(query1);// 异步路径规划驾车模式查询

			} else if (routeType == ROUTE_TYPE_WALK) {
				mLin_Blw_Btn.setVisibility(View.INVISIBLE);
				RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(
						fromAndTo, walkMode);// 第一个参数表示路径规划的起点和终点，第二个参数表示步行查询模式
				routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
			}
		}

	}

	/**
	 * 地图移动
	 */
	private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
		// Does nothing until the map exists or when no update is given.
		if (aMap != null && update != null) {
			aMap.moveCamera(update);
		}
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
		// Any code other than 1000, and any answer with no paths, shows the no-result view; in
		// every case the bottom buttons are hidden and the progress dialog closed.
		if (rCode == 1000) {
			if ((result != null) && (result.getPaths() != null)
					&& (result.getPaths().size() > 0)) {
				busRouteResult = result;
				mLiner_Bellow_Bus.setVisibility(View.VISIBLE);
				mLiner_Conten_Bus.setVisibility(View.VISIBLE);// 放出来
				// The adapter gets this activity as its GuidBackInterface, so a tapped row comes
				// back through onBusItemBack.
				BusResultListAdapter mBusResultListAdapter = new BusResultListAdapter(
						this, result, this);
				mListViewBus.setAdapter(mBusResultListAdapter);
				updateUiFind(true);

			} else {
				updateUiFind(false);
			}

		} else {
			updateUiFind(false);
		}
		mLin_Blw_Btn.setVisibility(View.GONE);

		hideProgress();
	}

	/**
	 * 绘制其中一条公交路线
	 * 
	 * @param pos
	 *            : 公交路线索引
	 */
	private void drawBusLine(int pos) {
		if (busRouteResult != null) {
			// pos must be a valid index into the result's paths, or get throws
			// IndexOutOfBoundsException.
			BusPath busPath = busRouteResult.getPaths().get(pos);
			mBusPth = busPath; // 赋值
			aMap.clear();
			BusRouteOverlay routeOverlay = new BusRouteOverlay(this, aMap,
					busPath, busRouteResult.getStartPos(),
					busRouteResult.getTargetPos());
			// Removes the overlay before adding it, then zooms the camera to fit the whole path.
			routeOverlay.removeFromMap();
			routeOverlay.addToMap();
			routeOverlay.zoomToSpan();
			// 隐藏起始点图标
			routeOverlay.setNodeIconVisibility(false);

			// Takes the name of the path's first bus line; a step on foot has none.
			String busLineName = "";
			for (BusStep step : busPath.getSteps()) {
				if (step.getBusLines().size() > 0) {
					busLineName = step.getBusLines().get(0).getBusLineName();
					break;
				}
			}
			mTv_Bus_CarName.setText(busLineName);
			mTv_Bus_Hour.setText(Tools.secToHour(busPath.getDuration()));
			// Distances arrive in meters and are divided by 1000; for example, 2500 becomes 2.5
			// before Tools.formatFloat formats it and "公里" is appended.
			mTv_Bus_Km.setText(Tools.formatFloat(busPath.getDistance() / 1000)
					+ "公里");
			mTv_Bus_WKm.setText(Tools.formatFloat(busPath.getWalkDistance()
					/ 1000)
					+ "公里");

		}

	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
		// Only the first path of each answer is used.
		if (rCode == 1000) {
			if ((result != null) && (result.getPaths() != null)
					&& (result.getPaths().size() > 0)) {

				mLiner_Bellow_Driver.setVisibility(View.VISIBLE);
				mLin_Blw_Btn.setVisibility(View.VISIBLE);

				// getDriveQuery returns the query that produced this answer; its mode decides
				// below whether the result fills the charge slot (mode 0) or the free slot.
				RouteSearch.DriveRouteQuery driveRoute = result.getDriveQuery();
				DrivePath drivePath = result.getPaths().get(0);

				List<DriveStep> stepData = drivePath.getSteps();

				// Joins the points of every step into one polyline, and the road names, each
				// followed by a space, into mStrStep; for example, roads A and B give "A B ".
				PolylineOptions options = new PolylineOptions();
				mStrStep.delete(0, mStrStep.length());
				for (int i = 0; i < stepData.size(); i++) {
					for (int j = 0; j < stepData.get(i).getPolyline().size(); j++) {
						options.add(new LatLng(stepData.get(i).getPolyline()
								.get(j).getLatitude(), stepData.get(i)
								.getPolyline().get(j).getLongitude()));

					}

					mStrStep.append(stepData.get(i).getRoad() + " ");

				}

				float distance = drivePath.getDistance();
				float time = drivePath.getDuration();

				// 两端插点
				addMarks(mLatLngStart, true);
				addMarks(mLatLngEnd, false);
				mTempLat.clear();
				mTempLat.add(mLatLngStart);
				mTempLat.add(mLatLngEnd);

				// 收费
				if (driveRoute.getMode() == 0) {
					// Mode 0 writes straight to the visible texts and the step list and also saves
					// the strings; the other mode only saves them, so its values appear when
					// updateLiner(false) runs.
					onDrawLine(options, true);

					mTv_Hour_Charge.setText(Tools.secToHour(time));
					mTv_Km_Charge.setText(Tools.formatFloat((distance / 1000))
							+ "公里");
					mTv_Light.setText("红绿灯 " + drivePath.getTotalTrafficlights());

					Tools.setTextViewComm(mTv_Price, "打车 ",
							Tools.formatFloat1(result.getTaxiCost()), null);
					mTv_Step.setText("途经:" + mStrStep);

					mStr_Light_Charge = mTv_Light.getText().toString();
					mStr_Price_Charge = "￥"
							+ Tools.formatFloat1(result.getTaxiCost());
					mStr_Step_Charge = "途经:" + mStrStep;

					// mDataDriverCharge now refers to the path's own step list, which the adapter
					// is then given.
					mDataDriverCharge = drivePath.getSteps();
					mDriveListAdapter.setItemData(mDataDriverCharge);

				} else {// 免费
					onDrawLine(options, false);

					mTv_Hour_Free.setText(Tools.secToHour(time));
					mTv_Km_Free.setText(Tools.formatFloat((distance / 1000))
							+ "公里");

					// 保存数据
					mStr_Light_Free = "红绿灯 " + drivePath.getTotalTrafficlights();
					mStr_Price_Free = "￥"
							+ Tools.formatFloat1(result.getTaxiCost());
					mStr_Step_Free = "途经:" + mStrStep;

					// 数据添加进去
					mDataDriverFree = drivePath.getSteps();

				}

				updateUiFind(true);
				moveCamerUPate(mTempLat);

			} else if (mLiner_Bellow_Driver.getVisibility() != View.VISIBLE) {
				updateUiFind(false);
			}

		} else if (mLiner_Bellow_Driver.getVisibility() != View.VISIBLE) {
			// A failed answer leaves alone a route that the other drive answer has shown.
			updateUiFind(false);
		}

		// Runs after each of the two drive answers.
		hideProgress();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
		// Uses the first path only, as the drive callback does; the walk line is drawn blue into
		// mPolylineOne.
		if (rCode == 1000) {
			if ((result != null) && (result.getPaths() != null)
					&& (result.getPaths().size() > 0)) {

				mLiner_Bellow_Walk.setVisibility(View.VISIBLE);

				// 赋值数据
				WalkPath walkPath = result.getPaths().get(0);
				List<WalkStep> stepData = walkPath.getSteps();// 步骤
				PolylineOptions options = new PolylineOptions();
				for (int i = 0; i < stepData.size(); i++) {
					for (int j = 0; j < stepData.get(i).getPolyline().size(); j++) {
						options.add(new LatLng(stepData.get(i).getPolyline()
								.get(j).getLatitude(), stepData.get(i)
								.getPolyline().get(j).getLongitude()));

						if (i == stepData.size() - 1) {// 最后一个数据
							stepData.get(i).getPolyline().size();
						}
					}
				}
				onDrawLine(options, true);

				addMarks(mLatLngStart, true);
				addMarks(mLatLngEnd, false);
				mTempLat.clear();
				mTempLat.add(mLatLngStart);
				mTempLat.add(mLatLngEnd);

				// Example: 1200 meters becomes 1.2 before formatting and "公里" is appended.
				mTv_Walk_Km.setText(Tools.formatFloat(walkPath.getDistance()
						/ 1000)
						+ "公里");
				mTv_Walk_Hour.setText(Tools.secToHour(walkPath.getDuration()));

				moveCamerUPate(mTempLat);

				updateUiFind(true);

			} else {
				updateUiFind(false);
			}
		} else {
			updateUiFind(false);
		}
		// After a walk answer the bottom buttons stay hidden.
		mLin_Blw_Btn.setVisibility(View.GONE);
		hideProgress();
	}

	// 添加起点或终点标记
	private void addMarks(LatLng latLng, boolean isStart) {
		// Markers are centered on the point and draggable; the snippet and the icon mark start
		// versus end.
		MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 0.5f)
				.position(latLng).draggable(true).period(50);
		if(isStart){
			markerOption.snippet("起点");
			// 自定义标记图标
			markerOption.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.icon_line_bus_first));
		}else{
			markerOption.snippet("终点");
			// 自定义标记图标
			markerOption.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.icon_line_bus_last));
		}
		
		aMap.addMarker(markerOption);
	}

	/**
	 * true draws a blue line into mPolylineOne; false draws a red line into mPolylineTwo that
	 * starts hidden until updateLiner(false) shows it. The passed options object itself is
	 * colored, so each call needs its own PolylineOptions.
	 */
	private void onDrawLine(PolylineOptions options, boolean isLine) {
		if (isLine) {
			options.color(Color.BLUE);// 自定义线条的颜色
			mPolylineOne = aMap.addPolyline(options);// 地图上增加一段折线的集合

		} else {// 第二条线
			options.color(getResources().getColor(R.color.red));// 自定义红色的颜色
			mPolylineTwo = aMap.addPolyline(options);// 地图上增加一段折线的集合
			mPolylineTwo.setVisible(false);
		}

	}

	/**
	 * 方法必须重写
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false keeps the map's default handling of marker taps.
		return false;
	}

	@Override
	public void onBusItemBack(View v) {
		// Hides the bus list so the chosen path is visible on the map; onBackPressed can bring the
		// list back.
		if (mLiner_Conten_Bus != null) {
			mLiner_Conten_Bus.setVisibility(View.GONE);
		}
		
		// The tapped view's id is used as the path index for drawBusLine; -1, which equals
		// View.NO_ID, means the view has no id, and then nothing is drawn.
		int busId = -1;
		if (v != null) {
			busId = v.getId();
		}
		if (busId != -1) {
			drawBusLine(busId);
		}

	}
	
	// 处理回退的事件：公交列表被隐藏时先重新显示列表
	@Override
	public void onBackPressed() {
		// Back leaves the screen when the bus list is showing or there is no bus result to return
		// to; otherwise it reopens the bus list hidden by onBusItemBack.
		if(mLiner_Conten_Bus.isShown()){
			super.onBackPressed();
		}else{
			if(routeType == ROUTE_TYPE_BUS&&busRouteResult!=null){
				mLiner_Conten_Bus.setVisibility(View.VISIBLE);
				
			}else{
				super.onBackPressed();
			}

		}
		
	}

}
