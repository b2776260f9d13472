/*
 * Static helpers around the Baidu map SDK. initMap turns on the my-location layer, sets the zoom
 * range up to the map's own maximum (stored back into maxZoom) and opens over Shanghai.
 * configureLocationClient sets up high-accuracy GPS fixes with addresses every 1000 ms, and
 * centerMap recenters at defaultZoom. hasOfflineMap inspects an MKOfflineMap's downloaded records,
 * hot-city list and province/city list to decide whether a Shanghai offline package should be
 * offered; it matches on shanghaiCityId, not the name.
 */
package com.oblabex.partner.init;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.model.LatLng;
import com.garmetor.partner.util.Logger;

import java.util.ArrayList;

public class BaiduMapUtil {
    private static String logTag = "BDMapUtil";
    public static int shanghaiCityId = 289;     // 上海市ID
    public static String shanghaiCityName = "上海市";

    public static float maxZoom = 20;     // 最大缩放
    public static float defaultZoom = 16.25f;   //默认缩放

    public static void initMap(BaiduMap map) {
        if (map != null) {
            map.setMyLocationEnabled(true);
            // Normal mode with no direction arrow, and a null marker so that the SDK's default
            // location icon is used.
            map.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null));

            // 更新最大缩放

            maxZoom = map.getMaxZoomLevel();
            LatLng latLng = new LatLng(31.249162, 121.487899);   // 默认到上海，放大这么多级
            // Zoom is limited to the range 7.5 up to the map's maximum; the opening view uses zoom
            // 12.5, wider than the 16.25 that centerMap uses.
            map.setMaxAndMinZoomLevel(maxZoom, (float) 7.5);
            map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(12.5f).build()));

        }
    }

    /**
     * The client must be non-null, since the options are set on it without a check.
     */
    public static void configureLocationClient(LocationClient client) {

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);                // 打开GPS
        option.setCoorType("bd09ll");       // 返回的定位结果是百度经纬度
        option.setScanSpan(1000);        // 设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true);      // 返回的定位结果包含地址信息
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);        //设置定位模式
        client.setLocOption(option);
    }

    /**
     * 判断是否可下载上海离线地图
     */
    public static boolean hasOfflineMap(MKOfflineMap mOffline) {

        boolean hasOffline = false;

        ArrayList<MKOLUpdateElement> allupdateInfo = mOffline.getAllUpdateInfo();     // 已经离线下过的城市记录
        ArrayList<MKOLSearchRecord> offlineCityList = mOffline.getOfflineCityList();
        ArrayList<MKOLSearchRecord> hotCityList = mOffline.getHotCityList();

        // A null or empty record list means nothing has been downloaded, so the answer depends
        // only on whether Shanghai is listed as downloadable.
        if (allupdateInfo == null || allupdateInfo.size() <= 0) {
            //没有下载过
            Logger.logDebug(logTag, "没下载过离线");
            if (offlineCityList == null) {
                return false;
            }
            for (MKOLSearchRecord mkolSearchRecord : offlineCityList) {
                if (hasOffline) {
                    break;
                }
                if (mkolSearchRecord == null) {
                    continue;
                }
                if (mkolSearchRecord.cityID == BaiduMapUtil.shanghaiCityId) {
                    hasOffline = true;
                    break;
                }

                // Shanghai may sit under a province entry. A hit in this inner loop only breaks
                // the inner loop, and the hasOffline check at the top of the next pass ends the
                // outer one.
                ArrayList<MKOLSearchRecord> childrenOfflineCity = mkolSearchRecord.childCities;
                if (childrenOfflineCity != null && childrenOfflineCity.size() > 0) {
                    for (MKOLSearchRecord mkolSearchRecord1 : mkolSearchRecord.childCities) {
                        if (mkolSearchRecord1.cityID == BaiduMapUtil.shanghaiCityId) {
                            hasOffline = true;
                            break;
                        }
                    }
                }
            }

        } else {
            Logger.logDebug(logTag, "有下载过离线");
            //有下载过
            for (MKOLUpdateElement mkOfflineLog : allupdateInfo) {
                Logger.logDebug(logTag, "已下过的离线地图:" + mkOfflineLog.cityName);
                if (hotCityList != null) {
                    for (MKOLSearchRecord mkolSearchRecord : hotCityList) {
                        Logger.logDebug(logTag, "可离线的城市:" + mkolSearchRecord.cityName);
                    }
                }
                // The loop stops at the first downloaded record for Shanghai. Records after it are
                // not examined, and hasOffline is reset to false.
                if (mkOfflineLog.cityID == BaiduMapUtil.shanghaiCityId) {
                    //证明上海已经下载完成，直接退出
                    hasOffline = false;
                    break;
                }
                // When Beijing is the only downloaded record and the hot list holds id 289, this
                // search sets true. The province list below is searched only when the hot list is
                // non-null, and it runs even after a hot-list hit.
                if (hotCityList != null) {
                    //在热门城市列表中查找上海
                    for (MKOLSearchRecord mkolSearchRecord : hotCityList) {
                        Logger.logDebug(logTag, "可离线的城市:" + mkolSearchRecord.cityName);
                        if (mkolSearchRecord.cityID == BaiduMapUtil.shanghaiCityId && mkOfflineLog.cityID != mkolSearchRecord.cityID) {
                            hasOffline = true;
                            break;
                        }
                    }

                    if (offlineCityList != null) {
                        //在省市列表中查找上海
                        for (MKOLSearchRecord mkolSearchRecord : offlineCityList) {
                            Logger.logDebug(logTag, "可离线的省市:" + mkolSearchRecord.cityName);
                            if (mkolSearchRecord.cityID == BaiduMapUtil.shanghaiCityId && mkOfflineLog.cityID != mkolSearchRecord.cityID) {
                                hasOffline = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Example: with no downloads and a province entry whose children include 289, the result
        // is true; with downloads [131, 289], the result is false.
        return hasOffline;
    }

    /**
     * Unlike initMap, no null check is made, so mMap must be non-null; the zoom is reset to
     * defaultZoom on every call.
     */
    public static void centerMap(BaiduMap mMap, LatLng latLng) {
        //重新居中
        mMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(defaultZoom).build()));
    }
}
