/*
 * Displays a local document in a TbsReaderView that fills the layout's frame, with a back button
 * that closes the screen. initView reads the path from the "FilePath" extra, initData builds the
 * reader and opens the file, and onDestroy stops the reader.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.base.YxfzBaseActivity;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class FileSeeActivity extends YxfzBaseActivity {
    private View view_back;
    private FrameLayout frameLayout;
    private String filePath;
    private TbsReaderView tbsReaderView;
    /**
     * Reader events are received but ignored.
     */
    TbsReaderView.ReaderCallback readerCallback = new TbsReaderView.ReaderCallback() {
        @Override
        public void onCallBackAction(Integer integer, Object o, Object o1) {
        }
    };

    @Override
    protected int getContentViewResId() {
        return R.layout.file_see_activity;
    }
    @Override
    protected void initView() {
        view_back = findViewById(R.id.back_img);
        frameLayout = (FrameLayout) findViewById(R.id.relative_web);
        filePath = getIntent().getStringExtra("FilePath");
        Log.e("WebViewX5", filePath);
    }

    @Override
    protected void initData() {
        tbsReaderView = new TbsReaderView(this, readerCallback);
        frameLayout.addView(tbsReaderView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        openFile(filePath);
    }

    /**
     * The type comes from the extension; openFile runs only when preOpen accepts that type,
     * otherwise the frame stays empty. tempPath points the reader at a temp folder on external
     * storage.
     */
    private void openFile(String filePath) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "temp");
        boolean result = tbsReaderView.preOpen(getFileType(filePath), false);
        if (result) {
            tbsReaderView.openFile(bundle);
        }
    }

    /**
     * Returns the text after the last dot, e.g. "notes.v2.docx" gives "docx"; a null or empty
     * path, or one without a dot, gives an empty string.
     */
    private String getFileType(String path) {
        String str = "";
        if (TextUtils.isEmpty(path)) {
            return str;
        }
        final int lastDot = path.lastIndexOf('.');
        if (lastDot > -1) {
            str = path.substring(lastDot + 1);
        }
        return str;
    }

    @Override
    protected void setListener() {
        view_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader created in initData.
        tbsReaderView.onStop();
    }

}
