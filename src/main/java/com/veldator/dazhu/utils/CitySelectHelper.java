/*
 * Process-wide singleton that holds the city list fetched from the server, plus the user's
 * selected city, selected district and recent cities. Each selection is cached in a field and
 * mirrored to SharedPreferences as Gson JSON. A getter reads preferences only while its field is
 * null, and a setter writes both the field and preferences. init starts an asynchronous fetch, and
 * getCityEntityList and getCityInfo return null until that fetch succeeds. Wherever both a
 * district and a city are set, the district wins.
 */
package com.veldator.dazhu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldator.dazhu.Constants;
import com.veldator.dazhu.entity.CityEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CitySelectHelper {
    private static CitySelectHelper instance;
    private List<CityEntity> cityEntityList;
    private List<CityEntity> cityEntityRecentList;
    private CityEntity.AreaBean cityRegionSelected;
    private CityEntity citySelected;
    /**
     * The first caller's context is kept for the singleton's whole life, and later getInstance
     * arguments are ignored.
     */
    private Context context;
    private Gson gson;
    private SharedPreferences sp;
    /**
     * Set only by the one-argument init. A later call to plain init keeps whatever listener was
     * set before.
     */
    private LoadDataListener loadDataListener;

    public interface LoadDataListener {
        void loadComplete(boolean isSuccess);
    }


    private CitySelectHelper(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
        gson = new Gson();
    }

    public static CitySelectHelper getInstance(Context ctx) {
        if (instance == null) {
            instance = new CitySelectHelper(ctx);
        }
        return instance;
    }

    public void init() {
        initCityList();
    }

    public void init(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
        initCityList();
    }

    private void initCityList() {

        // The fetch runs on an io thread and its result is handled on the main thread, so
        // cityEntityList and the listener are updated there.
        RetrofitFactory.getInstance().getCityData().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<List<CityEntity>>(context) {


                    @Override
                    protected void onHandleSuccess(String msg, List<CityEntity> data) {
                        // Replaces the whole list. On error any earlier list is left in place.
                        cityEntityList = data;
                        LogUtils.i("selectHelper城市数据load成功");

                        if (loadDataListener != null) {
                            loadDataListener.loadComplete(true);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg, List<CityEntity> data) {
                        LogUtils.i("");
                        if (loadDataListener != null) {
                            loadDataListener.loadComplete(false);
                        }
                    }
                });
    }

    // 获取最近访问的城市
    public List<CityEntity> getCityEntityRecentList() {
        // Read from preferences once. When nothing is stored, a new empty list is returned but not
        // cached, so saveCityEntityRecent must hand it to setCityEntityRecentList to keep it.
        if (cityEntityRecentList == null) {
            String s = sp.getString("cityEntityRecentList", "");
            if ("".equals(s)) {
                return new ArrayList<>();
            }else {
                cityEntityRecentList = gson.fromJson(s, new TypeToken<List<CityEntity>>() {
                }.getType());
            }
        }
        return cityEntityRecentList;
    }

    // 设置最近访问的城市
    public void setCityEntityRecentList(List<CityEntity> cityEntityRecentList) {
        // apply writes to disk in the background, while the field takes the new list at once.
        sp.edit().putString("cityEntityRecentList", gson.toJson(cityEntityRecentList)).apply();
        this.cityEntityRecentList = cityEntityRecentList;
    }

    // 获取当前选择的城市
    public CityEntity getCitySelected() {
        if (citySelected == null) {
            String s = sp.getString("citySelect", "");
            if ("".equals(s)) {
                return null;
            }else {
                citySelected = gson.fromJson(s, CityEntity.class);
            }
        }
        return citySelected;
    }

    // 设置当前选择的城市
    public void setCitySelected(CityEntity citySelected) {
        // A null selection removes the key, so a later getCitySelected returns null instead of
        // decoding stale JSON.
        if (citySelected != null) {
            sp.edit().putString("citySelect", gson.toJson(citySelected)).apply();
        } else {
            sp.edit().remove("citySelect").apply();
        }
        this.citySelected = citySelected;
    }

    // 获取当前选择的城市区域
    public CityEntity.AreaBean getCityRegionSelected() {
        if (cityRegionSelected == null) {
            String s = sp.getString("cityRegionSelected", "");
            if ("".equals(s)) {
                return null;
            }else {
                cityRegionSelected = gson.fromJson(s, CityEntity.AreaBean.class);
            }
        }
        return cityRegionSelected;
    }

    // 设置当前选择的城市区域
    public void setCityRegionSelected(CityEntity.AreaBean cityRegionSelected) {
        sp.edit().putString("cityRegionSelected", gson.toJson(cityRegionSelected)).apply();
        this.cityRegionSelected = cityRegionSelected;
    }

    public void removeCityRegionSelected() {
        // Both the stored key and the cache are cleared, so getCityRegionSelected returns null
        // afterwards.
        sp.edit().remove("cityRegionSelected").apply();
        this.cityRegionSelected = null;
    }

    // 保存要访问过的城市
    public void saveCityEntityRecent(CityEntity cityEntity) {
        // Keeps at most three cities, oldest first, matched by city number. Example: with [A,B,C],
        // saving D gives [B,C,D], while saving B again leaves the list unchanged.
        List<CityEntity> list = getCityEntityRecentList();
        for (CityEntity tempCityEntity : list) {
            if (tempCityEntity.getCityNumber().equals(cityEntity.getCityNumber())) {
                return;
            }
        }
        if (list.size() >= 3) {
            list.remove(0);
        }
        list.add(cityEntity);

        setCityEntityRecentList(list);
    }

    // 获取所有城市数据
    public List<CityEntity> getCityEntityList() {
        return cityEntityList;
    }

    // 根据城市名称获取城市信息
    public CityEntity getCityInfo(String name) {
        // Looks for an exact name match in the fetched list. Returns null before the list loads or
        // when no city matches.
        if (cityEntityList == null) {
            return null;
        }
        for (CityEntity cityEntity : cityEntityList) {
            if (cityEntity.getCityName().equals(name)) {
                return cityEntity;
            }
        }
        return null;
    }

    // 判断是否已选择了城市
    public boolean isCitySelected() {
        // True if either a district or a city is stored.
        return getCitySelected() != null || getCityRegionSelected() != null;
    }

    // 获取当前选择的城市区域编号
    public String[] getCityRegionNumber() {
        // Returns two slots: [city, district] from a district selection, [city, null] from a city
        // selection alone, and [null, null] when neither is set.
        String cityNumber = "", regionNumber = "";
        String[] number = new String[2];

        if (getCitySelected() == null && getCityRegionSelected() == null) {
            return number;
        }

        if (getCityRegionSelected() != null) {
            cityNumber = getCityRegionSelected().getCityNumber() + "";
            regionNumber = getCityRegionSelected().getAreaNumber() + "";
            number[0] = cityNumber;
            number[1] = regionNumber;
        } else if (getCitySelected() != null) {
            cityNumber = getCitySelected().getCityNumber();
            number[0] = cityNumber;
        }

        return number;
    }

    // 获取当前选择的城市信息
    public CityEntity getCurrentCity() {
        // Only the city selection counts here; a district selection alone gives null.
        if (getCitySelected() == null) {
            return null;
        }
        return getCitySelected();
    }

    // 获取当前选择的城市名称
    public String getCurrentCityRegionName(int type) {
        // type 1 joins the city and district names, type 2 gives the city name, and any other type
        // gives the district name. Example: city X with district Y and type 1 gives XY. With only
        // a city chosen, every type returns the city name, and with nothing chosen the result is
        // an empty string.
        if (getCitySelected() == null && getCityRegionSelected() == null) {
            return "";
        }
        if (getCityRegionSelected() != null) {
            if (type == 1) {
                return getCityRegionSelected().getCityName() + getCityRegionSelected().getAreaName();
            } else if (type == 2) {
                return getCityRegionSelected().getCityName();
            } else {
                return getCityRegionSelected().getAreaName();
            }
        }
        Log.d("", "getCitySelected().getCityName()==" + getCitySelected().getCityName());
        return getCitySelected().getCityName();
    }

}
