// Stand-in for FasterDialog's BaseDialog (com.xq.fasterdialog): a chainable wrapper of an android.app.Dialog with a title and a content text, built in code.
package com.xq.fasterdialog.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseDialog<T extends BaseDialog> {
    protected final Context context;
    protected Dialog dialog;
    private CharSequence title;
    private CharSequence content;
    private float maxWidthPercent;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private TextView titleView;
    private TextView contentView;

    public BaseDialog(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T setTitle(CharSequence title) {
        this.title = title;
        showText(titleView, title);
        return self();
    }

    public T setContent(CharSequence content) {
        this.content = content;
        showText(contentView, content);
        return self();
    }

    public T setMaxWidthPercent(float percent) {
        this.maxWidthPercent = percent;
        return self();
    }

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return self();
    }

    public T setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
        return self();
    }

    public T create() {
        if (dialog == null) {
            dialog = new Dialog(context);
            int padding = dp(16);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            titleView = new TextView(context);
            titleView.setTextSize(18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            contentView = new TextView(context);
            contentView.setPadding(0, padding / 2, 0, padding / 2);
            root.addView(titleView);
            root.addView(contentView);
            onCreateContent(root);
            showText(titleView, title);
            showText(contentView, content);
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        return self();
    }

    // Adds the views of a kind of dialog below its title and content.
    protected void onCreateContent(LinearLayout root) {
    }

    public T show() {
        create();
        dialog.show();
        if (maxWidthPercent > 0 && dialog.getWindow() != null) {
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * maxWidthPercent);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return self();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }

    protected int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    private static void showText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public abstract static class OnDialogClickListener {
        public abstract void onClick(BaseDialog<? extends BaseDialog> dialog);
    }
}
