package com.tornetia;

public class SpinnerCity
{
    private String city_name;
    private int cityId;

    public SpinnerCity(String value)
    {

        this.city_name = value;
    }

    public SpinnerCity(int cityId, String cityName)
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
