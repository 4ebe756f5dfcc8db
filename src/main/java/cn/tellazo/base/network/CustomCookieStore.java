/*
 * Stores cookies as one JSON list under a single preferences key, and every change reads the whole
 * list with Gson and writes it all back. Both save and getMatchingCookies purge expired entries
 * first. A cookie is identified by its name plus its domain, and a value of "deleted" removes the
 * stored match instead of storing it. clear writes null under the key, which drops the whole list.
 */
package cn.tellazo.base.network;

import android.text.TextUtils;

import cn.tellazo.base.util.SpUtil;
import cn.tellazo.gotgoodbargain.model.CustomCookieBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CustomCookieStore {
    private static final String COOKIE_KEY = "CustomCookieKey";

    /**
     * 保存cookie
     * @param bean
     */
    public static void save(CustomCookieBean bean){
        // Purging first means saveCookie loads a list that already lacks expired entries, so a
        // cookie that matches an expired one is appended as new.
        removeExpired();//清除过期的cookie
        saveCookie(bean);
    }

    public static List<CustomCookieBean> getMatchingCookies(String url) {
        if(TextUtils.isEmpty(url)){
            // Callers get null for an empty url, but an empty list when nothing is stored or
            // nothing matches.
            return null;
        }
        removeExpired();
        List<CustomCookieBean> beans= load();
        ArrayList<CustomCookieBean>beanList=new ArrayList<>();
        if (beans!=null){
            // The domain test is a case-insensitive substring check on the whole url text, so a
            // domain matches wherever it appears, whether in the host, path or query.
            for (CustomCookieBean customCookieBean:beans){
                //不过滤 Domain 或匹配得上 Domain 的 Cookie 才发送
                if (TextUtils.isEmpty(customCookieBean.domain)
                        || (!TextUtils.isEmpty(customCookieBean.domain) && url.toLowerCase().contains(customCookieBean.domain.toLowerCase()))) {
                    beanList.add(customCookieBean);
                }
            }
        }
        return beanList;
    }

    private static void saveCookie(CustomCookieBean bean){
        if (bean!=null){
            boolean writeToJs=false;
            CustomCookieBean findBean=null;

            // A value of "deleted", in any case, asks for removal; bean.value must be non-null or
            // this throws.
            boolean needRemove=bean.value.equalsIgnoreCase("deleted");
            List<CustomCookieBean> beans= load();
            if (beans!=null &&beans.size()>0){
                for (CustomCookieBean customCookieBean:beans){
                    // Two cookies are the same when their names are equal and either both domains
                    // are non-empty and equal or both are empty; a domain set on only one side
                    // never matches.
                    if(customCookieBean.name.equals(bean.name)//判断名称
                            &&
                            ((!TextUtils.isEmpty(customCookieBean.domain) //domain不为空且相等
                            && !TextUtils.isEmpty(bean.domain)
                            && customCookieBean.domain.equals(bean.domain))
                            ||//domain都为空
                            ( TextUtils.isEmpty(customCookieBean.domain) &&
                                    TextUtils.isEmpty(bean.domain))
                    )
                    ){
                        findBean=customCookieBean;
                        if (needRemove){
                            break;//已经找到了要删除的cookie
                        }
                        // The bean inside the loaded list is edited in place, so write(beans)
                        // below persists the update; its domain is left unchanged because it
                        // already matched.
                        customCookieBean.name=bean.name;
                        customCookieBean.value=bean.value;
                        customCookieBean.expires=bean.expires;
                        customCookieBean.path=bean.path;
                        writeToJs=true;
                        break;
                    }
                }

                if(needRemove){
                    beans.remove(findBean);
                }else if (!writeToJs){
                    beans.add(bean);
                }
                write(beans);
            }else{
                List<CustomCookieBean> list=new ArrayList<>();
                list.add(bean);
                write(list);
            }
        }
    }

    /**
     * 删除过期的cookie
     */
    private static void removeExpired(){
        List<CustomCookieBean> list=load();
        List<CustomCookieBean> needRemove=new ArrayList<>();
        if (list!=null){
            for (CustomCookieBean bean:list){
                if (!TextUtils.isEmpty(bean.expires)){
                    // Quoting GMT makes it literal text, so the expiry is parsed in the device's
                    // default time zone; Locale.US keeps the day and month names in English.
                    SimpleDateFormat format=new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss 'GMT'", Locale.US);//一定要加引号
                    try{
                        Date date=format.parse(bean.expires);
                        long time=date.getTime();//过期时间

                        Date currentDate=new Date();
                        // getTimezoneOffset is UTC minus local time in minutes: at UTC+8 it is
                        // -480, which shifts now back 8 hours, the same shift the parse gave the
                        // expiry, so the two compare as true instants.
                        int timezoneOffset=currentDate.getTimezoneOffset();
                        long time2=currentDate.getTime()+timezoneOffset*60*1000;

                        if (time2>time){
                            needRemove.add(bean);
                        }
                    }catch (ParseException e){
                        // An expiry that fails to parse leaves the cookie in place here.
                        e.printStackTrace();
                    }
                }
            }

            if (needRemove.size()>0){
                // The list is rewritten only when something was dropped.
                list.removeAll(needRemove);
                write(list);
            }

        }
    }

    private static void write(List<CustomCookieBean>list){
        if (list==null){
            SpUtil.putString(COOKIE_KEY,null);
        }else {
            SpUtil.putString(COOKIE_KEY,new Gson().toJson(list));
        }
    }

    private static List<CustomCookieBean>load(){
        String string=SpUtil.getString2(COOKIE_KEY);
        if (!TextUtils.isEmpty(string)){
            List<CustomCookieBean> list;

            Type type=new TypeToken<ArrayList<CustomCookieBean>>(){}.getType();
            list=new Gson().fromJson(string,type);
            return list;
        }
        return null;
    }

    public static void clear(){
        SpUtil.putString(COOKIE_KEY,null);
    }


}
