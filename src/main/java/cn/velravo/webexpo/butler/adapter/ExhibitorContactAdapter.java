/*
 * Lists an exhibitor's contact people, showing each one's name, title, phone, optional email and
 * avatar, and labels each as the person in charge or an exhibitor contact. Tapping the call icon
 * dials the row's cellphone. Tapping the row opens the person detail screen with the person as
 * JSON and the id of MainTabActivity.sEvent. During binding, the delete icon is shown by default
 * and is hidden on a non-manager row when getContactCount finds at most one "contactor" in the
 * list.
 */
package cn.velravo.webexpo.butler.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;

import com.google.gson.Gson;

import java.util.List;

import network.user.model.Person;
import network.user.util.NetworkUtils;

/**
 * 展商联系人
 */
public class ExhibitorContactAdapter extends BaseListAdapter<Person> {

    private BaseActivity mActivity;

    public ExhibitorContactAdapter(final BaseActivity activity, List<Person> list) {
        super(activity, list);
        mActivity = activity;
        setOnInViewClickListener(R.id.iv_call, new OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object event) {
                // The person is looked up by position, not taken from the event argument.
                Person contact = getItem(position);
                Utility.callPhone(activity, contact.cellphone);
            }
        });
        // 跳转到联系人详情
        setOnInViewClickListener(R.id.ll_exhibitor_contact_container, new OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object event) {
                Person person = getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("key_contact", new Gson().toJson(person));
                // Reads the static MainTabActivity.sEvent at click time, so it must be set before
                // any row is tapped.
                bundle.putLong("event_id", MainTabActivity.sEvent.id);
                mActivity.startActivity(PersonDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public View bindView(int i, View view, ViewGroup viewGroup) {
        View convertView;
        // Reuses the recycled row when given; inflates only when view is null.
        if (view == null) {
            convertView = mInflater.inflate(R.layout.adapter_item_exhibitor_contact_list, viewGroup, false);
        } else {
            convertView = view;
        }

        Person person = getItem(i);

        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_title);
        TextView tvCellphone = ViewHolder.get(convertView, R.id.tv_cellphone);
        TextView tvMail = ViewHolder.get(convertView, R.id.tv_mail);
        TextView tvExhibitorContact = ViewHolder.get(convertView, R.id.tv_exhibitor_contact);
        ImageView iv_avatar = ViewHolder.get(convertView, R.id.iv_avatar);
        ImageView iv_call = ViewHolder.get(convertView, R.id.iv_call);
        ImageView iv_delete = ViewHolder.get(convertView, R.id.iv_delete);

        // A non-empty realname is shown; otherwise fullname is used.
        if (!TextUtils.isEmpty(person.realname)) {
            tvName.setText(person.realname);
        } else {
            tvName.setText(person.fullname);
        }

        tvTitle.setText(person.title);
        tvCellphone.setText(person.cellphone);
        NetworkUtils.displayPicture(person.avatarurl, iv_avatar, PixelUtil.dp2px(60));
        // The email line collapses when empty. It is set back to VISIBLE otherwise because a
        // recycled row may still have it hidden.
        if (TextUtils.isEmpty(person.email)) {
            tvMail.setVisibility(View.GONE);
        } else {
            tvMail.setVisibility(View.VISIBLE);
            tvMail.setText(person.email);
        }
        // Reset on every bind so a recycled row does not keep a hidden delete icon; the branch
        // below may hide it again.
        iv_delete.setVisibility(View.VISIBLE);
        // A manager row hides the call icon with INVISIBLE, which keeps its space, and always
        // keeps the delete icon visible.
        if (TextUtils.equals(person.role, "manager")) {  // 展商负责人
            iv_call.setVisibility(View.INVISIBLE);
            tvExhibitorContact.setText("负责人");
        } else {  // 展商联系人
            iv_call.setVisibility(View.VISIBLE);
            tvExhibitorContact.setText("展商联系人");
            // 删除按钮，有一个联系人时不显示
            if (getContactCount() <= 1) {
                iv_delete.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Counts people whose role is exactly "contactor"; managers and other roles are not counted.
     * With two contactors and one manager it returns 2, so both contactors keep the delete icon.
     * With a single contactor it returns 1 and that icon is hidden. It rescans the whole list on
     * every non-manager bind.
     */
    private int getContactCount() {
        int result = 0;
        for (Person contactPerson : list) {
            if (TextUtils.equals(contactPerson.role, "contactor")) {
                result++;
            }
        }

        return result;
    }

}
