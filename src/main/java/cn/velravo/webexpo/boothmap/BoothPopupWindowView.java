/*
 * Builds a small popup from popup_layout and shows it at once at a given window position, with a
 * text label made from the passed name and an image. A tap on the image is passed to a
 * popUpImageOnClickListener supplied through setImageOnclickListen. The constructor does all the
 * work, so that listener has to be set before the user can tap the image.
 */
package cn.velravo.webexpo.boothmap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.velravo.webexpo.R;

public class BoothPopupWindowView {
	popUpImageOnClickListener pOIO;
	public void setImageOnclickListen(popUpImageOnClickListener listen){
		pOIO=listen;
	}
	public interface popUpImageOnClickListener{
		void imageOnClick();
	}

	 ImageView image;
	 TextView tv;
	 /**
	  * Popup size in pixels, 20 by 20, applied through setWidth and setHeight.
	  */
	 int popupWidth=20;
	 int popupHeight=20;
	 Activity activity;
	ArrayAdapter<String> adapter = null;
	public BoothPopupWindowView(
			Activity activity,
			Point point,
			String name)//构造函数，创建页面显示效果，创建popup弹窗并进行设置。
	{
		LayoutInflater layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view=layoutInflater.inflate(R.layout.popup_layout, null,false);
		image  = (ImageView)view.findViewById(R.id.popup_image);
		tv=(TextView)view.findViewById(R.id.popup_tv);
		// The label is the given name followed by a fixed suffix.
		tv.setText(name + "展馆");
		//生成一个popupwindow,一般能够设置宽高、内容等
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(view);
        popupWindow.setWidth(popupWidth);
        popupWindow.setHeight(popupHeight);
        // A focusable popup takes key and touch focus while it is showing.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.location));

        // Gravity 0 means point.x and point.y are used as plain offsets from the window's top-left
        // corner.
        popupWindow.showAtLocation(view, 0, point.x, point.y);
        
        image.setOnClickListener(new View.OnClickListener(){
        		@Override
        		public void onClick(View v) {
        			pOIO.imageOnClick();
        		} 
         });
	}
}
