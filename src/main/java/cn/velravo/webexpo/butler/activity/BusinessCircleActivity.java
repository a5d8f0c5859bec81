/*
 * Paged list of notes for the current event, built on the refresh and load-more handling of
 * BaseListActivity. Each page request passes mStart to NoteController, and onGetNoteList advances
 * mStart to the pagination's next value, marking everything as loaded when that value is -1.
 */
package cn.velravo.webexpo.butler.activity;

import android.pattern.BaseListActivity;

import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.adapter.NoteAdapter;
import cn.velravo.webexpo.butler.callback.INoteCallback;
import cn.velravo.webexpo.butler.controller.NoteController;
import cn.velravo.webexpo.butler.model.Note;

import java.util.ArrayList;

import network.user.model.Pagination;

public class BusinessCircleActivity extends BaseListActivity implements INoteCallback {

    protected NoteController mNoteController = new NoteController(this, this);

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("业务圈");
        mAdapter = new NoteAdapter(this, new ArrayList<Note>(), MainTabActivity.sEvent.id);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRefresh() {
        // Refresh resets the inherited load state first and only then requests notes from the
        // resulting mStart.
        resetLoadState();
        getNoteList();
    }

    @Override
    public void onLoadMore() {
        getNoteList();
    }

    protected void getNoteList() {
        mNoteController.getNoteList(mStart);
    }

    @Override
    public void onPostNote(boolean result, String message) {

    }

    @Override
    public void onGetNoteList(boolean result, ArrayList<Note> noteList, Pagination pagination, String message) {
        // onLoadfinished is called before the result check, so it runs on failure as well as on
        // success.
        onLoadfinished();
        if (result) {
            mStart = pagination.next;
            if (mStart == -1) {
                isHasLoadedAll = true;
            }

            mAdapter.addAllWithoutDuplicate(noteList);
        } else {
            showCustomToast(message);
        }
    }
}
