/*
 * Abstract binding for the person-editing layout. It holds a final reference to each view the
 * layout exposes, plus a bindable click listener. Its static factories either inflate the layout
 * or attach to a view that was already inflated. The overloads that take no component fetch
 * DataBindingUtil's default component and defer to the deprecated overloads, which pass the
 * activity_edit_person layout id to the base class. The subclass supplies the views in constructor
 * order and decides what setOnClick updates.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaren.chronic.manager.R;

/**
 * Binding for the activity_edit_person layout: alias, age and sex inputs, the read-only username,
 * phone and email, the save text, the included header, and the click listener.
 */
public abstract class ActivityEditPersonBinding extends ViewDataBinding {
    @NonNull
    public final EditText ageEt;
    @NonNull
    public final EditText editAliasEt;
    @NonNull
    public final TextView emailTv;
    @NonNull
    public final TextView phoneTv;
    @NonNull
    public final Spinner sexSpinner;
    @NonNull
    public final TextView sureTv;
    @NonNull
    public final HeadTitleBinding titleLl;
    @NonNull
    public final TextView usernameTv;
    /**
     * Kept here so getOnClick can read it without the subclass. It has no initializer, so it stays
     * null until setOnClick runs.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Views arrive in alphabetical order of field name. The subclass must pass them in this order.
     */
    protected ActivityEditPersonBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText ageEt,
                                        EditText editAliasEt, TextView emailTv, TextView phoneTv, Spinner sexSpinner,
                                        TextView sureTv, HeadTitleBinding titleLl, TextView usernameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ageEt = ageEt;
        this.editAliasEt = editAliasEt;
        this.emailTv = emailTv;
        this.phoneTv = phoneTv;
        this.sexSpinner = sexSpinner;
        this.sureTv = sureTv;
        this.titleLl = titleLl;
        this.usernameTv = usernameTv;
        // Registers the included header as contained in this binding, so a rebind the header asks
        // for runs through this binding rather than on its own.
        setContainedBinding(this.titleLl);
    }

    /**
     * The subclass stores the listener in mOnClick, flags it dirty and schedules a rebind. Passing
     * null also clears the listener on the header.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityEditPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set globally through DataBindingUtil, which is null if none was ever
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root. With false, root only
        // supplies layout parameters for the new tree's root view.
        return ViewDataBinding.<ActivityEditPersonBinding>inflateInternal(inflater, R.layout.activity_edit_person, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout's root view is returned unattached and its XML layout
        // parameters are not resolved against any parent.
        return ViewDataBinding.<ActivityEditPersonBinding>inflateInternal(inflater, R.layout.activity_edit_person, null, false, component);
    }

    public static ActivityEditPersonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditPersonBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_edit_person layout. The cast holds
        // because the lookup by this layout id yields this binding type.
        return (ActivityEditPersonBinding)bind(component, view, R.layout.activity_edit_person);
    }
}
