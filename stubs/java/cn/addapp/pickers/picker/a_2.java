// Stand-in for the pickers library's address picker under the code's short name: a bottom dialog with a
// title bar (cancel, title, confirm) and three lists (provinces, cities, counties of the given data);
// tapping picks an entry, confirm hands the chosen province, city and county to the listener.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.addapp.pickers.c.d;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    private final Activity activity;
    private final List<Province> provinces = new ArrayList<>();
    private d listener;
    private String title = "";
    private int topBackgroundColor = Color.WHITE;
    private int accentColor = Color.RED;
    private int textColor = Color.BLACK;
    private int dividerColor = Color.LTGRAY;
    private int textSizeSp = 16;

    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;
    private Dialog dialog;

    public a_2(Activity activity, List<Province> provinces) {
        this.activity = activity;
        if (provinces != null) {
            this.provinces.addAll(provinces);
        }
    }

    // k, a_, h, l: wheel display options (looping, column hiding, shadow) that the list form does not use.
    public void k(boolean value) {
    }

    public void a_(boolean value) {
    }

    public void h(boolean value) {
    }

    public void l(boolean value) {
    }

    /** Title bar background colour. */
    public void e(int color) {
        topBackgroundColor = color;
    }

    /** Accent colour: the confirm button and the chosen entries. */
    public void n(int color) {
        accentColor = color;
    }

    /** Entry text size, in sp. */
    public void x(int sizeSp) {
        textSizeSp = sizeSp;
    }

    /** Title text. */
    public void c(String title) {
        this.title = title;
    }

    /** Entry text colour. */
    public void z(int color) {
        textColor = color;
    }

    /** Divider colour. */
    public void y(int color) {
        dividerColor = color;
    }

    public void a(d listener) {
        this.listener = listener;
    }

    /** Shows the picker. */
    public void f() {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(topBackgroundColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * density);
        TextView cancel = barText(android.R.string.cancel, pad);
        cancel.setTextColor(textColor);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(textColor);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        TextView confirm = barText(android.R.string.ok, pad);
        confirm.setTextColor(accentColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(activity);
        line.setBackgroundColor(dividerColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout lists = new LinearLayout(activity);
        lists.setOrientation(LinearLayout.HORIZONTAL);
        final ListView provinceList = newList();
        final ListView cityList = newList();
        final ListView countyList = newList();
        lists.addView(provinceList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        lists.addView(cityList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        lists.addView(countyList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (220 * density)));

        provinceIndex = 0;
        cityIndex = 0;
        countyIndex = 0;
        final NameAdapter provinceAdapter = new NameAdapter() {
            @Override
            List<String> names() {
                List<String> names = new ArrayList<>();
                for (Province p : provinces) {
                    names.add(p.getAreaName());
                }
                return names;
            }

            @Override
            int chosen() {
                return provinceIndex;
            }
        };
        final NameAdapter cityAdapter = new NameAdapter() {
            @Override
            List<String> names() {
                List<String> names = new ArrayList<>();
                for (City c : cities()) {
                    names.add(c.getAreaName());
                }
                return names;
            }

            @Override
            int chosen() {
                return cityIndex;
            }
        };
        final NameAdapter countyAdapter = new NameAdapter() {
            @Override
            List<String> names() {
                List<String> names = new ArrayList<>();
                for (County c : counties()) {
                    names.add(c.getAreaName());
                }
                return names;
            }

            @Override
            int chosen() {
                return countyIndex;
            }
        };
        provinceList.setAdapter(provinceAdapter);
        cityList.setAdapter(cityAdapter);
        countyList.setAdapter(countyAdapter);

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceIndex = position;
                cityIndex = 0;
                countyIndex = 0;
                provinceAdapter.notifyDataSetChanged();
                cityAdapter.notifyDataSetChanged();
                countyAdapter.notifyDataSetChanged();
                cityList.setSelection(0);
                countyList.setSelection(0);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityIndex = position;
                countyIndex = 0;
                cityAdapter.notifyDataSetChanged();
                countyAdapter.notifyDataSetChanged();
                countyList.setSelection(0);
            }
        });
        countyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                countyIndex = position;
                countyAdapter.notifyDataSetChanged();
            }
        });

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    Province province = provinceIndex < provinces.size() ? provinces.get(provinceIndex) : null;
                    List<City> cities = cities();
                    City city = cityIndex < cities.size() ? cities.get(cityIndex) : null;
                    List<County> counties = counties();
                    County county = countyIndex < counties.size() ? counties.get(countyIndex) : null;
                    listener.a(province, city, county);
                }
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private List<City> cities() {
        if (provinceIndex >= provinces.size() || provinces.get(provinceIndex).getCities() == null) {
            return new ArrayList<>();
        }
        return provinces.get(provinceIndex).getCities();
    }

    private List<County> counties() {
        List<City> cities = cities();
        if (cityIndex >= cities.size() || cities.get(cityIndex).getCounties() == null) {
            return new ArrayList<>();
        }
        return cities.get(cityIndex).getCounties();
    }

    private TextView barText(int textRes, int pad) {
        TextView text = new TextView(activity);
        text.setText(textRes);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        return text;
    }

    private ListView newList() {
        ListView list = new ListView(activity);
        list.setDivider(new ColorDrawable(dividerColor));
        list.setDividerHeight(1);
        list.setVerticalScrollBarEnabled(false);
        return list;
    }

    /** One column: the names to list and which one is chosen. */
    private abstract class NameAdapter extends BaseAdapter {

        abstract List<String> names();

        abstract int chosen();

        @Override
        public int getCount() {
            return names().size();
        }

        @Override
        public Object getItem(int position) {
            return names().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
            int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
            text.setPadding(pad / 2, pad, pad / 2, pad);
            text.setGravity(Gravity.CENTER);
            text.setSingleLine();
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            text.setText(names().get(position));
            text.setTextColor(position == chosen() ? accentColor : textColor);
            return text;
        }
    }
}
