/*
 * Serializable, so a printer position can be put into an Intent or Bundle; it carries only
 * latitude and longitude.
 */
package cn.calnefen.model.bean;

import java.io.Serializable;

/**
 * 附近的云打印机，坐标为百度坐标(bd09ll)
 */
public class CloudHostListBean implements Serializable {

    private double lat;//纬度
    private double lng;//经度

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public CloudHostListBean() {
    }
}
