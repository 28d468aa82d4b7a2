package com.fenlemex.agenttraining.train;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlemex.agenttraining.AppTest;
import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.mvp.view.activity.HomeActivity;
import com.fenlemex.agenttraining.mvp.view.activity.TrainActivity;
import com.fenlemex.agenttraining.mvp.view.activity.TrainDetailActivity;

import org.robolectric.android.controller.ActivityController;

/** Steps the training tests share: from Home to a screen, a list's row, a class's detail. */
abstract class Screens extends AppTest {

    /** Home for a saved login: taps the shortcut and returns the Intent it started. */
    static Intent fromHome(String[] user, int shortcut) {
        loggedIn(user);
        HomeActivity home = launch(HomeActivity.class, new Intent()).get();
        waitFor(() -> home.findViewById(shortcut) != null);
        home.findViewById(shortcut).performClick();
        return started(home);
    }

    /** Waits until the list shows a row with the text, scrolling down as a user would, and returns that row. */
    static View row(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i)).contains(text)) return (found[0] = list.getChildAt(i)) != null;
            }
            list.scrollBy(0, 60);
            return false;
        });
        return found[0];
    }

    /** Home → my training classes → the class's detail, loaded. */
    static ActivityController<TrainDetailActivity> openClass(String[] user, String className) {
        TrainActivity train = launch(TrainActivity.class, fromHome(user, R.id.train_tv)).get();
        row(train, R.id.recycler_train, className).performClick();
        ActivityController<TrainDetailActivity> detail = launch(TrainDetailActivity.class, started(train));
        waitFor(() -> shownText(detail.get()).contains(className));
        return detail;
    }

    static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
