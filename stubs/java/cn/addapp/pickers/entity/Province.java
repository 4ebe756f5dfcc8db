// Stand-in for the pickers library's province entity: a name and its cities (read by Gson from the
// address JSON, fields areaName and cities).
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {

    private String areaName;
    private List<City> cities = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public List<City> getCities() {
        return cities;
    }
}
