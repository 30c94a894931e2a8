/*
 * Makes a GridView report the full height of all its rows instead of the height its parent offers.
 * The whole grid is laid out at once rather than scrolling inside its own bounds.
 */
package com.velronia.chat.netease.uikit.team.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class TeamInfoGridView extends GridView {

    public TeamInfoGridView(Context context) {
        super(context);
    }

    public TeamInfoGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TeamInfoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits store the mode. With AT_MOST, GridView measures every row and takes their total
        // height. The parent's heightMeasureSpec is dropped, but the width spec is passed through
        // unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
