// Stand-in for FasterDialog's NormalDialog (com.xq.fasterdialog): a title, a content text and negative/positive buttons.
package com.xq.fasterdialog.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.xq.fasterdialog.dialog.base.BaseDialog;

public class NormalDialog extends BaseDialog<NormalDialog> {
    private CharSequence positiveText = "确定";
    private CharSequence negativeText = "取消";
    private OnDialogClickListener positiveListener;
    private OnDialogClickListener negativeListener;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog setXQLayoutStyle() {
        return this;
    }

    public NormalDialog setPositiveText(CharSequence text) {
        positiveText = text;
        return this;
    }

    public NormalDialog setNegativeText(CharSequence text) {
        negativeText = text;
        return this;
    }

    public NormalDialog setPositiveListener(OnDialogClickListener listener) {
        positiveListener = listener;
        return this;
    }

    public NormalDialog setNegativeListener(OnDialogClickListener listener) {
        negativeListener = listener;
        return this;
    }

    @Override
    protected void onCreateContent(LinearLayout root) {
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.addView(button(negativeText, negativeListener));
        buttons.addView(button(positiveText, positiveListener));
        root.addView(buttons);
    }

    private Button button(CharSequence text, final OnDialogClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(NormalDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }
}
