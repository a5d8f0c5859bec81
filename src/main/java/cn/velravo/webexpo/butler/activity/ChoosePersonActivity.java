/*
 * Lets the user pick one of the persons handed in through the intent and uploads a business card
 * file for that person. initViews reads the "persons" and "filePath" extras and shows the list,
 * with checkboxes only when it has more than one entry. Clicking tv_upload_card picks the sole
 * entry or the first checked one. uploadBusinessCard then posts the file to that person's path and
 * reports the outcome through onSetPerson, which shows a toast.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.util.HttpRequest;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.model.Roledex;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 选择上传名片的客户
 */
public class ChoosePersonActivity extends WebExpoActivity implements IPersonCallback {

    public static final int REQUEST_CODE_CHOOSE_PERSON = 400;

    @Bind(R.id.lv_persons)
    RecyclerView lvPersons;
    @Bind(R.id.tv_upload_card)
    TextView tvUploadCard;

    private ArrayList<Profile> persons;
    private PersonAdapter mAdapter;

    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_choose_person);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("添加客户");

        // The serializable extra is cast unchecked to a list of Profile and handed directly to the
        // adapter.
        persons = (ArrayList<Profile>) getIntent().getSerializableExtra("persons");

        mAdapter = new PersonAdapter(this, persons, MainTabActivity.sEvent.id, "type_search", null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lvPersons.setLayoutManager(linearLayoutManager);
        lvPersons.setAdapter(mAdapter);
        // With a single person there is nothing to choose, so checkboxes are hidden and onClick
        // takes that person without needing a check.
        mAdapter.showCheckbox(mAdapter.getItemCount() > 1);

        filePath = getIntent().getStringExtra("filePath");

    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_upload_card:
                Profile selectedPerson = null;
                // This local list shadows the persons field and is taken from the adapter.
                List<Profile> persons = mAdapter.getList();
                // Example: a lone entry is chosen even though it is unchecked; with three entries
                // where the second and third are checked, the loop stops at the second; with
                // several entries and none checked, selectedPerson stays null and the prompt
                // appears.
                if (persons.size() == 1) {
                    selectedPerson = persons.get(0);
                } else {
                    for (Profile p : persons) {
                        if (p.checked) {
                            selectedPerson = p;
                            break;
                        }
                    }
                }

                if (selectedPerson == null) {
                    showCustomToast("请选择客户");
                } else {
                    uploadBusinessCard(selectedPerson);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    public void uploadBusinessCard(Person p) {
        RequestParams params = HttpConfig.getSystemParams();
        // With an empty or missing filePath nothing is sent and no message is shown.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                params.put("filebizcard", new File(filePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                showCustomToast("名片文件读取失败");
                return;
            }
            // The card is posted to the person's own path under /v1/person/, added to the shared
            // system parameters.
            HttpRequest.post("/v1/person/" + p.id, params, new HttpRequest.HttpResponseHandler(this, true) {
                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    boolean result = false;
                    String message = "";
                    Roledex person = null;
                    try {
                        // Only a response that HttpConfig judges successful is parsed by Gson into
                        // a Roledex; otherwise its message field becomes the toast text.
                        if (HttpConfig.isHttpResultSuccess(ChoosePersonActivity.this, response)) {
                            Gson gson = new Gson();
                            person = gson.fromJson(response.toString(), Roledex.class);
                            result = true;
                        } else {
                            message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        onSetPerson(result, person, message);
                    }
                }

                @Override
                public void onFailure(int statusCode, JSONObject errorResponse) {
                    super.onFailure(statusCode, errorResponse);
                    // HTTP failures go through the same callback, with the message HttpConfig
                    // extracts from the error body.
                    onSetPerson(false, null, HttpConfig.getMessage(errorResponse));
                }
            });
        }
    }

    @Override
    public void onGetPersonProfile(boolean result, Profile profile, String message) {

    }

    @Override
    public void onSearchPerson(boolean result, ArrayList<Profile> profiles, Pagination pagination, String message) {

    }

    @Override
    public void onFeedback(boolean result, String message) {

    }

    @Override
    public void onGetPersonDetail(boolean result, Person roledex, String message) {

    }

    @Override
    public void onGetPersonList(boolean result, ArrayList<Profile> profileList, Pagination pagination, String message) {

    }

    /**
     * This is the result callback uploadBusinessCard uses for both outcomes; on failure the server
     * or error message is shown as it is.
     */
    @Override
    public void onSetPerson(boolean result, Person roledex, String message) {
        if (result) {
            showCustomToast("已成功上传名片");
        } else {
            showCustomToast(message);
        }
    }
}
