/*
 * Exam help screen; reuses the study help page and changes only its title and help text.
 */
package com.fenlemex.agenttraining.mvp.view.activity;

import com.fenlemex.agenttraining.R;

/**
 * 考试帮助页面（从关于页面打开，无参数）
 */
public class SystemHelpExam extends SystemHelpStudy {

    @Override
    protected void initData() {
        text_title.setText("考试帮助");
        text_help.setText(R.string.help_exam);
    }
}
