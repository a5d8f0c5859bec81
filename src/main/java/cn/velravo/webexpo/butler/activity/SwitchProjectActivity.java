/*
 * Lists the projects held in MainTabActivity.mProjectHashMap, marks the one whose id matches
 * MainTabActivity.mSelectedProject, and lets the user pick another. A pick writes the new id into
 * that shared static field, copies the project's key and secret into Constants at once, and opens
 * SetCurrentEventActivity for a result. On RESULT_OK the choice is saved in per-user Preferences
 * and MainTabActivity is started with a restart flag. On any other result the id is read back from
 * Preferences and the credentials are switched back to it.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.Preferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.Project;
import cn.velravo.webexpo.butler.model.ProjectLocal;

import flavor.constants.Constants;

import java.util.ArrayList;

import network.user.util.NetworkUtils;

public class SwitchProjectActivity extends WebExpoActivity {

    @Bind(R.id.lv_project)
    ListView lvProject;

    private BaseListAdapter<Project> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_switch_project);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("切换项目");

        // The map's values are copied once into a new list here, so row order follows the map's
        // iteration order and projects added to the map later do not appear.
        mAdapter = new BaseListAdapter<Project>(this, new ArrayList<>(MainTabActivity.mProjectHashMap.values())) {
            @Override
            public View bindView(int position, View view, ViewGroup parent) {
                // A recycled row is reused when given; ViewHolder.get looks up its child views.
                if (view == null)
                    view = mInflater.inflate(R.layout.adapter_item_project, parent, false);

                Project project = getItem(position);

                ImageView ivLogo = (ImageView) ViewHolder.get(view, R.id.iv_logo);
                TextView tvProject = (TextView) ViewHolder.get(view, R.id.tv_project);
                ImageView ivSelectedItem = (ImageView) ViewHolder.get(view, R.id.iv_selected_item);

                // Ids are compared as text because mSelectedProject holds the id as a string, e.g.
                // id 12 matches "12"; TextUtils.equals is false when mSelectedProject is null, so
                // then no row is marked.
                if (TextUtils.equals("" + project.id, MainTabActivity.mSelectedProject)) {
                    ivSelectedItem.setVisibility(View.VISIBLE);
                } else {
                    ivSelectedItem.setVisibility(View.GONE);
                }

                NetworkUtils.displayPicture(project.logourl, ivLogo);
                tvProject.setText(project.fullname);
                return view;
            }
        };

        // The selection and credentials switch before SetCurrentEventActivity opens, so they
        // already point at the new project while it runs; they are written to Preferences only
        // once it returns RESULT_OK.
        mAdapter.setOnInViewClickListener(R.id.fl_root, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object value) {
                Project item = (Project) value;
                MainTabActivity.mSelectedProject = "" + item.id;
                switchProject();
                startActivityForResult(SetCurrentEventActivity.class, REQUEST_CODE_SWITCH_PROJECT);
            }
        });
        lvProject.setAdapter(mAdapter);
    }

    /**
     * Copies the key and secret of MainTabActivity.getCurrentProject() into Constants.APP_KEY and
     * APP_SECRET; when no ProjectLocal is returned, the previous values stay.
     */
    private void switchProject() {
        ProjectLocal local = MainTabActivity.getCurrentProject();
        if (local != null) {
            Constants.APP_KEY = local.key;
            Constants.APP_SECRET = local.secret;
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * Ties onActivityResult back to the SetCurrentEventActivity launch made from a row click.
     */
    private static final int REQUEST_CODE_SWITCH_PROJECT = 301;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SWITCH_PROJECT:
                    // Stored under the current user's id, so each user keeps a separate selected
                    // project; the cancelled branch below reads the same key.
                    Preferences.getInstance("" + WebExpoApplication.getInstance().getUser_2().id).putString("butler_current_project", MainTabActivity.mSelectedProject);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("restart", true);
                    startActivity(MainTabActivity.class, bundle);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // Cancelled: restore the previously saved project
            if (requestCode == REQUEST_CODE_SWITCH_PROJECT) {
                // Undoes the row click: the shared id is set back to the saved one and
                // switchProject restores the matching key and secret.
                MainTabActivity.mSelectedProject = Preferences.getInstance("" + WebExpoApplication.getInstance().getUser_2().id).getString("butler_current_project");
                switchProject();
            }
        }
    }
}
