// A stand-in for Baidu location's options: the stand-in client has no fix to tune, so they are ignored.
package com.baidu.location;

public class LocationClientOption {

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setAddrType(String addrType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }
}
