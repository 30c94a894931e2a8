/*
 * Shows a text capped at five lines, with a toggle under it when the text runs longer; tapping the
 * toggle flips between capped and full and asks for a new layout. setText only marks the view for
 * re-measuring, and onMeasure does the work: it measures the full text, counts its lines, and only
 * past the cap applies the limit and shows the toggle before measuring again. The three-argument
 * setText reads the collapsed flag from a shared array keyed by position, and the toggle writes it
 * back, so a recycled row keeps the state of the item it now shows.
 */
package com.velronia.chat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that shows its first lines with a "全文" toggle when it is longer; the toggle shows it all
 * ("收起" folds it again). In a list, the state of each position is kept in the given array.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int MAX_COLLAPSED_LINES = 5;

    private final TextView content;
    private final TextView toggle;
    private boolean collapsed = true;
    /**
     * Set by setText and by the toggle, cleared by onMeasure, so the two-pass line check runs once
     * per change rather than on every measure.
     */
    private boolean relayout;
    private SparseBooleanArray collapsedStates;
    private int position;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle = new TextView(context);
        toggle.setTextColor(0xFF3F51B5);
        toggle.setVisibility(GONE);
        toggle.setOnClickListener(v -> {
            collapsed = !collapsed;
            if (collapsedStates != null) {
                collapsedStates.put(position, collapsed);
            }
            relayout = true;
            requestLayout();
        });
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        relayout = true;
        content.setText(text);
        // Null or empty text hides the whole view, and onMeasure then skips the line check.
        setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStates, int position) {
        this.collapsedStates = collapsedStates;
        this.position = position;
        // Positions never stored default to collapsed.
        collapsed = collapsedStates.get(position, true);
        setText(text);
    }

    public CharSequence getText() {
        return content.getText();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!relayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        toggle.setVisibility(GONE);
        // The cap is lifted first so getLineCount reports the full text; a 7-line text still
        // capped at 5 would count 5 and lose its toggle.
        content.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (content.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (collapsed) {
            content.setMaxLines(MAX_COLLAPSED_LINES);
        }
        toggle.setText(collapsed ? "全文" : "收起");
        toggle.setVisibility(VISIBLE);
        // A second measure is needed because the line cap and the toggle's visibility changed
        // after the first one.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
