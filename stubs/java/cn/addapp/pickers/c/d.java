// Stand-in for the pickers library's address-choice listener under the code's short name: receives the
// chosen province, city and county.
package cn.addapp.pickers.c;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

public interface d {
    void a(Province province, City city, County county);
}
