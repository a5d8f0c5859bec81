/*
 * Connects each view field of EventDetailActivity to the view with the matching id, and clears
 * those fields again. bind looks up each id under source and casts the view to the field's
 * declared type before assigning it. unbind sets every field that bind assigned back to null. The
 * activity's code can touch these fields only between the two calls.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

/**
 * The bound T may be EventDetailActivity or a subclass, so one binder serves both.
 */
public class EventDetailActivity$$ViewBinder<T extends EventDetailActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each step is a pair: find the view by id under source, then cast it to the type of the field
	 * it is assigned to. The quoted string names that field in the error raised when the lookup or
	 * the cast fails.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// A single local holds each found view just long enough for the next cast, so no view is
		// kept beyond this call.
		View view;
		// A missing required id throws and ends bind at that step, so every field after it, down
		// to llBottomContainer, stays null.
		view = finder.findRequiredView(source, R.id.flipper, "field 'flipper'");
		target.flipper = finder.castView(view, R.id.flipper, "field 'flipper'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
		target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
		view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
		target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
		view = finder.findRequiredView(source, R.id.tv_summary, "field 'tvSummary'");
		target.tvSummary = finder.castView(view, R.id.tv_summary, "field 'tvSummary'");
		view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
		target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
		view = finder.findRequiredView(source, R.id.conference_cost, "field 'conferenceCost'");
		target.conferenceCost = finder.castView(view, R.id.conference_cost, "field 'conferenceCost'");
		view = finder.findRequiredView(source, R.id.share, "field 'share'");
		target.share = finder.castView(view, R.id.share, "field 'share'");
		view = finder.findRequiredView(source, R.id.tv_signup, "field 'tvSignup'");
		target.tvSignup = finder.castView(view, R.id.tv_signup, "field 'tvSignup'");
		view = finder.findRequiredView(source, R.id.rv_file_list, "field 'rvFileList'");
		target.rvFileList = finder.castView(view, R.id.rv_file_list, "field 'rvFileList'");
		view = finder.findRequiredView(source, R.id.rv_ticket_list, "field 'rvTicketList'");
		target.rvTicketList = finder.castView(view, R.id.rv_ticket_list, "field 'rvTicketList'");
		view = finder.findRequiredView(source, R.id.ll_ticket_container, "field 'llTicketContainer'");
		target.llTicketContainer = finder.castView(view, R.id.ll_ticket_container, "field 'llTicketContainer'");
		view = finder.findRequiredView(source, R.id.tv_check_detail, "field 'tvCheckDetail'");
		target.tvCheckDetail = finder.castView(view, R.id.tv_check_detail, "field 'tvCheckDetail'");
		view = finder.findRequiredView(source, R.id.rv_attendee, "field 'rvAttendee'");
		target.rvAttendee = finder.castView(view, R.id.rv_attendee, "field 'rvAttendee'");
		view = finder.findRequiredView(source, R.id.ll_attendee, "field 'llAttendee'");
		target.llAttendee = finder.castView(view, R.id.ll_attendee, "field 'llAttendee'");
		view = finder.findRequiredView(source, R.id.iv_favorite, "field 'ivFavorite'");
		target.ivFavorite = finder.castView(view, R.id.iv_favorite, "field 'ivFavorite'");
		// The cast goes to the field's type, so rvSchedule gets a ListView even though its id and
		// name start with rv.
		view = finder.findRequiredView(source, R.id.rv_schedule, "field 'rvSchedule'");
		target.rvSchedule = finder.castView(view, R.id.rv_schedule, "field 'rvSchedule'");
		view = finder.findRequiredView(source, R.id.tv_meeting_schedule, "field 'tvMeetingSchedule'");
		target.tvMeetingSchedule = finder.castView(view, R.id.tv_meeting_schedule, "field 'tvMeetingSchedule'");
		view = finder.findRequiredView(source, R.id.tv_meeting_company, "field 'tvMeetingCompany'");
		target.tvMeetingCompany = finder.castView(view, R.id.tv_meeting_company, "field 'tvMeetingCompany'");
		view = finder.findRequiredView(source, R.id.tv_important_guest, "field 'tvImportantGuest'");
		target.tvImportantGuest = finder.castView(view, R.id.tv_important_guest, "field 'tvImportantGuest'");
		view = finder.findRequiredView(source, R.id.tv_meeting_signin, "field 'tvMeetingSignin'");
		target.tvMeetingSignin = finder.castView(view, R.id.tv_meeting_signin, "field 'tvMeetingSignin'");
		view = finder.findRequiredView(source, R.id.ll_meeting_container, "field 'llMeetingContainer'");
		target.llMeetingContainer = finder.castView(view, R.id.ll_meeting_container, "field 'llMeetingContainer'");
		view = finder.findRequiredView(source, R.id.tv_exhibition_ticket, "field 'tvExhibitionTicket'");
		target.tvExhibitionTicket = finder.castView(view, R.id.tv_exhibition_ticket, "field 'tvExhibitionTicket'");
		// This field is declared as RecyclerViewForScrollView, so the view in the layout must be
		// that class or a subclass for the cast to succeed.
		view = finder.findRequiredView(source, R.id.rv_exhibition_ticket_list, "field 'rvExhibitionTicketList'");
		target.rvExhibitionTicketList = finder.castView(view, R.id.rv_exhibition_ticket_list, "field 'rvExhibitionTicketList'");
		view = finder.findRequiredView(source, R.id.ll_exhibition_ticket_container, "field 'llExhibitionTicketContainer'");
		target.llExhibitionTicketContainer = finder.castView(view, R.id.ll_exhibition_ticket_container, "field 'llExhibitionTicketContainer'");
		view = finder.findRequiredView(source, R.id.tv_ticket, "field 'tvTicket'");
		target.tvTicket = finder.castView(view, R.id.tv_ticket, "field 'tvTicket'");
		view = finder.findRequiredView(source, R.id.ll_detail_introduct_container, "field 'llDetailIntroductContainer'");
		target.llDetailIntroductContainer = finder.castView(view, R.id.ll_detail_introduct_container, "field 'llDetailIntroductContainer'");
		view = finder.findRequiredView(source, R.id.ll_bottom_container, "field 'llBottomContainer'");
		target.llBottomContainer = finder.castView(view, R.id.ll_bottom_container, "field 'llBottomContainer'");
	}

	/**
	 * Nulls exactly the 28 fields that bind assigns, one per view, so the activity no longer holds
	 * the views after unbinding.
	 */
	@Override public void unbind(T target) {
		target.flipper = null;
		target.tvTitle = null;
		target.tvDate = null;
		target.tvLocation = null;
		target.tvSummary = null;
		target.scrollview = null;
		target.conferenceCost = null;
		target.share = null;
		target.tvSignup = null;
		target.rvFileList = null;
		target.rvTicketList = null;
		target.llTicketContainer = null;
		target.tvCheckDetail = null;
		target.rvAttendee = null;
		target.llAttendee = null;
		target.ivFavorite = null;
		target.rvSchedule = null;
		target.tvMeetingSchedule = null;
		target.tvMeetingCompany = null;
		target.tvImportantGuest = null;
		target.tvMeetingSignin = null;
		target.llMeetingContainer = null;
		target.tvExhibitionTicket = null;
		target.rvExhibitionTicketList = null;
		target.llExhibitionTicketContainer = null;
		target.tvTicket = null;
		target.llDetailIntroductContainer = null;
		target.llBottomContainer = null;
	}
}
