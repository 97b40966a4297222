/*
 * Plain data holder for one car line, with its id, name and picture path; AppConfig keeps three
 * lists of these, one per brand.
 */
package com.miratro.haoche.entity;

/**
 * 车系
 */
public class CarBrands {

    private String lineId;
    private String lineName;
    private String carPhoto;//图片路径

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getCarPhoto() {
        return carPhoto;
    }

    public void setCarPhoto(String carPhoto) {
        this.carPhoto = carPhoto;
    }
}
