/*
 * Connects AddBoothActivity's @Bind fields to the views in its layout. bind looks up each id in
 * the given source through the ButterKnife Finder, which rejects a missing required view using the
 * quoted field description. It then casts the view to the field's declared type: EditText,
 * TextView, LinearLayout or Button. unbind sets the same twelve fields back to null, so the
 * activity stops holding the views.
 */
package cn.velravo.webexpo.butler.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class AddBoothActivity$$ViewBinder<T extends AddBoothActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused as scratch space for each lookup before being cast into its
   * field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_exhibition_hall_no, "field 'etExhibitionHallNo'");
    target.etExhibitionHallNo = finder.castView(view, R.id.et_exhibition_hall_no, "field 'etExhibitionHallNo'");
    view = finder.findRequiredView(source, R.id.tv_exhibit_position_type, "field 'tvExhibitPositionType'");
    target.tvExhibitPositionType = finder.castView(view, R.id.tv_exhibit_position_type, "field 'tvExhibitPositionType'");
    view = finder.findRequiredView(source, R.id.et_exhibit_position_area, "field 'etExhibitPositionArea'");
    target.etExhibitPositionArea = finder.castView(view, R.id.et_exhibit_position_area, "field 'etExhibitPositionArea'");
    view = finder.findRequiredView(source, R.id.et_discount, "field 'etDiscount'");
    target.etDiscount = finder.castView(view, R.id.et_discount, "field 'etDiscount'");
    view = finder.findRequiredView(source, R.id.et_deduction, "field 'etDeduction'");
    target.etDeduction = finder.castView(view, R.id.et_deduction, "field 'etDeduction'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // This row's id is the one AddBoothActivity.onClick handles to open the booth-type wheel.
    view = finder.findRequiredView(source, R.id.ll_exhibit_position_type, "field 'llExhibitPositionType'");
    target.llExhibitPositionType = finder.castView(view, R.id.ll_exhibit_position_type, "field 'llExhibitPositionType'");
    view = finder.findRequiredView(source, R.id.et_exhibit_position_length, "field 'etExhibitPositionLength'");
    target.etExhibitPositionLength = finder.castView(view, R.id.et_exhibit_position_length, "field 'etExhibitPositionLength'");
    view = finder.findRequiredView(source, R.id.et_exhibit_position_width, "field 'etExhibitPositionWidth'");
    target.etExhibitPositionWidth = finder.castView(view, R.id.et_exhibit_position_width, "field 'etExhibitPositionWidth'");
    view = finder.findRequiredView(source, R.id.et_exhibition_position_no, "field 'etExhibitionPositionNo'");
    target.etExhibitionPositionNo = finder.castView(view, R.id.et_exhibition_position_no, "field 'etExhibitionPositionNo'");
    // The delete button is made visible only when an existing catalog is being edited.
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.etExhibitionHallNo = null;
    target.tvExhibitPositionType = null;
    target.etExhibitPositionArea = null;
    target.etDiscount = null;
    target.etDeduction = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.llExhibitPositionType = null;
    target.etExhibitPositionLength = null;
    target.etExhibitPositionWidth = null;
    target.etExhibitionPositionNo = null;
    target.btnDelete = null;
  }
}
