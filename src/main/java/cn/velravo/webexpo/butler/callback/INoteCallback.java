/*
 * Receives results of note requests: posting a note, and a paged list of notes with its
 * pagination.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.Note;

import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * 商务圈笔记
 */
public interface INoteCallback {

    void onPostNote(boolean result, String message);

    void onGetNoteList(boolean result, ArrayList<Note> notes, Pagination pagination, String message);
}
