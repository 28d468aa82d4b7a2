package com.fenlemex.agenttraining;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/** Finding a list row by its text, for the home, notice and message tests. */
abstract class NoticeScreens extends AppTest {

    /** The row of the list that shows this text, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            ArrayList<View> found = new ArrayList<>();
            child.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return child;
            }
        }
        return null;
    }

    /** The unread count the badge shows (0 when hidden). */
    static int badge(View badge) {
        TextView t = (TextView) badge;
        return t.getVisibility() == View.VISIBLE && t.length() > 0 ? Integer.parseInt(t.getText().toString()) : 0;
    }
}
