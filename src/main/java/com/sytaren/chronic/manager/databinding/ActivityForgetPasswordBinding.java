/*
 * Abstract binding for the password-reset layout. It exposes the reset form's inputs, its two
 * buttons and the included header as final fields, along with a bindable click listener. The
 * factory overloads that take no component fall back to DataBindingUtil's default component and
 * pass the activity_forget_password layout id to the base class. The subclass supplies the views
 * in constructor order and implements setOnClick.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaren.chronic.manager.R;

/**
 * Binding for the activity_forget_password layout: phone, username, email, code and the two password
 * inputs, the code and confirm buttons, the included header, and the click listener.
 */
public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final EditText accountEt;
    @NonNull
    public final Button btnSure;
    @NonNull
    public final Button emailCodeBtn;
    @NonNull
    public final EditText emailCodeEt;
    @NonNull
    public final EditText emailEt;
    @NonNull
    public final EditText passwordEt;
    @NonNull
    public final EditText passwordSecondEt;
    @NonNull
    public final EditText phoneEt;
    @NonNull
    public final HeadTitleBinding titleLl;
    /**
     * Read by getOnClick and written only by the subclass's setOnClick. It stays null until that
     * call.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Views arrive in alphabetical order of field name. The subclass must pass them in this order.
     */
    protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            EditText accountEt, Button btnSure, Button emailCodeBtn,
                                            EditText emailCodeEt, EditText emailEt, EditText passwordEt,
                                            EditText passwordSecondEt, EditText phoneEt, HeadTitleBinding titleLl) {
        // The base class receives the local field count, which reserves room for observed fields
        // such as the header.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountEt = accountEt;
        this.btnSure = btnSure;
        this.emailCodeBtn = emailCodeBtn;
        this.emailCodeEt = emailCodeEt;
        this.emailEt = emailEt;
        this.passwordEt = passwordEt;
        this.passwordSecondEt = passwordSecondEt;
        this.phoneEt = phoneEt;
        this.titleLl = titleLl;
        // Links the header to this binding, so a rebind the header requests runs through this
        // binding.
        setContainedBinding(this.titleLl);
    }

    /**
     * The subclass stores the listener, marks it dirty and queues a rebind. The same listener then
     * serves the header and both buttons.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the global default component, which is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the tree is
        // returned detached.
        return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root view is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the layout's root view gets no layout parameters from
        // any container.
        return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, null, false, component);
    }

    public static ActivityForgetPasswordBinding bind(@NonNull View view) {
        // Binds to a view tree that was inflated elsewhere, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_forget_password layout. The cast
        // relies on the lookup by that layout id returning this binding type.
        return (ActivityForgetPasswordBinding)bind(component, view, R.layout.activity_forget_password);
    }
}
