// A stand-in for Baidu location's result: only the city name.
package com.baidu.location;

public class BDLocation {
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
