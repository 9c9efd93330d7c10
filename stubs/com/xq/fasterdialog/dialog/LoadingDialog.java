// Stand-in for FasterDialog's LoadingDialog (com.xq.fasterdialog): a spinning progress indicator with a loading text.
package com.xq.fasterdialog.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.xq.fasterdialog.dialog.base.BaseDialog;

public class LoadingDialog extends BaseDialog<LoadingDialog> {
    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog setLoadingText(CharSequence text) {
        return setContent(text);
    }

    @Override
    protected void onCreateContent(LinearLayout root) {
        root.addView(new ProgressBar(context), 0);
    }
}
