/*
 * Finds the device's city and fetches weather JSON with asynchronous OkHttp calls, then reports
 * the outcome through broadcast intents. refreshWeather either reloads the weather for cached
 * coordinates or starts locating, through MyLocationService or locateByIp. locateByIp passes its
 * coordinates to requestWeatherAt. That method resolves a city name, saves it to WeatherPrefs, and
 * calls loadWeather, which saves the forecast JSON and broadcasts success. The static refreshing
 * flag is shared by all of these. loadWeather reads it to pick which success action to send, and
 * the success and failure paths clear it. The callbacks run on OkHttp's threads, not the caller's.
 */
package com.valvora.antivirus.batterysaver.helper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.service.MyLocationService;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import app.battery.GeocodeResult;
import app.battery.AnalyticsTracker;
import app.battery.IpLocation;
import app.battery.NetworkUtil;
import app.battery.WeatherPrefs;
import app.battery.WeatherReport;
import app.battery.ToastUtil;
import app.battery.CityIdBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class WeatherManager {
    /**
     * Eagerly created shared instance. The callbacks make their follow-up calls through it.
     */
    public static WeatherManager         instance          = new WeatherManager();
    /**
     * Shared by every call in this class. When a load succeeds, true selects
     * "weather_refresh_action" and false selects "weather_success_action".
     */
    public static boolean                refreshing = false;


    public static boolean getRefreshing() {
        return refreshing;
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setRefreshing(boolean refreshing) {
        WeatherManager.refreshing=refreshing;
        return refreshing;
    }
    public WeatherManager() {
        new HashMap<>();
    }

    /**
     * The system property "weather.server" (e.g. http://127.0.0.1:8765, the stand-in in
     * stubs/weather-server) replaces the scheme and host of every service address; unset, the
     * addresses stay as written.
     */
    static String base(String url) {
        String server = System.getProperty("weather.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    public static WeatherManager getInstance() {
        return instance;
    }

    /**
     * 请求天气
     * @param lat
     * @param lon
     * @param context
     */
    public  void requestWeatherAt(final float lat, final float lon, final Context context) {
        // The device language picks the lookup. For "en", the weather endpoint is queried for a
        // city name and id. For any other language, the coordinates are reverse geocoded in that
        // language.
        String lan = Locale.getDefault().getLanguage();
        //获取天气
        String url ;
        if ("en".equals(lan)) {
            final Context finalContext = context;
            //这是英文
            url = String.format("https://api.openweathermap.org/data/2.5/weather?lat=%1s&lon=%2s&mode=json&units=metric&appid=YOUR_OPENWEATHERMAP_APP_ID", lat, lon).replaceAll(" ", "");
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(base(url)).build();
            client.newCall(request).enqueue(new Callback() {
                // A failure clears refreshing and sends the failure action.
                @Override
                public void onFailure(Request request, IOException e) {
                    failRefresh(finalContext, false);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    Gson gson = new Gson();
                    try {
                        // The body can be read only once. A malformed body throws
                        // JsonSyntaxException, which fails the refresh below.
                        CityIdBean cityANDIdBean = gson.fromJson(response.body().string(), CityIdBean.class);
                        // The body is parsed before the status is checked. An unsuccessful
                        // response that still parses goes to the else branch, and one that does
                        // not parse goes to the catches. Either way the refresh fails.
                        if (cityANDIdBean != null && response.isSuccessful()) {
                            String name = cityANDIdBean.getName();
                            AnalyticsTracker.logEventStatic("定位的城市", name);
                            int  id = cityANDIdBean.getId();
                            // The city is saved before loadWeather runs. force is false, so a
                            // later failure sends the general failure action.
                            WeatherPrefs.saveCityId(finalContext,id);
                            WeatherPrefs.saveCityName(finalContext, name);
                            getInstance().
                                        loadWeather( lat,lon,finalContext, false, 5, name);
                            //获取当前位置的时候就开始加载
                            AnalyticsTracker.getInstance(finalContext).logEvent("自动定位请求天气new", "成功");
                            if (WeatherPrefs.isFirstLaunch(finalContext)) {
                                AnalyticsTracker.getInstance(finalContext).logEvent("第一次进入new", "所有数据加载成功");
                            }
                        } else {
                            AnalyticsTracker.logEventStatic("自动定位请求天气new", "cityANDIdBean==null");
                            failRefresh(finalContext, false);
                        }
                    } catch (IllegalStateException ie) {
                        failRefresh(finalContext, false);
                    } catch (JsonSyntaxException exception) {
                        failRefresh(finalContext, false);
                    }
                }
            });
        }else{
            // The coordinates and the device language go in the query, so the address names come
            // back in that language.
            url = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + lat+","+lon + "&sensor=false"+"&language="+lan;
            Log.v("weather_url", "weather_url:" + url);
            final Context finalContext = context;
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(base(url)).build();
            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Request request, IOException e) {
                    failRefresh(finalContext, false);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    Gson gson = new Gson();
                    try {
                        GeocodeResult geocodeResult = gson.fromJson(response.body().string(), GeocodeResult.class);

                        if (geocodeResult != null && geocodeResult.getResults() != null && geocodeResult.getResults().size()>0) {
                            GeocodeResult.Result dataBean = geocodeResult.getResults().get(0);
                            List<GeocodeResult.Result.AddressComponent> bl = dataBean.getAddressComponents();
                            // The third address component is taken as the city name. Results with
                            // two or fewer components save nothing and fail the refresh.
                            if (bl.size() > 2) {
                                String name = bl.get(2).getName();
                                // This branch always stores city id 5, not an id looked up from
                                // the response.
                                int  id = 5;
                                WeatherPrefs.saveCityId(finalContext,id);
                                WeatherPrefs.saveCityName(finalContext, name);
                                getInstance().
                                        loadWeather( lat,lon,finalContext, false, 5, name);
                                //获取当前位置的时候就开始加载
                                AnalyticsTracker.logEventStatic("自动定位请求天气new", "成功");
                                AnalyticsTracker.getInstance(finalContext).logEvent("自动定位请求天气new", "成功");
                                if (WeatherPrefs.isFirstLaunch(finalContext)) {
                                    AnalyticsTracker.getInstance(finalContext).logEvent("第一次进入new", "所有数据加载成功");
                                }
                            } else
                                failRefresh(finalContext, false);
                        } else
                            failRefresh(finalContext, false);
                    } catch (IllegalStateException ie) {
                        failRefresh(finalContext, false);
                    } catch (JsonSyntaxException exception) {
                        failRefresh(finalContext, false);
                    }
                }});

        }
        //把天气时间存储到sp
        WeatherPrefs.saveWeatherTime(context,System.currentTimeMillis());
    }


    /**
     * Language codes for the forecast request. toString returns the code, so a constant can be
     * added straight into the URL.
     */
    public enum Language {
        ARABIC("ar"),
        BOSNIAN("bs"),
        CORNISH("kw"),
        CZECH("cs"),
        GERMAN("de"),
        GREEK("el"),
        HUNGARIAN("hu"),
        ICELANDIC("is"),
        NORWEGIAN("nb"),
        ENGLISH("en"),//天气那里默认就用english的,默认语言
        SPANISH("es"),
        FRENCH("fr"),
        CROATIAN("hr"),
        ITALIAN("it"),
        DUTCH("nl"),
        POLISH("pl"),
        PORTUGUESE("pt"),
        RUSSIAN("ru"),
        SERBIAN("sr"),
        SLOVAK("sk"),
        SWEDISH("sv"),
        TETUM("tet"),
        TURKISH("tr"),
        UKRAINIAN("uk"),
        PIG_LATIN("x-pig-latin"),
        CHINESE("zh"),
        CHINESE_TRADITIONAL("zh-tw");

        public String mValue;

        private Language(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

    /**
     * Checks the network first, then asks for the forecast at lat,lon in the device language.
     * force only decides which failure action is broadcast: the single one when true, the general
     * one when false.
     */
    public void loadWeather(
            final double lat,final double lon,
            final Context context, final boolean force, int pos, String name) {
        // Offline, nothing is requested. refreshing is cleared, the matching failure action is
        // sent, and a toast is attempted. A missing string resource is caught, so the early return
        // still happens.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            refreshing = false;
            if (force)
                context.sendBroadcast(new Intent("weather_single_fail_action"));
            else
                context.sendBroadcast(new Intent("weather_fail_action"));
            try {
                ToastUtil.showMessage(context.getResources().getString(R.string.network_unreachable));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            return;
        }
        // The first constant whose code equals the device language wins. "de" gives GERMAN and
        // "?lang=de", while an unmatched language such as "ja" keeps ENGLISH and sends "en".
        String countryCode = Locale.getDefault().getCountry();
        String lang = Locale.getDefault().getLanguage();
        Language language = Language.ENGLISH;//默认英文
        for (Language pLanguage : Language.values()){
            if (lang.equals(pLanguage.toString())){
                language = pLanguage;
                break;
            }
        }
        // Whether the country is "US" is recorded only on first launch. Later launches keep that
        // first answer.
        if (WeatherPrefs.isFirstLaunch(context)) {//第一次安装
            if ("US".equals(countryCode)) {
                WeatherPrefs.setUsCountry(context, true);
            } else {
                WeatherPrefs.setUsCountry(context, false);
            }
        }

        final Context finalContext = context;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(base("https://api.darksky.net/forecast/YOUR_DARKSKY_API_KEY/"+lat+","+lon+ "?lang="+language)).build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                failRefresh(finalContext, force);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read before the status is checked, so it is consumed in both cases.
                // A failure passes force on, so a forced load reports the single failure action.
                String weatherJson = response.body().string();
                if (!response.isSuccessful()) {
                    failRefresh(finalContext, force);
                    return;
                }
                WeatherPrefs.saveWeatherJson(finalContext, weatherJson);
                Intent weatherIntent = new Intent();
                // The flag is read before it is cleared, so it alone picks between the refresh and
                // success actions. The broadcast goes out after the JSON is saved.
                if (getRefreshing()) {
                    weatherIntent.setAction("weather_refresh_action");
                }else {
                    weatherIntent.setAction("weather_success_action");
                }
                setRefreshing(false);
                finalContext.sendBroadcast(weatherIntent);
            }
        });
    }

    /** Ends a refresh that failed: clears refreshing and sends the failure action (the single one when forced). */
    private static void failRefresh(Context context, boolean force) {
        setRefreshing(false);
        context.sendBroadcast(new Intent(force ? "weather_single_fail_action" : "weather_fail_action"));
    }

    /**
     * Like a non-forced loadWeather when offline, except the toast comes from Toast.makeText.
     */
    public static void refreshWeather(Context context, int activatedCityPos) {
        //检查网络
        if (!NetworkUtil.isNetworkAvailable(context)) {
            refreshing=false;
            context.sendBroadcast(new Intent("weather_fail_action"));
            Toast.makeText(context, R.string.network_unreachable, Toast.LENGTH_LONG).show();
            return;
        }
        // Any position other than the stored one and other than 5 reloads the weather for the
        // cached coordinates. Otherwise the device is located again. For example, with stored
        // position 2, activating 3 reloads, while activating 2 or 5 relocates.
        if (activatedCityPos != WeatherPrefs.getCityPos(context)&&activatedCityPos!=5) {
            WeatherReport weatherReport = null;
            String weatherJson = WeatherPrefs.getWeatherJson(context);
            // If the cached JSON fails to parse, the reload is skipped, the failure action is
            // sent and the time is not saved.
            try {
                weatherReport = new Gson().fromJson(weatherJson, WeatherReport.class);
            } catch (JsonSyntaxException e) {
                failRefresh(context, false);
                return;
            }
            // With no cached JSON, Gson returns null, so the load is skipped, yet the time below
            // is still saved.
            if (weatherReport != null) {
                double lat = weatherReport.getLatitude();
                double lon = weatherReport.getLongitude();
                WeatherManager.getInstance().loadWeather(lat,lon, context, false, activatedCityPos,WeatherPrefs.getCityName(context));
            }

            WeatherPrefs.saveWeatherTime(context,System.currentTimeMillis());
        } else {
            // The first time, the flag is set and MyLocationService is started with the "request"
            // extra. Every later call locates by IP instead.
            if(WeatherPrefs.isLocationRequested(context)) {
                locateByIp(context);
            } else {
                WeatherPrefs.setLocationRequested(context, true);
                Intent weatherIntent = new Intent(context, MyLocationService.class);
                weatherIntent.putExtra("request", true);
                context.startService(weatherIntent);
            }
        }
    }

    /**
     * Looks up the device's position from its IP address and passes the coordinates to
     * requestWeatherAt.
     */
    public static void locateByIp(final Context context) {
        Log.v("ip", "ip:http://ip-api.com/json");
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(base("http://ip-api.com/json")).build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                failRefresh(context, false);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Gson gson = new Gson();
                try {
                    IpLocation ipLocation = gson.fromJson(response.body().string(), IpLocation.class);
                    // If the response is null or unsuccessful, nothing else happens here: no
                    // failure action is sent and refreshing is left unchanged. Parse exceptions
                    // are caught the same way.
                    if (ipLocation != null && response.isSuccessful()) {

                        //定位成功
                        AnalyticsTracker.getInstance(context).logEvent("新用户", "ip定位成功");
                        WeatherPrefs.saveIpCity(context, ipLocation.getCity());
                        // The coordinates are converted to float through their string form,
                        // because requestWeatherAt takes floats.
                        getInstance().requestWeatherAt(Float.parseFloat(String.valueOf(ipLocation.getLat())),
                                Float.parseFloat(String.valueOf(ipLocation.getLon())), context);
                    }
                } catch (IllegalStateException ie) {
                } catch (JsonSyntaxException exception) {
                }
                //不管定位成功还是失败都去调用
                WeatherPrefs.setIpLocated(context,true);
            }
        });
    }


}
