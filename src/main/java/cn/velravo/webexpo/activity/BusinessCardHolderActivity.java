/*
 * Shows the card-holder layout under the title "名片夹" (card holder). It adds only the layout and
 * the title to what WebExpoActivity provides.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;

public class BusinessCardHolderActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_business_card_holder);

    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("名片夹");
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }
}
