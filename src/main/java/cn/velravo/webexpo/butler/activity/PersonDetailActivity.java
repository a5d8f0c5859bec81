/*
 * Shows one contact as a customer record and lets staff mark them as a target visitor, a target
 * exhibitor or a registered visitor for an event, and manage tags, memo, notes, printer, ticket
 * and an extra number. Controllers are created with this activity as both context and callback, so
 * each user action starts an asynchronous request and the matching callback updates the screen.
 * The three add/remove buttons keep their state only in their own label text: callbacks write one
 * of the label constants, and onClick switches on the current text to choose whether to add or
 * remove. Some flows chain callbacks. Adding an exhibitor may run search company, create company,
 * set user company, add exhibitor and set contact in that order. The sign-up state comes from the
 * user's attendee list, then the admission list, and ends in the adapter's count.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.util.LogUtil;
import android.pattern.widget.ListViewForScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.ImageBrowserActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.RoledexDetailActivity;
import cn.velravo.webexpo.activity.SetTicketActivity;
import cn.velravo.webexpo.butler.adapter.AdmissionAdapter;
import cn.velravo.webexpo.butler.callback.INoteCallback;
import cn.velravo.webexpo.butler.callback.IPotentialExhibitorCallback;
import cn.velravo.webexpo.butler.callback.IPotentialPersonCallback;
import cn.velravo.webexpo.butler.callback.ITagCallback;
import cn.velravo.webexpo.butler.controller.NoteController;
import cn.velravo.webexpo.butler.controller.PotentialExhibitorController;
import cn.velravo.webexpo.butler.controller.PotentialPersonController;
import cn.velravo.webexpo.butler.controller.TagController;
import cn.velravo.webexpo.butler.model.Note;
import cn.velravo.webexpo.butler.model.PotentialPerson;
import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.callback.ICompanyCallback;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.controller.AdmissionController;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.controller.CompanyController;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.controller.ExhibitorController;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.controller.QRController;
import cn.velravo.webexpo.controller.RoledexController;
import cn.velravo.webexpo.controller.UserCompanyController;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.Roledex;
import cn.velravo.webexpo.model.UserCompany;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.model.Tag;

public class PersonDetailActivity extends RoledexDetailActivity implements IPotentialExhibitorCallback,
        IPotentialPersonCallback, IAttendeeCallback, INoteCallback, ITagCallback, IPersonCallback, IEventCallback,
        IAdmissionCallback, ICompanyCallback, IExhibitorCallback {

    /**
     * Request code for the image browser opened on the business card; its result carries the new
     * card value that is sent to the server.
     */
    private static final int REQUEST_CODE_BUSINESS_CARD_EDIT = 300;

    /**
     * These label texts are also the state of the toggle buttons: onClick compares a button's
     * current text against them, so any change to a label must stay the same in both the callbacks
     * and the switch cases.
     */
    private static final String ADD_POTENTIAL_PERSON = "添加到目标观众";
    private static final String REMOVE_POTENTIAL_PERSON = "移出目标观众";
    private static final String ADD_POTENTIAL_EXHIBITOR = "添加到目标展商";
    private static final String REMOVE_POTENTIAL_EXHIBITOR = "移出目标展商";
    private static final String ADD_SIGN_UP_PERSON = "添加到注册观众";
    private static final String REMOVE_SIGN_UP_PERSON = "移出注册观众";

    @Bind(R.id.ll_butler_container)
    LinearLayout llButlerContainer;

    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.tv_memo)
    TextView tvMemo;
    @Bind(R.id.tv_note)
    TextView tvNote;

    @Bind(R.id.tv_add_to_target_audience)
    TextView tvAddToTargetAudience;

    @Bind(R.id.tv_add_to_target_exhibitor)
    TextView tvAddToTargetExhibitor;

    @Bind(R.id.ll_set_printer)
    LinearLayout llPrintBadge;

    @Bind(R.id.ll_add_sign_up_audience)
    LinearLayout llAddSignUpAudience;
    @Bind(R.id.tv_add_to_sign_up_audience)
    TextView tvAddToSignUpAudience;

    @Bind(R.id.lv_attend_event_list)
    ListViewForScrollView lvAttendEventList;
    @Bind(R.id.ll_attend_event_container)
    LinearLayout llAttendEventContainer;
    @Bind(R.id.tv_set_ticket)
    TextView tvSetTicket;

    @Bind(R.id.tv_printer)
    TextView tvPrinter;


    @Bind(R.id.tv_extno)
    TextView tvExtno;
    @Bind(R.id.ll_add_extno)
    LinearLayout llAddExtno;

    /**
     * Each controller receives this activity as its callback, so every response comes back to one
     * of the on... methods below on this same instance.
     */
    private PotentialExhibitorController mPotentialExhibitorController = new PotentialExhibitorController(this, this);
    private PotentialPersonController mPotentialPersonController = new PotentialPersonController(this, this);
    private AttendeeController mAttendeeController = new AttendeeController(this, this);
    private NoteController mNoteController = new NoteController(this, this);
    private PersonController mPersonController = new PersonController(this, this);
    private CompanyController mCompanyController = new CompanyController(this, this);
    private ExhibitorController mExhibitorController = new ExhibitorController(this, this);
    private EventController mEventController = new EventController(this, this);

    private TagController mTagController = new TagController(this, this);
    private RoledexController mRoledexController = new RoledexController(this, this);
    /**
     * Read when the activity object is built, so MainTabActivity.sEvent must already be set then;
     * initViews may replace it with the id passed in the intent.
     */
    private long mEventId = MainTabActivity.sEvent.id;


    /**
     * Lists the person's admissions, and its count decides whether the sign-up button offers to
     * add or to remove.
     */
    private BaseListAdapter<Admission> mAdmissionAdapter;
    private AdmissionController mAdmissionController = new AdmissionController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_contact_detail);

    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("客户信息");
        // The intent extra "event_id" chooses the event, and both a missing extra and the value -1
        // fall back to the current main event; for example, an extra of -1 ends as sEvent.id.
        mEventId = getIntent().getLongExtra("event_id", MainTabActivity.sEvent.id);
        if (mEventId == -1) {
            mEventId = MainTabActivity.sEvent.id;
        }
        // Swaps the parent screen's function area for the butler-specific area declared in this
        // screen's layout.
        llFunctionsContainer.setVisibility(View.GONE);
        llButlerContainer.setVisibility(View.VISIBLE);

        // The list of attended events is shown only when the build flavor's app style is BUTLER;
        // in other styles its container keeps the layout's visibility.
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
            llAttendEventContainer.setVisibility(View.VISIBLE);
        }
        // Shows the chosen printer's serial number when one is already selected; otherwise the
        // layout's default text stays.
        if (Utils.getPrinter() != null) {
            tvPrinter.setText("打印机:"+Utils.getPrinter().sn);
        }


        // Starts with an empty admission list tied to mPerson and the main event;
        // onGetAdmissionList and onRegisterAdmission fill it later.
        mAdmissionAdapter = new AdmissionAdapter(this, mPerson, new ArrayList<Admission>(), MainTabActivity.sEvent);
        lvAttendEventList.setAdapter(mAdmissionAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // A person without an id takes the uid instead, and this has to run before the requests
        // below, since each of them is keyed by mPerson.id.
        if (mPerson.id==0) {
            mPerson.id = mPerson.uid;
        }

        tvExtno.setText(mPerson.extno);

        // Both judge requests fix the starting labels of the target-visitor and target-exhibitor
        // buttons; until their callbacks arrive, the labels keep the layout text.
        mPotentialPersonController.judgePotentialPerson(mEventId, mPerson.id);
        mPotentialExhibitorController.judgePotentialExhibitor(mEventId, mPerson.id);
        // Only the first note returned is used by onGetNoteList, which writes its summary into the
        // note row.
        mNoteController.getNoteList(0, 1, 0, mPerson.id);
        LogUtil.d("peteruid:"+mPerson.id+" id:"+mPerson.id);
        // Starts the sign-up chain: the user's event list leads to the admission list, which then
        // sets the sign-up button label.
        mAttendeeController.getUserAttendeeList(mEventId, mPerson.id);
    }

    @Override
    protected void onResume() {
        // Runs every time the screen comes back to the front, so the tags, memo and creator shown
        // are read again from the server.
        super.onResume();
        //获取个人详细信息
        mPersonController.getPersonDetail(mPerson.id);
    }

    @Override
    public void onClick(View v) {
        // Every branch that opens another screen with b passes the current person under
        // "key_contact"; branches that do not use b just ignore it.
        Bundle b = new Bundle();
        b.putSerializable("key_contact", mPerson);

        switch (v.getId()) {

            // Opens the business card image alone in the image browser; the edited value comes
            // back in onActivityResult under REQUEST_CODE_BUSINESS_CARD_EDIT.
            case R.id.iv_business_card:
                Intent intent = new Intent(this, ImageBrowserActivity.class);
                ArrayList<String> photos = new ArrayList<>();
                photos.add(mBizcardurl);
                intent.putStringArrayListExtra("photos", photos);
                startActivityForResult(intent, REQUEST_CODE_BUSINESS_CARD_EDIT);
                break;

            case R.id.tv_tag:
                startActivity(TagActivity.class, b);
                break;

            case R.id.tv_memo:
                b.putString("memo", mPerson.memo);
                startActivity(MemoActivity.class, b);
                break;

            case R.id.tv_note:
                startActivity(NoteActivity.class, b);
                break;

            case R.id.tv_add_to_target_audience:
                // The label text picks the action: the add label adds, the remove label removes,
                // and any other text, such as the layout text before the judge callback arrives,
                // does nothing.
                switch (tvAddToTargetAudience.getText().toString()) {
                    case ADD_POTENTIAL_PERSON:

                        mPotentialPersonController.addPotentialPerson(mEventId, mPerson.id);

                        break;
                    case REMOVE_POTENTIAL_PERSON:

                        mPotentialPersonController.deletePotentialPerson(mEventId, mPerson.id);

                        break;
                }

                break;

            case R.id.tv_add_to_target_exhibitor:
                switch (tvAddToTargetExhibitor.getText().toString()) {
                    case ADD_POTENTIAL_EXHIBITOR:

                        // With a known user company, the exhibitor is added right away; without
                        // one, a company is first searched for by the person's company name, and
                        // onSearchCompany, onCreateCompany and onSetUserCompany carry the flow on
                        // until the add is made.
                        if (mUserCompany != null) {
                            mPotentialExhibitorController.addPotentialExhibitor(mEventId, mPerson.id, mUserCompany.companyid);
                        } else {
                            mCompanyController.searchCompany(mPerson.company);
                        }

                        break;
                    case REMOVE_POTENTIAL_EXHIBITOR:

                        mPotentialExhibitorController.deletePotentialExhibitor(mEventId, mPerson.id, 0);

                        break;
                }

                break;

            case R.id.ll_set_printer:
                setPrinter();

                break;

            case R.id.ll_add_sign_up_audience:
                switch (tvAddToSignUpAudience.getText().toString()) {
                    case ADD_SIGN_UP_PERSON:

                        // The event ids go as a JSON array, so an mEventId of 42 is sent as
                        // "[42]".
                        ArrayList<Long> eventids = new ArrayList<Long>();
                        eventids.add(mEventId);

                        mAdmissionController.registerAdmission(mPerson.id, new Gson().toJson(eventids), 0);

                        break;
                    case REMOVE_SIGN_UP_PERSON:

                        // On success, onDeleteUserAttendee closes this screen instead of switching
                        // the label.
                        mAttendeeController.deleteAttendee(mEventId, mPerson.id);

                        break;
                }

                break;
            case R.id.ll_add_extno:
                Utils.startQRScan(PersonDetailActivity.this);
                break;
            case R.id.tv_set_ticket:
                // The ticket screen receives the event id under "eventid" together with the
                // person, and its result adds an admission to the list.
                b.putLong("eventid", mEventId);
                startActivityForResult(SetTicketActivity.class, b, SetTicketActivity.REQUEST_CODE_SET_TICKET);
                break;


            default:
                super.onClick(v);

                break;
        }
    }

    /**
     * Opens the printer list in selecting mode under request code 124, which onActivityResult
     * handles by showing the newly chosen printer.
     */
    private void setPrinter() {
        Bundle b = new Bundle();
        b.putBoolean("selecting", true);
        startActivityForResult(PrinterListActivity.class, b, 124);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; canceled or failed results never reach this switch
        // or the superclass handler.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_BUSINESS_CARD_EDIT:

                    // The value under "result" is forwarded unchanged to the server as the
                    // person's business card.
                    String bzcard = data.getStringExtra("result");
                    LogUtil.d("bzcard:" + bzcard);
                    mRoledexController.updateUserBusinessCard(mPerson.id, bzcard);

                    break;
                // A result with request code 123 leads straight into printer selection.
                case 123:
                    setPrinter();
                    break;
                case 124:
                    if (Utils.getPrinter() != null) {
                        tvPrinter.setText("打印机:"+Utils.getPrinter().sn);
                    }

                    break;
                case 125:
                    Gson gson = new Gson();
                    Admission admission = gson.fromJson(data.getStringExtra("admission"), Admission.class);
                    break;
                // Reuses the admission variable declared in case 125, which Java lets every case
                // of the same switch block see, so removing that case would need a new declaration
                // here.
                case SetTicketActivity.REQUEST_CODE_SET_TICKET:
                    admission = (Admission) data.getSerializableExtra("result");
                    // The returned admission is added without the duplicate filter used in
                    // onGetAdmissionList.
                    mAdmissionAdapter.add(admission);

                    break;
                // The code in the QR_CODE extra is passed to a new QRController; a decoded extra
                // number comes back through onExtNoDecode.
                case 1000:
                    String qrCode = data.getStringExtra("QR_CODE");
                    new QRController(this, this).decode(qrCode);
                    break;

                default:
                    // Request codes not listed here go to the parent screen, but only with
                    // RESULT_OK.
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }

    }

    @Override
    public void onRegisterAdmissionWithTicket(boolean result, Admission admission, String description) {

    }

    @Override
    public void onJudgePotentialPerson(boolean result, int potential, String description) {
        // A nonzero potential flag means the person is already a target visitor, so the button
        // offers removal; on failure the label stays as it was.
        if (result) {
            if (potential != 0) {
                tvAddToTargetAudience.setText(REMOVE_POTENTIAL_PERSON);
            } else {
                tvAddToTargetAudience.setText(ADD_POTENTIAL_PERSON);
            }
        }
    }

    @Override
    public void onJudgePotentialExhibitor(boolean result, int potential, String description) {
        if (result) {
            if (potential != 0) {
                tvAddToTargetExhibitor.setText(REMOVE_POTENTIAL_EXHIBITOR);
            } else {
                tvAddToTargetExhibitor.setText(ADD_POTENTIAL_EXHIBITOR);
            }
        }
    }

    @Override
    public void onGetPotentialExhibitorList(boolean result, ArrayList<Exhibitor> exhibitors, Pagination pagination, String description) {

    }

    @Override
    public void onAddPotentialExhibitor(boolean result, Exhibitor exhibitor, String description) {
        // On success the label turns to remove, and the person is then set as "contactor" for the
        // user company; this relies on mUserCompany having been set before the add request was
        // made.
        if (result) {
            showCustomToast("成功添加到目标展商");
            tvAddToTargetExhibitor.setText(REMOVE_POTENTIAL_EXHIBITOR);
            mExhibitorController.setExhibitorContact(-1, mEventId, mUserCompany.companyid, mPerson.id, "contactor");
        } else {
            showCustomToast(description);
        }
    }

    @Override
    public void onDeletePotentialExhibitor(boolean result, String description) {
        if (result) {
            showCustomToast("成功移除目标展商");
            tvAddToTargetExhibitor.setText(ADD_POTENTIAL_EXHIBITOR);
        } else {
            showCustomToast(description);
        }
    }

    @Override
    public void onAddPotentialPerson(boolean result, Profile profile, String description) {
        if (result) {
            showCustomToast("成功添加到目标观众");
            tvAddToTargetAudience.setText(REMOVE_POTENTIAL_PERSON);
        } else {
            showCustomToast(description);
        }
    }

    @Override
    public void onDeletePotentialPerson(boolean result, String description) {
        if (result) {
            showCustomToast("成功移除目标观众");
            tvAddToTargetAudience.setText(ADD_POTENTIAL_PERSON);
        } else {
            showCustomToast(description);
        }
    }

    @Override
    public void onGetPotentialPersonList(boolean result, ArrayList<PotentialPerson> persons, Pagination pagination, String description) {

    }

    @Override
    public void onGetAttendeeList(boolean result, ArrayList<Attendee> list, Pagination page, int level, long eventid, int need_skip, String info) {

    }

    @Override
    public void onAddUserAttendee(boolean result, Attendee attendee, String description) {
        if (result) {
            showCustomToast("成功添加调查表号");
        } else {
            showCustomToast(description);
        }
    }

    @Override
    public void onDeleteUserAttendee(boolean result, String description) {
        if (result) {
            showCustomToast("成功移出注册观众");
            // Removing the registration closes the detail screen instead of only changing the
            // label.
            finish();
        } else {
            showCustomToast(description);
        }
    }

    @Override
    public void onGetAttendeeHotelList(boolean result, ArrayList<Attendee> attendees, String description) {

    }

    @Override
    public void onGetAttendeeSeatList(boolean result, ArrayList<Attendee> attends, String description) {

    }

    @Override
    public void onGetAttendeeTrafficList(boolean result, ArrayList<Attendee> attendees, String description) {

    }

    @Override
    public void onPostNote(boolean result, String description) {

    }

    @Override
    public void onGetAdmissionList(boolean result, List<Admission> admissions, String description) {

        // A successful but empty list also falls into the else branch and shows the description,
        // and the adapter then keeps what it held before.
        if (result && admissions.size() > 0) {
            mAdmissionAdapter.clear();
            mAdmissionAdapter.addAllWithoutDuplicate(admissions);
        } else {
            showCustomToast(description);
        }

        // The label follows the adapter's count, not the request result, so after a failed request
        // it still reflects the admissions already listed.
        if (mAdmissionAdapter.getCount() > 0) {
            tvAddToSignUpAudience.setText(REMOVE_SIGN_UP_PERSON);
        } else {
            tvAddToSignUpAudience.setText(ADD_SIGN_UP_PERSON);
        }
    }

    @Override
    public void onGetNoteList(boolean result, ArrayList<Note> notes, Pagination pagination, String description) {
        // Only the first note's summary is shown, in a blue font through Html; with no notes the
        // row keeps its earlier text.
        if (result && notes.size() > 0) {
            tvNote.setText(Html.fromHtml("记录" + "   <font color='#3a93f4'>" + notes.get(0).summary + "</font>"));
        }
    }

    @Override
    public void onGetPersonTags(boolean result, ArrayList<Tag> tags, Pagination pagination, String description) {

    }

    /**
     * This serves two requests. A response for the person asked for (mPerson.id) is taken as the
     * person itself, and the creator (cuid) is fetched next. Otherwise the response is shown as the
     * creator's name.
     */
    @Override
    public void onGetPersonDetail(boolean result, Person person, String description) {
        if (result) {
            // 如果是刚跳进来
            if (person.id == mPerson.id) {
                // 获取个人详细信息
                mPerson = person;

                // 显示标签
                tvTag.setText(Html.fromHtml("标签" + "   <font color='#3a93f4'>" + Utils.getTags(mPerson.tags) + "</font>"));

                // 显示备注
                tvMemo.setText(Html.fromHtml("备注" + "   <font color='#3a93f4'>" + mPerson.memo + "</font>"));


                // 获取创建人信息
                if (mPerson.cuid != mPerson.id) {
                    // Any response whose id differs from mPerson.id is taken as the creator, so
                    // this request fills tvCreator through the else branch below.
                    new PersonController(this, this).getPersonDetail(mPerson.cuid);
                } else {
                    // The person created their own record, so their own name is shown, with
                    // realname tried first and fullname used when realname is empty.
                    tvCreator.setText((!TextUtils.isEmpty(mPerson.realname) ? mPerson.realname : mPerson.fullname) + " 创建");
                }
            } else {
                // 显示创建人
                if (!TextUtils.isEmpty(person.realname)) {
                    tvCreator.setText(person.realname + " 创建");
                } else {
                    tvCreator.setText(person.fullname + " 创建");
                }
            }

        }
    }

    @Override
    public void onGetUserAttendeeList(boolean result, ArrayList<EventItem> data, String description) {
        LogUtil.d("zhengpeter onGetEventList" + result);
        if (result) {
            LogUtil.d("zhengpeter onGetEventList size:" + data.size());
            if (data.size() > 0) {
                // Only the first event item is used, and its id, not mEventId, chooses whose
                // admissions are loaded; with an empty list, no admission request is made and the
                // sign-up label keeps its text.
                EventItem e = data.get(0);
                mAdmissionController.getAdmissionList(0, e.id, mPerson.id);
            }
        }

    }

    @Override
    public void onExtNoDecode(String extno) {
        super.onExtNoDecode(extno);
        // This uses mEventId, the event this screen shows and manages.
        mAttendeeController.addAttendee(mEventId, mPerson.id, extno);
    }

    @Override
    public void onSetPersonTags(boolean result, String description) {

    }

    @Override
    public void onGetPersonProfile(boolean result, Profile profile, String description) {

    }

    @Override
    public void onFeedback(boolean result, String description) {

    }

    @Override
    public void onGetPersonList(boolean result, ArrayList<Profile> people, Pagination pagination, String description) {

    }

    @Override
    public void onSetPerson(boolean result, Person person, String description) {

    }

    @Override
    public void onSearchPerson(boolean result, ArrayList<Profile> person, Pagination pagination, String description) {

    }

    @Override
    public void onCreateOrModifyEvent(boolean result, EventItem activityItem, String description) {

    }

    @Override
    public void onGetEventList(boolean result, EventBean activityBean, String description) {

    }

    @Override
    public void onGetEventFileList(boolean result, ArrayList<EventFile> eventFileList, String description) {

    }

    @Override
    public void onGetUserEventList(boolean result, ArrayList<EventItem> eventList, String description) {

    }

    @Override
    public void onGetEventDetail(boolean result, EventItem activityItem, String description) {

    }

    @Override
    public void onGetEventParticipantList(boolean result, EventParticipantBean activityParticipantBean, String description) {

    }

    @Override
    public void onParticipantEvent(boolean result, String description) {

    }

    @Override
    public void onSearchAttendee(boolean result, ArrayList<Attendee> attendees, Pagination pagination, String description) {

    }

    @Override
    public void onGetExhibitorReceptionList(boolean result, ArrayList<Person> persons, Pagination pagination, String description) {

    }

    @Override
    public void onAddExhibitorReception(boolean result, String qrCode, Person person, String description) {

    }

    @Override
    public void onRegisterAdmission(boolean result, Admission admission, String description) {
        if (result) {
            showCustomToast("成功添加到注册观众");
            mAdmissionAdapter.add(admission);
            tvAddToSignUpAudience.setText(REMOVE_SIGN_UP_PERSON);
        } else {
            showCustomToast(description);
        }
    }

    @Override
    public void onCreateAdmission(boolean result, Admission admission, String description) {

    }

    @Override
    public void onCheckInAttendee(boolean result, Person person, String extno, String description) {

    }

    @Override
    public void onUpdateBusinessCard(boolean result, Roledex roledex, String description) {

    }

    @Override
    public void onSearchCompany(boolean result, ArrayList<Company> result_list, String name, String description) {
        if (result) {
            // The first search hit is used as the person's company; when there are no hits, a
            // company is created under the searched name.
            if (result_list != null && result_list.size() > 0) {
                Company company = result_list.get(0);
                new UserCompanyController(this, this).setUserCompany(0, UserCompanyController.getCompanyParams(company, mPerson));
            } else {
                mCompanyController.createCompany(name);
            }
        } else {
            showCustomToast(description);
        }
    }

    @Override
    public void onCreateCompany(boolean result, Company company, String description) {
        if (result) {
            // Links the new company to the person; onSetUserCompany then continues with the
            // exhibitor add.
            new UserCompanyController(this, this).setUserCompany(0, UserCompanyController.getCompanyParams(company, mPerson));
        } else {
            showCustomToast(description);
        }
    }

    @Override
    public void onSetUserCompany(boolean result, UserCompany userCompany, String description) {
        if (result) {
            // Keeps the user company so that onAddPotentialExhibitor and later clicks can use its
            // companyid without searching again.
            mUserCompany = userCompany;
            mPotentialExhibitorController.addPotentialExhibitor(mEventId, mPerson.id, mUserCompany.companyid);
        } else {
            showCustomToast(description);
        }
    }

    @Override
    public void onSetCompany(boolean result, Company company, String description) {

    }

    @Override
    public void onGetCompanyList(boolean result, ArrayList<UserCompany> userCompanies, String description) {

    }

    @Override
    public void onApplyExhibitor(boolean result, Exhibitor exhibitor, String description) {

    }

    @Override
    public void onSearchExhibitor(boolean result, ArrayList<Exhibitor> exhibitors, Pagination pagination, String description) {

    }

    @Override
    public void onGetExhibitorList(boolean result, ArrayList<Exhibitor> exhibitors, Pagination pagination, String description) {

    }

    @Override
    public void onSetExhibitorContact(boolean result, String description) {
        // Only failures are reported, because the add callback has already shown the success
        // toast.
        if (!result) {
            showCustomToast(description);
        }
    }

    @Override
    public void onGetExhibitorContactList(boolean result, ArrayList<Person> persons, String description) {

    }

    @Override
    public void onRemoveExhibitorContact(boolean result, String description) {

    }

    @Override
    public void onGetCompanyDetail(boolean result, Company company, String description) {

    }

    @Override
    public void onGetAttendeeDetail(boolean result, Attendee attendee, String description) {

    }

    @Override
    public void onGetUserEventAuth(boolean result, ArrayList<Exhibitor> exhibitors, String description) {

    }
}
