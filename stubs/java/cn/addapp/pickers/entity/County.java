// Stand-in for the pickers library's county entity: a name (read by Gson from the address JSON, field
// areaName).
package cn.addapp.pickers.entity;

public class County {

    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
