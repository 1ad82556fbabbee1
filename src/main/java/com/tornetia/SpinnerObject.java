package com.tornetia;

public class SpinnerObject
{
    private String city_name;
    private int cityId;

    public SpinnerObject(String value)
    {

        this.city_name = value;
    }

    public SpinnerObject(int cityId, String cityName)
    {
        this.cityId = cityId;
        this.city_name = cityName;
    }

    public int getId()
    {
        return this.cityId;
    }

    public String getValue()
    {
        return this.city_name;
    }

    @Override
    public String toString() {
        return this.city_name;
    }

}
