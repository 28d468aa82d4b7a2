// Stand-in for the Tencent X5 (TBS) SDK's document reader (com.tencent.smtt.sdk.TbsReaderView). The real reader
// needs a browser core downloaded at run time; this one accepts office, pdf and txt files in preOpen and, on
// openFile, shows the opened file's name in a TextView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {
    private static final List<String> TYPES =
            Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final ReaderCallback callback;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    public boolean preOpen(String fileExt, boolean force) {
        return fileExt != null && TYPES.contains(fileExt.toLowerCase(Locale.ROOT));
    }

    public void openFile(Bundle params) {
        TextView name = new TextView(getContext());
        name.setGravity(Gravity.CENTER);
        name.setText(new File(params.getString("filePath")).getName());
        removeAllViews();
        addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onStop() {
        removeAllViews();
    }
}
