/*
 * Sets up Retrofit clients for a geocoding service and a weather forecast service, both on one
 * OkHttp client that logs full bodies. getGeoPublicKey and getWeatherPublicKey build each
 * service's request URL from coordinates or an area id plus a date. getKey signs that URL with
 * HMAC-SHA1 and Base64-encodes the result.
 */
package cn.velravo.webexpo.util;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WeatherUtil {
    public static String appid = "YOUR_APP_ID";

    /**
     * Shared by both Retrofit instances, so they share connections and the BODY-level logging of
     * every request and response.
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor((new HttpLoggingInterceptor()).setLevel(HttpLoggingInterceptor.Level.BODY))
            .build();

    public static Retrofit geoRetrofit = new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("http://geo.weathercn.com/")
            .client(httpClient)
            .build();

    public static Retrofit weatherRetrofit = new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("http://webapi.weather.com.cn/")
            .client(httpClient)
            .build();

    public static String getGeoPublicKey(double lon, double lat, String date) {
        // Coordinates are appended with Java's default double formatting; for example, 116.4
        // becomes "116.4".
        return "http://geo.weathercn.com/ag9n/?lon=" + lon + "&lat=" + lat + "&date=" + date + "&appid=YOUR_WEATHER_APP_ID";
    }

    public static String getWeatherPublicKey(String areaid, String date) {
        return "http://webapi.weather.com.cn/data/?areaid=" + areaid + "&type=forecast15d&date=" + date + "&appid=YOUR_WEATHER_APP_ID";
    }

    /**
     * Both strings become bytes in the platform default charset. Base64.DEFAULT adds line breaks,
     * including a trailing newline, to the returned key.
     */
    public static String getKey(String public_key, String private_key) {
        SecretKeySpec signingKey = new SecretKeySpec(private_key.getBytes(), "HmacSHA1");
        Mac mac = null;
        byte[] rawHmac = null;
        try {
            mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            rawHmac = mac.doFinal(public_key.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {

        }
        String key = Base64.encodeToString(rawHmac, Base64.DEFAULT);
        return key;
    }

}
