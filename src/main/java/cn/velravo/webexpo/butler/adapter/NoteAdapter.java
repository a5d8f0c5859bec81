/*
 * Shows notes in a recycler list. Each note pairs its author (user) with the person it is about
 * (person) and carries an optional photo, a summary and a time. Tapping the ll_source_container
 * area opens the person detail screen for the note's person, passing that person as JSON and the
 * eventId given to the constructor. bindView reads note.user and note.person without null checks,
 * so both must be present on every note.
 */
package cn.velravo.webexpo.butler.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.butler.model.Note;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class NoteAdapter extends BaseRecyclerViewAdapter<Note> {

    /**
     * eventId is captured by the click handler and sent with every detail launch from this list.
     */
    public NoteAdapter(final BaseActivity activity, ArrayList<Note> list, final long eventId) {
        super(activity, list);
        setOnInViewClickListener(R.id.ll_source_container, new OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object event) {
                Note note = (Note) event;
                Bundle bundle = new Bundle();
                bundle.putString("key_contact", new Gson().toJson(note.person));
                bundle.putLong("event_id", eventId);
                activity.startActivity(PersonDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        Note note = getItem(position);

        ImageView ivTargetAvatar = (ImageView) holder.get(R.id.iv_target_avatar);
        ImageView ivSourceAvatar = (ImageView) holder.get(R.id.iv_source_avatar);
        ImageView ivPhoto = (ImageView) holder.get(R.id.iv_photo);
        TextView tvSummary = (TextView) holder.get(R.id.tv_summary);
        TextView tvTargetName = (TextView) holder.get(R.id.tv_target_name);
        TextView tvSourceName = (TextView) holder.get(R.id.tv_source_name);
        TextView tvSourceTitle = (TextView) holder.get(R.id.tv_source_title);
        TextView tvSourceCompany = (TextView) holder.get(R.id.tv_source_company);
        TextView tvTime = (TextView) holder.get(R.id.tv_time);

        // The source avatar comes from the note's user and the target avatar from its person. Both
        // are loaded through ImageLoader with the shared options.
        ImageLoader.getInstance().displayImage(note.user.avatarurl, ivSourceAvatar,
                ImageLoadOptions.getOptions());
        ImageLoader.getInstance().displayImage(note.person.avatarurl, ivTargetAvatar,
                ImageLoadOptions.getOptions());
        // The photo view is hidden when photourl is empty and shown again otherwise, because a
        // recycled holder may keep the previous row's visibility.
        if (TextUtils.isEmpty(note.photourl)) {
            ivPhoto.setVisibility(View.GONE);
        } else {
            ivPhoto.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(note.photourl, ivPhoto,
                    ImageLoadOptions.getOptions());
        }
        tvSummary.setText(note.summary);
        // Both name views are filled by the same helper, the target from person and the source
        // from user.
        Utils.setNameView(tvTargetName, note.person);
        Utils.setNameView(tvSourceName, note.user);
        // Wraps the user's title in parentheses; a title of Manager shows as (Manager).
        tvSourceTitle.setText("(" + note.user.title + ")");
        tvSourceCompany.setText(note.user.company);
        tvTime.setText(Utils.getTime(note.ctime));
    }

    @Override
    public View createView(ViewGroup viewGroup, int viewType) {
        return mInflater.inflate(R.layout.adapter_item_note, viewGroup, false);
    }
}
