/*
 * Holds three lists of picture paths and a type flag, and getPhotoMaps merges the lists into one
 * key-to-path map. The type decides both which lists are read and how the keys are named. The
 * getters return the stored list references, not copies.
 */
package com.privevia.rechargesdk.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片路径集合
 */
public final class PicList {

    /**
     * 驾驶证图片路径
     */
    private List<String> drivingLicensePaths;

    /**
     * 车辆图片路径
     */
    private List<String> vehiclePicPaths;

    /**
     * OBU图片路径
     */
    private List<String> obuPicPaths;

    /**
     * 图片路径类型，为1时按序号区分驾驶证和车辆图片
     */
    private int type;

    /**
     * 获取驾驶证照片路径集合
     * @return 驾驶证照片路径
     */
    public List<String> getDrivingLicensePaths() {
        return drivingLicensePaths;
    }

    /**
     * 获取OBU照片路径集合
     * @return OBU照片路径
     */
    public List<String> getObuPicPaths() {
        return obuPicPaths;
    }

    /**
     * 获取图片路径集
     * @return 路径集合
     */
    public Map<String, String> getPhotoMaps() {
        // With type 1, keys are numbered from 1 and obuPicPaths is ignored; for example, two
        // licence paths and one vehicle path give drivingLicense1, drivingLicense2 and
        // vehiclePic1. Any other type uses the fixed keys obuPic and vehiclePic, so each put
        // replaces the previous one and only the last path of each list remains, while
        // drivingLicensePaths is ignored. A null list read by the chosen branch throws
        // NullPointerException.
        Map<String, String> photoMaps = new HashMap<>();
        if (type == 1) {
            for (int i = 0; i < drivingLicensePaths.size(); ++i) {
                photoMaps.put("drivingLicense" + (i + 1), drivingLicensePaths.get(i));
            }
            for (int i = 0; i < vehiclePicPaths.size(); i++) {
                photoMaps.put("vehiclePic" + (i + 1), vehiclePicPaths.get(i));
            }
        } else {
            for (int i = 0; i < obuPicPaths.size(); i++) {
                photoMaps.put("obuPic", obuPicPaths.get(i));
            }

            for (int i = 0; i < vehiclePicPaths.size(); i++) {
                photoMaps.put("vehiclePic", vehiclePicPaths.get(i));
            }
        }

        return photoMaps;
    }

    public int getType() {
        return type;
    }

    /**
     * 获取车辆照片路径集合
     * @return 车辆照片集合
     */
    public List<String> getVehiclePicPaths() {
        return vehiclePicPaths;
    }

    public void setDrivingLicensePaths(List<String> drivingLicensePaths) {
        this.drivingLicensePaths = drivingLicensePaths;
    }

    public void setObuPicPaths(List<String> obuPicPaths) {
        this.obuPicPaths = obuPicPaths;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVehiclePicPaths(List<String> vehiclePicPaths) {
        this.vehiclePicPaths = vehiclePicPaths;
    }

    @Override
    public String toString() {
        return "PicList{" +
                "drivingLicensePaths=" + drivingLicensePaths +
                ", vehiclePicPaths=" + vehiclePicPaths +
                ", obuPicPaths=" + obuPicPaths +
                ", type=" + type +
                '}';
    }
}
