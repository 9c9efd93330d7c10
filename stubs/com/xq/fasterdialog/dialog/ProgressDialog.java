// Stand-in for FasterDialog's ProgressDialog (com.xq.fasterdialog): a title, a content text and a horizontal progress bar.
package com.xq.fasterdialog.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.xq.fasterdialog.dialog.base.BaseDialog;

public class ProgressDialog extends BaseDialog<ProgressDialog> {
    private float progress;
    private ProgressBar progressBar;

    public ProgressDialog(Context context) {
        super(context);
    }

    public ProgressDialog setHorizontalXQLayoutStyle() {
        return this;
    }

    // progress runs from 0 to 1.
    public ProgressDialog setProgress(float progress) {
        this.progress = progress;
        if (progressBar != null) {
            progressBar.setProgress((int) (progress * 100));
        }
        return this;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onCreateContent(LinearLayout root) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgress((int) (progress * 100));
        root.addView(progressBar);
    }
}
