/*
 * Shows the relation screen: onCreate sets the layout and puts the relation_title string in the
 * toolbar.
 */
package com.velronia.chat.ui.activity;

import android.os.Bundle;

import com.velronia.chat.R;
import com.velronia.chat.base.BaseSwipeBackActivity;

public class RelationActivity extends BaseSwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation);
        setToolbarTitle(getResources().getString(R.string.relation_title), true);
    }
}
