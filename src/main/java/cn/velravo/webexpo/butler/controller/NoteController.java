/*
 * Posts notes and fetches paged note lists, reporting each result through the callback given at
 * construction. Each public method fills the shared system parameters, sends one request, and lets
 * an anonymous handler map the reply to one callback call when a callback is set. That call
 * carries a success flag, any parsed data, and the server message when the server reports failure.
 * The one-argument getNoteList is a shortcut onto the four-argument form with fixed defaults.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.NetworkConfig;
import android.text.TextUtils;

import cn.velravo.webexpo.butler.callback.INoteCallback;
import cn.velravo.webexpo.butler.model.Note;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;

import org.json.JSONException;
import org.json.JSONObject;

public class NoteController {
    private BaseActivity mActivity;
    private INoteCallback mCallback;

    public NoteController(BaseActivity activity, INoteCallback callback) {
        this.mActivity = activity;

        mCallback = callback;
    }

    public void postNote(String summary, int type, long objid, String filephoto) {
        final RequestParams params = NetworkConfig.getSystemParams();
        params.put("summary", summary);
        params.put("type", type);
        params.put("objid", objid);
        // A null or empty filephoto sends the note with no attachment. A path whose file cannot be
        // opened is dropped silently, so the note is still posted without the photo.
        if (!TextUtils.isEmpty(filephoto)) {
            try {
                params.put("filephoto", new File(filephoto));
            } catch (FileNotFoundException ignored) {
            }
        }

        HttpRequest.post("/v1/notes", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean result = false;
                String message = "";
                // result and message stay false and empty unless the branch below sets them, so a
                // JSONException while reading the message still yields onPostNote(false, "") from
                // finally.
                try {
                    if (NetworkConfig.isHttpResultSuccess(NoteController.this.mActivity, response)) {
                        result = true;
                    } else {
                        message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        mCallback.onPostNote(result, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    mCallback.onPostNote(false, NetworkConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * Asks for 120 notes from offset start with objid -1, so neither type nor objid is sent;
     * getNoteList(0) sends only start=0 and num=120 on top of the system parameters.
     */
    public void getNoteList(int start) {
        getNoteList(start, 120, 0, -1);
    }

    public void getNoteList(int start, int num, int type, long objid) {
        final RequestParams params = NetworkConfig.getSystemParams();
        params.put("start", start);
        params.put("num", num);
        // objid of -1 means no filtering by type/object
        if (objid != -1) {
            params.put("type", type);
            params.put("objid", objid);
        }

        HttpRequest.get("/v1/notes/listing", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean result = false;
                String message = "";
                ArrayList<Note> notes = null;
                Pagination pagination = null;
                // If "list" parses but "pagination" is missing, the JSONException leaves result
                // false while notes is already set, so the callback can get a non-null list with a
                // false flag.
                try {
                    if (NetworkConfig.isHttpResultSuccess(NoteController.this.mActivity, response)) {
                        notes = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Note>>() {}.getType());
                        pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                        result = true;
                    } else {
                        message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        mCallback.onGetNoteList(result, notes, pagination, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    // Failure replies carry no data, so both the list and the pagination reach the
                    // callback as null.
                    mCallback.onGetNoteList(false, null, null, NetworkConfig.getMessage(response));
                }
            }
        });
    }
}
