/*
 * Draws a bitmap marker on a Canvas and keeps its bounding rectangle in step with the map's pan
 * and zoom. setImageMarker has to run first, since it stores the bitmap and places the rectangle
 * that draw, scaleBy and the hit test use. translate shifts all four edges and onScale multiplies
 * them. scaleBy moves only the top-left corner and rebuilds the other edges from the bitmap's own
 * pixel size, so the marker keeps its drawn size. inArea and getCenterPoint read whatever
 * rectangle is current.
 */
package cn.velravo.webexpo.boothmap.map.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import cn.velravo.webexpo.boothmap.map.support.ScaleUtility;

import com.mobitide.common.log.CXLOG;

public class ImageShape extends Shape  {

	
	
	private float left;
	private float top;
	private float right;
	private float bottom;

	private Bitmap mBitmap;

	public ImageShape(Object tag, int pathCoverColor) {
		super(tag,pathCoverColor);
	}

	public void setImageMarker(Bitmap bitmap, int x, int y) {

		mBitmap = bitmap;

		// 从中间位置获取center点
		left = x - bitmap.getWidth() / 2;
		// The bitmap's bottom-centre sits on (x, y). For a 40x60 bitmap at (100, 200) that gives
		// left 80, top 140, right 120 and bottom 200. Near an edge the clamp breaks the centring:
		// with x = 10, left would be -10, becomes 0, and right becomes 40.
		if (left < 0) {
			left = 0;
		}
		top = y - bitmap.getHeight();
		if (top < 0) {
			top = 0;
		}
		// right and bottom are derived after clamping, so the rectangle always matches the
		// bitmap's size.
		right = left + bitmap.getWidth();
		bottom = top + bitmap.getHeight();
		CXLOG.i("setImageMarker left " + x + " right " + right + " top " + y +" bottom "+bottom);

	}

	@Override
	public void setValues(float... values) {

	}

	@Override
	public void onScale(float scale) {

		// 经过了缩放，此处要提供重新计算的功能
		left = left * scale;
		top = top * scale;

		// The edges are scaled about the origin, so left 80 at scale 2 becomes 160. Width and
		// height also scale, while draw still paints the bitmap at its natural size from (left,
		// top).
		right = right * scale;
		bottom = bottom * scale;
		CXLOG.i("onScale left " + left + " right " + right + " top " + top +" bottom "+bottom);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(mBitmap, left, top, null);
	}

	@Override
	public void scaleBy(float scale, float currX, float currY) {
		CXLOG.d("scaleBy " + scale + " centerX " +currX+"  centerY "+currY);

		// The corner that ScaleUtility.scaleByPoint returns for this focus point and scale becomes
		// the new top-left.
		PointF scalePoint=ScaleUtility.scaleByPoint(left, top, currX, currY, scale);
		left=scalePoint.x;
		top=scalePoint.y;
		right=left+mBitmap.getWidth();
		bottom=top+mBitmap.getHeight();
		CXLOG.i("scaleBy left " + left + " right " + right + " top " + top +" bottom "+bottom);
	}

	@Override
	public void translate(float disX, float disY) {
		left = left + disX;
		right = right + disX;
		top = top + disY;
		bottom = bottom + disY;
		
		CXLOG.i("translate left " + left + " right " + right + " top " + top +" bottom "+bottom);
	}

	@Override
	public boolean inArea(float x, float y) {
		boolean ret=false;
		// The comparisons are strict, so a point lying exactly on an edge counts as outside.
		if(x>left && x<right && y>top && y<bottom){
			ret=true;
		}
		return ret;
	}

	@Override
	public PointF getCenterPoint() {
		float x=(left+right)/2;
		float y=(top+bottom)/2;
		return new PointF(x, y);
	}

}
