package cn.velravo.webexpo;

import android.content.Intent;
import android.pattern.BaseApplication;

import cn.velravo.webexpo.util.HttpConfig;

import flavor.constants.Constants;

import java.io.IOException;

import network.user.model.Profile;
import network.user.model.User;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * WebExpo Application: holds the signed-in user and the Retrofit instance the screens share.
 */
public class WebExpoApplication extends BaseApplication {

    /**
     * Built in onCreate, before any activity (screens create services from it in field
     * initialisers). Its base URL follows HttpConfig.getBaseAppUrl() on every request.
     */
    public static Retrofit retrofit;

    /**
     * The signed-in user's own profile, once loaded.
     */
    public Profile mPersonProfile;

    /**
     * null while nobody is signed in. (No getUser(): Context.getUser() returning UserHandle is
     * public in the android-all jar this compiles against, so use getUser_2().)
     */
    private User mUser;

    public static WebExpoApplication getInstance() {
        return (WebExpoApplication) mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // SignInActivity is named by string, as this class compiles before the screens.
        mLoginIntent = new Intent().setClassName(this, "cn.velravo.webexpo.activity.SignInActivity");
        retrofit = buildRetrofit();
    }

    private static Retrofit buildRetrofit() {
        final String builtBaseUrl = HttpConfig.getBaseAppUrl() + "/";
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Point the request at the base URL as it is set now.
                        Request request = chain.request();
                        String url = request.url().toString();
                        String baseUrl = HttpConfig.getBaseAppUrl() + "/";
                        if (!baseUrl.equals(builtBaseUrl) && url.startsWith(builtBaseUrl)) {
                            request = request.newBuilder().url(baseUrl + url.substring(builtBaseUrl.length())).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(builtBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Override
    public User getUser_2() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }

    @Override
    public String getBaseAppUrl() {
        return HttpConfig.getBaseAppUrl();
    }

    @Override
    public String getAppKey() {
        return Constants.APP_KEY;
    }

    @Override
    public String getAppSecret() {
        return Constants.APP_SECRET;
    }
}
