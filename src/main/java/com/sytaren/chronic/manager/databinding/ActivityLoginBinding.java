/*
 * Abstract binding for the login layout. It holds a final reference to each of its seventeen views
 * and a bindable click listener. The views form two groups, each under its own ConstraintLayout:
 * one for signing in and one for registering. Unlike the other bindings shown, this layout has no
 * included header, so the constructor registers no contained binding. The factory overloads
 * without a component fall back to DataBindingUtil's default component and pass the activity_login
 * layout id to the base class. The subclass supplies the views and implements setOnClick.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaren.chronic.manager.R;

/**
 * Binding for the activity_login layout: the sign-in panel, the register panel shown after the flip, the
 * title above them, and the click listener that the six actions forward to.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final EditText accountEt;
    @NonNull
    public final EditText accountRegisterEt;
    @NonNull
    public final Button emailCodeBtn;
    @NonNull
    public final EditText emailCodeEt;
    @NonNull
    public final EditText emailRegisterEt;
    @NonNull
    public final TextView forgetPasswordTv;
    @NonNull
    public final TextView loginActionTv;
    /**
     * Container for the sign-in inputs and actions. A caller switching between the two groups
     * works on this view and registerMainCl.
     */
    @NonNull
    public final ConstraintLayout loginMainCl;
    @NonNull
    public final TextView loginTitleTv;
    @NonNull
    public final EditText passwordEt;
    @NonNull
    public final EditText passwordRegisterEt;
    @NonNull
    public final EditText passwordRegisterSecondEt;
    @NonNull
    public final TextView registerActionTv;
    @NonNull
    public final TextView registerCancelActionTv;
    /**
     * Container for the registration inputs, the email code button and the register and cancel
     * actions.
     */
    @NonNull
    public final ConstraintLayout registerMainCl;
    @NonNull
    public final EditText registerPhoneEt;
    @NonNull
    public final TextView registerRegisterActionTv;
    /**
     * Exposed through getOnClick and set only through the subclass's setOnClick. It is null until
     * that call.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Views arrive in alphabetical order of field name. The subclass must pass them in this order.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText accountEt,
                                   EditText accountRegisterEt, Button emailCodeBtn, EditText emailCodeEt,
                                   EditText emailRegisterEt, TextView forgetPasswordTv, TextView loginActionTv,
                                   ConstraintLayout loginMainCl, TextView loginTitleTv, EditText passwordEt,
                                   EditText passwordRegisterEt, EditText passwordRegisterSecondEt,
                                   TextView registerActionTv, TextView registerCancelActionTv,
                                   ConstraintLayout registerMainCl, EditText registerPhoneEt,
                                   TextView registerRegisterActionTv) {
        // The local field count from the subclass reserves observed fields. With no included
        // binding here, nothing else is linked after the assignments below.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountEt = accountEt;
        this.accountRegisterEt = accountRegisterEt;
        this.emailCodeBtn = emailCodeBtn;
        this.emailCodeEt = emailCodeEt;
        this.emailRegisterEt = emailRegisterEt;
        this.forgetPasswordTv = forgetPasswordTv;
        this.loginActionTv = loginActionTv;
        this.loginMainCl = loginMainCl;
        this.loginTitleTv = loginTitleTv;
        this.passwordEt = passwordEt;
        this.passwordRegisterEt = passwordRegisterEt;
        this.passwordRegisterSecondEt = passwordRegisterSecondEt;
        this.registerActionTv = registerActionTv;
        this.registerCancelActionTv = registerCancelActionTv;
        this.registerMainCl = registerMainCl;
        this.registerPhoneEt = registerPhoneEt;
        // The seventeen parameters arrive in alphabetical field order. A subclass that passes
        // slots in any other order puts views into the wrong fields, and a mismatched type fails
        // its cast.
        this.registerRegisterActionTv = registerRegisterActionTv;
    }

    /**
     * The subclass stores the listener, flags it dirty and schedules a rebind. Passing null leaves
     * every action without a listener.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the global default component, which is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout parameters and the new tree stays
        // detached.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root view is unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false means the layout's root view gets no layout parameters from any
        // container.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        // Binds an already inflated tree, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_login layout. The cast depends on the
        // lookup by that layout id yielding this binding type.
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}
